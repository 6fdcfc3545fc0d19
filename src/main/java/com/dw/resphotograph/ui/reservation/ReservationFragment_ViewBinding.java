/*
 * Wires the views of a ReservationFragment's layout to its fields and routes taps on five text
 * tabs to the fragment's onViewClicked. The constructor looks up each view by id under source and
 * casts it to the field's type. For each clickable view it also keeps the raw View in a private
 * field and installs a debouncing click listener. unbind reverses this: it nulls every target
 * field, detaches the five listeners and finally drops target, so it can run only once per
 * binding.
 */
package com.dw.resphotograph.ui.reservation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.resphotograph.R;
import com.dw.resphotograph.widget.AutoSwipeRefreshView;
import com.dw.resphotograph.widget.ListViewForScrollView;
import com.dw.resphotograph.widget.gridgallery.GridViewGallery;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.weavey.loading.lib.LoadingLayout;

public class ReservationFragment_ViewBinding<T extends ReservationFragment> implements Unbinder {
  /**
   * Holds the fragment while bound; unbind sets it to null, and that is how a second unbind call
   * is detected.
   */
  protected T target;

  /**
   * Kept only so unbind can clear this view's click listener after the target's own field has been
   * nulled; the other four View fields below serve the same purpose.
   */
  private View tvSearchView;

  private View tvNormalView;

  private View tvPrivateView;

  private View tvAllSortView;

  private View tvDistanceView;

  /**
   * Each findRequired and castView call throws if source has no view with that id or the view is
   * of another class, so the layout must contain all eighteen views or construction fails.
   */
  @UiThread
  public ReservationFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.easyRecyclerView = Utils.findRequiredViewAsType(source, R.id.easyRecyclerView, "field 'easyRecyclerView'", EasyRecyclerView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ViewPager.class);
    target.linearDian = Utils.findRequiredViewAsType(source, R.id.ll_dot, "field 'linearDian'", LinearLayout.class);
    // Reused for each of the five clickable views: fetching it once lets the same instance be cast
    // into the field, remembered for unbind, and given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    tvSearchView = view;
    // DebouncingOnClickListener ignores a click that follows too closely on an earlier one, so a
    // fast double tap calls onViewClicked once. All five listeners forward to the same method,
    // which tells the tabs apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.typeGridView = Utils.findRequiredViewAsType(source, R.id.typeGridView, "field 'typeGridView'", GridViewGallery.class);
    target.listSuggest = Utils.findRequiredViewAsType(source, R.id.list_suggest, "field 'listSuggest'", ListViewForScrollView.class);
    target.listSpecial = Utils.findRequiredViewAsType(source, R.id.list_special, "field 'listSpecial'", ListViewForScrollView.class);
    view = Utils.findRequiredView(source, R.id.tv_normal, "field 'tvNormal' and method 'onViewClicked'");
    target.tvNormal = Utils.castView(view, R.id.tv_normal, "field 'tvNormal'", TextView.class);
    tvNormalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.lineNormal = Utils.findRequiredViewAsType(source, R.id.line_normal, "field 'lineNormal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_private, "field 'tvPrivate' and method 'onViewClicked'");
    target.tvPrivate = Utils.castView(view, R.id.tv_private, "field 'tvPrivate'", TextView.class);
    tvPrivateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.linePrivate = Utils.findRequiredViewAsType(source, R.id.line_private, "field 'linePrivate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_all_sort, "field 'tvAllSort' and method 'onViewClicked'");
    target.tvAllSort = Utils.castView(view, R.id.tv_all_sort, "field 'tvAllSort'", TextView.class);
    tvAllSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.lineAllSort = Utils.findRequiredViewAsType(source, R.id.line_all_sort, "field 'lineAllSort'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_distance, "field 'tvDistance' and method 'onViewClicked'");
    target.tvDistance = Utils.castView(view, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    tvDistanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.lineDistance = Utils.findRequiredViewAsType(source, R.id.line_distance, "field 'lineDistance'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", AutoSwipeRefreshView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A binding is single-use: after the first unbind target is null, so a second call throws
    // instead of quietly running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fragment's view fields lets the old view tree be released even if the fragment
    // object outlives it.
    target.easyRecyclerView = null;
    target.banner = null;
    target.linearDian = null;
    target.tvSearch = null;
    target.typeGridView = null;
    target.listSuggest = null;
    target.listSpecial = null;
    target.tvNormal = null;
    target.lineNormal = null;
    target.tvPrivate = null;
    target.linePrivate = null;
    target.tvAllSort = null;
    target.lineAllSort = null;
    target.tvDistance = null;
    target.lineDistance = null;
    target.swipeRefreshLayout = null;
    target.loadingLayout = null;
    target.appBarLayout = null;

    // Listeners are removed through the saved View references because the target's fields were
    // nulled above; this also drops the anonymous listeners' hold on target.
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    tvNormalView.setOnClickListener(null);
    tvNormalView = null;
    tvPrivateView.setOnClickListener(null);
    tvPrivateView = null;
    tvAllSortView.setOnClickListener(null);
    tvAllSortView = null;
    tvDistanceView.setOnClickListener(null);
    tvDistanceView = null;

    this.target = null;
  }
}
