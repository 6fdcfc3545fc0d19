/*
 * Binds the five views of the record summary screen to the activity's fields by id, and clears
 * them again on unbind. It must be constructed after the layout is set, so that every id can be
 * found.
 */
package com.dw.resphotograph.ui.mine.identity.autonym;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.resphotograph.R;
import com.loper7.layout.TitleBar;

public class AuthInfoActivity_ViewBinding<T extends AuthInfoActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AuthInfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or its view has the wrong type, and names
    // the field in the message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.tvRealName = Utils.findRequiredViewAsType(source, R.id.tv_realName, "field 'tvRealName'", TextView.class);
    target.tvCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_cardNumber, "field 'tvCardNumber'", TextView.class);
    target.tvCardImage = Utils.findRequiredViewAsType(source, R.id.tv_cardImage, "field 'tvCardImage'", TextView.class);
    target.tvFaceImage = Utils.findRequiredViewAsType(source, R.id.tv_faceImage, "field 'tvFaceImage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind works only once, because target is nulled at the end and a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields drops the activity's references to its views.
    target.titleBar = null;
    target.tvRealName = null;
    target.tvCardNumber = null;
    target.tvCardImage = null;
    target.tvFaceImage = null;

    this.target = null;
  }
}
