/*
 * Connects PayManAty's titleBar and easyRecyclerView fields to the views found by id in source,
 * and clears them on unbind. A lookup fails if a view is missing or of the wrong type. unbind may
 * run only once; a second call throws IllegalStateException because target is already null.
 */
package com.dw.resphotograph.ui.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.resphotograph.R;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.loper7.layout.TitleBar;

public class PayManAty_ViewBinding<T extends PayManAty> implements Unbinder {
  protected T target;

  @UiThread
  public PayManAty_ViewBinding(T target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.easyRecyclerView = Utils.findRequiredViewAsType(source, R.id.easyRecyclerView, "field 'easyRecyclerView'", EasyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.easyRecyclerView = null;

    this.target = null;
  }
}
