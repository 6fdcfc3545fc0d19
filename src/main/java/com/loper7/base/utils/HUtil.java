/*
 * Static helpers for views and display strings: reading trimmed text from widgets, formatting
 * numbers to two decimals, placing drawables beside or inside text, opening the dialer, and
 * masking card and ID numbers. The LEFT to BOTTOM constants pick the side used by
 * setTextViewDrawable.
 */
package com.loper7.base.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.text.DecimalFormat;

public class HUtil {
    public static final int LEFT = 0;
    public static final int TOP = 1;
    public static final int RIGHT = 2;
    public static final int BOTTOM = 3;

    /**
     * A null view gives the empty string instead of throwing; otherwise leading and trailing
     * spaces are trimmed.
     */
    public static String ValueOf(EditText view) {
        return view == null ? "" : view.getText().toString().trim();
    }

    public static String ValueOf(TextView view) {
        return view == null ? "" : view.getText().toString().trim();
    }

    public static String ValueOf(Button view) {
        return view == null ? "" : view.getText().toString().trim();
    }

    /**
     * Double 转String 默认保留两位小数
     *
     * @param price
     * @return
     */
    public static String double2String(double price) {
        // The pattern keeps at least one integer digit and exactly two decimals, so 3.14159 gives
        // "3.14" and 0.5 gives "0.50".
        DecimalFormat df = new DecimalFormat("##0.00");
        return df.format(price);
    }

    public static String double2String(String price) {
        // An empty or null string yields "--"; text that is not a number makes parseDouble throw.
        if (TextUtils.isEmpty(price)) return "--";
        DecimalFormat df = new DecimalFormat("##0.00");
        double temp = Double.parseDouble(price);
        return df.format(temp);
    }


    /**
     * 设置TextView Drawable 四个方向
     *
     * @param context
     * @param tv
     * @param resId    0 默认隐藏
     * @param wind     方向
     * @param dpPadding tv与Drawable Padding(dp)
     */
    public static void setTextViewDrawable(Context context, TextView tv, @DrawableRes int resId, int wind, int dpPadding) {
        Drawable drawable = null;
        if (resId != 0) {
            drawable = ContextCompat.getDrawable(context, resId);
            // setCompoundDrawables draws nothing without bounds, so they are set to the drawable's
            // own size; a resId of 0 leaves the drawable null and clears the chosen side.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        // A wind value outside 0 to 3 leaves the drawables unchanged, but the padding below is
        // still applied.
        switch (wind) {
            case LEFT:
                tv.setCompoundDrawables(drawable, null, null, null);
                break;
            case TOP:
                tv.setCompoundDrawables(null, drawable, null, null);
                break;
            case RIGHT:
                tv.setCompoundDrawables(null, null, drawable, null);
                break;
            case BOTTOM:
                tv.setCompoundDrawables(null, null, null, drawable);
                break;
        }
        tv.setCompoundDrawablePadding(DisplayUtil.dip2px(context, dpPadding));
    }

    /**
     * EditText 图片在内容左边
     *
     * @param context
     * @param resId
     * @param content
     * @return
     */
    public static SpannableStringBuilder imageAdd2Text(Context context, int resId, String content) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        Drawable d = context.getResources().getDrawable(resId);
        d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
        // The placeholder character only carries the ImageSpan over index 0 to 1, so the image
        // shows in its place before the content.
        builder.append("1");
        builder.setSpan(new ImageSpan(d), 0, 1, Spanned.SPAN_COMPOSING);
        builder.append(content);
        return builder;
    }


    /**
     * @param context
     * @param phone   调用拨号
     *                public static final String DIAL_ACTION = "android.intent.action.DIAL";
     *                public static final String CALL_ACTION = "android.intent.action.CALL";
     */
    public static void call(Context context, String phone) {
        Uri data = Uri.parse("tel:" + phone);
        Intent intent = new Intent(Intent.ACTION_DIAL, data);
        context.startActivity(intent);
    }

    /**
     * @param distance 格式化距离 1000零界点
     * @return
     */
    public static String formatDistance(String distance) {
        double dis = 0;
        try {
            // Unparseable text falls back to 0 after the stack trace is printed, giving "0.00m".
            dis = Double.parseDouble(distance);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // From 1000 up the value is shown in kilometres: "1500" gives "1.50km", while "999" gives
        // "999.00m".
        if (dis >= 1000) {
            return double2String(dis / 1000) + "km";
        } else {
            return double2String(dis) + "m";
        }
    }

    /**
     * @param realNum 格式化银行卡
     * @param type    0:完整号码 1：后4位号码 2：保留前3位和后3位
     * @return
     */
    public static String formatBankNumber(int type, String realNum) {
        String hidnNum = realNum;
        switch (type) {
            case 0:
                hidnNum = realNum;
                break;
            case 1:
                // For "1234567890123456" type 1 gives "**** **** **** ****3456"; a number shorter
                // than four characters makes substring throw.
                String lastFour = realNum.substring(realNum.length() - 4, realNum.length());
                hidnNum = "**** **** **** ****" + lastFour;
                break;
            case 2:
                // Type 2 keeps three characters at each end, giving "123*****456"; any other type
                // returns the number unchanged.
                String first = realNum.substring(0, 3);
                String last = realNum.substring(realNum.length() - 3, realNum.length());
                hidnNum = first + "*****" + last;
                break;
        }
        return hidnNum;
    }

    /**
     * @param realNum 格式化身份证
     * @return
     */
    public static String formatIDCard(String realNum) {
        // Keeps the first and last characters around sixteen asterisks whatever the input length;
        // an empty string makes substring throw.
        String first = realNum.substring(0, 1);
        String last = realNum.substring(realNum.length() - 1, realNum.length());
        return first + "****************" + last;
    }


}
