/*
 * Binds a works tile's cover image and its two tag views, essence and set-top, to the holder, and
 * unbind nulls all three. A layout without one of these ids makes the constructor fail with the
 * field named.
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

public class WorksImageAdapter$ViewHolder_ViewBinding<T extends WorksImageAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public WorksImageAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivCover = Utils.findRequiredViewAsType(source, R.id.ivCover, "field 'ivCover'", ImageView.class);
    target.tvEssence = Utils.findRequiredViewAsType(source, R.id.tvEssence, "field 'tvEssence'", HTagView.class);
    target.tvSetTop = Utils.findRequiredViewAsType(source, R.id.tvSetTop, "field 'tvSetTop'", HTagView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // After the first unbind, target is null, so calling again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivCover = null;
    target.tvEssence = null;
    target.tvSetTop = null;

    this.target = null;
  }
}
