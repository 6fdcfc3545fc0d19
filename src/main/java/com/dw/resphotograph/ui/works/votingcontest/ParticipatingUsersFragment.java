/*
 * Shows a two-column, paged grid of contest entries for one contest id and list type, and lets the
 * user vote or open a member's home page. Both arguments come from the fragment's Bundle and are
 * read in initData, before initView builds the grid around the adapter. Every load goes through
 * presenter.getListData with the inherited page counter, and setListData and error are the
 * presenter's replies. A vote either starts a presenter call, answered by voteSuccess, or opens
 * DrawTicketActivity when the entry is already voted.
 */
package com.dw.resphotograph.ui.works.votingcontest;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.dw.resphotograph.R;
import com.dw.resphotograph.adapter.WorksUserVotingContestAdapter;
import com.dw.resphotograph.bean.VoteListEntity;
import com.dw.resphotograph.presenter.WorksVotingContestDeatilListCollection;
import com.dw.resphotograph.ui.mine.userinfo.UserHomeActivity;
import com.dw.resphotograph.widget.dialog.HSelector;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.base.utils.DisplayUtil;
import com.ixvirel.basemvp.BaseMvpFragment;

import java.util.List;

public class ParticipatingUsersFragment extends BaseMvpFragment<WorksVotingContestDeatilListCollection.View, WorksVotingContestDeatilListCollection.Presenter>
        implements WorksVotingContestDeatilListCollection.View {

    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;

    private WorksUserVotingContestAdapter adapter;
    private String id;
    private int type;

    /**
     * Arguments go into a Bundle rather than fields so they survive the fragment being recreated;
     * initData reads them back under the same "id" and "type" keys.
     */
    public static ParticipatingUsersFragment newInstance(String id, int type) {
        ParticipatingUsersFragment fragment = new ParticipatingUsersFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.view_easyrecyclerview;
    }

    @Override
    protected void initData() {
        this.id = getArguments().getString("id");
        this.type = getArguments().getInt("type");
        adapter = new WorksUserVotingContestAdapter(getActivity());
    }

    @Override
    protected void initView() {
        easyRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        easyRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Each cell gets 8dp below and 8dp to its right. Only the first row (positions 0
                // and 1) also gets 8dp above, and only the left column (even positions) gets 8dp
                // on its left, so gaps between cells stay 8dp rather than doubling. For position
                // 3: top 0, bottom 8dp, left 0, right 8dp.
                int position = parent.getChildLayoutPosition(view);
                if (position == 0 || position == 1) {
                    outRect.top = DisplayUtil.dip2px(getActivity(), 8);
                    outRect.bottom = DisplayUtil.dip2px(getActivity(), 8);
                } else {
                    outRect.top = 0;
                    outRect.bottom = DisplayUtil.dip2px(getActivity(), 8);
                }
                if (position%2 == 0) {
                    outRect.left = DisplayUtil.dip2px(getActivity(), 8);
                    outRect.right = DisplayUtil.dip2px(getActivity(), 8);
                } else {
                    outRect.left = 0;
                    outRect.right = DisplayUtil.dip2px(getActivity(), 8);
                }
            }
        });
        adapter.setLoadMoreViewSpanSizeLookup(easyRecyclerView.getRecyclerView());
        easyRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        adapter.setCallback(new WorksUserVotingContestAdapter.Callback() {
            @Override
            public void vote(boolean isVoted, String memberId, String worksId) {
                // An already-voted entry leads to DrawTicketActivity with the contest id, member
                // and work. Otherwise the loading dialog is shown and the vote is sent, and the
                // presenter answers through voteSuccess.
                if (isVoted) {
                    Intent intent = new Intent(context, DrawTicketActivity.class);
                    intent.putExtra("id", id);
                    intent.putExtra("toMemberId", memberId);
                    intent.putExtra("worksId", worksId);
                    backHelper.forward(intent);
                } else {
                    loadingDialog.show();
                    presenter.vote(id, memberId, worksId);
                }
            }

            @Override
            public void intoHomePage(String memberId) {
                UserHomeActivity.start(backHelper, memberId, 0);
            }
        });

        easyRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Setting page to 1 before the call makes setListData clear the adapter instead of
                // appending to stale rows.
                presenter.getListData(id, type, page = 1);
            }
        });
        adapter.setOnMoreShowListener(new EasyRecyclerAdapter.OnMoreShowListener() {
            @Override
            public void onMoreShow() {
                // Uses page as setListData left it, one past the last page received, so reaching
                // the end fetches the next page.
                presenter.getListData(id, type, page);
            }
        });
        // The first load starts here, after the callbacks are attached, so its results arrive in
        // an adapter that is already set up.
        presenter.getListData(id, type, page = 1);

    }

    @Override
    public void setListData(List<VoteListEntity> list) {

        // An empty or null result stops further load-more requests, and the rows already shown
        // stay unless this was page 1.
        if (list == null || list.size() <= 0) {
            adapter.showNoMore();
        }
        // The page-1 check must run before page is incremented. Example: refresh sets page to 1,
        // the adapter is cleared, page becomes 2, and the next load-more asks for page 2.
        if (page == 1) {
            adapter.clear();
        }
        page++;
        adapter.addAll(list);

        // The empty view appears only when nothing at all has been loaded, so an empty later page
        // leaves the grid as it is.
        if (adapter.getAllData().size() <= 0) {
            easyRecyclerView.showEmpty();
        }
    }

    @Override
    public void error() {
        // A failed load shows the error view only if the grid has no rows; otherwise the existing
        // rows stay visible.
        if (adapter.getAllData().size() <= 0) {
            easyRecyclerView.showError();
        }
    }

    @Override
    public void voteSuccess(String memberId, String worksId) {
        showSuccessMessage("投票成功");
        // Reloads from page 1 so the voted entry's new state shows, then offers to open
        // DrawTicketActivity for the same member and work.
        presenter.getListData(id, type, page = 1);

        HSelector.choose(context, "投票成功，是否帮忙拉票", "帮拉票", new HSelector.DialogListener.OnClick() {
            @Override
            public void onClick() {
                Intent intent = new Intent(context, DrawTicketActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("toMemberId", memberId);
                intent.putExtra("worksId", worksId);
                backHelper.forward(intent);
            }
        });

    }

    @Override
    public WorksVotingContestDeatilListCollection.Presenter initPresenter() {
        return new WorksVotingContestDeatilListCollection.Presenter();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Ends the pull-to-refresh spinner whenever a request finishes, however that request was
        // started.
        easyRecyclerView.setRefreshing(false);
    }


    /**
     * Public way to reload from the first page, with the same effect as a pull-to-refresh.
     */
    public void refresh() {
        presenter.getListData(id, type, page = 1);
    }
}
