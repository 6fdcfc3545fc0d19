/*
 * Binds clubs into cells of a circular icon with the club's name, using item_square_club. Each
 * bind replaces both the image and the text, and no click handler is attached here.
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
import com.dw.resphotograph.bean.ClubEntity;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.base.utils.img.ImageLoad;

/**
 * 俱乐部广场（横向头像 + 名称）
 */
public class SquareClubAdapter extends EasyRecyclerAdapter<ClubEntity> {

    public SquareClubAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    class ViewHolder extends BaseViewHolder<ClubEntity> {
        @BindView(R.id.img_face)
        ImageView imgFace;
        @BindView(R.id.tv_title)
        TextView tvTitle;

        ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_square_club);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(final ClubEntity data) {
            super.setData(data);
            // loadCircle is used here rather than the loadRound call of the image-and-title lists.
            // ic_default_icon is passed as the fallback image.
            ImageLoad.loadCircle(getContext(), imgFace, data.getIcon(), R.drawable.ic_default_icon);
            tvTitle.setText(data.getName());
        }
    }
}
