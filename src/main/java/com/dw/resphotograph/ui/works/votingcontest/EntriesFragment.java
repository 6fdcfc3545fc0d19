/*
 * Lists the entries of one voting contest in a two-column staggered grid and lets the user vote
 * for an entry or canvass for one. newInstance stores the contest id and a type in the arguments,
 * initData reads them back, and both are sent with every list request. Paging uses the inherited
 * page counter: the first load, a pull and refresh all send page 1, and setListData clears on page
 * 1 and then advances the counter for load-more. Votes go through presenter.vote, and voteSuccess
 * reloads the first page and offers to open DrawTicketActivity.
 */
package com.dw.resphotograph.ui.works.votingcontest;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.dw.resphotograph.R;
import com.dw.resphotograph.adapter.EntriesAdapter;
import com.dw.resphotograph.bean.VoteListEntity;
import com.dw.resphotograph.presenter.WorksVotingContestDeatilListCollection;
import com.dw.resphotograph.ui.product.ProductDetailAty;
import com.dw.resphotograph.utils.SpacePhotoWallItemDecoration;
import com.dw.resphotograph.widget.dialog.HSelector;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.base.utils.DisplayUtil;
import com.ixvirel.basemvp.BaseMvpFragment;

import java.util.List;

/**
 * 参赛作品 投票
 */
public class EntriesFragment extends BaseMvpFragment<WorksVotingContestDeatilListCollection.View, WorksVotingContestDeatilListCollection.Presenter>
        implements WorksVotingContestDeatilListCollection.View {
    private String id;
    private int type;
    private EntriesAdapter adapter;

    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;

    /**
     * Fragment arguments survive recreation, which is why the id and type travel in the bundle and
     * not through a constructor.
     */
    public static EntriesFragment newInstance(String id, int type) {
        EntriesFragment f = new EntriesFragment();
        Bundle args = new Bundle();
        args.putString("id", id);
        args.putInt("type", type);
        f.setArguments(args);
        return f;
    }

    @Override
    protected int getLayout() {
        return R.layout.view_easyrecyclerview;
    }

    @Override
    protected void initData() {
        id = getArguments().getString("id");
        // getInt returns 0 when the type argument is missing.
        type = getArguments().getInt("type");
        adapter = new EntriesAdapter(getActivity());
    }

    @Override
    protected void initView() {
        easyRecyclerView.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        easyRecyclerView.setPadding(DisplayUtil.dip2px(getActivity(), 11), 0, DisplayUtil.dip2px(getActivity(), 11), 0);
        easyRecyclerView.addItemDecoration(new SpacePhotoWallItemDecoration(getActivity()));
        easyRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        easyRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        adapter.setCallback(new EntriesAdapter.Callback() {
            @Override
            public void vote(boolean isVoted, String memberId, String worksId) {
                // An entry already voted for goes straight to the canvassing screen with the
                // contest, member and work ids. Otherwise the loading dialog is shown and the vote
                // request is sent.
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
        });
        adapter.setOnMoreShowListener(new EasyRecyclerAdapter.OnMoreShowListener() {
            @Override
            public void onMoreShow() {
                presenter.getListData(id, type, page);
            }
        });
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The detail screen gets the entry's works id, not the contest id.
                backHelper.forward(ProductDetailAty.class, "id", adapter.getAllData().get(position).getWorksId());
            }
        });
        easyRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Assigning page = 1 inside the argument resets the counter, so setListData clears
                // the old entries when the reply arrives.
                presenter.getListData(id, type, page = 1);
            }
        });
        presenter.getListData(id, type, page = 1);
    }

    @Override
    public void setListData(List<VoteListEntity> list) {
        // An empty or null page sets the no-more state, but the clear-then-add steps still run, so
        // a refresh that returns nothing empties the list and switches to the empty view.
        if (list == null || list.size() <= 0) {
            adapter.showNoMore();
        }
        if (page == 1) adapter.clear();
        // Example: the first reply leaves page at 2, so the next load-more asks for page 2.
        page++;
        adapter.addAll(list);
        if (adapter.getAllData().size() <= 0) easyRecyclerView.showEmpty();
    }

    @Override
    public void error() {
        // The error view takes over only when the list holds nothing, so a failure while loading
        // more keeps the entries already shown.
        if (adapter.getAllData().size() <= 0) easyRecyclerView.showError();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Stops the recycler's pull-to-refresh spinner after each request.
        easyRecyclerView.setRefreshing(false);
    }

    /**
     * Public entry point that lets a host reload the list from the first page.
     */
    public void refresh() {
        presenter.getListData(id, type, page = 1);
    }

    @Override
    public void voteSuccess(String memberId, String worksId) {
        showSuccessMessage("投票成功");
        // The list reloads from page 1 so the entries show data returned after the vote, and the
        // dialog then offers to canvass for the same member and work.
        presenter.getListData(id, type, page = 1);
        HSelector.choose(context, "投票成功，是否帮忙拉票", "帮拉票", () -> {
            Intent intent = new Intent(context, DrawTicketActivity.class);
            intent.putExtra("id", id);
            intent.putExtra("toMemberId", memberId);
            intent.putExtra("worksId", worksId);
            backHelper.forward(intent);
        });
    }

    @Override
    public WorksVotingContestDeatilListCollection.Presenter initPresenter() {
        return new WorksVotingContestDeatilListCollection.Presenter();
    }
}
