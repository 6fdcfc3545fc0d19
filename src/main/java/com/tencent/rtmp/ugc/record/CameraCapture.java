/*
 * Drives camera capture through a beauty surface view taken from a cloud video view, with settings
 * held in a RecordConfig shared with the caller. The constructor turns the preset or resolution
 * into frame size, bitrate and fps. startPreview then binds the view and hands it the capture
 * parameters, and only after that can start attach the video listener and open the camera. stop
 * detaches the listener before tearing down capture and clears the base flags last. Each setter
 * records its value in the config or a field and, when a view is bound, applies it at once.
 */
package com.tencent.rtmp.ugc.record;

import android.content.Context;
import android.graphics.Bitmap;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.tencent.rtmp.TXLog;
import com.tencent.rtmp.TXRtmpApi;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.rtmp.video.BeautySurfaceView;
import com.tencent.rtmp.video.TXVideoSoftEncoder;
import com.tencent.rtmp.video.VideoCapture.CaptureParams;

public final class CameraCapture extends CaptureBase {
    /**
     * Set only by startPreview and cleared by stopPreview. While it is null, start and the setters
     * change stored values but touch no camera.
     */
    private BeautySurfaceView beautyView = null;
    TXVideoSoftEncoder softEncoder = null;
    String stickerPath = "";
    String filterPath = null;
    private Bitmap watermark = null;
    int width = 540;
    int height = 960;
    private TXRtmpApi.VideoDataListener videoListener = new VideoCallback(this);
    private TXRtmpApi.EventListener eventListener = new EventCallback(this);
    RecordBase.RecordConfig config;

    /**
     * Changes the passed config in place, so the caller's object sees the chosen resolution,
     * bitrate and fps. A preset of 0 or more overrides resolution and bitrate and forces fps to
     * 15. A negative preset keeps the caller's bitrate and fps and uses resolution only to pick
     * the size. Example: preset 2 gives 720x1280 at bitrate 2400, preset 7 falls to the default
     * 540x960 at 1800, and preset -1 with resolution 0 gives 360x640 with bitrate untouched.
     */
    public CameraCapture(Context context, CaptureListener listener, RecordBase.RecordConfig config) {
        super(context, listener);
        this.config = config;
        if (this.config.preset >= 0) {
            switch (this.config.preset) {
                case 0:
                    this.config.resolution = 0;
                    this.width = 360;
                    this.height = 640;
                    this.config.bitrate = 600;
                    break;
                case 1:
                    this.config.resolution = 1;
                    this.width = 540;
                    this.height = 960;
                    this.config.bitrate = 1800;
                    break;
                case 2:
                    this.config.resolution = 2;
                    this.width = 720;
                    this.height = 1280;
                    this.config.bitrate = 2400;
                    break;
                default:
                    this.config.resolution = 1;
                    this.width = 540;
                    this.height = 960;
                    this.config.bitrate = 1800;
                    break;
            }
            this.config.fps = 15;
        } else {
            // Unknown resolution values, including the config default of -1, fall back to 540x960
            // without changing config.resolution.
            switch (this.config.resolution) {
                case 0:
                    this.width = 360;
                    this.height = 640;
                    break;
                case 1:
                    this.width = 540;
                    this.height = 960;
                    break;
                case 2:
                    this.width = 720;
                    this.height = 1280;
                    break;
                default:
                    this.width = 540;
                    this.height = 960;
                    break;
            }
        }
        TXLog.w("TXCameraCapture", "record:camera init record param, width:" + this.width + ",height:" + this.height + ",bitrate:" + this.config.bitrate + ",fps:" + this.config.fps);
    }

    @Override
    public final void start() {
        super.start();
        if (this.beautyView != null) {
            // The listener is attached before startCamera and the camera side is set after it, the
            // same order setFrontCamera uses below.
            this.beautyView.setVideoListener(this.videoListener);
            this.beautyView.startCamera();
            this.beautyView.setFrontCamera(this.config.frontCamera);
        }
        TXLog.w("TXCameraCapture", "record:capture camera start sucess");
    }

    @Override
    public final void stop() {
        try {
            if (this.beautyView != null) {
                // Detaching the listener comes first, before recording and capture are stopped.
                // Any exception in this teardown is logged and swallowed, so super.stop still
                // clears the active flag.
                this.beautyView.setVideoListener(null);
                this.beautyView.stopRecord();
                this.beautyView.stopCapture();
            }
            if (this.softEncoder != null) {
                this.softEncoder.setRecorderListener(null);
                this.softEncoder.unInit();
                this.softEncoder = null;
            }
            TXLog.w("TXCameraCapture", "record:capture camera stop sucess");
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            TXLog.e("TXCameraCapture", "record:capture camera stop error");
        }
        super.stop();
    }

    /**
     * Must run before start. A null view is logged and ignored, leaving any previously bound view
     * in place.
     */
    public final void startPreview(TXCloudVideoView view) {
        if (view == null) {
            TXLog.e("TXCameraCapture", "startCameraPreview error when view is null");
            return;
        }
        view.setUseBeautyView(true);
        this.beautyView = view.getBeautySurfaceView();
        CaptureParams params = new CaptureParams();
        params.enableCapture = true;
        params.enablePreview = true;
        params.frontCamera = this.config.frontCamera;
        params.pasterImage = this.config.pasterImage;
        params.smoothLevel = this.config.smoothLevel;
        params.ruddyLevel = this.config.ruddyLevel;
        params.videoView = view;
        params.resolution = this.config.resolution;
        params.cameraParams.frontCamera = this.config.frontCamera;
        params.frontCamera = params.cameraParams.frontCamera;
        params.cameraParams.enableTorch = false;
        params.cameraParams.captureMode = 1;
        params.encodeMode = 3;
        params.fps = this.config.fps;
        params.bitrate = this.config.bitrate;
        params.touchFocus = true;
        params.pureAudio = false;
        params.autoFocus = this.config.autoFocus;
        // A null sticker path leaves the value CaptureParams already holds.
        if (this.stickerPath != null) {
            params.stickerPath = this.stickerPath;
        }
        params.offsetX = this.config.offsetX;
        params.offsetY = this.config.offsetY;
        // Watermark and alpha are applied after the capture parameters and are read from config,
        // so values set before preview take effect here.
        this.beautyView.setCaptureParams(params);
        this.beautyView.setWatermark(this.config.watermark);
        this.beautyView.setWatermarkAlpha(this.config.watermarkAlpha);
    }

    public final void stopPreview() {
        if (this.beautyView != null) {
            this.beautyView.stopPreview();
        }
        // Once the reference is cleared, later setters only store their values until startPreview
        // binds a view again.
        this.beautyView = null;
    }

    public final void setFrontCamera(boolean front) {
        this.config.frontCamera = front;
        if (this.beautyView != null) {
            // Switching cameras restarts the camera: it is stopped, the listener is reattached,
            // and then it is restarted and told which side to use.
            this.beautyView.stopCamera();
            this.beautyView.setVideoListener(this.videoListener);
            this.beautyView.startCamera();
            this.beautyView.setFrontCamera(this.config.frontCamera);
        }
    }

    public final void setRenderSize(int x, int y) {
        // x and y are stored as the config offsets, the same fields startPreview copies into the
        // capture parameters.
        this.config.offsetX = x;
        this.config.offsetY = y;
        if (this.beautyView != null) {
            this.beautyView.setOffsetX(x);
            this.beautyView.setOffsetY(y);
        }
    }

    public final void setBeautyStyle(int style) {
        // Only config.beautyStyle is written here. The static update call passes no value and is
        // made only when a view is bound.
        this.config.beautyStyle = style;
        if (this.beautyView != null) {
            BeautySurfaceView.updateBeautyStyle();
        }
    }

    public final void setBeautyLevel(int level) {
        this.config.whitenessLevel = level;
        if (this.beautyView != null) {
            BeautySurfaceView.updateBeautyLevel();
        }
    }

    public final void setWatermark(Bitmap bmp) {
        this.config.watermark = bmp;
        if (this.beautyView != null) {
            this.beautyView.setWatermark(bmp);
        }
    }

    public final void setWatermarkAlpha(float alpha) {
        this.config.watermarkAlpha = alpha;
        if (this.beautyView != null) {
            this.beautyView.setWatermarkAlpha(alpha);
        }
    }

    public final void setMirror(boolean mirror) {
        this.config.mirror = mirror;
        if (this.beautyView != null) {
            this.beautyView.setMirror(mirror);
        }
    }

    public final void setStickerPath(String path) {
        // startPreview reads stickerPath when it builds the capture parameters, so a path set
        // before preview applies then.
        this.stickerPath = path;
        if (this.beautyView != null) {
            BeautySurfaceView.updateSticker();
        }
    }

    public final void setFilterPath(String path) {
        this.filterPath = path;
        if (this.beautyView != null) {
            BeautySurfaceView.updateFilter();
        }
    }
}
