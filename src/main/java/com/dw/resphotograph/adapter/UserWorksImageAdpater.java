/*
 * Shows a user's works as rounded cover images, each sized to half of the screen width after a
 * margin value is subtracted.
 */
package com.dw.resphotograph.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dw.resphotograph.R;
import com.dw.resphotograph.bean.UserWorksBean;
import com.dw.resphotograph.widget.RoundImageView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.base.utils.DisplayUtil;
import com.loper7.base.utils.img.ImageLoad;

public class UserWorksImageAdpater extends EasyRecyclerAdapter<UserWorksBean> {

    public UserWorksImageAdpater(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }


    static class ViewHolder extends BaseViewHolder<UserWorksBean> {

        @BindView(R.id.ivCover)
        RoundImageView ivCover;

        /**
         * OnCreateViewHolder passes its parent ViewGroup here, which makes the cast valid.
         */
        ViewHolder(View view) {
            super((ViewGroup) view, R.layout.item_user_works_image);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(UserWorksBean data) {
            super.setData(data);
            // The width is half of what remains after subtracting dip2px of 44 from the mobile
            // width. With a width of 1080 and dip2px returning 132, each item is (1080 - 132) / 2
            // = 474, and the integer division drops any odd remainder.
            int itemWidth = (DisplayUtil.getMobileWidth(getContext()) - DisplayUtil.dip2px(getContext(), 44)) / 2;
            ImageLoad.loadOverrideRound(getContext(), itemWidth, ivCover, data.getIcon(), R.drawable.ic_default_empty);
        }
    }
}
