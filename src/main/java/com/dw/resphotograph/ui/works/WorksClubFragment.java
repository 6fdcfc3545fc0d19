/*
 * Lists clubs in one column under a header strip of the clubs the user has joined, with paging,
 * pull-to-refresh and a join or leave action on each row. Each response carries both the joined
 * list for the header and one page of clubs. Page 1 replaces the rows and later pages append to
 * them. Joining or leaving goes through the presenter behind a loading dialog. On success the list
 * is reloaded from page 1, so the header and the rows show the new membership. refresh lets a host
 * reload the same way.
 */
package com.dw.resphotograph.ui.works;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import com.dw.resphotograph.R;
import com.dw.resphotograph.adapter.ClubAdapter;
import com.dw.resphotograph.bean.ClubEntity;
import com.dw.resphotograph.bean.HomeClubBean;
import com.dw.resphotograph.presenter.WorksClubCollection;
import com.dw.resphotograph.ui.works.club.HomeClubActivity;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.base.utils.DisplayUtil;
import com.ixvirel.basemvp.BaseMvpFragment;

import java.util.List;

/**
 * 作品社团fragment
 */
public class WorksClubFragment extends BaseMvpFragment<WorksClubCollection.View, WorksClubCollection.Presenter> implements WorksClubCollection.View {
    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;
    private ClubAdapter adapter;
    private WorksClubHeaderView headerView;

    public static WorksClubFragment newInstance() {
        return new WorksClubFragment();
    }

    @Override
    protected int getLayout() {
        return R.layout.view_easyrecyclerview;
    }

    @Override
    protected void initData() {
        headerView = new WorksClubHeaderView();
        adapter = new ClubAdapter(getActivity());
    }

    @Override
    protected void initView() {
        // The header is added before the adapter is attached, so it sits as the first item.
        adapter.addHeader(headerView);
        easyRecyclerView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Draws a 1 dp divider in the background color, inset 16 dp on the left and 0 on the
        // right. Drawing for the header and footer is switched off, so the joined-clubs strip gets
        // no divider.
        DividerDecoration itemDecoration = new DividerDecoration(ContextCompat.getColor(getContext(), R.color.colorBackGround), DisplayUtil.dip2px(getActivity(), 1), DisplayUtil.dip2px(getActivity(), 16), 0);
        itemDecoration.setDrawHeaderFooter(false);
        easyRecyclerView.addItemDecoration(itemDecoration);
        easyRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Opens the club's home screen, passing its id and using its name as the title.
                backHelper.newIntent()
                        .setCls(HomeClubActivity.class)
                        .addParams("id", adapter.getItem(position).getId())
                        .addParams("title", adapter.getItem(position).getName())
                        .forward();
            }
        });
        easyRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.getData("", page = 1);
            }
        });

        adapter.setCallback(new ClubAdapter.Callback() {
            @Override
            public void joinClub(boolean isJoin, String id) {
                // isJoin gives the row's current membership, so true leaves the club and false
                // joins it.
                if (isJoin) {
                    loadingDialog.show();
                    presenter.exitGroup(id);
                } else {
                    loadingDialog.show();
                    presenter.joinGroup(id);
                }
            }
        });

        adapter.setOnMoreShowListener(new EasyRecyclerAdapter.OnMoreShowListener() {
            @Override
            public void onMoreShow() {
                // page already points past the last loaded page, because setData advanced it.
                presenter.getData("", page);
            }
        });

        // The first load starts at page 1, once all listeners are in place.
        presenter.getData("", page = 1);
    }

    @Override
    public void setData(HomeClubBean data) {

        // A missing or empty joined list is passed on as null, which hides the header strip
        // instead of showing it empty.
        if (data.getJoinList() != null && data.getJoinList().size() > 0) {
            headerView.setHeaderData(data.getJoinList());
        } else {
            headerView.setHeaderData(null);
        }
        List<ClubEntity> entityList = data.getGroupList();
        // An empty page of clubs stops further load-more requests.
        if (entityList == null || entityList.size() <= 0) {
            adapter.showNoMore();
        }
        // A page-1 response replaces the old rows. For example, after joining a club the reload
        // clears the list and fills it again from scratch.
        if (page == 1) {
            adapter.clear();
        }
        page++;
        adapter.addAll(entityList);
        if (adapter.getAllData().size() <= 0) easyRecyclerView.showEmpty();
    }

    @Override
    public void error() {
        // The error view appears only when no rows are shown. A failure on a later page keeps the
        // existing rows.
        if (adapter.getAllData().size() <= 0) easyRecyclerView.showError();
    }

    @Override
    public void joinGroupSuccess() {
        showSuccessMessage("已加入俱乐部");
        // Reloads from page 1 so the header's joined list and each row's membership update
        // together.
        presenter.getData("", page = 1);
    }

    @Override
    public void exitGroupSuccess() {
        showSuccessMessage("已退出俱乐部");
        presenter.getData("", page = 1);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Ends the pull-to-refresh spinner after each request.
        easyRecyclerView.setRefreshing(false);
    }

    @Override
    public WorksClubCollection.Presenter initPresenter() {
        return new WorksClubCollection.Presenter();
    }

    public void refresh() {
        // Skips the request when no presenter has been created yet.
        if (presenter != null) {
            presenter.getData("", page = 1);
        }
    }
}
