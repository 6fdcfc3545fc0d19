/*
 * Finds the four views of RegNumberActivity by id in the given root view and assigns them to the
 * target's fields, then sets those fields back to null on unbind. findRequiredViewAsType throws if
 * a view is missing or has the wrong class.
 */
package com.dw.resphotograph.ui.mine.active;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.dw.resphotograph.R;
import com.loper7.layout.TitleBar;
import com.weavey.loading.lib.LoadingLayout;

public class RegNumberActivity_ViewBinding<T extends RegNumberActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RegNumberActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", XTabLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.tabLayout = null;
    target.pager = null;
    target.loadingLayout = null;

    this.target = null;
  }
}
