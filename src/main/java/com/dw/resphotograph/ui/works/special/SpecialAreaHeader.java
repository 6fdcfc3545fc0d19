/*
 * A header item for a RecyclerArrayAdapter that shows a topic's round cover, name and description.
 * onCreateView inflates the layout and keeps the parent's context, and onBindView binds the views
 * on its first call only. setHeaderData needs both calls to have run, because it uses that context
 * and the bound views.
 */
package com.dw.resphotograph.ui.works.special;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dw.resphotograph.R;
import com.dw.resphotograph.bean.SpecialWorksEntity;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.loper7.base.utils.img.ImageLoad;

/**
 * <p>
 * 专题区头布局
 * </p>
 */
public class SpecialAreaHeader implements RecyclerArrayAdapter.ItemView {

    private View headerView;
    private Context mContext;

    @BindView(R.id.ivCover)
    ImageView ivCover;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvDesc)
    TextView tvDesc;

    @Override
    public View onCreateView(ViewGroup parent) {
        this.mContext = parent.getContext();
        // Inflating with a null parent means the layout_ attributes on the XML root are not
        // applied.
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_works_special, null);
        return rootView;
    }

    @Override
    public void onBindView(View headerView) {
        if (this.headerView == null) {
            this.headerView = headerView;
            ButterKnife.bind(this, this.headerView);
        }
    }

    public void setHeaderData(SpecialWorksEntity data) {
        ImageLoad.loadRound(mContext, ivCover, data.getIcon());
        tvTitle.setText(data.getName());
        tvDesc.setText(data.getDescription());
    }

}
