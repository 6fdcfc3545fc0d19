/*
 * Shows contest entrants with portrait, name, vote count and a vote button, and hands taps back to
 * the owning screen through Callback instead of acting itself. setCallback stores the one listener
 * shared by every row. Each bind reinstalls both click handlers so they report the row's current
 * entity.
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
import com.loper7.base.utils.img.ImageLoad;

/**
 * 大赛参赛用户（两列）：头像进入主页，投票/拉票
 */
public class WorksUserVotingContestAdapter extends EasyRecyclerAdapter<VoteListEntity> {
    /**
     * May stay null, in which case taps are ignored, so setCallback must be called for the rows to
     * do anything.
     */
    private Callback callback;

    public WorksUserVotingContestAdapter(Context context) {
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
        @BindView(R.id.ivHeader)
        ImageView ivHeader;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvVotes)
        TextView tvVotes;
        @BindView(R.id.btnVote)
        HButton btnVote;

        ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_voting_user);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(final VoteListEntity data) {
            super.setData(data);
            ImageLoad.loadCircle(getContext(), ivHeader, data.getPortrait(), R.drawable.ic_default_header);
            tvName.setText(data.getName());
            // The count is shown with the 票 suffix; a count of 12 displays as "12票".
            tvVotes.setText(data.getVotes() + "票");
            // The label follows whether this entry is already voted: voted rows read 拉票, others
            // 投票.
            btnVote.setText(data.isVote() ? "拉票" : "投票");
            ivHeader.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) callback.intoHomePage(data.getMemberId());
                }
            });
            btnVote.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The current isVote flag is passed on so that the callback, not the adapter,
                    // decides between voting and canvassing.
                    if (callback != null) callback.vote(data.isVote(), data.getMemberId(), data.getWorksId());
                }
            });
        }
    }

    public interface Callback {
        /**
         * isVoted is the entry's isVote value at tap time; memberId and worksId say whom and which
         * work the tap concerns.
         */
        void vote(boolean isVoted, String memberId, String worksId);

        void intoHomePage(String memberId);
    }
}
