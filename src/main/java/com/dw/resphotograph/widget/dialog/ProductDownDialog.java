/*
 * Shows a download-success card with the member name and a circular portrait taken from the given
 * product detail. Only the close icon has a click handler, and touching outside also closes it.
 */
package com.dw.resphotograph.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dw.resphotograph.R;
import com.dw.resphotograph.bean.MProductDetailBean;
import com.loper7.base.utils.img.ImageLoad;

public class ProductDownDialog extends Dialog {
    @BindView(R.id.img_head)
    ImageView imgHead;
    @BindView(R.id.tv_name)
    TextView tvName;

    public ProductDownDialog(@NonNull Context context, MProductDetailBean info) {
        super(context, R.style.MyDialogStyle);
        View root = LayoutInflater.from(context).inflate(R.layout.dialog_download_success, null);
        setContentView(root);
        ButterKnife.bind(this, root);
        // info must be non-null; its member name and portrait are read once here when the dialog
        // is built.
        tvName.setText(info.getMemberName());
        ImageLoad.loadCircle(context, imgHead, info.getPortrait());
        setCanceledOnTouchOutside(true);
    }

    @OnClick(R.id.img_close)
    public void onViewClicked() {
        dismiss();
    }
}
