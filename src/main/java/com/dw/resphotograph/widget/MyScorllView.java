/*
 * Forwards each vertical scroll position of a scroll view to one registered listener.
 */
package com.dw.resphotograph.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that reports its vertical scroll offset, so a screen can restyle its title bar.
 */
public class MyScorllView extends ScrollView {
    private MyChanged changed;

    public MyScorllView(Context context) {
        super(context);
    }

    public MyScorllView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScorllView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setChanged(MyChanged changed) {
        // Only one listener is held: a later call replaces it, and null stops the reports.
        this.changed = changed;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Only the new top offset is passed on; horizontal and old offsets are dropped.
        // Programmatic scrolls report as well.
        if (changed != null) changed.onChanged(t);
    }

    public interface MyChanged {
        void onChanged(int y);
    }
}
