/*
 * Connects the title bar and the recycler view from the inflated layout to MyWorksCardActivity's
 * fields, and releases them on unbind. findRequiredViewAsType looks each view up by id and casts
 * it, and the binding fails at once when a view is missing.
 */
package com.dw.resphotograph.ui.mine.workscard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.resphotograph.R;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.loper7.layout.TitleBar;

public class MyWorksCardActivity_ViewBinding<T extends MyWorksCardActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyWorksCardActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.easyRecyclerView = Utils.findRequiredViewAsType(source, R.id.easyRecyclerView, "field 'easyRecyclerView'", EasyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.easyRecyclerView = null;

    this.target = null;
  }
}
