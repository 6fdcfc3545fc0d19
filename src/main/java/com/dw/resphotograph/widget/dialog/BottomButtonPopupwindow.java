/*
 * Shows a full-screen, dimmed, bottom-anchored popup whose option buttons are rebuilt from a
 * string array by setData. Tapping an option, the cancel button or the dim area closes it; only an
 * option tap reaches the callback.
 */
package com.dw.resphotograph.widget.dialog;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dw.resphotograph.R;

/**
 * Bottom sheet of option buttons plus a cancel button; a tap reports the option's position and
 * text and closes the sheet.
 */
public class BottomButtonPopupwindow extends PopupWindow {
    private Activity activity;
    private LinearLayout llButtons;
    private Callback callback;

    public BottomButtonPopupwindow(Activity activity) {
        super(activity);
        this.activity = activity;
        View view = LayoutInflater.from(activity).inflate(R.layout.popup_bottom_button, null);
        setContentView(view);
        // Full-screen size lets the dimmed backdrop cover the screen and catch taps outside the
        // buttons.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // A translucent black backdrop; the popup needs a background for outside touches to
        // dismiss it.
        setBackgroundDrawable(new ColorDrawable(0x66000000));
        setAnimationStyle(R.style.Animation_CustomPopup);
        llButtons = (LinearLayout) view.findViewById(R.id.ll_buttons);
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Taps on the root close the popup; taps on buttons are consumed by the buttons and never
        // reach it.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setData(String[] titles) {
        // Earlier buttons are removed, so setData replaces the options rather than appending.
        llButtons.removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            // Copied to finals so each listener keeps its own index and text.
            final int position = i;
            final String title = titles[i];
            TextView button = (TextView) LayoutInflater.from(activity).inflate(R.layout.item_bottom_button, llButtons, false);
            button.setText(title);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissing before the callback lets the callback open another popup. With no
                    // callback the tap only closes the popup.
                    dismiss();
                    if (callback != null) callback.click(position, title);
                }
            });
            llButtons.addView(button);
        }
    }

    public void show() {
        // Anchored to the activity's decor view at the bottom, so the activity's window must
        // already exist.
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    public interface Callback {
        void click(int position, String title);
    }
}
