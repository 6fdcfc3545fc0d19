/*
 * Shows a notice of points earned, with its text built from the point string passed to the
 * constructor. The confirm button and the close icon both just dismiss it, and touches outside do
 * not close it.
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
import com.dw.resphotograph.widget.HButton;

public class MarkDialog extends Dialog {
    @BindView(R.id.tv_sure)
    HButton tvSure;
    @BindView(R.id.tv_point)
    TextView tvPoint;
    @BindView(R.id.img_close)
    ImageView imgClose;

    public MarkDialog(@NonNull Context context, String point) {
        super(context, R.style.MyDialogStyle);
        View root = LayoutInflater.from(context).inflate(R.layout.dialog_mark, null);
        setContentView(root);
        ButterKnife.bind(this, root);
        // The point string is concatenated as-is, so "10" gives 获得10积分 and a null value would show
        // as "null".
        tvPoint.setText("获得"+point+"积分");
        setCanceledOnTouchOutside(false);
    }

    @OnClick({R.id.tv_sure, R.id.img_close})
    public void onViewClicked(View view) {
        // Both ids lead to the same dismiss, so the dialog reports no result to its creator.
        switch (view.getId()) {
            case R.id.tv_sure:
                dismiss();
                break;
            case R.id.img_close:
                dismiss();
                break;
        }
    }
}
