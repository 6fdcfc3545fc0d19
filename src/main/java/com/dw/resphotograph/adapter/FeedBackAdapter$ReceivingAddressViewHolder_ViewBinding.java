/*
 * Binds the feedback row holder's views from its item layout by id and routes clicks on the title
 * view to the holder's onViewClicked. unbind undoes every assignment. The constructor must finish
 * before the holder reads any view field. unbind may run only once, because a second call finds
 * target null and throws.
 */
package com.dw.resphotograph.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.resphotograph.R;

public class FeedBackAdapter$ReceivingAddressViewHolder_ViewBinding<T extends FeedBackAdapter.ReceivingAddressViewHolder>
    implements Unbinder {
  protected T target;

  private View viewTitle;

  @UiThread
  public FeedBackAdapter$ReceivingAddressViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.feedback_tv_status, "field 'tvStatus'", TextView.class);
    // The title is both a bound field and a click source, so it is fetched once, cast separately,
    // and kept in viewTitle so that unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.feedback_tv_title, "field 'tvTitle' and method 'onViewClicked'");
    target.tvTitle = Utils.castView(view, R.id.feedback_tv_title, "field 'tvTitle'", TextView.class);
    viewTitle = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not open and then
    // close the row at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.feedback_tv_content, "field 'tvContent'", TextView.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.feedback_tv_back, "field 'tvBack'", TextView.class);
    target.linearDetails = Utils.findRequiredViewAsType(source, R.id.feedback_linear_details, "field 'linearDetails'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvStatus = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.tvBack = null;
    target.linearDetails = null;

    // Clearing the listener removes the view's reference to the holder, so the view cannot call
    // into a holder whose fields are already null.
    viewTitle.setOnClickListener(null);
    viewTitle = null;

    this.target = null;
  }
}
