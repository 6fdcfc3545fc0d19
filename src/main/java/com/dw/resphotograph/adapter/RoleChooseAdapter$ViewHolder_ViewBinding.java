/*
 * Wires and releases the three views of a role-choice row: the constructor looks up the check
 * icon, name and description inside the row view and stores them on the holder, and unbind nulls
 * them again so the holder stops referencing those views.
 */
package com.dw.resphotograph.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.resphotograph.R;

public class RoleChooseAdapter$ViewHolder_ViewBinding<T extends RoleChooseAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public RoleChooseAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivChoose = Utils.findRequiredViewAsType(source, R.id.iv_choose, "field 'ivChoose'", ImageView.class);
    target.tvRoleName = Utils.findRequiredViewAsType(source, R.id.tv_roleName, "field 'tvRoleName'", TextView.class);
    target.tvRoleDesc = Utils.findRequiredViewAsType(source, R.id.tv_roleDesc, "field 'tvRoleDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivChoose = null;
    target.tvRoleName = null;
    target.tvRoleDesc = null;

    this.target = null;
  }
}
