/*
 * Binds MyServiceHomeActivity's view fields and routes clicks on its two rows to onViewClicked,
 * then undoes both in unbind. Each row is first found as a plain View and cast to LinearLayout for
 * its field. It is also kept in its own private field, so unbind can remove the click listener
 * later.
 */
package com.dw.resphotograph.ui.mine.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.resphotograph.R;
import com.loper7.layout.TitleBar;

public class MyServiceHomeActivity_ViewBinding<T extends MyServiceHomeActivity> implements Unbinder {
  protected T target;

  private View view2131296886;

  private View view2131296885;

  @UiThread
  public MyServiceHomeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // One local is reused for both clickable rows; its value is copied into a private field before
    // it is overwritten.
    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.tvServicePublishNum = Utils.findRequiredViewAsType(source, R.id.tvServicePublishNum, "field 'tvServicePublishNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llServicePublish, "field 'llServicePublish' and method 'onViewClicked'");
    target.llServicePublish = Utils.castView(view, R.id.llServicePublish, "field 'llServicePublish'", LinearLayout.class);
    view2131296886 = view;
    // DebouncingOnClickListener suppresses a burst of rapid clicks, so a quick double tap does not
    // open the screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvServiceOrderNum = Utils.findRequiredViewAsType(source, R.id.tvServiceOrderNum, "field 'tvServiceOrderNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llServiceOrder, "field 'llServiceOrder' and method 'onViewClicked'");
    target.llServiceOrder = Utils.castView(view, R.id.llServiceOrder, "field 'llServiceOrder'", LinearLayout.class);
    view2131296885 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.tvServicePublishNum = null;
    target.llServicePublish = null;
    target.tvServiceOrderNum = null;
    target.llServiceOrder = null;

    // Listeners are cleared as well as fields, because the views could otherwise keep calling into
    // the released activity through target.
    view2131296886.setOnClickListener(null);
    view2131296886 = null;
    view2131296885.setOnClickListener(null);
    view2131296885 = null;

    this.target = null;
  }
}
