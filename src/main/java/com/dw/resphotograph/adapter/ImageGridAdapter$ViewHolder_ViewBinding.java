/*
 * Looks up the image cell's four views by id and stores them in the ImageGridAdapter holder's
 * fields, and unbind nulls them again. Binding happens once per inflated cell.
 */
package com.dw.resphotograph.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.resphotograph.R;

public class ImageGridAdapter$ViewHolder_ViewBinding<T extends ImageGridAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ImageGridAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.itemImage_image, "field 'image'", ImageView.class);
    target.imageRemove = Utils.findRequiredViewAsType(source, R.id.itemImage_remove, "field 'imageRemove'", ImageView.class);
    target.add = Utils.findRequiredViewAsType(source, R.id.itemImage_image_add, "field 'add'", ImageView.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relative_image, "field 'relativeLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.image = null;
    target.imageRemove = null;
    target.add = null;
    target.relativeLayout = null;

    // Nulling target marks the bindings as cleared, so a repeated unbind throws instead of
    // silently doing nothing.
    this.target = null;
  }
}
