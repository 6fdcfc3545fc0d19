/*
 * Lists the user's notice sign-ups in the shared item_order layout, where the code line shows the
 * address and the info line is hidden. Three buttons, cancel, group chat and delete, are shown
 * according to the string status. Their taps go through listener to OnHandleListener with the
 * position taken at bind time.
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
import com.dw.resphotograph.bean.OrderNoticeBean;
import com.dw.resphotograph.widget.HButton;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.base.utils.img.ImageLoad;

/**
 * 我的通告报名：status 1已报名 2已完成 3已关闭
 */
public class OrderNoticeAdapter extends EasyRecyclerAdapter<OrderNoticeBean> {
    /**
     * Checked on each tap; with no listener set, the buttons do nothing.
     */
    private OnHandleListener onHandleListener;

    public OrderNoticeAdapter(Context context) {
        super(context);
    }

    public void setOnHandleListener(OnHandleListener onHandleListener) {
        this.onHandleListener = onHandleListener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    class ViewHolder extends BaseViewHolder<OrderNoticeBean> {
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
        public void setData(OrderNoticeBean data) {
            super.setData(data);
            tvStatus.setText(data.getStatus_name());
            ImageLoad.loadRound(getContext(), ivCover, data.getIcon(), R.drawable.ic_default_icon);
            tvTitle.setText(data.getTitle());
            tvTime.setText(data.getAddtime());
            String status = data.getStatus();
            // The order-number view shows the address here, because the layout is shared with
            // activity orders.
            tvCode.setText(data.getAddress());
            tvInfo.setVisibility(View.GONE);
            btn1.setText("取消报名");
            // Example: status "1" shows cancel and chat, "2" shows chat and delete, "3" shows only
            // delete, and any other value hides all three.
            btn1.setVisibility("1".equals(status) ? View.VISIBLE : View.GONE);
            btn2.setText("进入群聊");
            btn2.setVisibility("1".equals(status) || "2".equals(status) ? View.VISIBLE : View.GONE);
            btn3.setText("删除订单");
            btn3.setVisibility("2".equals(status) || "3".equals(status) ? View.VISIBLE : View.GONE);
            // Each listener keeps the position from this bind, so it is not updated if rows move
            // without a rebind.
            btn1.setOnClickListener(listener(0, getDataPosition()));
            btn2.setOnClickListener(listener(1, getDataPosition()));
            btn3.setOnClickListener(listener(2, getDataPosition()));
        }
    }

    /**
     * Maps 0 to onCancel, 1 to onChat and 2 to onRemove; other numbers are ignored, and a null
     * listener turns the tap into a no-op.
     */
    private View.OnClickListener listener(final int action, final int position) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onHandleListener == null) return;
                switch (action) {
                    case 0:
                        onHandleListener.onCancel(position);
                        break;
                    case 1:
                        onHandleListener.onChat(position);
                        break;
                    case 2:
                        onHandleListener.onRemove(position);
                        break;
                }
            }
        };
    }

    /**
     * The methods here are not in action-number order; the mapping exists only in listener.
     */
    public interface OnHandleListener {
        void onRemove(int position);

        void onCancel(int position);

        void onChat(int position);
    }
}
