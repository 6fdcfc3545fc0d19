/*
 * Connects PubActiveActivity's BindView fields to views found under a given source view, and sends
 * clicks on the six row layouts to onViewClicked. The constructor fills all sixteen fields and
 * keeps the six clickable views, so unbind can detach their listeners. unbind nulls every field
 * and may run only once per binding.
 */
package com.dw.resphotograph.ui.pub.active;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.resphotograph.R;
import com.loper7.layout.TitleBar;
import com.weavey.loading.lib.LoadingLayout;

public class PubActiveActivity_ViewBinding<T extends PubActiveActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable rows are kept only so that unbind can remove their listeners.
   */
  private View llCategroyView;

  private View llEditImgView;

  private View llAddrView;

  private View llAreaView;

  private View llFieldView;

  private View llDetailView;

  @UiThread
  public PubActiveActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field description if the id is missing or the
    // view has another type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.tvCategroy = Utils.findRequiredViewAsType(source, R.id.tvCategroy, "field 'tvCategroy'", TextView.class);
    // Clickable rows are found first and then cast, so an error message names both the field and
    // the onViewClicked method.
    view = Utils.findRequiredView(source, R.id.llCategroy, "field 'llCategroy' and method 'onViewClicked'");
    target.llCategroy = Utils.castView(view, R.id.llCategroy, "field 'llCategroy'", LinearLayout.class);
    llCategroyView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a burst of taps does not open the
    // same picker screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.etTitle, "field 'etTitle'", EditText.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.llTitle, "field 'llTitle'", LinearLayout.class);
    target.tvEditImg = Utils.findRequiredViewAsType(source, R.id.tvEditImg, "field 'tvEditImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.llEditImg, "field 'llEditImg' and method 'onViewClicked'");
    target.llEditImg = Utils.castView(view, R.id.llEditImg, "field 'llEditImg'", LinearLayout.class);
    llEditImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tvAddr, "field 'tvAddr'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llAddr, "field 'llAddr' and method 'onViewClicked'");
    target.llAddr = Utils.castView(view, R.id.llAddr, "field 'llAddr'", LinearLayout.class);
    llAddrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tvArea, "field 'tvArea'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llArea, "field 'llArea' and method 'onViewClicked'");
    target.llArea = Utils.castView(view, R.id.llArea, "field 'llArea'", LinearLayout.class);
    llAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvField = Utils.findRequiredViewAsType(source, R.id.tvField, "field 'tvField'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llField, "field 'llField' and method 'onViewClicked'");
    target.llField = Utils.castView(view, R.id.llField, "field 'llField'", LinearLayout.class);
    llFieldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tvDetail, "field 'tvDetail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llDetail, "field 'llDetail' and method 'onViewClicked'");
    target.llDetail = Utils.castView(view, R.id.llDetail, "field 'llDetail'", LinearLayout.class);
    llDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.titleBar = null;
    target.tvCategroy = null;
    target.llCategroy = null;
    target.etTitle = null;
    target.llTitle = null;
    target.tvEditImg = null;
    target.llEditImg = null;
    target.tvAddr = null;
    target.llAddr = null;
    target.tvArea = null;
    target.llArea = null;
    target.tvField = null;
    target.llField = null;
    target.tvDetail = null;
    target.llDetail = null;
    target.loadingLayout = null;

    // Removing the listeners stops the row views from holding on to the activity through the click
    // callbacks.
    llCategroyView.setOnClickListener(null);
    llCategroyView = null;
    llEditImgView.setOnClickListener(null);
    llEditImgView = null;
    llAddrView.setOnClickListener(null);
    llAddrView = null;
    llAreaView.setOnClickListener(null);
    llAreaView = null;
    llFieldView.setOnClickListener(null);
    llFieldView = null;
    llDetailView.setOnClickListener(null);
    llDetailView = null;

    // Clearing target marks this binding as used up.
    this.target = null;
  }
}
