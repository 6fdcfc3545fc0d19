/*
 * Connects CreateModelCardActivity's annotated view fields to the inflated layout and clears them
 * again. The constructor looks up each required view in the source view by id and assigns it to
 * the target. unbind nulls those fields, after which the binding cannot be used again.
 */
package com.dw.resphotograph.ui.pub.album;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.resphotograph.R;
import com.loper7.layout.TitleBar;
import com.weavey.loading.lib.LoadingLayout;

public class CreateModelCardActivity_ViewBinding<T extends CreateModelCardActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CreateModelCardActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field description if the view is missing or of another
    // type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.templateLayout = Utils.findRequiredViewAsType(source, R.id.templateLayout, "field 'templateLayout'", FrameLayout.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tvLabel, "field 'tvLabel'", TextView.class);
    target.editHeight = Utils.findRequiredViewAsType(source, R.id.edit_height, "field 'editHeight'", EditText.class);
    target.editWeight = Utils.findRequiredViewAsType(source, R.id.edit_weight, "field 'editWeight'", EditText.class);
    target.etBust = Utils.findRequiredViewAsType(source, R.id.etBust, "field 'etBust'", EditText.class);
    target.etWaist = Utils.findRequiredViewAsType(source, R.id.etWaist, "field 'etWaist'", EditText.class);
    target.etHips = Utils.findRequiredViewAsType(source, R.id.etHips, "field 'etHips'", EditText.class);
    target.etCupCover = Utils.findRequiredViewAsType(source, R.id.etCupCover, "field 'etCupCover'", EditText.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.templateLayout = null;
    target.tvLabel = null;
    target.editHeight = null;
    target.editWeight = null;
    target.etBust = null;
    target.etWaist = null;
    target.etHips = null;
    target.etCupCover = null;
    target.loadingLayout = null;

    this.target = null;
  }
}
