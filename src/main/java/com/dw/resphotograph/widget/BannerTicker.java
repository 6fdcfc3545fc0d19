/*
 * Ties a handler's repeating message to whether a view is on screen, cancelling it on detach and
 * re-arming it on attach.
 */
package com.dw.resphotograph.widget;

import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Keeps a banner header's auto-advance tick (message 0 of its handler, every 5 seconds) running only while the banner
 * is attached: detaching removes the pending tick, so a closed screen's header stops re-arming it, and attaching again
 * restarts it.
 */
public class BannerTicker implements View.OnAttachStateChangeListener {

    private final ViewPager banner;
    private final Handler handler;

    public BannerTicker(ViewPager banner, Handler handler) {
        this.banner = banner;
        this.handler = handler;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        // A banner with no adapter or no pages gets no tick, since there is nothing to advance.
        if (banner.getAdapter() != null && banner.getAdapter().getCount() > 0) {
            // Removing first keeps repeated attach events from queueing two ticks at once, which
            // would double the advance rate.
            handler.removeMessages(0);
            handler.sendEmptyMessageDelayed(0, 5000);
        }
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        handler.removeMessages(0);
    }
}
