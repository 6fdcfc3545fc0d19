/*
 * Builds a short Toast, which the caller must still show(), and a Snackbar through
 * SnackbarUtil.ShortSnackbar with its default setting.
 */
package com.loper7.base.utils;

import android.content.Context;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.Toast;

public class UIHelper {

    public static Toast makeToast(Context cont, String msg)
    {
        return Toast.makeText(cont, msg, Toast.LENGTH_SHORT);
    }

    public static Snackbar makeSnackbar(View view, String msg)
    {
        return SnackbarUtil.ShortSnackbar(view, msg, SnackbarUtil.defaultX);
    }

}
