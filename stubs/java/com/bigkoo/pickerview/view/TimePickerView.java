// Stand-in for Android-PickerView's TimePickerView (com.bigkoo.pickerview), written from the app's
// callers: a bottom dialog with 取消 / 确定 and one wheel (NumberPicker) per shown field of year, month,
// day, hour, minute, second, starting at the current time; 确定 reports the chosen Date.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};

    private final Dialog dialog;
    private final NumberPicker[] wheels = new NumberPicker[6];
    private final Calendar time = Calendar.getInstance();

    public TimePickerView(Context context, final OnTimeSelectListener listener, boolean[] type,
                          float lineSpacingMultiplier) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        int dp = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
                context.getResources().getDisplayMetrics()));
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        LinearLayout bar = new LinearLayout(context);
        TextView cancel = new TextView(context);
        cancel.setText("取消");
        TextView submit = new TextView(context);
        submit.setText("确定");
        cancel.setPadding(16 * dp, 10 * dp, 16 * dp, 10 * dp);
        submit.setPadding(16 * dp, 10 * dp, 16 * dp, 10 * dp);
        bar.addView(cancel);
        bar.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(submit);
        root.addView(bar);

        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        for (int i = 0; i < 6; i++) {
            if (i >= type.length || !type[i]) {
                continue;
            }
            NumberPicker wheel = new NumberPicker(context);
            wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            int value = time.get(FIELDS[i]);
            if (i == 0) {
                // The year wheel runs from 100 years before to 100 years after the current year
                // here, whereas the library's default year range is fixed at 1900 to 2100.
                wheel.setMinValue(value - 100);
                wheel.setMaxValue(value + 100);
            } else {
                // The day wheel always spans 1 to 31, whatever month is showing, and a day too
                // large for the month is only cut back when 确定 is tapped; the library instead
                // resizes its day wheel to fit the selected month and year.
                wheel.setMinValue(i == 2 ? 1 : 0);
                wheel.setMaxValue(i == 1 ? 11 : i == 2 ? 31 : i == 3 ? 23 : 59);
            }
            if (i == 1) {
                String[] months = new String[12];
                for (int m = 0; m < 12; m++) {
                    months[m] = String.valueOf(m + 1);
                }
                wheel.setDisplayedValues(months);
            }
            wheel.setValue(value);
            wheels[i] = wheel;
            row.addView(wheel, new LinearLayout.LayoutParams(0,
                    Math.round(3 * 16 * dp * lineSpacingMultiplier), 1));
            TextView label = new TextView(context);
            label.setText(LABELS[i]);
            row.addView(label);
        }
        root.addView(row);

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
                Calendar chosen = Calendar.getInstance();
                chosen.clear();
                chosen.set(Calendar.YEAR, time.get(Calendar.YEAR));
                for (int i = 0; i < 6; i++) {
                    if (wheels[i] != null) {
                        if (i == 2) {
                            // A day past the month's end becomes its last day.
                            chosen.set(FIELDS[i], Math.min(wheels[i].getValue(),
                                    chosen.getActualMaximum(Calendar.DAY_OF_MONTH)));
                        } else {
                            chosen.set(FIELDS[i], wheels[i].getValue());
                        }
                    } else if (i < 3) {
                        chosen.set(FIELDS[i], time.get(FIELDS[i]));
                    }
                }
                if (listener != null) {
                    listener.onTimeSelect(chosen.getTime(), v);
                }
            }
        });
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void show() {
        dialog.show();
    }
}
