/*
 * TextView used as a button, whose background is a rectangle GradientDrawable. Fill, stroke,
 * corner radius, pressed colour and disabled colour come from h_ attributes. On API 21 and up the
 * shape is wrapped in a RippleDrawable tinted with the pressed colour. Below 21, setPressed and
 * setEnabled recolour the shape by hand. The public setters change colours at runtime, creating
 * the shape if none exists. solidColor, colorPressed and colorNoEnable are the stored colours
 * these methods switch between.
 */
package com.dw.resphotograph.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.dw.resphotograph.R;

public class HButton extends AppCompatTextView {
    private int solidColor;
    private float cornerRadius;
    private int strokeColor;
    private float strokeWidth;
    private GradientDrawable shapeDrawable;
    private int colorPressed;
    private int colorNoEnable;
    private RippleDrawable rippleDrawable;

    @RequiresApi (api = Build.VERSION_CODES.JELLY_BEAN)
    public HButton(Context context) {
        super(context);
        createShapeBackground(context, null);
    }

    @RequiresApi (api = Build.VERSION_CODES.JELLY_BEAN)
    public HButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        createShapeBackground(context, attrs);
    }

    @SuppressLint("WrongConstant")
    @RequiresApi (api = Build.VERSION_CODES.JELLY_BEAN)
    private void createShapeBackground(Context context, AttributeSet attrs) {
        // Without XML attrs no drawable is created here; the public setters create one on first
        // use, and setEnabled leaves the background alone until then.
        if (attrs != null) {
            // TextView is not clickable by default. Without this line, touches would not change
            // the pressed state that setPressed reacts to below API 21.
            setClickable(true);
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HButton);
            // 下标为 R.styleable.HButton 中各属性的位置
            solidColor = typedArray.getColor(R.styleable.HButton_h_solidColor, Color.parseColor("#00000000"));
            strokeColor = typedArray.getColor(R.styleable.HButton_h_strokeColor, Color.parseColor("#00000000"));
            // Pressed and disabled colours default to the fill colour read just above, so that
            // read must come first. Without those attributes, pressing or disabling below API 21
            // shows no change.
            colorPressed = typedArray.getColor(R.styleable.HButton_h_colorPressed, solidColor);
            colorNoEnable = typedArray.getColor(R.styleable.HButton_h_colorNoEnable, solidColor);
            cornerRadius = typedArray.getDimension(R.styleable.HButton_h_cornerRadius, 0);
            strokeWidth = typedArray.getDimension(R.styleable.HButton_h_strokeWidth, 0);
            typedArray.recycle();
            shapeDrawable = new GradientDrawable();
            // Both branches draw the same shape. On API 21 and up it becomes the content of a
            // ripple with no mask, so the ripple stays within the shape.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                shapeDrawable.setGradientType(GradientDrawable.RECTANGLE);
                shapeDrawable.setColor(solidColor);
                shapeDrawable.setCornerRadius(cornerRadius);
                // The stroke width is truncated to whole pixels; for example, 1.5 becomes 1.
                shapeDrawable.setStroke((int) strokeWidth, strokeColor);
                rippleDrawable = new RippleDrawable(ColorStateList.valueOf(colorPressed), shapeDrawable, null);
                setBackgroundDrawable(rippleDrawable);
            } else {
                shapeDrawable.setGradientType(GradientDrawable.RECTANGLE);
                shapeDrawable.setColor(solidColor);
                shapeDrawable.setCornerRadius(cornerRadius);
                shapeDrawable.setStroke((int) strokeWidth, strokeColor);
                setBackgroundDrawable(shapeDrawable);
            }
        }
    }

    /**
     * @param strokeColor Description:边框宽度和边框颜色
     */

    public void setStrokeColor(int strokeColor, int strokeWidth) {
        // Sets the bare shape as background. On API 21 and up this drops any ripple until
        // setSolidColor or setEnabled(true) wraps the shape again.
        this.strokeColor = strokeColor;
        this.strokeWidth = strokeWidth;
        if (shapeDrawable == null) shapeDrawable = new GradientDrawable();
        shapeDrawable.setStroke((int) this.strokeWidth, this.strokeColor);
        setBackgroundDrawable(shapeDrawable);
    }

    /**
     * @param solidColor Description:设置原色和点击效果颜色，若5.0以下点击效果颜色不生效
     */

    public void setSolidColor(int solidColor, int colorPressed) {
        // Both colours are stored. Below API 21 the pressed colour takes effect only through
        // setPressed.
        this.solidColor = solidColor;
        this.colorPressed = colorPressed;
        if (shapeDrawable == null) shapeDrawable = new GradientDrawable();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            shapeDrawable.setColor(this.solidColor);
            setBackgroundDrawable(shapeDrawable);
        } else {
            shapeDrawable.setColor(this.solidColor);
            rippleDrawable = new RippleDrawable(ColorStateList.valueOf(this.colorPressed), shapeDrawable, null);
            setBackgroundDrawable(rippleDrawable);
        }
    }

    @RequiresApi (api = Build.VERSION_CODES.JELLY_BEAN)
    private void setSolidColor(int solidColor) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            if (shapeDrawable != null) {
                shapeDrawable.setColor(solidColor);
                setBackgroundDrawable(shapeDrawable);
            }
        }
    }

    @RequiresApi (api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            if (!pressed) {
                setSolidColor(solidColor);
            } else {
                setSolidColor(colorPressed);
            }
        }
    }

    @RequiresApi (api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            if (!enabled) {
                setSolidColor(colorNoEnable);
            } else {
                setSolidColor(solidColor);
            }
        } else if (shapeDrawable != null) {
            if (!enabled) {
                shapeDrawable.setColor(colorNoEnable);
                setBackgroundDrawable(shapeDrawable);
            } else {
                if (!(getBackground() instanceof RippleDrawable)) {
                    shapeDrawable.setColor(solidColor);
                    rippleDrawable = new RippleDrawable(ColorStateList.valueOf(colorPressed), shapeDrawable, null);
                    setBackgroundDrawable(rippleDrawable);
                }
            }
        }
    }
}
