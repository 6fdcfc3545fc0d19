/*
 * Pages a fixed list of prebuilt views. Each page's key object is the View itself, so
 * isViewFromObject is an identity check. A null list yields zero pages.
 */
package com.dw.resphotograph.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 推广详情顶部的统计视图页：每页一个现成的 View
 */
public class StaticsViewPagerAdapter extends PagerAdapter {
    private List<View> views;

    public StaticsViewPagerAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views == null ? 0 : views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        // addView throws IllegalStateException for a view that still has a parent, so the view is
        // detached first. This happens when a page is instantiated again before its old container
        // released it.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view is only removed from the container, not from views, so the same instance is
        // added back when the page returns.
        container.removeView((View) object);
    }
}
