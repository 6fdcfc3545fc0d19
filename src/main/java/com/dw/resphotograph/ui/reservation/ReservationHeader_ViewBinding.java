/*
 * Binds a ReservationHeader target to the views inside a source hierarchy. The constructor looks
 * up each required child by id, casts it to the widget type its field expects, and stores it on
 * the target. Five of those views also get click listeners that all call target.onViewClicked.
 * This binder keeps its own reference to each of the five so that unbind can detach their
 * listeners. unbind nulls every target field set here, removes the listeners and drops the target,
 * so a second call throws IllegalStateException.
 */
package com.dw.resphotograph.ui.reservation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.resphotograph.R;
import com.dw.resphotograph.widget.ListViewForScrollView;
import com.dw.resphotograph.widget.gridgallery.GridViewGallery;

public class ReservationHeader_ViewBinding<T extends ReservationHeader> implements Unbinder {
  /**
   * The bound object, set by the constructor and cleared by unbind; unbind treats null here as
   * "already unbound".
   */
  protected T target;

  /**
   * Keeps the tv_search view so unbind can remove its listener; the four fields below do the same
   * for the other clickable views.
   */
  private View view2131297405;

  private View view2131297381;

  private View view2131297398;

  private View view2131297305;

  private View view2131297337;

  /**
   * Must run on the UI thread; a missing id or a view of the wrong type makes the Butter Knife
   * Utils lookups throw, with a message naming the field.
   */
  @UiThread
  public ReservationHeader_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ViewPager.class);
    // A clickable view is looked up once, then used for the field, the kept reference and the
    // listener, so all three point to the same instance.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    view2131297405 = view;
    // The debounced listener stops rapid repeat taps from calling onViewClicked more than once;
    // all five listeners pass the clicked view, so the handler must tell them apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.typeGridView = Utils.findRequiredViewAsType(source, R.id.typeGridView, "field 'typeGridView'", GridViewGallery.class);
    target.listSuggest = Utils.findRequiredViewAsType(source, R.id.list_suggest, "field 'listSuggest'", ListViewForScrollView.class);
    target.listSpecial = Utils.findRequiredViewAsType(source, R.id.list_special, "field 'listSpecial'", ListViewForScrollView.class);
    view = Utils.findRequiredView(source, R.id.tv_normal, "field 'tvNormal' and method 'onViewClicked'");
    target.tvNormal = Utils.castView(view, R.id.tv_normal, "field 'tvNormal'", TextView.class);
    view2131297381 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The line views and the other plain fields get no listener, so unbind only nulls them.
    target.lineNormal = Utils.findRequiredViewAsType(source, R.id.line_normal, "field 'lineNormal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_private, "field 'tvPrivate' and method 'onViewClicked'");
    target.tvPrivate = Utils.castView(view, R.id.tv_private, "field 'tvPrivate'", TextView.class);
    view2131297398 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linePrivate = Utils.findRequiredViewAsType(source, R.id.line_private, "field 'linePrivate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_all_sort, "field 'tvAllSort' and method 'onViewClicked'");
    target.tvAllSort = Utils.castView(view, R.id.tv_all_sort, "field 'tvAllSort'", TextView.class);
    view2131297305 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lineAllSort = Utils.findRequiredViewAsType(source, R.id.line_all_sort, "field 'lineAllSort'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_distance, "field 'tvDistance' and method 'onViewClicked'");
    target.tvDistance = Utils.castView(view, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    view2131297337 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lineDistance = Utils.findRequiredViewAsType(source, R.id.line_distance, "field 'lineDistance'", TextView.class);
    target.linearDian = Utils.findRequiredViewAsType(source, R.id.ll_dot, "field 'linearDian'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading the field into a local lets the null check guard against a second unbind before any
    // view is touched.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.banner = null;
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
    target.linearDian = null;

    // The anonymous listeners hold the target, so removing them stops views that outlive the
    // binding from keeping the target reachable.
    view2131297405.setOnClickListener(null);
    view2131297405 = null;
    view2131297381.setOnClickListener(null);
    view2131297381 = null;
    view2131297398.setOnClickListener(null);
    view2131297398 = null;
    view2131297305.setOnClickListener(null);
    view2131297305 = null;
    view2131297337.setOnClickListener(null);
    view2131297337 = null;

    // Cleared last, so any later unbind fails at the null check above.
    this.target = null;
  }
}
