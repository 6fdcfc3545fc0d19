/*
 * Binds the message row holder's title, time, description, content container and delete button
 * from the row layout by id, and unbind nulls those same five fields. Only fields are bound here,
 * since the holder sets its own click listeners each time it receives data. A second unbind
 * throws, because target is already null.
 */
package com.dw.resphotograph.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.resphotograph.R;

public class MessageAdapter$ViewHolder_ViewBinding<T extends MessageAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MessageAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.message_tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.message_tv_time, "field 'tvTime'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.message_tv_desc, "field 'tvDesc'", TextView.class);
    target.linearContent = Utils.findRequiredViewAsType(source, R.id.linear_content, "field 'linearContent'", LinearLayout.class);
    target.messageTvDelete = Utils.findRequiredViewAsType(source, R.id.message_tv_delete, "field 'messageTvDelete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvTime = null;
    target.tvDesc = null;
    target.linearContent = null;
    target.messageTvDelete = null;

    this.target = null;
  }
}
