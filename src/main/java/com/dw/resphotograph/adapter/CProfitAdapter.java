/*
 * Shows one row per earnings entry: a circular portrait, a name, a time and an amount. Each value
 * is copied straight from the entity with no formatting. Rows set no click listeners, so the list
 * is display only.
 */
package com.dw.resphotograph.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dw.resphotograph.R;
import com.dw.resphotograph.bean.CPromoteDetailEntity;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.base.utils.img.ImageLoad;

/**
 * 收益明细
 */
public class CProfitAdapter extends EasyRecyclerAdapter<CPromoteDetailEntity> {

    public CProfitAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    class ViewHolder extends BaseViewHolder<CPromoteDetailEntity> {
        @BindView(R.id.iv_header)
        ImageView ivHeader;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_money)
        TextView tvMoney;

        ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_promote_profit);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(CPromoteDetailEntity data) {
            super.setData(data);
            // The portrait is cropped to a circle, and ic_default_header is the fallback image.
            ImageLoad.loadCircle(getContext(), ivHeader, data.getPortrait(), R.drawable.ic_default_header);
            tvName.setText(data.getName());
            tvTime.setText(data.getAddtime());
            // The amount is set exactly as the entity returns it. Unlike the collect lists, no ¥
            // or other prefix is added here.
            tvMoney.setText(data.getAmount());
        }
    }
}
