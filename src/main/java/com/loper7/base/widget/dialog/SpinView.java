/*
 * Builds a progress bar in the platform's default style that is always indeterminate, usable from
 * code or from XML.
 */
package com.loper7.base.widget.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The spinning wheel shown while something loads: an indeterminate progress bar.
 */
public class SpinView extends ProgressBar {

    public SpinView(Context context) {
        this(context, null);
    }

    public SpinView(Context context, AttributeSet attrs) {
        // Passing the style attribute as defStyleAttr gives the spinner look even when the XML
        // sets no style.
        super(context, attrs, android.R.attr.progressBarStyle);
        setIndeterminate(true);
    }
}
