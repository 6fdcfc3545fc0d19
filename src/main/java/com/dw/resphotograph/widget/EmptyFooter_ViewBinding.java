/*
 * ButterKnife view binding for EmptyFooter. The constructor finds the image, text and container
 * views by id in source, checks each view's type, and writes them into the target's
 * package-private fields. unbind clears those fields and drops the target.
 */
package com.dw.resphotograph.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.resphotograph.R;

public class EmptyFooter_ViewBinding<T extends EmptyFooter> implements Unbinder {
    protected T target;

    @UiThread
    public EmptyFooter_ViewBinding(T target, View source) {
        this.target = target;
        // A required lookup: a missing view, or one of the wrong type, throws instead of leaving
        // the field null.
        target.dataExceptionImg = Utils.findRequiredViewAsType(source, R.id.dataException_img, "field 'dataExceptionImg'", ImageView.class);
        target.dataExceptionTxt = Utils.findRequiredViewAsType(source, R.id.dataException_txt, "field 'dataExceptionTxt'", TextView.class);
        target.dataExceptionLinear = Utils.findRequiredViewAsType(source, R.id.dataException_linear, "field 'dataExceptionLinear'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call reaches this check after target has been cleared, and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.dataExceptionImg = null;
        target.dataExceptionTxt = null;
        target.dataExceptionLinear = null;

        // Cleared last, so the null check above detects a repeated unbind.
        this.target = null;
    }
}
