/*
 * Converts between dp, sp and pixels using the display metrics of the context's resources. It also
 * reads the screen's size in pixels and tells a 16:9 screen apart from others. The conversions
 * round to the nearest pixel by adding 0.5 before the int cast.
 */
package com.loper7.base.utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Unit conversion and screen sizes.
 */
public class DisplayUtil {
    /**
     * Screen ratios that getDimenScale tells apart.
     */
    public static final int SCALE_16_9 = 1;
    public static final int SCALE_OTHER = 0;

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // For dpValue 10 at density 2.75, 27.5 plus 0.5 gives 28; negative inputs are truncated
        // toward zero instead of rounded.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    public static int sp2px(Context context, float spValue) {
        // scaledDensity includes the user's font size setting, so sp sizes grow with it while dp
        // sizes do not.
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    /**
     * Width of the whole display in pixels.
     */
    public static int getMobileWidth(Context context) {
        // Reads the same widthPixels value as getWindowWidth.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getWindowWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getWindowHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * SCALE_16_9 when the long side over the short side is 16:9 (to two decimals), else SCALE_OTHER.
     */
    public static int getDimenScale(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Taking the max and min makes the check give the same answer in portrait and landscape.
        int longSide = Math.max(dm.widthPixels, dm.heightPixels);
        int shortSide = Math.min(dm.widthPixels, dm.heightPixels);
        // shortSide > 0 avoids dividing by zero. A 1920 by 1080 screen gives 1.7778, within 0.01
        // of 16/9, so it returns SCALE_16_9; 2160 by 1080 gives 2.0 and returns SCALE_OTHER.
        if (shortSide > 0 && Math.abs((float) longSide / shortSide - 16f / 9f) < 0.01f) {
            return SCALE_16_9;
        }
        return SCALE_OTHER;
    }
}
