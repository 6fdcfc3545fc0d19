/*
 * Binds the seven view fields of AuthIdentityInfoActivity to views looked up by id in a source
 * View, and clears them again on unbind. The constructor resolves each field with
 * findRequiredViewAsType, which fails if the view is missing or has the wrong type. The quoted
 * field name is used in that failure message. unbind nulls every field and the target, so a second
 * call throws.
 */
package com.dw.resphotograph.ui.mine.identity.authidentity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.resphotograph.R;
import com.dw.resphotograph.widget.ScrollGridView;
import com.loper7.layout.TitleBar;
import com.weavey.loading.lib.LoadingLayout;

public class AuthIdentityInfoActivity_ViewBinding<T extends AuthIdentityInfoActivity> implements Unbinder {
  /**
   * Held from the constructor until unbind; null means the bindings were already cleared.
   */
  protected T target;

  @UiThread
  public AuthIdentityInfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each id must exist in the inflated layout and match the declared class, or binding fails
    // right here.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.tvIdentity = Utils.findRequiredViewAsType(source, R.id.tv_identity, "field 'tvIdentity'", TextView.class);
    target.tvFiledCase = Utils.findRequiredViewAsType(source, R.id.tv_filedCase, "field 'tvFiledCase'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
    target.gridViewImages = Utils.findRequiredViewAsType(source, R.id.gridView_images, "field 'gridViewImages'", ScrollGridView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // This guard makes unbind single-use: a repeated call throws IllegalStateException instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.tvIdentity = null;
    target.tvFiledCase = null;
    target.tvValue = null;
    target.gridViewImages = null;
    target.btnSubmit = null;
    target.loadingLayout = null;

    // Dropping the target releases this binding's reference to the activity once its views are
    // cleared.
    this.target = null;
  }
}
