/*
 * Displays a user's model cards as a list of single rounded cover images, each loaded at a width
 * tied to the window width.
 */
package com.dw.resphotograph.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dw.resphotograph.R;
import com.dw.resphotograph.bean.CardListBean;
import com.dw.resphotograph.widget.RoundImageView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.base.utils.DisplayUtil;
import com.loper7.base.utils.img.ImageLoad;

public class UserModelCardAdpater extends EasyRecyclerAdapter<CardListBean> {


    public UserModelCardAdpater(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    static class ViewHolder extends BaseViewHolder<CardListBean> {
        @BindView(R.id.ivCover)
        RoundImageView ivConver;

        /**
         * OnCreateViewHolder passes its parent ViewGroup here, so the cast holds on that path.
         */
        ViewHolder(View view) {
            super((ViewGroup) view, R.layout.c_item_user_home_model_card);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(CardListBean data) {
            super.setData(data);
            // A null entry leaves the row as it was, without loading any image.
            if (data == null) return;
            ivConver.setRadio(3);
            // The requested width is DisplayUtil's window width less what dip2px returns for 32.
            // ic_default_icon is passed alongside as the default drawable.
            ImageLoad.loadOverrideRound(getContext(), DisplayUtil.getWindowWidth(getContext()) - DisplayUtil.dip2px(getContext(), 32), ivConver, data.getImage(), R.drawable.ic_default_icon);
        }
    }

}
