/*
 * Builds its whole view in code in the constructor: a rounded dark vertical box that holds a
 * SpinView and a title TextView. The title stays hidden until setTitleText gets text. The window's
 * own background is cleared and dimming is turned off, so only the box shows over an undimmed
 * screen.
 */
package com.loper7.base.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loper7.base.utils.DisplayUtil;

/**
 * The loading dialog: a small dark box with a spinner and, when set, a title under it.
 */
public class SweetAlertDialog extends Dialog {
    private final TextView titleView;

    public SweetAlertDialog(Context context) {
        super(context);
        // Must come before setContentView, because requesting a window feature after content is
        // set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = DisplayUtil.dip2px(context, 20);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(padding, padding, padding, padding);
        box.setMinimumWidth(DisplayUtil.dip2px(context, 100));
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(DisplayUtil.dip2px(context, 8));
        box.setBackground(background);
        // A fixed 40dp square keeps the spinner the same visual size at every screen density.
        box.addView(new SpinView(context), new LinearLayout.LayoutParams(DisplayUtil.dip2px(context, 40), DisplayUtil.dip2px(context, 40)));
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        titleView.setPadding(0, DisplayUtil.dip2px(context, 10), 0, 0);
        // Hidden at first, so a dialog with no title is only the spinner, with no empty gap below
        // it.
        titleView.setVisibility(android.view.View.GONE);
        box.addView(titleView);
        setContentView(box);
        if (getWindow() != null) {
            // The transparent window background lets the box's rounded corners show instead of the
            // default dialog frame.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getWindow().setDimAmount(0f);
        }
    }

    /**
     * An empty title hides the title line.
     */
    public SweetAlertDialog setTitleText(String text) {
        titleView.setText(text);
        titleView.setVisibility(TextUtils.isEmpty(text) ? android.view.View.GONE : android.view.View.VISIBLE);
        // Returns the dialog so calls can chain, for example new
        // SweetAlertDialog(context).setTitleText(text).show().
        return this;
    }
}
