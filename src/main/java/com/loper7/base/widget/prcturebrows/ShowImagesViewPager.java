/*
 * Extends ViewPager only to make onInterceptTouchEvent tolerate the IllegalArgumentException that
 * ViewPager can raise from pointer lookups during multi-touch.
 */
package com.loper7.base.widget.prcturebrows;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The pager of ShowImagesDialog. A pinch on a zoomable page can hand the pager a pointer index it
 * no longer tracks; such an event is ignored instead of crashing.
 */
public class ShowImagesViewPager extends ViewPager {

    public ShowImagesViewPager(Context context) {
        super(context);
    }

    public ShowImagesViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Returning false leaves the event to the child page, so it keeps handling its own
            // pinch.
            return false;
        }
    }
}
