/*
 * Asks the user to confirm pinning a product. It shows the points cost and the valid hours from
 * the product detail, and the current balance from its login info. Confirming calls the optional
 * MyClick.onTop and then closes; cancelling only closes.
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
import com.dw.resphotograph.bean.MProductDetailBean;

public class ProductTopDialog extends Dialog {
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_point)
    TextView tvPoint;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    MyClick click;

    public ProductTopDialog(@NonNull Context context, MProductDetailBean info, MyClick click) {
        super(context, R.style.MyDialogStyle);
        View root = LayoutInflater.from(context).inflate(R.layout.dialog_product_top, null);
        setContentView(root);
        ButterKnife.bind(this, root);
        // Example: a cost of 50 and a duration of 24 hours produce 本次置顶需消耗50积分，支付后24小时内有效.
        tvDesc.setText("本次置顶需消耗"+info.getTopCostIntegral()+"积分，支付后"+info.getTopValidHour()+"小时内有效");
        // getLoginInfo() must return non-null here, because its integral is read directly.
        tvPoint.setText("当前积分："+info.getLoginInfo().getIntegral());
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
                // The callback runs before dismiss and is skipped when no MyClick was passed.
                if(click!=null)click.onTop();
                dismiss();
                break;
        }
    }

    public interface MyClick {
        void onTop();
    }
}
