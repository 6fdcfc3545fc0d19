/*
 * Binds card templates into cells showing the template image and name, using item_template. No
 * click listener is attached in this adapter.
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
import com.dw.resphotograph.bean.TemplateEntity;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.base.utils.img.ImageLoad;

/**
 * 卡片模板选择
 */
public class TemplateAdapter extends EasyRecyclerAdapter<TemplateEntity> {

    public TemplateAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    class ViewHolder extends BaseViewHolder<TemplateEntity> {
        @BindView(R.id.img_face)
        ImageView imgFace;
        @BindView(R.id.tv_title)
        TextView tvTitle;

        ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_template);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(final TemplateEntity data) {
            super.setData(data);
            // Uses the plain load variant, not loadRound or loadCircle as the other adapters do.
            // ic_default_empty is the fallback image.
            ImageLoad.load(getContext(), imgFace, data.getIcon(), R.drawable.ic_default_empty);
            tvTitle.setText(data.getName());
        }
    }
}
