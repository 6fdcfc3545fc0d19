/*
 * Lists the entries on the user's own page, each an icon and a name from a MineOptionBean, in
 * item_mine_option. The adapter sets no click listeners of its own.
 */
package com.dw.resphotograph.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dw.resphotograph.R;
import com.dw.resphotograph.bean.MineOptionBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.EasyRecyclerAdapter;

/**
 * 我的页面的功能入口（图标 + 名称）
 */
public class MineOptionAdapter extends EasyRecyclerAdapter<MineOptionBean> {

    public MineOptionAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    class ViewHolder extends BaseViewHolder<MineOptionBean> {
        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_name)
        TextView tvName;

        ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_mine_option);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(MineOptionBean data) {
            super.setData(data);
            // getIcon is passed to setImageResource, so the bean holds a drawable resource id, not
            // an image address.
            ivIcon.setImageResource(data.getIcon());
            tvName.setText(data.getName());
        }
    }
}
