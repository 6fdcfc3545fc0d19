/*
 * Shows club managers as items of the item_square_club layout, each with a round portrait and a
 * name. The holder inflates and binds its views in its constructor, and setData then loads the
 * portrait and sets the name from ClubDetailBean.ManagerBean.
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
import com.dw.resphotograph.bean.ClubDetailBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.base.utils.img.ImageLoad;

/**
 * 俱乐部管理员（横向头像），点击进入其主页
 */
public class WorksManagerAdapter extends EasyRecyclerAdapter<ClubDetailBean.ManagerBean> {

    public WorksManagerAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    class ViewHolder extends BaseViewHolder<ClubDetailBean.ManagerBean> {
        @BindView(R.id.img_face)
        ImageView imgFace;
        @BindView(R.id.tv_title)
        TextView tvTitle;

        ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_square_club);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(final ClubDetailBean.ManagerBean data) {
            super.setData(data);
            // loadCircle shows the portrait cropped round; ic_default_header is handed to
            // ImageLoad as the default image.
            ImageLoad.loadCircle(getContext(), imgFace, data.getPortrait(), R.drawable.ic_default_header);
            tvTitle.setText(data.getName());
        }
    }
}
