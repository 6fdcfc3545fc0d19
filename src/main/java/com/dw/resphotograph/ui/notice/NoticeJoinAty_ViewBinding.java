/*
 * Connects NoticeJoinAty's titleBar and easyRecyclerView fields to the views with those ids under
 * source. unbind sets both fields back to null and drops the target, so a second unbind throws
 * IllegalStateException.
 */
package com.dw.resphotograph.ui.notice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.resphotograph.R;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.loper7.layout.TitleBar;

public class NoticeJoinAty_ViewBinding<T extends NoticeJoinAty> implements Unbinder {
  protected T target;

  @UiThread
  public NoticeJoinAty_ViewBinding(T target, View source) {
    this.target = target;

    // Fails if the id is missing or the view is of another class, naming the field in the message.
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
