/*
 * Binds FeedBackListActivity's title bar and list fields to views found under the given root, and
 * clears them again. The constructor looks up each required view by id and type, and unbind nulls
 * those fields and drops the target, so a second unbind throws.
 */
package com.dw.resphotograph.ui.mine.Setting.feedback;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.resphotograph.R;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.loper7.layout.TitleBar;

public class FeedBackListActivity_ViewBinding<T extends FeedBackListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public FeedBackListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the quoted field name in the message when the id is
    // missing or the view has another type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.easyRecyclerView = Utils.findRequiredViewAsType(source, R.id.easyRecyclerView, "field 'easyRecyclerView'", EasyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.easyRecyclerView = null;

    this.target = null;
  }
}
