/*
 * Finds the round cover image of a model-card row and stores it in the holder's ivConver field,
 * then clears it on unbind. The row layout must contain the ivCover id, or binding fails with that
 * field named.
 */
package com.dw.resphotograph.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.resphotograph.R;
import com.dw.resphotograph.widget.RoundImageView;

public class UserModelCardAdpater$ViewHolder_ViewBinding<T extends UserModelCardAdpater.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public UserModelCardAdpater$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivConver = Utils.findRequiredViewAsType(source, R.id.ivCover, "field 'ivConver'", RoundImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivConver = null;

    this.target = null;
  }
}
