/*
 * Binds work zones into the item_home_special layout as an image and a name. The holder inflates
 * and binds in its constructor, and setData fills both views from SpecialWorksEntity.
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
import com.dw.resphotograph.bean.SpecialWorksEntity;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.base.utils.img.ImageLoad;

/**
 * 作品专区（横幅图 + 名称）
 */
public class WorksSpecialAdapter extends EasyRecyclerAdapter<SpecialWorksEntity> {

    public WorksSpecialAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    class ViewHolder extends BaseViewHolder<SpecialWorksEntity> {
        @BindView(R.id.img_face)
        ImageView imgFace;
        @BindView(R.id.tv_title)
        TextView tvTitle;

        ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_home_special);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(final SpecialWorksEntity data) {
            super.setData(data);
            // Unlike the plate and contest adapters, which call loadRound, this uses plain load,
            // so the image keeps its corners; ic_default_empty is the default image.
            ImageLoad.load(getContext(), imgFace, data.getIcon(), R.drawable.ic_default_empty);
            tvTitle.setText(data.getName());
        }
    }
}
