/*
 * Adds one flag to a staggered grid. setScrollEnabled(false) makes canScrollVertically report
 * false, so the RecyclerView stops scrolling vertically until the flag is set to true again.
 */
package com.dw.resphotograph.utils;

import android.support.v7.widget.StaggeredGridLayoutManager;

/**
 * Staggered grid whose vertical scrolling can be switched off (while an image is being dragged).
 */
public class ScrollStaggeredGridLayoutManager extends StaggeredGridLayoutManager {
    private boolean scrollEnabled = true;

    public ScrollStaggeredGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    @Override
    public boolean canScrollVertically() {
        return scrollEnabled && super.canScrollVertically();
    }
}
