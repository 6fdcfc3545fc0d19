/*
 * Lists the service orders the user has received, showing code, status, cover, title, price times
 * quantity and buyer. The status code decides which action buttons appear. Chat, receipt and
 * delete taps go to a Callback with the order entity.
 */
package com.dw.resphotograph.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dw.resphotograph.R;
import com.dw.resphotograph.bean.CMyServiceSaleOrderEntity;
import com.dw.resphotograph.widget.HButton;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.base.utils.img.ImageLoad;

/**
 * 我收到的服务订单：status 2待接单 3服务中 4已完成
 */
public class CMyServiceOrderAdapter extends EasyRecyclerAdapter<CMyServiceSaleOrderEntity> {
    /**
     * Null until setCallback; every click checks it first.
     */
    private Callback callback;

    public CMyServiceOrderAdapter(Context context) {
        super(context);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    class ViewHolder extends BaseViewHolder<CMyServiceSaleOrderEntity> {
        @BindView(R.id.tvCode)
        TextView tvCode;
        @BindView(R.id.tvStatus)
        TextView tvStatus;
        @BindView(R.id.ivCover)
        ImageView ivCover;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvPrice)
        TextView tvPrice;
        @BindView(R.id.tvBuyer)
        TextView tvBuyer;
        @BindView(R.id.btnChat)
        HButton btnChat;
        @BindView(R.id.btnReceipt)
        HButton btnReceipt;
        @BindView(R.id.btnDelect)
        HButton btnDelect;

        ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_my_service_order);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(final CMyServiceSaleOrderEntity data) {
            super.setData(data);
            // The status text comes from status_name, which is separate from the status code used
            // for the buttons.
            tvCode.setText("订单号：" + data.getCode());
            tvStatus.setText(data.getStatus_name());
            ImageLoad.loadRound(getContext(), ivCover, data.getIcon(), R.drawable.ic_default_icon);
            tvTitle.setText(data.getTitle());
            // For example, price "99" and number "2" show as ¥99 × 2.
            tvPrice.setText("¥" + data.getPrice() + " × " + data.getNumber());
            tvBuyer.setText("买家：" + data.getBuyer_name());
            // Status 2 shows the receipt button and 4 shows delete; 3 or any other value shows
            // neither. Chat is always visible.
            String status = data.getStatus();
            btnReceipt.setVisibility("2".equals(status) ? View.VISIBLE : View.GONE);
            btnDelect.setVisibility("4".equals(status) ? View.VISIBLE : View.GONE);
            // All three listeners are replaced on each bind, so a recycled row acts on its current
            // order.
            btnChat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) callback.chat(data);
                }
            });
            btnReceipt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) callback.receipt(data);
                }
            });
            btnDelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) callback.delect(data);
                }
            });
        }
    }

    /**
     * Each method receives the order entity of the clicked row.
     */
    public interface Callback {
        void refused(CMyServiceSaleOrderEntity data);

        void receipt(CMyServiceSaleOrderEntity data);

        void chat(CMyServiceSaleOrderEntity data);

        void delect(CMyServiceSaleOrderEntity data);
    }
}
