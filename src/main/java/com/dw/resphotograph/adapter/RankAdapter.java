/*
 * Binds ranking entries into rows showing rank number, circular avatar, name and value. The rank
 * is not read from the bean but derived from the row's position, so the displayed order is the
 * order of the list the adapter holds.
 */
package com.dw.resphotograph.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dw.resphotograph.R;
import com.dw.resphotograph.bean.RankBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.base.utils.img.ImageLoad;

/**
 * 排行榜：名次、头像、昵称、数值
 */
public class RankAdapter extends EasyRecyclerAdapter<RankBean> {

    public RankAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    class ViewHolder extends BaseViewHolder<RankBean> {
        @BindView(R.id.tv_rank)
        TextView tvRank;
        @BindView(R.id.img_head)
        ImageView imgHead;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_number)
        TextView tvNumber;

        ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_rank);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(RankBean data) {
            super.setData(data);
            // getDataPosition is zero-based, hence the +1: the first item shows 1 and the fifth
            // shows 5.
            tvRank.setText(String.valueOf(getDataPosition() + 1));
            ImageLoad.loadCircle(getContext(), imgHead, data.getPortrait(), R.drawable.ic_default_header);
            tvName.setText(data.getName());
            // The value is shown as the bean returns it, with no unit or formatting added.
            tvNumber.setText(data.getNumber());
        }
    }
}
