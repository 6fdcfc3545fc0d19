/*
 * One shared instance links the screen's lifecycle, the camera view and the result listener. The
 * camera view registers through attach, and the screen calls onResume and onPause. onDestory drops
 * the view, the listener and the shared instance. While resumed, noFaceCheck fires on the main
 * thread every CHECK_INTERVAL and reports a growing failure count; onFaceCaptured stops it and
 * reports the saved file.
 */
package com.dw.resphotograph.utils.faceauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Face capture of the real-name check: while the screen is resumed the camera view looks for a
 * face; the first frame with a face is saved as a JPEG and reported, and every few seconds
 * without one a failure is reported.
 */
public class FaceAuthInterface {
    private static final long CHECK_INTERVAL = 5000;
    /**
     * Created with the application context, so it holds no activity.
     */
    private static FaceAuthInterface instance;

    private Context context;
    private OnAuthResultListener onAuthResultListener;
    private RecordVideoSurfaceView surfaceView;
    private boolean resumed;
    private int failedTimes;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable noFaceCheck = new Runnable() {
        @Override
        public void run() {
            failedTimes++;
            if (onAuthResultListener != null) onAuthResultListener.onFiled(failedTimes);
            // Reposts itself, so with no face the listener hears 1 at 5 s, 2 at 10 s and 3 at 15 s
            // after onResume.
            handler.postDelayed(this, CHECK_INTERVAL);
        }
    };

    private FaceAuthInterface(Context context) {
        this.context = context;
    }

    public static synchronized FaceAuthInterface getInstance(Context context) {
        if (instance == null) {
            instance = new FaceAuthInterface(context.getApplicationContext());
        }
        return instance;
    }

    void attach(RecordVideoSurfaceView view) {
        surfaceView = view;
        // A view attached while already resumed starts capturing at once; otherwise onResume
        // starts it.
        if (resumed) view.startCapture();
    }

    public void setOnAuthResultListener(OnAuthResultListener onAuthResultListener) {
        this.onAuthResultListener = onAuthResultListener;
    }

    public void onResume() {
        resumed = true;
        // Each resume starts the count again from zero.
        failedTimes = 0;
        if (surfaceView != null) surfaceView.startCapture();
        // Any pending check is removed first, so two resumes never run two timers.
        handler.removeCallbacks(noFaceCheck);
        handler.postDelayed(noFaceCheck, CHECK_INTERVAL);
    }

    public void onPause() {
        resumed = false;
        handler.removeCallbacks(noFaceCheck);
        if (surfaceView != null) surfaceView.stopCapture();
    }

    public void onDestory() {
        onPause();
        surfaceView = null;
        onAuthResultListener = null;
        synchronized (FaceAuthInterface.class) {
            // Clears the shared slot only if it still holds this object, so a newer instance is
            // not dropped.
            if (instance == this) instance = null;
        }
    }

    /**
     * Called by the camera view with the JPEG of a frame that shows a face.
     */
    void onFaceCaptured(byte[] jpeg) {
        // Stops the failure timer. It is not restarted here, so no more failures are reported
        // until the next onResume.
        handler.removeCallbacks(noFaceCheck);
        File file = new File(context.getCacheDir(), "face_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(jpeg);
        } catch (IOException e) {
            // A failed write counts as one more failure, and no file is reported.
            failedTimes++;
            if (onAuthResultListener != null) onAuthResultListener.onFiled(failedTimes);
            return;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
        if (onAuthResultListener != null) onAuthResultListener.onSuccess(file);
    }

    public interface OnAuthResultListener {
        void onFiled(int number);

        void onSuccess(File image);
    }
}
