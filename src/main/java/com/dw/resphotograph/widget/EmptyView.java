/*
 * FrameLayout that inflates the view_empty layout and shows an icon and a message in it. By
 * default these are the no-data icon and default text; the three-argument constructor supplies
 * others. It has no (Context, AttributeSet) constructor, so it is created from code rather than
 * from layout XML.
 */
package com.dw.resphotograph.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dw.resphotograph.R;

public class EmptyView extends FrameLayout {

    ImageView dataExceptionImg;
    TextView dataExceptionTxt;

    private int emptyIcon = R.drawable.ic_base_no_data;
    private String emptyMessage = "暂无数据";

    private View view;

    public EmptyView(Context context) {
        super(context);
        initView();
    }

    public EmptyView(Context context, int emptyIcon, String emptyMessage) {
        super(context);
        this.emptyIcon = emptyIcon;
        this.emptyMessage = emptyMessage;
        initView();
    }

    /**
     * Public and not guarded: each call inflates and adds another copy, and the two fields then
     * point into the newest copy.
     */
    public void initView() {
        view = LayoutInflater.from(getContext()).inflate(R.layout.view_empty, null);//1、获取Layout对象
        dataExceptionImg = (ImageView) view.findViewById(R.id.dataException_img);//2、获取控件对象
        dataExceptionTxt = (TextView) view.findViewById(R.id.dataException_txt);//2、获取控件对象
        dataExceptionTxt.setText(emptyMessage);
        dataExceptionImg.setImageResource(emptyIcon);
        // Both dimensions are MATCH_PARENT, so the inflated layout fills this frame.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        this.addView(view, params);
    }

}
