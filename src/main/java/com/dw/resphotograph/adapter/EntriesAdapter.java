/*
 * Shows contest entries in two columns, each with a rounded cover, a circular portrait, the
 * entrant's name, a vote count and a vote button. The button's label follows the entry's vote
 * flag. A tap sends that flag, with the member and works ids, to the Callback, which decides
 * whether to vote or canvass.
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
import com.dw.resphotograph.bean.VoteListEntity;
import com.dw.resphotograph.widget.HButton;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.base.utils.DisplayUtil;
import com.loper7.base.utils.img.ImageLoad;

/**
 * 大赛参赛作品（两列瀑布流）：投票，已投票则改为拉票
 */
public class EntriesAdapter extends EasyRecyclerAdapter<VoteListEntity> {
    /**
     * Optional. Vote taps are ignored until setCallback is called.
     */
    private Callback callback;

    public EntriesAdapter(Context context) {
        super(context);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    class ViewHolder extends BaseViewHolder<VoteListEntity> {
        @BindView(R.id.ivCover)
        ImageView ivCover;
        @BindView(R.id.ivHeader)
        ImageView ivHeader;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvVotes)
        TextView tvVotes;
        @BindView(R.id.btnVote)
        HButton btnVote;

        ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_entries);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(final VoteListEntity data) {
            super.setData(data);
            // Same column width as the other two-column lists, (screen width - 44dp) / 2. Example:
            // (1080 - 132) / 2 = 474px when 44dp converts to 132px.
            int itemWidth = (DisplayUtil.getMobileWidth(getContext()) - DisplayUtil.dip2px(getContext(), 44)) / 2;
            ImageLoad.loadOverrideRound(getContext(), itemWidth, ivCover, data.getIcon(), R.drawable.ic_default_empty);
            ImageLoad.loadCircle(getContext(), ivHeader, data.getPortrait(), R.drawable.ic_default_header);
            tvName.setText(data.getName());
            // The count is shown as returned, followed by 票. Example: 25 becomes "25票".
            tvVotes.setText(data.getVotes() + "票");
            // 拉票 is shown when the entry is already voted for, 投票 otherwise.
            btnVote.setText(data.isVote() ? "拉票" : "投票");
            btnVote.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag and both ids are read from the entity at tap time. The callback
                    // gets ids, not a row position.
                    if (callback != null) callback.vote(data.isVote(), data.getMemberId(), data.getWorksId());
                }
            });
        }
    }

    public interface Callback {
        /**
         * isVoted is the entry's isVote flag, which is true when the button read 拉票 at the last
         * bind.
         */
        void vote(boolean isVoted, String memberId, String worksId);
    }
}
