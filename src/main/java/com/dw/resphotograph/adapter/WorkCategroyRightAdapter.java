/*
 * Binds second-level service categories (CateListEntity.ClistEntity) into the item_categroy_right
 * layout and shows only each entry's name. The holder's constructor inflates the layout and binds
 * the views with ButterKnife before setData runs.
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
import com.dw.resphotograph.bean.PublishData;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.base.utils.img.ImageLoad;

/**
 * 服务二级分类
 */
public class WorkCategroyRightAdapter extends EasyRecyclerAdapter<PublishData.CateListEntity.ClistEntity> {

    public WorkCategroyRightAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    class ViewHolder extends BaseViewHolder<PublishData.CateListEntity.ClistEntity> {
        @BindView(R.id.img_face)
        ImageView imgFace;
        @BindView(R.id.tv_title)
        TextView tvTitle;

        ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_categroy_right);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(final PublishData.CateListEntity.ClistEntity data) {
            super.setData(data);
            // The layout's image view is hidden on every bind rather than once, so each recycled
            // row is reset; no icon is loaded for these entries.
            imgFace.setVisibility(View.GONE);
            tvTitle.setText(data.getName());
        }
    }
}
