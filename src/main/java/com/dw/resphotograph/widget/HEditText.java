/*
 * EditText whose background is a rectangle GradientDrawable, built once in the constructor from
 * the h_solidColor, h_cornerRadius, h_strokeColor and h_strokeWidth attributes. Fill and stroke
 * default to transparent, and radius and width default to 0. The drawable is not kept in a field,
 * so nothing changes it after construction.
 */
package com.dw.resphotograph.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

import com.dw.resphotograph.R;

public class HEditText extends AppCompatEditText {
    private int solidColor;
    private float cornerRadius;
    private int strokeColor;
    private float strokeWidth;

    @SuppressLint("WrongConstant")
    public HEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HEditText);
        // 下标为 R.styleable.HEditText 中各属性的位置
        solidColor = typedArray.getColor(R.styleable.HEditText_h_solidColor, Color.parseColor("#00000000"));
        cornerRadius = typedArray.getDimension(R.styleable.HEditText_h_cornerRadius, 0);
        strokeColor = typedArray.getColor(R.styleable.HEditText_h_strokeColor, Color.parseColor("#00000000"));
        cornerRadius = typedArray.getDimension(R.styleable.HEditText_h_cornerRadius, 0);
        strokeWidth = typedArray.getDimension(R.styleable.HEditText_h_strokeWidth, 0);
        // The TypedArray is recycled once all attribute reads are done.
        typedArray.recycle();
        GradientDrawable shapeDrawable = new GradientDrawable();
        shapeDrawable.setGradientType(GradientDrawable.RECTANGLE);
        shapeDrawable.setColor(solidColor);
        shapeDrawable.setCornerRadius(cornerRadius);
        // The stroke width is truncated to whole pixels before it is applied.
        shapeDrawable.setStroke((int) strokeWidth, strokeColor);
        setBackgroundDrawable(shapeDrawable);
    }
}
