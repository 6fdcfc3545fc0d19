/*
 * Lists the collected activities in a paged, pull-to-refresh list. Tapping an item opens
 * ActiveDetailAty with the item's id, and cancelling asks for confirmation before calling
 * presenter.cancelCollect. initView requests page one. The presenter hands results back through
 * setCollectActivites, which clears or appends rows and sets up the next load-more request. The
 * inherited page and isFirst fields hold the paging and first-load state, and the loading and
 * error callbacks read them.
 */
package com.dw.resphotograph.ui.mine.collect;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import com.dw.resphotograph.R;
import com.dw.resphotograph.adapter.CollectActiviceAdpater;
import com.dw.resphotograph.bean.CollectActivitesBean;
import com.dw.resphotograph.bean.CollectServiceBean;
import com.dw.resphotograph.bean.UserWorksBean;
import com.dw.resphotograph.presenter.CollectCollection;
import com.dw.resphotograph.ui.active.ActiveDetailAty;
import com.dw.resphotograph.widget.EmptyView;
import com.dw.resphotograph.widget.dialog.HSelector;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.base.utils.DisplayUtil;
import com.ixvirel.basemvp.BaseMvpFragment;
import com.ixvirel.http.exception.ApiException;

import java.util.List;

public class CollectActivitesFragment extends BaseMvpFragment<CollectCollection.View, CollectCollection.Presenter> implements CollectCollection.View {

    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;

    private CollectActiviceAdpater adapter;
    /**
     * Set from the newInstance arguments and used only as the first argument of cancelCollect.
     */
    private int type;

    /**
     * The type goes into the argument bundle, not a field, so it is still there when the framework
     * recreates the fragment. initData reads it back.
     */
    public static CollectActivitesFragment newInstance(int type) {

        Bundle args = new Bundle();
        args.putInt("type", type);
        CollectActivitesFragment fragment = new CollectActivitesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.view_easyrecyclerview;
    }

    @Override
    protected void initData() {
        // getArguments() holds "type" only when the fragment was built through newInstance.
        type = getArguments().getInt("type");
    }

    @Override
    protected void initView() {
        easyRecyclerView.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        easyRecyclerView.setRefreshingColorResources(R.color.colorAccent);
        easyRecyclerView.setEmptyView(new EmptyView(context, R.drawable.ic_base_no_data, "暂无数据"));
        easyRecyclerView.addItemDecoration(new DividerDecoration(getResources().getColor(R.color.colorBorder), DisplayUtil.dip2px(context, 0.6f), DisplayUtil.dip2px(context, 16), 0));
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter field is assigned inline here. initListener and setCollectActivites
        // dereference it, so they depend on this line having run first.
        easyRecyclerView.setAdapter(adapter = new CollectActiviceAdpater(context));

        // Setting the inherited page to 1 before the request makes setCollectActivites treat the
        // response as a fresh list rather than an appended page.
        presenter.getActivites(page = 1);
    }

    @Override
    protected void initListener() {
        easyRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh restarts at page one, so the arriving result replaces the
                // whole list.
                presenter.getActivites(page = 1);
            }
        });
        adapter.setOnHandleListener(new CollectActiviceAdpater.OnHandleListener() {
            @Override
            public void onClick(int position) {
                Intent intent = new Intent(context, ActiveDetailAty.class);
                // The id is read from the adapter when the click happens, so position must still
                // index the list as it is now.
                intent.putExtra("id", adapter.getItem(position).getId());
                backHelper.forward(intent);
            }

            @Override
            public void onCancelCollect(final int position) {
                HSelector.choose(context, "您确认要取消收藏该活动吗？", new HSelector.DialogListener.OnClick() {
                    @Override
                    public void onClick() {
                        // Runs only after the user confirms the dialog. The fragment's type is
                        // sent along with the item id, and the list is reloaded only through
                        // handSuccess.
                        presenter.cancelCollect(type, adapter.getItem(position).getId());
                    }
                });
            }
        });
    }

    @Override
    public void setCollectService(List<CollectServiceBean> data) {

    }

    @Override
    public void setCollectActivites(List<CollectActivitesBean> data) {
        // Cleared on any delivered result, even an empty one. From then on showLoading and
        // requestException leave the full-screen progress and error views alone.
        isFirst = false;
        // Only a page-one response clears the list. Later pages are appended after the existing
        // rows.
        if (page <= 1) adapter.clear();
        // A null or empty response ends paging: showNoMore is shown, page stays unchanged, and no
        // further request is armed.
        if (data != null && data.size() > 0) {
            // Example: the first response has 10 items while page is 1. The list is cleared and
            // page becomes 2, so reaching the end asks for page 2. A second non-empty response
            // keeps the rows and moves page to 3.
            page++;
            // The listener is registered again for each non-empty page. It reads page only when it
            // fires, so it always requests the current value.
            adapter.setOnMoreShowListener(new EasyRecyclerAdapter.OnMoreShowListener() {
                @Override
                public void onMoreShow() {
                    presenter.getActivites(page);
                }
            });
        } else adapter.showNoMore();
        adapter.addAll(data);
    }

    @Override
    public void setCollectWorks(List<UserWorksBean> data) {

    }

    @Override
    public void handSuccess(String type) {
        // Ignores its string argument and reloads from page one, so the list is rebuilt, for
        // example after an item is uncollected.
        presenter.getActivites(page = 1);
    }

    @Override
    public CollectCollection.Presenter initPresenter() {
        return new CollectCollection.Presenter();
    }

    @Override
    public void showLoading() {
        // The progress view covers the list only until the first result arrives. Later requests
        // rely on the refresh spinner instead.
        if (isFirst) easyRecyclerView.showProgress();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Stops the swipe-refresh spinner after every request, including load-more requests and
        // ones not started by a pull.
        easyRecyclerView.setRefreshing(false);
    }

    @Override
    public void requestException(ApiException e) {
        super.requestException(e);
        // The error view replaces the list only if nothing has loaded yet. Later failures keep the
        // rows already shown.
        if (isFirst) easyRecyclerView.showError();
    }
}
