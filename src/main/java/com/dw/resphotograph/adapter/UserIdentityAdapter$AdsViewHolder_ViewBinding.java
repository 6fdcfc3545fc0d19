/*
 * Looks up the role view of an identity row and stores it on the holder, and unbind later clears
 * it. findRequiredViewAsType fails with the field name in its message if the layout lacks that
 * view.
 */
package com.dw.resphotograph.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.resphotograph.R;
import com.dw.resphotograph.widget.UserRoleView;

public class UserIdentityAdapter$AdsViewHolder_ViewBinding<T extends UserIdentityAdapter.AdsViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public UserIdentityAdapter$AdsViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.roleView = Utils.findRequiredViewAsType(source, R.id.roleView, "field 'roleView'", UserRoleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.roleView = null;

    this.target = null;
  }
}
