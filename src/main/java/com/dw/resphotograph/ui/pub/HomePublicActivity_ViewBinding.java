/*
 * Assigns the three view fields of HomePublicActivity from the given root view on construction and
 * sets them back to null on unbind.
 */
package com.dw.resphotograph.ui.pub;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.resphotograph.R;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.loper7.layout.TitleBar;
import com.weavey.loading.lib.LoadingLayout;

public class HomePublicActivity_ViewBinding<T extends HomePublicActivity> implements Unbinder {
  protected T target;

  @UiThread
  public HomePublicActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is by id and type; the quoted field name appears in the exception raised when
    // the view is missing or of the wrong type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.easyRecyclerView = Utils.findRequiredViewAsType(source, R.id.easyRecyclerView, "field 'easyRecyclerView'", EasyRecyclerView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target acts as the bound flag: unbind nulls it, so a second call throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.easyRecyclerView = null;
    target.loadingLayout = null;

    this.target = null;
  }
}
