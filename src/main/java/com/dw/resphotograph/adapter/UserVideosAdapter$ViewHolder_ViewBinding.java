/*
 * Binds the cover image and the tag view of a user-video row to the holder's fields, and unbind
 * sets both back to null. A layout missing either id makes the constructor fail, naming the field
 * in the error.
 */
package com.dw.resphotograph.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.resphotograph.R;
import com.dw.resphotograph.widget.HTagView;

public class UserVideosAdapter$ViewHolder_ViewBinding<T extends UserVideosAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public UserVideosAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivVideoLogo = Utils.findRequiredViewAsType(source, R.id.iv_videoLogo, "field 'ivVideoLogo'", ImageView.class);
    target.tvVideoTime = Utils.findRequiredViewAsType(source, R.id.tv_video_time, "field 'tvVideoTime'", HTagView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind again after the first call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivVideoLogo = null;
    target.tvVideoTime = null;

    this.target = null;
  }
}
