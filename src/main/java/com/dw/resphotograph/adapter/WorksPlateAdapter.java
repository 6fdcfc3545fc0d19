/*
 * Lists works plates as rounded icons with names and turns a tap on a row into navigation to
 * OtherWorksCategroyActivity for that plate. Each bind loads the icon, sets the name and installs
 * a fresh click listener that captures the row's current entity.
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
import com.dw.resphotograph.bean.PlateWorksEntity;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.base.utils.img.ImageLoad;
import com.dw.resphotograph.ui.works.other.OtherWorksCategroyActivity;
import com.loper7.base.utils.BackHelper;

/**
 * 作品板块，点击进入板块作品
 */
public class WorksPlateAdapter extends EasyRecyclerAdapter<PlateWorksEntity> {

    public WorksPlateAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    class ViewHolder extends BaseViewHolder<PlateWorksEntity> {
        @BindView(R.id.img_face)
        ImageView imgFace;
        @BindView(R.id.tv_title)
        TextView tvTitle;

        ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_works_plate);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(final PlateWorksEntity data) {
            super.setData(data);
            ImageLoad.loadRound(getContext(), imgFace, data.getIcon(), R.drawable.ic_default_empty);
            tvTitle.setText(data.getName());
            // The listener is replaced on every bind, so a recycled row always opens the plate it
            // now shows, not the one it showed before.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // BackHelper builds and starts the intent, with the plate name under "title"
                    // and its id under "id"; the receiving screen must read these same keys.
                    new BackHelper(getContext()).newIntent().setCls(OtherWorksCategroyActivity.class)
                            .addParams("title", data.getName()).addParams("id", data.getId()).forward();
                }
            });
        }
    }
}
