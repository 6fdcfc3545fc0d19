/*
 * Connects each annotated view field of AuthIdentitySubmitActivity to the view with the matching
 * id under the given root, and sets those fields back to null on unbind.
 */
package com.dw.resphotograph.ui.mine.identity.authidentity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.resphotograph.R;
import com.dw.resphotograph.widget.ScrollGridView;
import com.loper7.layout.TitleBar;

public class AuthIdentitySubmitActivity_ViewBinding<T extends AuthIdentitySubmitActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AuthIdentitySubmitActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, naming the quoted field, if the id is
    // missing from the layout or the view has a different type. Binding therefore fails at once
    // instead of leaving a null field.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.tvIdentity = Utils.findRequiredViewAsType(source, R.id.tv_identity, "field 'tvIdentity'", TextView.class);
    target.editValue = Utils.findRequiredViewAsType(source, R.id.edit_value, "field 'editValue'", EditText.class);
    target.tvAlert = Utils.findRequiredViewAsType(source, R.id.tv_alert, "field 'tvAlert'", TextView.class);
    target.gridViewImages = Utils.findRequiredViewAsType(source, R.id.gridView_images, "field 'gridViewImages'", ScrollGridView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.tvIdentity = null;
    target.editValue = null;
    target.tvAlert = null;
    target.gridViewImages = null;
    target.btnSubmit = null;

    // Dropping the reference lets the activity be collected after unbind.
    this.target = null;
  }
}
