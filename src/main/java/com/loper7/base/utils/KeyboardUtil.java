/*
 * Hides the soft keyboard by asking InputMethodManager to hide input for the window token of the
 * activity's focused view.
 */
package com.loper7.base.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Soft keyboard helpers.
 */
public class KeyboardUtil {

    /**
     * Hides the keyboard from the focused view of the activity; a null activity, or one without a
     * focused view, is left alone.
     */
    public static void closeKeyboard(Activity activity) {
        if (activity == null)
            return;
        // The focused view supplies the window token; with nothing focused there is no token to
        // pass.
        View view = activity.getCurrentFocus();
        if (view == null)
            return;
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flags 0 hides the keyboard even when it was opened explicitly.
        if (imm != null)
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
