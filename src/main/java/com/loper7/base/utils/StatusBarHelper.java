/*
 * Sets the status bar colour, the icon shade and the layout flags on an activity's window by
 * toggling bits of the decor view's system UI visibility. It also supplies the status bar height,
 * so a layout drawn beneath a transparent bar can pad for it. Each setter reads the current flags
 * and changes only its own bits, so setStatusBar and setDarkStatusIcon can be called in either
 * order without undoing each other.
 */
package com.loper7.base.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

/**
 * Status bar colour and icons. Translucent lets the layout run under a transparent status bar; the
 * screen then gives a placeholder view the bar's height with setStatusBarViewHeight.
 */
public class StatusBarHelper {
    /**
     * Equal to Color.TRANSPARENT, so any transparent colour passed to setStatusBar also selects
     * the full-screen layout.
     */
    public static final int Translucent = Color.TRANSPARENT;

    /**
     * Colours the status bar; Translucent (transparent) also lays the content out beneath it.
     */
    public static void setStatusBar(Activity activity, int color) {
        // setStatusBarColor exists from Lollipop on; older devices keep their default bar.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
            return;
        Window window = activity.getWindow();
        // The translucent-status flag would override the colour set below, so it is cleared and
        // drawing of the bar background is turned on.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (color == Translucent) {
            // LAYOUT_FULLSCREEN lets content draw under the bar, and LAYOUT_STABLE keeps the
            // insets steady when system bars show or hide.
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        } else {
            // Any other colour clears both bits, undoing an earlier Translucent call on the same
            // window.
            flags &= ~(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        decor.setSystemUiVisibility(flags);
        window.setStatusBarColor(color);
    }

    /**
     * Dark icons for a light bar (true) or light icons for a dark one (false).
     */
    public static void setDarkStatusIcon(Activity activity, boolean dark) {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists from Marshmallow on; below that the icons stay as
        // they are.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            return;
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    public static int getStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Reads the platform's status_bar_height dimen; when that resource is not found, 24dp
        // converted to pixels is used instead.
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : DisplayUtil.dip2px(context, 24);
    }

    /**
     * Gives the placeholder view the status bar's height.
     */
    public static void setStatusBarViewHeight(Context context, View view) {
        // The view must already have layout params, that is, be inflated or added to a parent, or
        // params is null here.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = getStatusBarHeight(context);
        view.setLayoutParams(params);
    }

    /**
     * For a view whose params the caller builds, for example to add RelativeLayout rules first.
     */
    public static void setStatusBarViewHeight(Context context, View view, RelativeLayout.LayoutParams params) {
        params.height = getStatusBarHeight(context);
        view.setLayoutParams(params);
    }
}
