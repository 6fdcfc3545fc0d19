/*
 * TextView for tags, whose background is a rectangle GradientDrawable built from XML attributes.
 * These give the fill, stroke, and either one uniform corner radius or four per-corner radii. The
 * public setters later change the colour, the stroke, the radii or a gradient fill on that same
 * drawable. Every setter expects createShapeBackground to have run with non-null attributes, since
 * that is the only place the shape is created.
 */
package com.dw.resphotograph.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.dw.resphotograph.R;

public class HTagView extends AppCompatTextView {
    private int solidColor;
    /**
     * Holds the colours of the last setSolidColors call.
     */
    private int[] solidColors;
    private float cornerRadius;
    private float leftTopRadius;
    private float leftBottomRadius;
    private float rightTopRadius;
    private float rightBottomRadius;
    private int strokeColor;
    private float strokeWidth;
    private GradientDrawable shapeDrawable;

    @RequiresApi (api = Build.VERSION_CODES.JELLY_BEAN)
    public HTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        createShapeBackground(context, attrs);
    }

    @SuppressLint("WrongConstant")
    @RequiresApi (api = Build.VERSION_CODES.JELLY_BEAN)
    private void createShapeBackground(Context context, AttributeSet attrs) {
        if (attrs != null) {

            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HTagView);
            // 下标为 R.styleable.HTagView 中各属性的位置
            solidColor = typedArray.getColor(R.styleable.HTagView_h_solidColor, Color.parseColor("#00000000"));
            strokeColor = typedArray.getColor(R.styleable.HTagView_h_strokeColor, Color.parseColor("#00000000"));
            cornerRadius = typedArray.getDimension(R.styleable.HTagView_h_cornerRadius, 0);
            leftTopRadius = typedArray.getDimension(R.styleable.HTagView_h_leftTopRadius, 0);
            leftBottomRadius = typedArray.getDimension(R.styleable.HTagView_h_leftBottomRadius, 0);
            rightTopRadius = typedArray.getDimension(R.styleable.HTagView_h_rightTopRadius, 0);
            rightBottomRadius = typedArray.getDimension(R.styleable.HTagView_h_rightBottomRadius, 0);
            strokeWidth = typedArray.getDimension(R.styleable.HTagView_h_strokeWidth, 0);
            typedArray.recycle();
            shapeDrawable = new GradientDrawable();
            shapeDrawable.setGradientType(GradientDrawable.RECTANGLE);
            shapeDrawable.setColor(solidColor);
            // A non-zero uniform radius takes precedence; per-corner radii are used only when it
            // is 0. Example: cornerRadius 0 and leftTopRadius 8 give only the top-left corner a
            // radius of 8 px.
            if (cornerRadius != 0) {
                shapeDrawable.setCornerRadius(cornerRadius);
            } else {
                // GradientDrawable reads this array as x,y pairs going clockwise from top-left:
                // top-left, top-right, bottom-right, bottom-left.
                shapeDrawable.setCornerRadii(new float[]{
                        leftTopRadius, leftTopRadius,
                        rightTopRadius, rightTopRadius,
                        rightBottomRadius, rightBottomRadius,
                        leftBottomRadius, leftBottomRadius
                });
            }
            shapeDrawable.setStroke((int) strokeWidth, strokeColor);
            setBackgroundDrawable(shapeDrawable);

        }
    }

    /**
     * Replaces any gradient from setSolidColors with a single fill colour.
     */
    public void setSolidColor(int value) {
        this.solidColor = value;
        shapeDrawable.setColor(this.solidColor);
        setBackgroundDrawable(shapeDrawable);
    }


    /**
     * The first argument is the stroke width in pixels, and the second is the stroke colour.
     */
    public void setStrokeWidthAndStrokeColor(int strokeWidthAndColor, int color) {
        strokeWidth = strokeWidthAndColor;
        strokeColor = color;
        shapeDrawable.setStroke(strokeWidthAndColor, color);
        setBackgroundDrawable(shapeDrawable);
    }

    /**
     * @param leftTopRadius    左上,左下,右上,右下
     * @param leftBottomRadius
     * @param rightTopRadius
     * @param rightBottomRadius
     */
    public void setCornerRadius(float leftTopRadius, float leftBottomRadius, float rightTopRadius, float rightBottomRadius) {
        // The parameters arrive as left-top, left-bottom, right-top, right-bottom, and are placed
        // below into the clockwise x,y pair order that GradientDrawable expects.
        this.cornerRadius = cornerRadius;
        float[] cornerRadiis = {leftTopRadius, leftTopRadius, rightTopRadius, rightTopRadius, rightBottomRadius, rightBottomRadius, leftBottomRadius, leftBottomRadius};
        shapeDrawable.setCornerRadii(cornerRadiis);
        setBackgroundDrawable(shapeDrawable);
    }
    /**
     * A uniform radius replaces any per-corner radii set earlier.
     */
    public void setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
        shapeDrawable.setCornerRadius(cornerRadius);
        setBackgroundDrawable(shapeDrawable);
    }

    /**
     * Replaces the solid fill with a gradient across solidColors; a null orientation means
     * RIGHT_LEFT. Below API 16 nothing is changed. The method returns this either way so calls can
     * be chained.
     */
    public HTagView setSolidColors(GradientDrawable.Orientation orientation, int[] solidColors) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            this.solidColors = solidColors;
            shapeDrawable.setOrientation(orientation != null ? orientation : GradientDrawable.Orientation.RIGHT_LEFT);
            shapeDrawable.setColors(solidColors);
            setBackgroundDrawable(shapeDrawable);
        }
        return this;
    }
}
