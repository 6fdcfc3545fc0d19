// Stand-in for the Tencent video SDK's BeautySurfaceView (com.tencent.rtmp.video): the SDK's camera
// preview with beauty filters, stickers and watermark, which it encodes for recording. Those come
// from the SDK's native engine, which is not here: this plain surface keeps the settings and the
// camera state it is given and produces no frames.
package com.tencent.rtmp.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.SurfaceView;

import com.tencent.rtmp.TXLog;
import com.tencent.rtmp.TXRtmpApi;

public class BeautySurfaceView extends SurfaceView {
    private VideoCapture.CaptureParams params = new VideoCapture.CaptureParams();
    private TXRtmpApi.VideoDataListener videoListener;
    private Bitmap watermark;
    private float watermarkAlpha = 1f;
    private boolean mirror;
    private boolean cameraOn;

    public BeautySurfaceView(Context context) {
        super(context);
    }

    /** The filters are applied by the native engine, which is not here. */
    public static void updateBeautyLevel() {
        TXLog.w("BeautySurfaceView", "beauty level: no filter engine here");
    }

    public static void updateBeautyStyle() {
        TXLog.w("BeautySurfaceView", "beauty style: no filter engine here");
    }

    public static void updateFilter() {
        TXLog.w("BeautySurfaceView", "filter: no filter engine here");
    }

    public static void updateSticker() {
        TXLog.w("BeautySurfaceView", "sticker: no filter engine here");
    }

    public void setCaptureParams(VideoCapture.CaptureParams params) {
        this.params = params;
    }

    public void setFrontCamera(boolean front) {
        params.frontCamera = front;
        params.cameraParams.frontCamera = front;
    }

    public void setMirror(boolean mirror) {
        this.mirror = mirror;
    }

    public void setOffsetX(int x) {
        params.offsetX = x;
    }

    public void setOffsetY(int y) {
        params.offsetY = y;
    }

    public void setVideoListener(TXRtmpApi.VideoDataListener listener) {
        this.videoListener = listener;
    }

    public void setWatermark(Bitmap watermark) {
        this.watermark = watermark;
    }

    public void setWatermarkAlpha(float alpha) {
        this.watermarkAlpha = alpha;
    }

    public void startCamera() {
        cameraOn = true;
    }

    public void stopCamera() {
        cameraOn = false;
    }

    public void stopRecord() {
        videoListener = null;
    }

    public void stopCapture() {
        cameraOn = false;
    }

    public void stopPreview() {
        cameraOn = false;
        params.enablePreview = false;
    }

    public boolean isCameraOn() {
        return cameraOn;
    }
}
