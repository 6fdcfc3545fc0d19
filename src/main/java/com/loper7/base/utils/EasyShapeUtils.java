/*
 * Gives a view a rounded-rectangle background built in code as a GradientDrawable, filled with one
 * color and optionally outlined.
 */
package com.loper7.base.utils;

import android.annotation.TargetApi;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.View;

/**
 * easy shape
 */

public class EasyShapeUtils {

    /**
     * 设置圆角纯色背景
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static void setShapeCorner_Color(View view, int color, float radius) {
        // A null view is ignored; the radius is taken in dp and passed through DisplayUtil.dip2px
        // with the view's context.
        if (view != null){
            GradientDrawable gd = new GradientDrawable();
            gd.setCornerRadius(DisplayUtil.dip2px(view.getContext(),radius)); //设置矩形的圆角半径
            gd.setColor(color); //背景填充的颜色
            view.setBackground(gd);
        }
    }

    /** 背景边框
     *
     * @param view
     * @param color
     * @param radius
     * @param colorStroke
     * @param widthStroke 边框宽度，单位为px
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static void setShapeCorner_Color_Stroke(View view, int color, float radius, int colorStroke, int widthStroke) {
        if (view != null){
            GradientDrawable gd = new GradientDrawable();
            gd.setColor(color); //背景填充的颜色
            gd.setCornerRadius(DisplayUtil.dip2px(view.getContext(),radius)); //设置矩形的圆角半径
            // Unlike the radius, the stroke width is used as pixels with no conversion.
            gd.setStroke(widthStroke, colorStroke);  // 设置外边框的线条
            view.setBackground(gd);
        }
    }

}
