/*
 * Pages through the videos of the member whose id arrives as the "mid" extra and shows them in a
 * two-column grid. initView sends the first request for page 1, and pull-to-refresh sends it
 * again. setVideos clears the grid on page 1, advances the inherited page counter after each
 * non-empty answer and wires load-more to that next page. An empty result uses the list's own
 * empty view, set in initView.
 */
package com.dw.resphotograph.ui.mine.userinfo;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;

import butterknife.BindView;

import com.dw.resphotograph.R;
import com.dw.resphotograph.adapter.UserVideosAdapter;
import com.dw.resphotograph.bean.UserVideoListBean;
import com.dw.resphotograph.presenter.UserVideoCollection;
import com.dw.resphotograph.widget.EmptyView;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.ixvirel.http.exception.ApiException;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.layout.TitleBar;

import java.util.List;

/**
 * All videos of one member ("mid"), two a row, page by page; a tap plays one.
 */
public class UserVideosActivity extends BaseMvpActivity<UserVideoCollection.View, UserVideoCollection.Presenter> implements UserVideoCollection.View {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;

    private UserVideosAdapter adapter;
    private String mid;

    @Override
    public UserVideoCollection.Presenter initPresenter() {
        return new UserVideoCollection.Presenter();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_list;
    }

    @Override
    protected void initData() {
        // Read before initView, which uses it for the first request.
        mid = getIntent().getStringExtra("mid");
    }

    @Override
    protected void initView() {
        titleBar.setTitleText("视频");
        easyRecyclerView.setRefreshingColorResources(R.color.colorAccent);
        easyRecyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        easyRecyclerView.setEmptyView(new EmptyView(context, R.drawable.ic_base_no_data, "暂无视频"));
        easyRecyclerView.setAdapter(adapter = new UserVideosAdapter(context));
        // The first load starts here, once the adapter exists, and sets page and passes it in the
        // same step.
        presenter.getVideos(mid, page = 1);
    }

    @Override
    protected void initListener() {
        easyRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting page to 1 makes setVideos clear the grid when the answer comes.
                presenter.getVideos(mid, page = 1);
            }
        });
    }

    @Override
    public void setVideos(List<UserVideoListBean> data) {
        isFirst = false;
        if (page <= 1) adapter.clear();
        if (data != null && data.size() > 0) {
            page++;
            adapter.setOnMoreShowListener(new EasyRecyclerAdapter.OnMoreShowListener() {
                @Override
                public void onMoreShow() {
                    // Reads page when fired, so it asks for the page after the last one received.
                    presenter.getVideos(mid, page);
                }
            });
            adapter.addAll(data);
        } else {
            adapter.showNoMore();
        }
        // Counted after adding: a first page with no videos shows the empty view, while an empty
        // later page keeps the loaded videos on screen.
        if (adapter.getCount() == 0) easyRecyclerView.showEmpty();
        else easyRecyclerView.showRecycler();
    }

    @Override
    public void showLoading() {
        // Progress takes over the grid only before the first answer; later loads use the refresh
        // spinner.
        if (isFirst) easyRecyclerView.showProgress();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        easyRecyclerView.setRefreshing(false);
    }

    @Override
    public void requestException(ApiException ex) {
        super.requestException(ex);
        // The error state appears only if nothing has loaded yet, so a failed later page keeps the
        // shown videos.
        if (isFirst) easyRecyclerView.showError();
    }
}
