/*
 * Replaces only the right compound drawable of a radio button from a resource id, keeping the
 * other three.
 */
package com.dw.resphotograph.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.AttributeSet;

/**
 * Radio button whose right-hand drawable can be swapped (e.g. the sort arrow of a filter tab).
 */
public class DrawableRadioButton extends AppCompatRadioButton {

    public DrawableRadioButton(Context context) {
        super(context);
    }

    public DrawableRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRightDrawable(Context context, int resId) {
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        if (drawable != null) {
            // setCompoundDrawables draws with the bounds as they stand, so they are set to the
            // intrinsic size first. A missing resource clears the right slot.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        Drawable[] drawables = getCompoundDrawables();
        // Indices run left, top, right, bottom; only index 2 changes.
        setCompoundDrawables(drawables[0], drawables[1], drawable, drawables[3]);
    }
}
