/*
 * Wraps Glide requests for plain, circular and rounded-corner images, optionally with one drawable
 * that serves as placeholder, error and fallback. It also saves remote pictures to shared storage.
 * Every load is tied to the lifecycle of the context passed to Glide.with, so a request started
 * from an Activity is cleared when that Activity is destroyed. Saving takes two steps: download
 * loads the URL as a Bitmap into a SimpleTarget, and on success saveImageToGallery writes it out
 * and returns the path that picks the toast text.
 */
package com.loper7.base.utils.img;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.loper7.base.utils.DisplayUtil;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Image loading through Glide, and saving pictures to the public Pictures folder. The model is
 * whatever Glide takes: a URL or path string, a File, a Uri, a resource id. A placeholder, when
 * given, is also shown while loading and when the load fails or the model is empty.
 */
public class ImageLoad {
    /**
     * Corner radius of the load*Round methods, in dp.
     */
    private static final int ROUND_DP = 4;

    public static void load(Context context, ImageView imageView, Object model) {
        // Glide waits for the ImageView to be laid out and decodes to its size.
        Glide.with(context).load(model).into(imageView);
    }

    public static void load(Context context, ImageView imageView, Object model, int placeholder) {
        Glide.with(context).load(model).apply(placeholder(placeholder)).into(imageView);
    }

    /**
     * The listener hears of success and failure; returning false from it lets Glide still set the
     * image or the error drawable.
     */
    public static void load(Context context, ImageView imageView, Object model, RequestListener listener) {
        Glide.with(context).load(model).listener(listener).into(imageView);
    }

    public static void loadCircle(Context context, ImageView imageView, Object model) {
        // An explicit transformation makes Glide skip the one it would derive from the ImageView's
        // scaleType, so CircleCrop alone decides the shape.
        Glide.with(context).load(model).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(imageView);
    }

    public static void loadCircle(Context context, ImageView imageView, Object model, int placeholder) {
        Glide.with(context).load(model)
                .apply(placeholder(placeholder).transform(new CircleCrop())).into(imageView);
    }

    public static void loadRound(Context context, ImageView imageView, Object model) {
        // The radius is converted to pixels on every call; for example, 4dp at density 3 gives
        // 12px.
        Glide.with(context).load(model)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(DisplayUtil.dip2px(context, ROUND_DP))))
                .into(imageView);
    }

    public static void loadRound(Context context, ImageView imageView, Object model, int placeholder) {
        Glide.with(context).load(model)
                .apply(placeholder(placeholder).transform(new RoundedCorners(DisplayUtil.dip2px(context, ROUND_DP))))
                .into(imageView);
    }

    /**
     * Scales the image to the given width at its own aspect ratio (the height follows), with
     * rounded corners: for grids whose cells take the picture's height.
     */
    public static void loadOverrideRound(Context context, int width, ImageView imageView, Object model, int placeholder) {
        // A fixed width replaces Glide's wait for the ImageView's layout size, so the request
        // starts at once, even in a grid cell that has not been measured yet.
        Glide.with(context).load(model)
                .apply(placeholder(placeholder)
                        .override(width, Target.SIZE_ORIGINAL)
                        .transform(new RoundedCorners(DisplayUtil.dip2px(context, ROUND_DP))))
                .into(imageView);
    }

    /**
     * Downloads the picture and saves it to the gallery; the caller tells the user.
     */
    public static void savePicture(Activity activity, String url) {
        download(activity, url, false);
    }

    /**
     * As savePicture, then a toast says whether the picture was saved.
     */
    public static void savePictureToast(Activity activity, String url) {
        download(activity, url, true);
    }

    private static void download(final Activity activity, String url, final boolean toast) {
        // asBitmap hands over a decoded Bitmap, which saveImageToGallery needs. A SimpleTarget
        // built with no size asks for the original size, so the saved file is not scaled down.
        Glide.with(activity).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // Glide calls this on the main thread, so the JPEG compression and file write run
                // there too.
                String path = saveImageToGallery(activity, resource);
                if (toast)
                    Toast.makeText(activity, path != null ? "图片已保存至相册" : "图片保存失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onLoadFailed(@Nullable android.graphics.drawable.Drawable errorDrawable) {
                // A failed download shows the same failure toast as a failed write.
                if (toast)
                    Toast.makeText(activity, "图片保存失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Writes the bitmap as a JPEG into Pictures/<app label> and tells the media scanner. Returns the
     * file's absolute path, or null when writing failed (the failure is only logged).
     */
    public static String saveImageToGallery(Context context, Bitmap bitmap) {
        // The folder is named after the app's label as the package manager reports it.
        File appDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager())));
        // mkdirs is tried only when the folder is missing; false there means the folder could not
        // be created.
        if (!appDir.exists() && !appDir.mkdirs()) {
            Logger.e("cannot create " + appDir);
            return null;
        }
        // The millisecond timestamp gives each save its own file name of the form <millis>.jpg.
        File file = new File(appDir, System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream fos = new FileOutputStream(file);
            try {
                // Quality 100 keeps as much detail as JPEG allows, at the largest file size; any
                // transparency in the bitmap is lost.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
            } finally {
                // Closed in finally, so a failing compress or flush still releases the file.
                fos.close();
            }
        } catch (Exception e) {
            Logger.e(e, "saving picture failed");
            return null;
        }
        // The scan broadcast makes the new file appear in gallery apps without waiting for a later
        // media scan.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        return file.getAbsolutePath();
    }

    private static RequestOptions placeholder(int placeholder) {
        // One resource covers three states: shown while loading, on failure, and when the model is
        // null.
        return new RequestOptions().placeholder(placeholder).error(placeholder).fallback(placeholder);
    }
}
