/*
 * Turns a view into an ARGB bitmap of its size, first measuring and laying out the view itself
 * when it has no size yet.
 */
package com.dw.resphotograph.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

/**
 * Draws a view into a bitmap (e.g. the promotion QR card before it is saved to the gallery).
 */
public class ScreenshotsUtils {

    public static Bitmap convertViewToBitmap(Activity activity, View view) {
        int width = view.getWidth();
        int height = view.getHeight();
        if (width <= 0 || height <= 0) {
            // Not laid out yet: measure it at the screen width.
            int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
            // The width is forced to the screen width and the height left free, so the view takes
            // the height its content needs.
            view.measure(View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            // Bitmap.createBitmap rejects a zero width or height, so both are kept at least 1.
            width = Math.max(1, view.getMeasuredWidth());
            height = Math.max(1, view.getMeasuredHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // A new bitmap starts transparent; white is drawn first so see-through parts of the view
        // come out white.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }
}
