/*
 * Builds short or long Snackbars and colours them. The type indexes BACKGROUNDS to pick the
 * background, and the message text is made white. The Snackbar is returned without being shown.
 */
package com.loper7.base.utils;

import android.graphics.Color;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.TextView;

/**
 * Snackbars coloured by kind: plain (defaultX), Info, Confirm (success), Warning and Alert (error).
 */
public class SnackbarUtil {
    public static final int defaultX = 0;
    public static final int Info = 1;
    public static final int Confirm = 2;
    public static final int Warning = 3;
    public static final int Alert = 4;

    /**
     * Indexed by the type constants, so the order must follow defaultX through Alert.
     */
    private static final int[] BACKGROUNDS = {0xFF323232, 0xFF2D8CF0, 0xFF19BE6B, 0xFFFF9900, 0xFFED3F14};

    /**
     * Built but not shown; the caller calls show().
     */
    public static Snackbar ShortSnackbar(View view, String message, int type) {
        return colour(Snackbar.make(view, message, Snackbar.LENGTH_SHORT), type);
    }

    public static Snackbar LongSnackbar(View view, String message, int type) {
        return colour(Snackbar.make(view, message, Snackbar.LENGTH_LONG), type);
    }

    private static Snackbar colour(Snackbar snackbar, int type) {
        View view = snackbar.getView();
        // Out-of-range types, for example -1 or 5, fall back to the defaultX background instead of
        // throwing.
        view.setBackgroundColor(type >= 0 && type < BACKGROUNDS.length ? BACKGROUNDS[type] : BACKGROUNDS[defaultX]);
        // Finds the message TextView by the design library's id; if it is absent, the text colour
        // is left as it is.
        TextView text = view.findViewById(android.support.design.R.id.snackbar_text);
        if (text != null)
            text.setTextColor(Color.WHITE);
        return snackbar;
    }
}
