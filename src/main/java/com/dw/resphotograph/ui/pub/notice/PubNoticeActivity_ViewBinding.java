/*
 * Connects PubNoticeActivity's annotated fields to the views of its layout and routes clicks on
 * seven rows to onViewClicked. The constructor looks up each view by id and throws an exception
 * naming the field when a view is missing or has the wrong type. It also keeps the clickable rows
 * so their listeners can be removed later. unbind may run once: it nulls every bound field,
 * detaches the listeners and drops the target.
 */
package com.dw.resphotograph.ui.pub.notice;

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

public class PubNoticeActivity_ViewBinding<T extends PubNoticeActivity> implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null to mark the binding as cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can detach this row's listener; the other row fields below serve the same
   * purpose.
   */
  private View llCategroyView;

  private View llTitleView;

  private View llEditImgView;

  private View llAddrView;

  private View llLimitTimeView;

  private View llAreaView;

  private View llDetailView;

  @UiThread
  public PubNoticeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable row: it is found as a plain View, cast for the field, then given a
    // listener.
    View view;
    // Views without a click handler are looked up and cast in one call.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.tvCategroy = Utils.findRequiredViewAsType(source, R.id.tvCategroy, "field 'tvCategroy'", TextView.class);
    // The description names both the field and the method, so an error for a missing view reports
    // both uses.
    view = Utils.findRequiredView(source, R.id.llCategroy, "field 'llCategroy' and method 'onViewClicked'");
    target.llCategroy = Utils.castView(view, R.id.llCategroy, "field 'llCategroy'", LinearLayout.class);
    llCategroyView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so a fast
    // double tap opens a picker or screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.etTitle, "field 'etTitle'", EditText.class);
    view = Utils.findRequiredView(source, R.id.llTitle, "field 'llTitle' and method 'onViewClicked'");
    target.llTitle = Utils.castView(view, R.id.llTitle, "field 'llTitle'", LinearLayout.class);
    llTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    target.tvLimitTime = Utils.findRequiredViewAsType(source, R.id.tvLimitTime, "field 'tvLimitTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llLimitTime, "field 'llLimitTime' and method 'onViewClicked'");
    target.llLimitTime = Utils.castView(view, R.id.llLimitTime, "field 'llLimitTime'", LinearLayout.class);
    llLimitTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The price and number rows only hold their input fields and get no listener.
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.etPrice, "field 'etPrice'", EditText.class);
    target.llPrice = Utils.findRequiredViewAsType(source, R.id.llPrice, "field 'llPrice'", LinearLayout.class);
    target.etNumber = Utils.findRequiredViewAsType(source, R.id.etNumber, "field 'etNumber'", EditText.class);
    target.llNumber = Utils.findRequiredViewAsType(source, R.id.llNumber, "field 'llNumber'", LinearLayout.class);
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
    // Once this line runs, all twenty fields the activity marks with BindView have been set.
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local so the cleared check and the nulling work on the same reference.
    T target = this.target;
    // A second unbind finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears all twenty fields set by the constructor, so the activity no longer holds its views.
    target.titleBar = null;
    target.tvCategroy = null;
    target.llCategroy = null;
    target.etTitle = null;
    target.llTitle = null;
    target.tvEditImg = null;
    target.llEditImg = null;
    target.tvAddr = null;
    target.llAddr = null;
    target.tvLimitTime = null;
    target.llLimitTime = null;
    target.etPrice = null;
    target.llPrice = null;
    target.etNumber = null;
    target.llNumber = null;
    target.tvArea = null;
    target.llArea = null;
    target.tvDetail = null;
    target.llDetail = null;
    target.loadingLayout = null;

    // Each clickable row loses its listener, so a late click cannot reach onViewClicked on an
    // unbound activity.
    llCategroyView.setOnClickListener(null);
    llCategroyView = null;
    llTitleView.setOnClickListener(null);
    llTitleView = null;
    llEditImgView.setOnClickListener(null);
    llEditImgView = null;
    llAddrView.setOnClickListener(null);
    llAddrView = null;
    llLimitTimeView.setOnClickListener(null);
    llLimitTimeView = null;
    llAreaView.setOnClickListener(null);
    llAreaView = null;
    llDetailView.setOnClickListener(null);
    llDetailView = null;

    // Marks the binding as cleared for the check at the start of unbind.
    this.target = null;
  }
}
