// Stand-in for Android-PickerView's OnTimeSelectListener (com.bigkoo.pickerview), written from the
// app's callers: receives the date and time confirmed in a TimePickerView.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
