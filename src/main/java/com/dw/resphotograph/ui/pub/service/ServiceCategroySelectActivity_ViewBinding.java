/*
 * Binds ServiceCategroySelectActivity's title bar, two recycler views and loading layout to views
 * in the given root with ButterKnife, and clears them on unbind. Each lookup throws if its id is
 * missing or the view has another type, so the layout must already be set when the constructor
 * runs.
 */
package com.dw.resphotograph.ui.pub.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.resphotograph.R;
import com.loper7.layout.TitleBar;
import com.weavey.loading.lib.LoadingLayout;

public class ServiceCategroySelectActivity_ViewBinding<T extends ServiceCategroySelectActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ServiceCategroySelectActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Field name and type go into the failure message, which tells a maintainer which binding
    // broke.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.leftRecyclerView = Utils.findRequiredViewAsType(source, R.id.leftRecyclerView, "field 'leftRecyclerView'", RecyclerView.class);
    target.rightRecyclerView = Utils.findRequiredViewAsType(source, R.id.rightRecyclerView, "field 'rightRecyclerView'", RecyclerView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here with a clear message instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.leftRecyclerView = null;
    target.rightRecyclerView = null;
    target.loadingLayout = null;

    this.target = null;
  }
}
