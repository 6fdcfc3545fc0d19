/*
 * Wires the activity's views and click handler. The constructor looks up the title bar, cover and
 * commit button in the source view and assigns them to the target's fields, failing if any is
 * missing. It also sends commit clicks through a debouncing listener to onViewClicked. unbind
 * reverses all of this and throws on a second call, because target is null by then.
 */
package com.dw.resphotograph.ui.mine.userinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.resphotograph.R;
import com.dw.resphotograph.widget.HButton;
import com.dw.resphotograph.widget.RoundImageView;
import com.loper7.layout.TitleBar;

public class ModelCardDetailsActivity_ViewBinding<T extends ModelCardDetailsActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can detach the click listener from the commit button.
     */
    private View view2131297327;

    @UiThread
    public ModelCardDetailsActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
        target.ivCover = Utils.findRequiredViewAsType(source, R.id.ivCover, "field 'ivCover'", RoundImageView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
        target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", HButton.class);
        view2131297327 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.titleBar = null;
        target.ivCover = null;
        target.tvCommit = null;

        view2131297327.setOnClickListener(null);
        view2131297327 = null;

        this.target = null;
    }
}
