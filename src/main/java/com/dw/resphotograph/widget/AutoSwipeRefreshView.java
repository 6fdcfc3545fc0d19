/*
 * SwipeRefreshLayout that colours its spinner with colorAccent and can start a refresh from code
 * through reflection. It also turns pull-to-refresh off while an AppBarLayout above the content is
 * scrolled away. After inflation it looks at child index 1. If that child is a CoordinatorLayout
 * whose first child is an AppBarLayout, it listens to that bar's offset. Other layouts can pass
 * their bar to setSwipeRefreshLayout directly.
 */
package com.dw.resphotograph.widget;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;

import com.dw.resphotograph.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class AutoSwipeRefreshView extends SwipeRefreshLayout {


    /**
     * The offset is 0 when the bar is fully shown and negative once it scrolls up; for example,
     * -40 disables the gesture. While attached, the listener re-enables the view at offset 0,
     * overriding any earlier setEnabled(false) from elsewhere.
     */
    private AppBarLayout.OnOffsetChangedListener scrollLisenter = new AppBarLayout.OnOffsetChangedListener() {
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            if (verticalOffset >= 0) {
                AutoSwipeRefreshView.this.setEnabled(true);
            } else {
                AutoSwipeRefreshView.this.setEnabled(false);
            }
        }
    };

    public AutoSwipeRefreshView(Context context) {
        super(context);
        setColorSchemeColors(ContextCompat.getColor(context, R.color.colorAccent));
    }

    public AutoSwipeRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColorSchemeColors(ContextCompat.getColor(context, R.color.colorAccent));
    }

    /**
     * Calls the private setRefreshing(refreshing, notify) of SwipeRefreshLayout with notify set to
     * true. The public setRefreshing(true) does not notify the refresh listener, so this path also
     * starts the registered OnRefreshListener. If the private field or method is not found, the
     * exception is printed and nothing starts.
     */
    public void autoRefresh() {
        try {
            Field mCircleView = SwipeRefreshLayout.class.getDeclaredField("mCircleView");
            mCircleView.setAccessible(true);

            ((View) mCircleView.get(this)).setVisibility(VISIBLE);

            Method setRefreshing = SwipeRefreshLayout.class.getDeclaredMethod("setRefreshing", boolean.class, boolean.class);
            setRefreshing.setAccessible(true);
            setRefreshing.invoke(this, true, true);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        if (this != null) {
            super.setRefreshing(refreshing);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs here because children declared in XML exist only once inflation has finished.
        setAppBarLayout();
    }

    /*
     * 从第二个子 View（CoordinatorLayout）中取出 AppBarLayout，并监听其偏移
     */
    private void setAppBarLayout() {
        View child1 = getChildAt(1);
        if (child1 != null && child1 instanceof CoordinatorLayout) {
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) child1;
            View child = coordinatorLayout.getChildAt(0);
            if (child != null && child instanceof AppBarLayout) {
                AppBarLayout appBarLayout = (AppBarLayout) child;
                setSwipeRefreshLayout(appBarLayout);
            }
        }
    }

    /**
     * Public hook for layouts where the bar is not at the position setAppBarLayout checks.
     */
    public void setSwipeRefreshLayout(AppBarLayout appBarLayout) {
        appBarLayout.addOnOffsetChangedListener(scrollLisenter);
    }
}
