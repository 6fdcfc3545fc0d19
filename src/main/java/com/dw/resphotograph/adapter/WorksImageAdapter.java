/*
 * Shows works as rounded covers in tiles sized from the screen width, with two tag views toggled
 * by the entry's flags: a set-top tag and an essence tag. Both tags are set to visible or gone on
 * every bind, so a recycled tile never keeps a tag from a previous entry.
 */
package com.dw.resphotograph.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dw.resphotograph.R;
import com.dw.resphotograph.bean.WorksEntity;
import com.dw.resphotograph.widget.HTagView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.base.utils.DisplayUtil;
import com.loper7.base.utils.img.ImageLoad;

public class WorksImageAdapter extends EasyRecyclerAdapter<WorksEntity> {

    public WorksImageAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }


    static class ViewHolder extends BaseViewHolder<WorksEntity> {

        @BindView(R.id.ivCover)
        ImageView ivCover;
        @BindView(R.id.tvSetTop)
        HTagView tvSetTop;
        @BindView(R.id.tvEssence)
        HTagView tvEssence;

        ViewHolder(View view) {
            super((ViewGroup) view, R.layout.item_works_img);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(WorksEntity data) {
            super.setData(data);
            // Each tile asks for half of the mobile width less dip2px of 44, for example (1080 -
            // 132) / 2 = 474 when dip2px returns 132.
            int itemWidth = (DisplayUtil.getMobileWidth(getContext()) - DisplayUtil.dip2px(getContext(), 44)) / 2;
            ImageLoad.loadOverrideRound(getContext(), itemWidth, ivCover, data.getIcon(), R.drawable.ic_default_empty);
            // The set-top tag is hidden when isTop is 1 and shown for any other value.
            if (data.getIsTop() == 1) {
                tvSetTop.setVisibility(View.GONE);
            } else {
                tvSetTop.setVisibility(View.VISIBLE);
            }
            String essence = data.getIsCream();
            // isCream is a string, so the check compares it against "2", and null or any other
            // value hides the tag.
            if ("2".equals(essence)) {
                //标记精华
                tvEssence.setVisibility(View.VISIBLE);
            } else {
                //取消标记精华
                tvEssence.setVisibility(View.GONE);
            }
        }
    }
}
