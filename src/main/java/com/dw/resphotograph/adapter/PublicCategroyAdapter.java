/*
 * Binds publishing entries into a list, showing each entry's name and description. The name's
 * colour reflects isEnable: black when enabled, gray otherwise. The adapter attaches no click
 * handler to the row.
 */
package com.dw.resphotograph.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dw.resphotograph.R;
import com.dw.resphotograph.bean.PublicCategroyBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.EasyRecyclerAdapter;

/**
 * 发布入口；没有权限的入口显示为灰色
 */
public class PublicCategroyAdapter extends EasyRecyclerAdapter<PublicCategroyBean> {

    public PublicCategroyAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    class ViewHolder extends BaseViewHolder<PublicCategroyBean> {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_desc)
        TextView tvDesc;

        ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_public_categroy);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(PublicCategroyBean data) {
            super.setData(data);
            tvName.setText(data.getName());
            tvDesc.setText(data.getDescription());
            // Both branches set a colour on every bind, so a recycled holder that showed a
            // disabled entry turns black again for an enabled one. Only the name is tinted; the
            // description keeps its layout colour.
            tvName.setTextColor(ContextCompat.getColor(getContext(), data.isEnable() ? R.color.colorTextBlack : R.color.colorTextGray));
        }
    }
}
