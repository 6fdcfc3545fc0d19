package com.dw.resphotograph.widget.gridgallery;

import android.content.Context;

/**
 * Screen size helpers.
 */
public class ScreenUtils {

    public static int getWindowWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
