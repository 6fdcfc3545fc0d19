/*
 * Shows a date-time picker dialog and hands the chosen Date to a callback set by the caller. The
 * constructor closes the keyboard and prepares a builder. The builder's select listener reads the
 * callback field only when a date is chosen, so setCallback can be called after construction, as
 * long as it comes before the selection.
 */
package com.dw.resphotograph.utils;

import android.app.Activity;
import android.view.View;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.loper7.base.utils.KeyboardUtil;

import java.util.Date;

public class TimePickerUtils {

    private Activity activity;
    private TimePickerView pickerDialog = null;
    private TimePickerBuilder builder = null;
    private Callback callback;

    public interface Callback {
        void callback(Date date, View v);
    }

    public TimePickerUtils(Activity activity) {
        this.activity = activity;
        KeyboardUtil.closeKeyboard(activity);

        builder = new TimePickerBuilder(activity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // With no callback set, the selection is ignored.
                if (callback != null) {
                    callback.callback(date, v);
                }
            }
        });
        builder.setType(new boolean[]{true, true, true, true, true, false})// 显示年月日时分
                .setLineSpacingMultiplier(2.0f);
    }

    public static TimePickerUtils newInstance(Activity activity) {
        return new TimePickerUtils(activity);
    }

    public TimePickerUtils setCallback(Callback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Builds a fresh dialog on every call and replaces the cached one.
     */
    public void showWidthUpdate() {
        pickerDialog = builder.build();
        pickerDialog.show();
    }

    public void show() {
        // Builds the dialog only on the first call and reuses it afterwards.
        if (pickerDialog == null) {
            pickerDialog = builder.build();
        }
        pickerDialog.show();
    }
}
