/*
 * Shows a swipe-refreshable vertical list of vote entries and opens a detail screen when an entry
 * is tapped. A type read from the arguments picks which list the presenter loads, and it is passed
 * on to the detail screen. initData creates the adapter that initView attaches and initListener
 * wires up. initListener then fires the first load with page set to 1. The presenter answers
 * through setListData, which clears the list on page 1, appends the rows and advances page.
 * Pull-to-refresh repeats the page-1 load.
 */
package com.dw.resphotograph.ui.works.votingcontest;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.dw.resphotograph.R;
import com.dw.resphotograph.adapter.WorksVotingContestAdapter;
import com.dw.resphotograph.bean.VoteEntity;
import com.dw.resphotograph.presenter.WorksVotingContestListCollection;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.loper7.base.utils.DisplayUtil;
import com.ixvirel.basemvp.BaseMvpFragment;

import java.util.List;

public class WorksVotingContestFragment extends BaseMvpFragment<WorksVotingContestListCollection.View, WorksVotingContestListCollection.Presenter> implements WorksVotingContestListCollection.View {
    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;

    private WorksVotingContestAdapter worksSpecialAdapter;

    private int type;

    /**
     * Stores type in the arguments bundle so it survives fragment re-creation; initData reads it
     * back.
     */
    public static WorksVotingContestFragment newInstance(int type) {
        WorksVotingContestFragment worksVotingContestListFragment = new WorksVotingContestFragment();
        Bundle b = new Bundle();
        b.putInt("type", type);
        worksVotingContestListFragment.setArguments(b);
        return worksVotingContestListFragment;
    }

    @Override
    public WorksVotingContestListCollection.Presenter initPresenter() {
        return new WorksVotingContestListCollection.Presenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.view_easyrecyclerview;
    }

    @Override
    protected void initData() {
        // Falls back to 1 when no type argument was stored.
        type = getArguments().getInt("type", 1);
        worksSpecialAdapter = new WorksVotingContestAdapter(getActivity());
    }

    @Override
    protected void initView() {
        easyRecyclerView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.colorWhite));
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        easyRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // The first row gets no top gap and later rows get DisplayUtil.dip2px of 14, so a
                // gap appears only between rows; every row gets 16 on the left and right.
                int position = parent.getChildLayoutPosition(view);
                if (position == 0) {
                    outRect.top = DisplayUtil.dip2px(getActivity(), 0);
                } else {
                    outRect.top = DisplayUtil.dip2px(getActivity(), 14);
                }

                outRect.left = DisplayUtil.dip2px(getActivity(), 16);
                outRect.right = DisplayUtil.dip2px(getActivity(), 16);
            }
        });
        easyRecyclerView.setAdapter(worksSpecialAdapter);
    }

    @Override
    protected void initListener() {
        worksSpecialAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Looks up the tapped entry by adapter position and forwards its title and id,
                // plus this list's type as from.
                backHelper.newIntent()
                        .setCls(WorksVotingContestDeatilActivity.class)
                        .addParams("title", worksSpecialAdapter.getAllData().get(position).getTitle())
                        .addParams("id", worksSpecialAdapter.getAllData().get(position).getId())
                        .addParams("from", type)
                        .forward();
            }
        });
        //设置刷新事件，调用获取最新列表的接口
        easyRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Assigning page = 1 inside the call resets paging, so the reply clears the old
                // rows in setListData.
                presenter.getListData(type, page = 1);
            }
        });
        // Shows the list's progress view until the first reply arrives.
        easyRecyclerView.showProgress();
        presenter.getListData(type, page = 1);
    }

    @Override
    public void setListData(List<VoteEntity> listData) {
        // An empty or null reply marks the end of data, yet the code below still runs, so page
        // still advances and, on page 1, the list is still cleared.
        if (listData == null || listData.size() <= 0) {
            worksSpecialAdapter.showNoMore();
        }
        if (page == 1)
            worksSpecialAdapter.clear();
        worksSpecialAdapter.addAll(listData);
        // Advancing after every reply makes the next load ask for the following page; for example,
        // after the first reply page goes from 1 to 2.
        page++;
        // The empty view appears only when nothing at all has been loaded, not when a later page
        // comes back empty.
        if (worksSpecialAdapter.getAllData().size() <= 0) {
            easyRecyclerView.showEmpty();
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Stops the swipe-refresh spinner once the request ends.
        easyRecyclerView.setRefreshing(false);
    }

    /**
     * Left empty; the list's own progress view and refresh spinner act as the loading indicators.
     */
    @Override
    public void showLoading() {
    }
}
