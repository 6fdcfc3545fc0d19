/*
 * Lists a user's videos as cover thumbnails labelled with their view count, and tapping a cover
 * starts playback of that entry's video through JSYVideoPlayer. Binding runs anew for each shown
 * entry, so the click handler always refers to the entry currently in the row.
 */
package com.dw.resphotograph.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dw.resphotograph.R;
import com.dw.resphotograph.bean.UserVideoListBean;
import com.dw.resphotograph.ui.JSYVideoPlayer;
import com.dw.resphotograph.widget.HTagView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.base.utils.img.ImageLoad;

public class UserVideosAdapter extends EasyRecyclerAdapter<UserVideoListBean> {

    public UserVideosAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    class ViewHolder extends BaseViewHolder<UserVideoListBean> {

        @BindView(R.id.iv_videoLogo)
        ImageView ivVideoLogo;
        @BindView(R.id.tv_video_time)
        HTagView tvVideoTime;

        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_user_video);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(final UserVideoListBean data) {
            super.setData(data);
            ImageLoad.loadRound(getContext(), ivVideoLogo, data.getIcon());
            // The count from getViews is appended to a fixed play-count prefix.
            tvVideoTime.setText("播放量：" + data.getViews());
            ivVideoLogo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The entry's video value is passed as both the second and the third argument
                    // of start.
                    JSYVideoPlayer.start(getContext(), data.getVideo(), data.getVideo());
                }
            });
        }
    }
}
