/*
 * Connects CollectActivity's titleBar, tabLayout and pager fields to views found in the given
 * source view, and clears them again on unbind. The constructor fills all three fields at once.
 * unbind nulls them and drops its target reference.
 */
package com.dw.resphotograph.ui.mine.collect;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.dw.resphotograph.R;
import com.loper7.base.widget.NoScrollViewPager;
import com.loper7.layout.TitleBar;

public class CollectActivity_ViewBinding<T extends CollectActivity> implements Unbinder{

    protected T target;

    @UiThread
    public CollectActivity_ViewBinding(T target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if an id is missing or the view has another class, so the
        // layout must contain all three.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", XTabLayout.class);
        target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", NoScrollViewPager.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // unbind works only once. A second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.titleBar = null;
        target.tabLayout = null;
        target.pager = null;

        this.target = null;
    }
}
