/*
 * Connects PubServiceDetailActivity's @BindView fields and @OnClick method to the inflated layout,
 * as ButterKnife's generated binding. The constructor finds each view id in the source view,
 * checks its type and assigns it to the activity field. The four clickable rows also get debounced
 * listeners that forward to onViewClicked. unbind undoes all of this, and a second call throws
 * IllegalStateException.
 */
package com.dw.resphotograph.ui.pub.service;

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

public class PubServiceDetailActivity_ViewBinding<T extends PubServiceDetailActivity> implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * The clickable rows are kept here so unbind can remove their listeners even after the activity
   * fields are cleared.
   */
  private View llCategroyView;

  private View llEditImgView;

  private View llAreaView;

  private View llDetailView;

  @UiThread
  public PubServiceDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted string names the field in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.tvCategroy = Utils.findRequiredViewAsType(source, R.id.tvCategroy, "field 'tvCategroy'", TextView.class);
    // Found and cast in two steps because the same view both fills the field and receives the
    // click listener; the message names both uses.
    View view = Utils.findRequiredView(source, R.id.llCategroy, "field 'llCategroy' and method 'onViewClicked'");
    target.llCategroy = Utils.castView(view, R.id.llCategroy, "field 'llCategroy'", LinearLayout.class);
    llCategroyView = view;
    // ButterKnife's debouncing listener ignores further clicks on any debounced view until the
    // current click has finished being handled, so rapid double taps reach onViewClicked once.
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
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.etPrice, "field 'etPrice'", EditText.class);
    target.llPrice = Utils.findRequiredViewAsType(source, R.id.llPrice, "field 'llPrice'", LinearLayout.class);
    target.etLimitTime = Utils.findRequiredViewAsType(source, R.id.etLimitTime, "field 'etLimitTime'", EditText.class);
    target.llLimitTime = Utils.findRequiredViewAsType(source, R.id.llLimitTime, "field 'llLimitTime'", LinearLayout.class);
    target.etLimitNumber = Utils.findRequiredViewAsType(source, R.id.etLimitNumber, "field 'etLimitNumber'", EditText.class);
    target.llLimitNumber = Utils.findRequiredViewAsType(source, R.id.llLimitNumber, "field 'llLimitNumber'", LinearLayout.class);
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
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears every bound field so the activity holds no views after unbind.
    target.titleBar = null;
    target.tvCategroy = null;
    target.llCategroy = null;
    target.etTitle = null;
    target.llTitle = null;
    target.tvEditImg = null;
    target.llEditImg = null;
    target.etPrice = null;
    target.llPrice = null;
    target.etLimitTime = null;
    target.llLimitTime = null;
    target.etLimitNumber = null;
    target.llLimitNumber = null;
    target.tvArea = null;
    target.llArea = null;
    target.tvDetail = null;
    target.llDetail = null;
    target.loadingLayout = null;

    // Listeners are removed before the references are dropped so the rows no longer call into the
    // target.
    llCategroyView.setOnClickListener(null);
    llCategroyView = null;
    llEditImgView.setOnClickListener(null);
    llEditImgView = null;
    llAreaView.setOnClickListener(null);
    llAreaView = null;
    llDetailView.setOnClickListener(null);
    llDetailView = null;

    this.target = null;
  }
}
