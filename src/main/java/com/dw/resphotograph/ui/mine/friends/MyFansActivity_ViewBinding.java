/*
 * Binds MyFansActivity's title bar and list fields to the views with the matching ids inside the
 * given root view, and clears both fields again on unbind.
 */
package com.dw.resphotograph.ui.mine.friends;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.resphotograph.R;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.loper7.layout.TitleBar;

public class MyFansActivity_ViewBinding<T extends MyFansActivity> implements Unbinder {
  /**
   * Non-null while bound. unbind sets it to null, so a second unbind throws.
   */
  protected T target;

  @UiThread
  public MyFansActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found or the view has another type, and names
    // the field in the message.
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

    // Dropping the reference also stops this binder from keeping the activity alive.
    this.target = null;
  }
}
