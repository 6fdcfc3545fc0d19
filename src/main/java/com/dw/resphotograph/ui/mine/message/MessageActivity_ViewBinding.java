/*
 * Binds a MessageActivity to the views in its layout and detaches them again. The constructor
 * looks up each required view by id, casts it to the expected type and stores it in a field of the
 * target. Clicks on the two button layouts are routed to target.onViewClicked. Those two views are
 * also kept here so that unbind can remove their listeners after the target's fields are cleared.
 * unbind may run only once per binding, because it nulls target at the end and a second call
 * throws.
 */
package com.dw.resphotograph.ui.mine.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.resphotograph.R;
import com.dw.resphotograph.widget.ListViewForScrollView;

public class MessageActivity_ViewBinding<T extends MessageActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the order button separately from the target's field, so unbind can still reach it to
   * remove its click listener.
   */
  private View btnMessageOrderView;

  private View btnMessageSystemView;

  @UiThread
  public MessageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvMessageOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_messageOrderNumber, "field 'tvMessageOrderNumber'", TextView.class);
    View view;
    // The description string appears in the error ButterKnife raises when the id is absent from
    // the layout; it names both the field and the click method that depend on this view.
    view = Utils.findRequiredView(source, R.id.btn_messageOrder, "field 'btnMessageOrder' and method 'onViewClicked'");
    target.btnMessageOrder = Utils.castView(view, R.id.btn_messageOrder, "field 'btnMessageOrder'", LinearLayout.class);
    btnMessageOrderView = view;
    // Both buttons share the one handler, so onViewClicked has to tell them apart by the view it
    // is given. The debouncing listener drops a repeat click that arrives before the previous one
    // has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMessageSystemNumber = Utils.findRequiredViewAsType(source, R.id.tv_messageSystemNumber, "field 'tvMessageSystemNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_messageSystem, "field 'btnMessageSystem' and method 'onViewClicked'");
    target.btnMessageSystem = Utils.castView(view, R.id.btn_messageSystem, "field 'btnMessageSystem'", LinearLayout.class);
    btnMessageSystemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.listViewIm = Utils.findRequiredViewAsType(source, R.id.listView_im, "field 'listViewIm'", ListViewForScrollView.class);
    // viewEmpty is kept as a plain View with no cast, so any layout type works for it.
    target.viewEmpty = Utils.findRequiredView(source, R.id.view_empty, "field 'viewEmpty'");
    target.dataExceptionImg = Utils.findRequiredViewAsType(source, R.id.dataException_img, "field 'dataExceptionImg'", ImageView.class);
    target.dataExceptionTxt = Utils.findRequiredViewAsType(source, R.id.dataException_txt, "field 'dataExceptionTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run on this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvMessageOrderNumber = null;
    target.btnMessageOrder = null;
    target.tvMessageSystemNumber = null;
    target.btnMessageSystem = null;
    target.listViewIm = null;
    target.viewEmpty = null;
    target.dataExceptionImg = null;
    target.dataExceptionTxt = null;

    // Removing the listeners drops the anonymous classes that hold the target, so these views no
    // longer keep the activity referenced.
    btnMessageOrderView.setOnClickListener(null);
    btnMessageOrderView = null;
    btnMessageSystemView.setOnClickListener(null);
    btnMessageSystemView = null;

    this.target = null;
  }
}
