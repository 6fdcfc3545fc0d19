/*
 * Runs a camera preview in this view's surface and turns the first face the hardware detector
 * reports into one picture. The camera opens only when the surface exists and capture has been
 * requested. Whichever of startCapture and surfaceCreated comes second opens it, and stopCapture
 * or surfaceDestroyed releases it.
 */
package com.dw.resphotograph.utils.faceauth;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * Front-camera preview that watches for a face and, on the first one, takes a picture and hands
 * it to FaceAuthInterface.
 */
@SuppressWarnings("deprecation")
public class RecordVideoSurfaceView extends SurfaceView implements SurfaceHolder.Callback, Camera.FaceDetectionListener {
    private Camera camera;
    private boolean surfaceReady;
    /**
     * Set by the caller and kept across surface loss, so a recreated surface reopens the camera on
     * its own.
     */
    private boolean capturing;
    /**
     * Guards against a burst of face callbacks starting a second picture while one is still
     * pending.
     */
    private boolean taking;

    public RecordVideoSurfaceView(Context context) {
        this(context, null);
    }

    public RecordVideoSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
        FaceAuthInterface.getInstance(context).attach(this);
    }

    void startCapture() {
        capturing = true;
        if (surfaceReady) openCamera();
    }

    void stopCapture() {
        capturing = false;
        releaseCamera();
    }

    private void openCamera() {
        // A second start while open is a no-op.
        if (camera != null) return;
        // Falls back to camera 0 when no camera faces front.
        int cameraId = 0;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                cameraId = i;
                break;
            }
        }
        try {
            camera = Camera.open(cameraId);
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(getHolder());
            camera.startPreview();
            // A device that reports zero detectable faces still shows the preview but never
            // registers the listener, so no picture is taken.
            if (camera.getParameters().getMaxNumDetectedFaces() > 0) {
                camera.setFaceDetectionListener(this);
                camera.startFaceDetection();
            }
        } catch (IOException | RuntimeException e) {
            // No usable camera: nothing is captured and FaceAuthInterface keeps reporting no face.
            releaseCamera();
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.setFaceDetectionListener(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        // Cleared even when no camera was open, so an interrupted capture cannot block the next
        // one.
        taking = false;
    }

    @Override
    public void onFaceDetection(Camera.Face[] faces, Camera c) {
        if (faces == null || faces.length == 0 || taking || camera == null) return;
        taking = true;
        // Detection is stopped before the shot and restarted only by openCamera, so one open
        // camera yields at most one picture.
        c.stopFaceDetection();
        c.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera cam) {
                taking = false;
                FaceAuthInterface.getInstance(getContext()).onFaceCaptured(data);
            }
        });
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        if (capturing) openCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The capturing flag is left set, so a new surface reopens the camera.
        surfaceReady = false;
        releaseCamera();
    }
}
