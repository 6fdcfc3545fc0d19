/*
 * Drives the splash screen through the BaseActivity hooks: initData finds the splash image and
 * calls init, initView calls processLogic, and initListener works out which of usePermission's
 * permissions are still missing. With none missing, nextRunnable is posted on the main-thread
 * handler after SPLASH_DELAY. Otherwise the missing permissions are requested, and the same post
 * happens once an answer carrying REQUEST_PERMISSIONS arrives. onDestroy removes any pending
 * runnable, so next is not reached from a destroyed screen.
 */
package com.loper7.base.ui;

import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

import com.loper7.base.R;
import com.loper7.base.utils.StatusBarHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The launch screen: shows imageSplash full screen, runs init then processLogic, asks for the
 * permissions of usePermission that are not yet granted, and once they are answered (granted or
 * not) calls next after SPLASH_DELAY ms. next decides where to go.
 */
public abstract class BaseSplashActivity extends BaseActivity {
    public static final long SPLASH_DELAY = 1500;
    /**
     * Request code checked in onRequestPermissionsResult, so answers to other permission requests
     * do not start the delay.
     */
    private static final int REQUEST_PERMISSIONS = 0x5A;

    public ImageView imageSplash;
    /**
     * Bound to the main looper, so next always runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable nextRunnable = new Runnable() {
        @Override
        public void run() {
            // Skips next when the post fires while the activity is already finishing, for example
            // after back was pressed during the delay.
            if (!isFinishing())
                next();
        }
    };

    @Override
    protected int getContentViewId() {
        return R.layout.base_activity_splash;
    }

    @Override
    protected void setStatusBar() {
        StatusBarHelper.setStatusBar(this, StatusBarHelper.Translucent);
    }

    @Override
    protected void initData() {
        imageSplash = findViewById(R.id.image_splash);
        init();
    }

    @Override
    protected void initView() {
        processLogic();
    }

    @Override
    protected void initListener() {
        List<String> missing = new ArrayList<>();
        String[] permissions = usePermission();
        if (permissions != null) {
            for (String permission : permissions) {
                // Only permissions not yet granted are collected, so a launch with everything
                // granted shows no dialog and goes straight to the delay.
                if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED)
                    missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            handler.postDelayed(nextRunnable, SPLASH_DELAY);
        } else {
            ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), REQUEST_PERMISSIONS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The grant results are not inspected: a denial still leads on to next, which has to cope
        // with permissions that are missing.
        if (requestCode == REQUEST_PERMISSIONS)
            handler.postDelayed(nextRunnable, SPLASH_DELAY);
    }

    @Override
    protected void onDestroy() {
        // Removing the callback before super keeps a still-pending post from reaching a destroyed
        // activity.
        handler.removeCallbacks(nextRunnable);
        super.onDestroy();
    }

    /**
     * Permissions asked for before moving on; null or empty asks for none.
     */
    protected abstract String[] usePermission();

    /**
     * Set-up that must happen before the splash image is chosen.
     */
    protected abstract void init();

    /**
     * Chooses what the splash shows.
     */
    protected abstract void processLogic();

    /**
     * Leaves the splash for the next screen.
     */
    protected abstract void next();
}
