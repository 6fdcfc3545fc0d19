/*
 * Shows the points history as rows of title, time and amount in item_record, read straight from
 * each IntegralBean.ListBean. No formatting or click handling is applied.
 */
package com.dw.resphotograph.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dw.resphotograph.R;
import com.dw.resphotograph.bean.IntegralBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.EasyRecyclerAdapter;

/**
 * 积分明细
 */
public class IntegralAdapter extends EasyRecyclerAdapter<IntegralBean.ListBean> {

    public IntegralAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    class ViewHolder extends BaseViewHolder<IntegralBean.ListBean> {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_amount)
        TextView tvAmount;

        ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_record);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(IntegralBean.ListBean data) {
            super.setData(data);
            tvTitle.setText(data.getTitle());
            tvTime.setText(data.getAddtime());
            // The amount is shown as the bean gives it, so any sign or unit comes from the value
            // itself.
            tvAmount.setText(data.getIntegral());
        }
    }
}
