// Stand-in for the Tencent video SDK's VideoCapture (com.tencent.rtmp.video): holds the capture
// settings a camera view is given.
package com.tencent.rtmp.video;

import android.graphics.Bitmap;

import com.tencent.rtmp.ui.TXCloudVideoView;

public final class VideoCapture {

    private VideoCapture() {
    }

    public static final class CameraParams {
        public boolean frontCamera = true;
        public boolean enableTorch;
        public int captureMode;
    }

    public static final class CaptureParams {
        public final CameraParams cameraParams = new CameraParams();
        public boolean enableCapture;
        public boolean enablePreview;
        public boolean frontCamera = true;
        public boolean autoFocus = true;
        public boolean touchFocus;
        public boolean pureAudio;
        public Bitmap pasterImage;
        public int smoothLevel;
        public int ruddyLevel;
        public int resolution;
        public int encodeMode;
        public int fps;
        public int bitrate;
        public int offsetX;
        public int offsetY;
        public String stickerPath = "";
        public TXCloudVideoView videoView;
    }
}
