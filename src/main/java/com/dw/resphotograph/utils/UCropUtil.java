/*
 * Builds a uCrop request from a file path and a target size and starts it from the given activity.
 */
package com.dw.resphotograph.utils;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.yalantis.ucrop.UCrop;

import java.io.File;

/**
 * Opens uCrop on a saved image with the aspect of the target cell; the result comes back to the
 * activity under UCrop.REQUEST_CROP.
 */
public class UCropUtil {

    public static void startUCrop(Activity activity, String sourcePath, int width, int height) {
        // An empty path or a zero or negative size starts nothing and gives no result.
        if (TextUtils.isEmpty(sourcePath) || width <= 0 || height <= 0) return;
        Uri source = Uri.fromFile(new File(sourcePath));
        // Each crop goes to a new cache file named with the current time.
        Uri destination = Uri.fromFile(new File(activity.getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg"));
        UCrop.Options options = new UCrop.Options();
        options.setHideBottomControls(true);
        // The ratio and the maximum output both come from width and height: 600 by 800 crops at
        // 3:4 and returns at most 600 by 800 pixels.
        UCrop.of(source, destination)
                .withAspectRatio(width, height)
                .withMaxResultSize(width, height)
                .withOptions(options)
                .start(activity);
    }
}
