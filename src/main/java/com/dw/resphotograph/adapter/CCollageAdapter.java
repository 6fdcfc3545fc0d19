/*
 * Shows the users who joined a group order, one portrait and name per row, with no click handling.
 */
package com.dw.resphotograph.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dw.resphotograph.R;
import com.dw.resphotograph.bean.CSaleServiceOrderDetailBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.base.utils.img.ImageLoad;

/**
 * 订单详情中已拼单的用户（横向头像）
 */
public class CCollageAdapter extends EasyRecyclerAdapter<CSaleServiceOrderDetailBean.CollageOrderBean> {

    public CCollageAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    /**
     * Binds one CollageOrderBean and reads only its portrait and name.
     */
    class ViewHolder extends BaseViewHolder<CSaleServiceOrderDetailBean.CollageOrderBean> {
        @BindView(R.id.iv_header)
        ImageView ivHeader;
        @BindView(R.id.tv_name)
        TextView tvName;

        ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_collage);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(CSaleServiceOrderDetailBean.CollageOrderBean data) {
            super.setData(data);
            // Portraits load as circles with the default header placeholder, the same as the other
            // member lists.
            ImageLoad.loadCircle(getContext(), ivHeader, data.getPortrait(), R.drawable.ic_default_header);
            tvName.setText(data.getName());
        }
    }
}
