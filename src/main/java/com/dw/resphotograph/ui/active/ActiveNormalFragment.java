/*
 * Shows one category's activities as a paged, pull-to-refresh list. initView fetches page 1, and
 * getActiveList clears the adapter on page 1 and appends each reply. While replies bring rows, it
 * advances page and arms a load-more listener for the next page. The callbacks share the inherited
 * page and isFirst fields: page picks what to fetch and whether to clear, and isFirst limits the
 * full-screen progress and error views to the first load.
 */
package com.dw.resphotograph.ui.active;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import com.dw.resphotograph.App;
import com.dw.resphotograph.R;
import com.dw.resphotograph.adapter.ActiveListAdapter;
import com.dw.resphotograph.bean.ActiveBean;
import com.dw.resphotograph.bean.ActiveRecommendBean;
import com.dw.resphotograph.bean.BannerBean;
import com.dw.resphotograph.presenter.MActiveCollection;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.base.utils.DisplayUtil;
import com.ixvirel.basemvp.BaseMvpFragment;
import com.ixvirel.http.exception.ApiException;

import java.util.List;

/**
 * The fragment takes its category through a constructor, which also keeps it in the arguments,
 * hence the lint suppression.
 */
@SuppressLint("ValidFragment")
public class ActiveNormalFragment extends BaseMvpFragment<MActiveCollection.ActiveListView, MActiveCollection.ActiveListPresenter> implements MActiveCollection.ActiveListView {

    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;

    String category_id;
    ActiveListAdapter adapter;

    public ActiveNormalFragment() {
    }

    @SuppressLint("ValidFragment")
    public ActiveNormalFragment(String id) {
        this.category_id = id;
        Bundle args = new Bundle();
        args.putString("category_id", id);
        setArguments(args);
    }

    @Override
    public void getActiveList(ActiveBean data) {
        // After the first reply, later loads use only the swipe indicator and the adapter's
        // footer, not the full-screen progress and error views.
        isFirst = false;
        // Page 1 means a first load or a refresh, so old rows are dropped before the new ones are
        // added.
        if (page <= 1) adapter.clear();
        if (data == null || data.getList() == null || data.getList().size() == 0) {
            adapter.showNoMore();
        } else {
            // Trace: page 1 returns rows, page becomes 2 and the listener asks for page 2; if page
            // 2 then comes back empty, showNoMore ends loading and page stays at 2.
            page++;
            // The listener reads page when it fires, so it requests the page after the last one
            // that brought rows.
            adapter.setOnMoreShowListener(new EasyRecyclerAdapter.OnMoreShowListener() {
                @Override
                public void onMoreShow() {
                    presenter.getActiveList(category_id, page, App.cityId);
                }
            });
        }
        if (data != null) adapter.addAll(data.getList());
    }

    @Override
    public void getRecommendActiveList(List<ActiveRecommendBean> data) {
    }

    @Override
    public void getBanner(List<BannerBean> data) {
    }

    @Override
    public MActiveCollection.ActiveListPresenter initPresenter() {
        return new MActiveCollection.ActiveListPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.view_easyrecyclerview;
    }

    @Override
    protected void initData() {
        // A recreated fragment comes back through the empty constructor, with these arguments.
        category_id = getArguments().getString("category_id");
    }

    @Override
    protected void initView() {
        easyRecyclerView.setRefreshingColor(getResources().getColor(R.color.colorAccent));
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        easyRecyclerView.addItemDecoration(new DividerDecoration(context.getResources().getColor(R.color.colorBorder), DisplayUtil.dip2px(context, 0.5f), DisplayUtil.dip2px(context, 16), DisplayUtil.dip2px(context, 16)));
        easyRecyclerView.setAdapter(adapter = new ActiveListAdapter(getActivity()));
        page = 1;
        presenter.getActiveList(category_id, page, App.cityId);
    }

    @Override
    protected void initListener() {
        easyRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts from page 1, so its reply replaces the current rows and
                // paging starts over.
                page = 1;
                presenter.getActiveList(category_id, page, App.cityId);
            }
        });
        adapter.setClick(new ActiveListAdapter.MyClick() {
            @Override
            public void onDetail(String id) {
                Intent intent = new Intent(getActivity(), ActiveDetailAty.class);
                intent.putExtra("id", id);
                // The detail screen receives the activity id under the extra key "id".
                backHelper.forward(intent);
            }
        });
    }

    @Override
    public void showLoading() {
        if (isFirst) easyRecyclerView.showProgress();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Besides the base behaviour, this stops the pull-to-refresh spinner that a swipe started.
        easyRecyclerView.setRefreshing(false);
    }

    @Override
    public void requestException(ApiException e) {
        super.requestException(e);
        // A failure shows the error view only before the first successful reply; later failures
        // leave the loaded rows on screen.
        if (isFirst) easyRecyclerView.showError();
    }
}
