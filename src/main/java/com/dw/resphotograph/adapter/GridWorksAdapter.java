/*
 * Shows works as a two-column grid of square covers. On each bind the cover's height is set to the
 * computed column width before the image loads. Rows set no click listeners here, so taps are
 * handled outside this class, if at all.
 */
package com.dw.resphotograph.adapter;

import android.content.Context;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dw.resphotograph.R;
import com.dw.resphotograph.bean.WorksEntity;
import com.dw.resphotograph.widget.RoundImageView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.base.utils.DisplayUtil;
import com.loper7.base.utils.img.ImageLoad;

/**
 * 专区作品（两列网格，正方形封面）
 */
public class GridWorksAdapter extends EasyRecyclerAdapter<WorksEntity> {

    public GridWorksAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    class ViewHolder extends BaseViewHolder<WorksEntity> {
        @BindView(R.id.ivCover)
        RoundImageView ivCover;

        ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_grid_works);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(WorksEntity data) {
            super.setData(data);
            // (screen width - 44dp) / 2. Example: 474px on a 1080px screen where 44dp converts to
            // 132px.
            int itemWidth = (DisplayUtil.getMobileWidth(getContext()) - DisplayUtil.dip2px(getContext(), 44)) / 2;
            ViewGroup.LayoutParams lp = ivCover.getLayoutParams();
            // Height is forced to the column width on every bind. Calling setLayoutParams again
            // makes the new height take effect.
            lp.height = itemWidth;
            ivCover.setLayoutParams(lp);
            ImageLoad.load(getContext(), ivCover, data.getIcon(), R.drawable.ic_default_empty);
        }
    }
}
