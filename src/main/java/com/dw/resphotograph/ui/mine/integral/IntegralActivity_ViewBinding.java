/*
 * Binds IntegralActivity's title bar and list fields to views found under a given root, and clears
 * them again on unbind. The constructor looks up each view by id and expected type, and unbind
 * works once, because it drops the target and throws on any second call.
 */
package com.dw.resphotograph.ui.mine.integral;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.resphotograph.R;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.loper7.layout.TitleBar;

/**
 * IntegralActivity 的 viewBinding
 */

public class IntegralActivity_ViewBinding<T extends IntegralActivity> implements Unbinder {
    /**
     * unbind sets this to null, and a null value marks the bindings as already cleared.
     */
    protected T target;

    @UiThread
    public IntegralActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
        target.easyRecyclerView = Utils.findRequiredViewAsType(source, R.id.easyRecyclerView, "field 'easyRecyclerView'", EasyRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.titleBar = null;
        target.easyRecyclerView = null;

        this.target = null;
    }
}
