// Stand-in for the qqtheme AndroidPicker's SinglePicker (cn.qqtheme.framework.picker), written from the
// app's callers: a bottom dialog with 取消 / title / 确定 and one wheel (NumberPicker) of items; 确定
// reports the chosen index and item.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

public class SinglePicker<T> {

    public interface OnItemPickListener<T> {
        void onItemPicked(int index, T item);
    }

    private final Activity activity;
    private List<T> items;
    private OnItemPickListener<T> onItemPickListener;
    private String titleText = "";
    private int animationStyle, cancelTextColor = 0xFF0288CE, submitTextColor = 0xFF0288CE;
    private int topHeight = 40, topLineHeight = 1, topLineColor = 0xFFDDDDDD, dividerColor = 0xFFE8E8E8;
    private int textColorFocus = 0xFF000000;
    private boolean topLineVisible = true;
    private float lineSpaceMultiplier = 2f;

    public SinglePicker(Activity activity, T[] items) {
        this.activity = activity;
        setItems(items);
    }

    public void setItems(T[] items) {
        this.items = Arrays.asList(items);
    }

    public void setOnItemPickListener(OnItemPickListener<T> listener) {
        onItemPickListener = listener;
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }

    public void setAnimationStyle(int animationStyle) {
        this.animationStyle = animationStyle;
    }

    public void setCancelTextColor(int color) {
        cancelTextColor = color;
    }

    public void setSubmitTextColor(int color) {
        submitTextColor = color;
    }

    /** Height of the 取消 / title / 确定 bar, in dp. */
    public void setTopHeight(int dp) {
        topHeight = dp;
    }

    /** Height of the line under the bar, in px. */
    public void setTopLineHeight(int px) {
        topLineHeight = px;
    }

    public void setTopLineColor(int color) {
        topLineColor = color;
    }

    public void setTopLineVisible(boolean visible) {
        topLineVisible = visible;
    }

    /** Colour of the line between the bar and the wheel (the wheel's own lines are the platform's). */
    public void setDividerColor(int color) {
        dividerColor = color;
    }

    /** Row height of the wheel relative to its text. */
    public void setLineSpaceMultiplier(float multiplier) {
        lineSpaceMultiplier = multiplier;
    }

    /** Colour of the chosen row; the others are drawn by the platform's wheel. */
    public void setTextColor(int focusColor, int normalColor) {
        // normalColor is dropped, unlike the library, where it colours the rows that are not
        // chosen.
        textColorFocus = focusColor;
    }

    private int dp(float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                activity.getResources().getDisplayMetrics()));
    }

    private TextView button(String text, int color) {
        TextView tv = new TextView(activity);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(dp(16), 0, dp(16), 0);
        return tv;
    }

    public void show() {
        if (items.isEmpty()) {
            return;
        }
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);

        LinearLayout bar = new LinearLayout(activity);
        TextView cancel = button("取消", cancelTextColor);
        TextView title = button(titleText, 0xFF333333);
        TextView submit = button("确定", submitTextColor);
        bar.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(topHeight)));
        bar.addView(title, new LinearLayout.LayoutParams(0, dp(topHeight), 1));
        bar.addView(submit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(topHeight)));
        root.addView(bar);
        if (topLineVisible && topLineHeight > 0) {
            View line = new View(activity);
            line.setBackgroundColor(topLineColor);
            root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, topLineHeight));
        }
        View divider = new View(activity);
        divider.setBackgroundColor(dividerColor);
        root.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        // The platform's NumberPicker replaces the library's own drawn wheel, so the wheel's look
        // follows the platform.
        final NumberPicker wheel = new NumberPicker(activity);
        String[] shown = new String[items.size()];
        for (int i = 0; i < shown.length; i++) {
            shown[i] = String.valueOf(items.get(i));
        }
        wheel.setMinValue(0);
        wheel.setMaxValue(shown.length - 1);
        wheel.setDisplayedValues(shown);
        wheel.setWrapSelectorWheel(false);
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        if (Build.VERSION.SDK_INT >= 29) {
            // The chosen row's colour is applied only from API 29; below that, setTextColor has no
            // effect at all.
            wheel.setTextColor(textColorFocus);
        }
        root.addView(wheel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                dp(3 * 16 * lineSpaceMultiplier)));

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                int index = wheel.getValue();
                if (onItemPickListener != null) {
                    onItemPickListener.onItemPicked(index, items.get(index));
                }
            }
        });

        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (animationStyle != 0) {
            window.setWindowAnimations(animationStyle);
        }
        dialog.show();
    }
}
