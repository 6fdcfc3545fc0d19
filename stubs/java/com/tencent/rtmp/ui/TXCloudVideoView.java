// Stand-in for the Tencent video SDK's TXCloudVideoView (com.tencent.rtmp.ui): the view a camera
// preview is shown in; it holds a BeautySurfaceView when asked to use one.
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tencent.rtmp.video.BeautySurfaceView;

public class TXCloudVideoView extends FrameLayout {
    private BeautySurfaceView beautyView;

    public TXCloudVideoView(Context context) {
        super(context);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUseBeautyView(boolean use) {
        if (use && beautyView == null) {
            beautyView = new BeautySurfaceView(getContext());
            addView(beautyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else if (!use && beautyView != null) {
            removeView(beautyView);
            beautyView = null;
        }
    }

    public BeautySurfaceView getBeautySurfaceView() {
        return beautyView;
    }
}
