/*
 * Lists videos with cover, title, date and view count, and marks pinned entries with a top badge.
 * Tapping a row's video frame plays nothing here; it only hands the entry's id to the MyClick
 * callback set through setClick, if one is set.
 */
package com.dw.resphotograph.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dw.resphotograph.R;
import com.dw.resphotograph.bean.VideoBean;
import com.dw.resphotograph.widget.HButton;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.base.utils.img.ImageLoad;

public class VideoAdapter extends EasyRecyclerAdapter<VideoBean> {

    public interface MyClick {
        void onDetail(String id);
    }

    /**
     * Null until setClick is called, and taps are ignored while it is null.
     */
    MyClick click;

    public VideoAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    public void setClick(MyClick click) {
        this.click = click;
    }

    class ViewHolder extends BaseViewHolder<VideoBean> {

        @BindView(R.id.tv_top)
        HButton tvTop;
        @BindView(R.id.img_face)
        ImageView imgFace;
        @BindView(R.id.tv_article_date)
        TextView tvArticleDate;
        @BindView(R.id.tv_article_watch)
        TextView tvArticleWatch;
        @BindView(R.id.tv_video_desc)
        TextView tvVideoDesc;
        @BindView(R.id.fl_video)
        FrameLayout flVideo;

        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_video);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(final VideoBean data) {
            super.setData(data);
            // Only an isTop value of 2 shows the badge. Any other value removes it with GONE, so
            // it takes no space.
            tvTop.setVisibility(data.getIsTop() == 2 ? View.VISIBLE : View.GONE);
            ImageLoad.loadRound(getContext(), imgFace, data.getIcon());
            tvVideoDesc.setText(data.getTitle());
            tvArticleDate.setText(data.getAddtime());
            tvArticleWatch.setText(data.getViewNumber());
            // A new listener is set on each bind, so a recycled row reports the id of its current
            // entry and not of an earlier one.
            flVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (click != null) {
                        click.onDetail(data.getId());
                    }
                }
            });
        }
    }
}
