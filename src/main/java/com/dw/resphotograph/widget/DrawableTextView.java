/*
 * When only a left drawable is set, the drawing is shifted right so that icon, padding and text
 * form one centred block. Any other case, including a top drawable, draws unchanged.
 */
package com.dw.resphotograph.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * TextView whose top or left drawable is drawn centred together with the text (share and card
 * buttons with an icon above or beside the label).
 */
public class DrawableTextView extends AppCompatTextView {

    public DrawableTextView(Context context) {
        super(context);
    }

    public DrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable[] drawables = getCompoundDrawables();
        Drawable left = drawables[0];
        if (left != null && drawables[1] == null) {
            // Shift the canvas so the icon and the text together sit in the middle.
            float textWidth = getPaint().measureText(getText().toString());
            float bodyWidth = left.getIntrinsicWidth() + getCompoundDrawablePadding() + textWidth;
            // Example: a width of 300 with no padding, a 24 px icon, 8 px padding and 100 px of
            // text gives a body of 132 and an offset of 84.
            float offset = (getWidth() - getPaddingLeft() - getPaddingRight() - bodyWidth) / 2;
            // Content wider than the space gives a zero or negative offset and is drawn unshifted.
            if (offset > 0) {
                canvas.save();
                canvas.translate(offset, 0);
                super.onDraw(canvas);
                canvas.restore();
                return;
            }
        }
        super.onDraw(canvas);
    }
}
