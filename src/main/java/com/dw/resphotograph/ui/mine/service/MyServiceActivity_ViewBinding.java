/*
 * Connects MyServiceActivity's view fields to a layout and later disconnects them. The constructor
 * looks up each id in the source view and casts it to the field's type. unbind nulls every field
 * and then its own target, so the activity no longer holds the views.
 */
package com.dw.resphotograph.ui.mine.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.resphotograph.R;
import com.dw.resphotograph.widget.DrawableRadioButton;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.loper7.layout.TitleBar;

public class MyServiceActivity_ViewBinding<T extends MyServiceActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyServiceActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type, so a
    // layout change that drops one of these ids fails at bind time.
    target.rbDef = Utils.findRequiredViewAsType(source, R.id.rbDef, "field 'rbDef'", RadioButton.class);
    target.rbSaleTop = Utils.findRequiredViewAsType(source, R.id.rbSaleTop, "field 'rbSaleTop'", DrawableRadioButton.class);
    target.rbShlef = Utils.findRequiredViewAsType(source, R.id.rbShlef, "field 'rbShlef'", RadioButton.class);
    target.rbUnShlef = Utils.findRequiredViewAsType(source, R.id.rbUnShlef, "field 'rbUnShlef'", RadioButton.class);
    target.easyRecyclerView = Utils.findRequiredViewAsType(source, R.id.easyRecyclerView, "field 'easyRecyclerView'", EasyRecyclerView.class);
    target.group = Utils.findRequiredViewAsType(source, R.id.group, "field 'group'", RadioGroup.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rbDef = null;
    target.rbSaleTop = null;
    target.rbShlef = null;
    target.rbUnShlef = null;
    target.easyRecyclerView = null;
    target.group = null;
    target.titleBar = null;

    this.target = null;
  }
}
