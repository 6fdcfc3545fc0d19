/*
 * Builds a compact level badge in code: a horizontal row on a rounded accent background holding an
 * icon, a small level number and a level title. The constructor adds the three children in that
 * order, which fixes their left-to-right placement, and setLevel later replaces both texts. Until
 * then it shows the number 1 and a fixed default title.
 */
package com.dw.resphotograph.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dw.resphotograph.R;
import com.loper7.base.utils.DisplayUtil;

/***
 * 自定义用户等级层级
 */
public class UserLevelView extends LinearLayout {
    /**
     * Created by the init methods during construction; setLevel relies on them being non-null.
     */
    private ImageView levelImage;
    private TextView levelNumberText, levelText;

    /**
     * @param context 上下文
     */
    public UserLevelView(Context context) {
        // This constructor delegates to the two-argument one, so the same children are added.
        this(context, null);
    }

    /**
     * @param context 上下文
     * @param attrs   布局下自定义属性
     */
    public UserLevelView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setBackgroundResource(R.drawable.shape_bg_accent_radius2);
        setPadding(DisplayUtil.dip2px(context, 10), DisplayUtil.dip2px(context, 2),
                DisplayUtil.dip2px(context, 10), DisplayUtil.dip2px(context, 2));
        initLevelImage();
        initLevelNumber();
        initLevelText();
    }

    /**
     * View.generateViewId exists only from API 17, and the annotation stops lint from flagging it
     * for lower minimum levels.
     */
    @SuppressLint("NewApi")
    private void initLevelImage() {
        // The icon is a fixed 10 by 10 dp square centred vertically in the row.
        LinearLayout.LayoutParams params = new LayoutParams(DisplayUtil.dip2px(getContext(), 10), DisplayUtil.dip2px(getContext(), 10));
        params.gravity = Gravity.CENTER_VERTICAL;
        levelImage = new ImageView(getContext());
        levelImage.setId(View.generateViewId());
        levelImage.setLayoutParams(params);
        levelImage.setImageResource(R.mipmap.ic_v);
        addView(levelImage);
    }

    @SuppressLint("NewApi")
    private void initLevelNumber() {
        LayoutParams titleNumberParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleNumberParams.gravity = Gravity.BOTTOM;
        // A -2 dp left margin pulls the number against the icon's right edge, and bottom gravity
        // sets it low in the row next to the icon.
        titleNumberParams.setMargins(DisplayUtil.dip2px(getContext(), -2), 0, 0, 0);
        levelNumberText = new TextView(getContext());
        levelNumberText.setId(View.generateViewId());
        levelNumberText.setGravity(Gravity.BOTTOM);
        levelNumberText.setLayoutParams(titleNumberParams);
        // At 6 sp the digit stays small beside the 9 sp title.
        levelNumberText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 6);
        levelNumberText.setText("1");
        TextPaint paint = levelNumberText.getPaint();
        // Fake bold thickens the stroke without needing a bold typeface.
        paint.setFakeBoldText(true);
        levelNumberText.setTextColor(Color.parseColor("#FFC05B"));
        levelNumberText.setSingleLine(true);
        addView(levelNumberText);
    }

    @SuppressLint("NewApi")
    private void initLevelText() {
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // A 6 dp left margin separates the title from the number.
        titleParams.setMargins(DisplayUtil.dip2px(getContext(), 6), 0, 0, 0);
        titleParams.gravity = Gravity.CENTER_VERTICAL;
        levelText = new TextView(getContext());
        levelText.setId(View.generateViewId());
        levelText.setGravity(Gravity.CENTER_VERTICAL);
        levelText.setLayoutParams(titleParams);
        levelText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
        TextPaint paint = levelText.getPaint();
        paint.setFakeBoldText(true);
        levelText.setText("新人驾到");
        levelText.setTextColor(ContextCompat.getColor(getContext(), R.color.colorWhite));
        levelText.setSingleLine(true);
        addView(levelText);
    }

    /**
     * 设置初始等级
     *
     * @param number 等级
     * @param value  等级名称
     * @return UserLevelView
     */
    public UserLevelView setLevel(String number, String value) {
        // Both texts are single-line, so a long title stays on one line; the view is returned so
        // the call can be chained.
        levelNumberText.setText(number);
        levelText.setText(value);
        return this;
    }
}
