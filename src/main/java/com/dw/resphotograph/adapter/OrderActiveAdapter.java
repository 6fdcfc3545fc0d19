/*
 * Lists the user's activity orders in the shared item_order layout, which has three action
 * buttons; only the first two are used here. Contact is always offered, delete only for statuses
 * "4" and "5", and the third button is always hidden. Button taps go through listener, which maps
 * an action number to a method of OnHandleListener.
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
import com.dw.resphotograph.bean.OrderActiveBean;
import com.dw.resphotograph.widget.HButton;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.base.utils.img.ImageLoad;

/**
 * 我的活动订单：status 2待审核 3进行中 4已完成 5已关闭
 */
public class OrderActiveAdapter extends EasyRecyclerAdapter<OrderActiveBean> {
    /**
     * Checked on each tap, so it can be set after rows are bound.
     */
    private OnHandleListener onHandleListener;

    public OrderActiveAdapter(Context context) {
        super(context);
    }

    public void setOnHandleListener(OnHandleListener onHandleListener) {
        this.onHandleListener = onHandleListener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    class ViewHolder extends BaseViewHolder<OrderActiveBean> {
        @BindView(R.id.tvCode)
        TextView tvCode;
        @BindView(R.id.tvStatus)
        TextView tvStatus;
        @BindView(R.id.ivCover)
        ImageView ivCover;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvInfo)
        TextView tvInfo;
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.btn1)
        HButton btn1;
        @BindView(R.id.btn2)
        HButton btn2;
        @BindView(R.id.btn3)
        HButton btn3;

        ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_order);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(OrderActiveBean data) {
            super.setData(data);
            tvStatus.setText(data.getStatus_name());
            ImageLoad.loadRound(getContext(), ivCover, data.getIcon(), R.drawable.ic_default_icon);
            tvTitle.setText(data.getTitle());
            tvTime.setText(data.getAddtime());
            String status = data.getStatus();
            // The code view carries the order number here; the notice orders reuse it for the
            // address.
            tvCode.setText("订单号：" + data.getCode());
            tvInfo.setText(data.getItem_name() + "  ¥" + data.getPrice());
            btn1.setText("联系发起者");
            btn1.setVisibility(View.VISIBLE);
            btn2.setText("删除订单");
            // Example: status "3" hides delete and leaves only contact; a null status compares
            // false and also hides it.
            btn2.setVisibility("4".equals(status) || "5".equals(status) ? View.VISIBLE : View.GONE);
            btn3.setVisibility(View.GONE);
            // The position is taken at bind time and fixed inside the listener.
            btn1.setOnClickListener(listener(0, getDataPosition()));
            btn2.setOnClickListener(listener(1, getDataPosition()));
        }
    }

    /**
     * Action 0 calls onContact and 1 calls onRemove; any other number does nothing. A new listener
     * is made on every call.
     */
    private View.OnClickListener listener(final int action, final int position) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onHandleListener == null) return;
                switch (action) {
                    case 0:
                        onHandleListener.onContact(position);
                        break;
                    case 1:
                        onHandleListener.onRemove(position);
                        break;
                }
            }
        };
    }

    public interface OnHandleListener {
        void onContact(int position);

        void onRemove(int position);
    }
}
