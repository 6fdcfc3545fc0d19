/*
 * Binds purchased service orders into list rows, each with four buttons whose visibility depends
 * on the order's status string. The holder fills the row from the bean, then wires every button
 * through listener(). Each listener captures an action code and the row's data position, and a
 * click forwards that position to whichever OnHandleListener the screen set last. The adapter
 * keeps no order state of its own, so the screen maps the position back to a bean and decides what
 * each action does.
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
import com.dw.resphotograph.bean.OrderServiceBean;
import com.dw.resphotograph.widget.HButton;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.base.utils.img.ImageLoad;

/**
 * 我购买的服务订单：status 2待接单 3服务中 4已完成 5已关闭
 */
public class OrderServiceAdapter extends EasyRecyclerAdapter<OrderServiceBean> {
    /**
     * Read when a click happens, not at bind time, so a listener set after rows are bound still
     * receives clicks. While it is null, clicks are ignored.
     */
    private OnHandleListener onHandleListener;

    public OrderServiceAdapter(Context context) {
        super(context);
    }

    public void setOnHandleListener(OnHandleListener onHandleListener) {
        this.onHandleListener = onHandleListener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    /**
     * Holders are recycled across rows, so setData runs on every bind and rewrites each view and
     * listener it uses.
     */
    class ViewHolder extends BaseViewHolder<OrderServiceBean> {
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
        @BindView(R.id.btn4)
        HButton btn4;

        ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_order);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(OrderServiceBean data) {
            super.setData(data);
            tvStatus.setText(data.getStatus_name());
            ImageLoad.loadRound(getContext(), ivCover, data.getIcon(), R.drawable.ic_default_icon);
            tvTitle.setText(data.getTitle());
            tvTime.setText(data.getAddtime());
            // Status is compared as a string. A null or unlisted value such as "6" leaves only
            // btn1 visible, because btn2 needs "2", btn3 needs "3" and btn4 needs "4" or "5".
            String status = data.getStatus();
            tvCode.setText("订单号：" + data.getCode());
            tvInfo.setText("¥" + data.getPrice() + " × " + data.getNumber());
            btn1.setText("联系服务者");
            // Every button's visibility is set on each bind, never left as is. Otherwise a button
            // shown for one status would stay visible on a recycled row with another status.
            btn1.setVisibility(View.VISIBLE);
            btn2.setText("催一催");
            btn2.setVisibility("2".equals(status) ? View.VISIBLE : View.GONE);
            btn3.setText("确认签到");
            btn3.setVisibility("3".equals(status) ? View.VISIBLE : View.GONE);
            btn4.setText("删除订单");
            btn4.setVisibility("4".equals(status) || "5".equals(status) ? View.VISIBLE : View.GONE);
            // The position is taken now, at bind time, and a click reports that captured index
            // rather than one recomputed at click time. Action codes 0 to 3 map to btn1 to btn4 in
            // order.
            btn1.setOnClickListener(listener(0, getDataPosition()));
            btn2.setOnClickListener(listener(1, getDataPosition()));
            btn3.setOnClickListener(listener(2, getDataPosition()));
            btn4.setOnClickListener(listener(3, getDataPosition()));
        }
    }

    /**
     * Builds the click handler for one button. The action selects the callback (0 chat, 1 remind,
     * 2 sign, 3 remove), and any other value does nothing; for example listener(2, 5) calls
     * onSign(5) when clicked.
     */
    private View.OnClickListener listener(final int action, final int position) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onHandleListener == null) return;
                switch (action) {
                    case 0:
                        onHandleListener.onChat(position);
                        break;
                    case 1:
                        onHandleListener.onRemind(position);
                        break;
                    case 2:
                        onHandleListener.onSign(position);
                        break;
                    case 3:
                        onHandleListener.onRemove(position);
                        break;
                }
            }
        };
    }

    /**
     * Each callback receives the data position captured when the row was bound. The adapter
     * performs none of these actions itself.
     */
    public interface OnHandleListener {
        void onRemind(int position);

        void onSign(int position);

        void onRemove(int position);

        void onChat(int position);
    }
}
