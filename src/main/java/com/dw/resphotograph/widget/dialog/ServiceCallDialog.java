/*
 * Asks the user to confirm a paid consultation, showing the point cost passed in as a string.
 * Confirming calls the optional MyClick.call and closes; cancelling only closes.
 */
package com.dw.resphotograph.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dw.resphotograph.R;

public class ServiceCallDialog extends Dialog {
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    MyClick click;

    public ServiceCallDialog(@NonNull Context context, String point,MyClick click) {
        super(context, R.style.MyDialogStyle);
        View root = LayoutInflater.from(context).inflate(R.layout.dialog_service_call, null);
        setContentView(root);
        ButterKnife.bind(this, root);
        // The point string is inserted unchanged, so "20" reads 本次咨询您需支付20积分.
        tvDesc.setText("本次咨询您需支付"+point+"积分");
        this.click = click;
        setCanceledOnTouchOutside(true);
    }


    @OnClick({R.id.tv_cancel, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_sure:
                // A null click is allowed, and in that case the confirm button only dismisses.
                if(click!=null) click.call();
                dismiss();
                break;
        }
    }

    public interface MyClick {
        void call();
    }

}
