/*
 * Binds EditWorkActivity's thirteen view fields to the given root through ButterKnife and routes
 * clicks on the four option rows to onViewClicked. Each lookup throws if its id is missing or has
 * another type, so a layout change shows up as soon as the constructor runs. The four row views
 * are kept in fields so that unbind can detach their listeners after clearing every target field.
 * A second unbind throws because target is already null.
 */
package com.dw.resphotograph.ui.pub.works;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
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

public class EditWorkActivity_ViewBinding<T extends EditWorkActivity> implements Unbinder {
  protected T target;

  /**
   * These are kept only so that unbind can remove the click listeners set in the constructor.
   */
  private View llWorkCategroyView;
  private View llAddrView;
  private View llAreaView;
  private View llActiveView;

  @UiThread
  public EditWorkActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.etDesc = Utils.findRequiredViewAsType(source, R.id.etDesc, "field 'etDesc'", EditText.class);
    target.picRecyclerView = Utils.findRequiredViewAsType(source, R.id.picRecyclerView, "field 'picRecyclerView'", RecyclerView.class);
    View view;
    // One lookup serves both the field and the click handler; castView then checks that the view
    // is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.llWorkCategroy, "field 'llWorkCategroy' and method 'onViewClicked'");
    target.llWorkCategroy = Utils.castView(view, R.id.llWorkCategroy, "field 'llWorkCategroy'", LinearLayout.class);
    llWorkCategroyView = view;
    // DebouncingOnClickListener ignores further debounced clicks until the next main-loop pass, so
    // a quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llAddr, "field 'llAddr' and method 'onViewClicked'");
    target.llAddr = Utils.castView(view, R.id.llAddr, "field 'llAddr'", LinearLayout.class);
    llAddrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llArea, "field 'llArea' and method 'onViewClicked'");
    target.llArea = Utils.castView(view, R.id.llArea, "field 'llArea'", LinearLayout.class);
    llAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llActive, "field 'llActive' and method 'onViewClicked'");
    target.llActive = Utils.castView(view, R.id.llActive, "field 'llActive'", LinearLayout.class);
    llActiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tvAddr, "field 'tvAddr'", TextView.class);
    target.ivTip = Utils.findRequiredViewAsType(source, R.id.ivTip, "field 'ivTip'", ImageView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tvArea, "field 'tvArea'", TextView.class);
    target.tvActive = Utils.findRequiredViewAsType(source, R.id.tvActive, "field 'tvActive'", TextView.class);
    target.tvWorkCategroy = Utils.findRequiredViewAsType(source, R.id.tvWorkCategroy, "field 'tvWorkCategroy'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here with a clear message before it can reach the row views that were
    // already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.etDesc = null;
    target.picRecyclerView = null;
    target.llWorkCategroy = null;
    target.llAddr = null;
    target.llArea = null;
    target.llActive = null;
    target.tvAddr = null;
    target.ivTip = null;
    target.tvArea = null;
    target.tvActive = null;
    target.tvWorkCategroy = null;
    target.loadingLayout = null;

    // Detaching the listeners stops the row views from keeping the target reachable through the
    // anonymous click classes.
    llWorkCategroyView.setOnClickListener(null);
    llWorkCategroyView = null;
    llAddrView.setOnClickListener(null);
    llAddrView = null;
    llAreaView.setOnClickListener(null);
    llAreaView = null;
    llActiveView.setOnClickListener(null);
    llActiveView = null;

    this.target = null;
  }
}
