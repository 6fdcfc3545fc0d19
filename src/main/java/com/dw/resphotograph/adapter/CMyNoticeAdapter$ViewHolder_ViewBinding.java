/*
 * Connects a CMyNoticeAdapter.ViewHolder to its row layout. The constructor looks up each view by
 * id in the source view and writes it into the holder's matching field, and unbind clears those
 * fields again. A binding can be unbound only once, since it drops its target reference at the
 * end.
 */
package com.dw.resphotograph.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.resphotograph.R;
import com.dw.resphotograph.widget.HButton;
import com.dw.resphotograph.widget.HTagView;

public class CMyNoticeAdapter$ViewHolder_ViewBinding<T extends CMyNoticeAdapter.ViewHolder> implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; null marks the binding as already cleared.
     */
    protected T target;

    @UiThread
    public CMyNoticeAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is absent from the layout or
        // the view is not of the expected type, so the layout and the holder must stay in step.
        target.ivCover = Utils.findRequiredViewAsType(source, R.id.ivCover, "field 'ivCover'", ImageView.class);
        target.tagStatus = Utils.findRequiredViewAsType(source, R.id.tagStatus, "field 'tagStatus'", HTagView.class);
        target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
        target.tvRegNum = Utils.findRequiredViewAsType(source, R.id.tvRegNum, "field 'tvRegNum'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
        target.btnMyNoticeCard = Utils.findRequiredViewAsType(source, R.id.btnMyNoticeCard, "field 'btnMyNoticeCard'", HButton.class);
        target.btnChat = Utils.findRequiredViewAsType(source, R.id.btnChat, "field 'btnChat'", HButton.class);
        target.btnLook = Utils.findRequiredViewAsType(source, R.id.btnLook, "field 'btnLook'", HButton.class);
        target.btnClose = Utils.findRequiredViewAsType(source, R.id.btnClose, "field 'btnClose'", HButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call lands here and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivCover = null;
        target.tagStatus = null;
        target.tvStartTime = null;
        target.tvRegNum = null;
        target.tvTitle = null;
        target.tvAddress = null;
        target.btnMyNoticeCard = null;
        target.btnChat = null;
        target.btnLook = null;
        target.btnClose = null;

        // Dropping the target lets the holder be collected and makes any later unbind call fail
        // the check above.
        this.target = null;
    }
}
