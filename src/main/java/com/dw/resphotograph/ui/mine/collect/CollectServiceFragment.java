/*
 * Lists the collected services in a paged, pull-to-refresh list. Tapping an item opens
 * ServiceDetailAty with its id, and a confirmed cancel calls presenter.cancelCollect. initView
 * requests page one. The presenter returns data through setCollectService, which clears or appends
 * rows and prepares the next page request. Paging and first-load state live in the inherited page
 * and isFirst fields, which the loading and error callbacks also read.
 */
package com.dw.resphotograph.ui.mine.collect;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import com.dw.resphotograph.R;
import com.dw.resphotograph.adapter.CollectServiceAdpater;
import com.dw.resphotograph.bean.CollectActivitesBean;
import com.dw.resphotograph.bean.CollectServiceBean;
import com.dw.resphotograph.bean.UserWorksBean;
import com.dw.resphotograph.presenter.CollectCollection;
import com.dw.resphotograph.ui.service.ServiceDetailAty;
import com.dw.resphotograph.widget.EmptyView;
import com.dw.resphotograph.widget.dialog.HSelector;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.base.utils.DisplayUtil;
import com.ixvirel.basemvp.BaseMvpFragment;
import com.ixvirel.http.exception.ApiException;

import java.util.List;

public class CollectServiceFragment extends BaseMvpFragment<CollectCollection.View,CollectCollection.Presenter> implements CollectCollection.View {

    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;

    private CollectServiceAdpater adapter;
    /**
     * Comes from the newInstance arguments and is used only as the first argument of
     * cancelCollect.
     */
    private int type;

    /**
     * Keeping type in the argument bundle lets it survive the fragment being recreated. initData
     * restores it.
     */
    public static CollectServiceFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        CollectServiceFragment fragment = new CollectServiceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.view_easyrecyclerview;
    }

    @Override
    protected void initData() {
        // Only a fragment made through newInstance has the "type" argument set.
        type = getArguments().getInt("type");
    }

    @Override
    protected void initView() {
        easyRecyclerView.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        easyRecyclerView.setRefreshingColorResources(R.color.colorAccent);
        easyRecyclerView.setEmptyView(new EmptyView(context, R.drawable.ic_base_no_data, "暂无数据"));
        easyRecyclerView.addItemDecoration(new DividerDecoration(getResources().getColor(R.color.colorBorder), DisplayUtil.dip2px(context, 0.6f), DisplayUtil.dip2px(context, 16), 0));
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter is created and stored here. The listeners and setCollectService use this
        // field, so this must run before them.
        easyRecyclerView.setAdapter(adapter = new CollectServiceAdpater(context));

        // Setting page to 1 first marks the coming response as a fresh list for setCollectService.
        presenter.getService(page = 1);
    }

    @Override
    protected void initListener() {
        easyRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refreshing restarts from page one, so the result replaces all current rows.
                presenter.getService(page = 1);
            }
        });
        adapter.setOnHandleListener(new CollectServiceAdpater.OnHandleListener() {
            @Override
            public void onClick(int position) {
                Intent intent = new Intent(context, ServiceDetailAty.class);
                // The item is looked up by position at click time, so position must match the
                // adapter's current contents.
                intent.putExtra("id", adapter.getItem(position).getId());
                backHelper.forward(intent);
            }

            @Override
            public void onCancelCollect(final int position) {
                HSelector.choose(context, "您确认要取消收藏该服务吗？", new HSelector.DialogListener.OnClick() {
                    @Override
                    public void onClick() {
                        // Reached only when the dialog is confirmed. It sends this fragment's type
                        // with the service id, and the reload comes later through handSuccess.
                        presenter.cancelCollect(type, adapter.getItem(position).getId());
                    }
                });
            }
        });
    }

    @Override
    public void setCollectService(List<CollectServiceBean> data) {
        // Set false on the first delivered result, even an empty one. After that, showLoading and
        // requestException stop using the full-screen views.
        isFirst = false;
        // A response for page one clears the old rows, and any later page is appended to them.
        if (page <= 1) adapter.clear();
        // A null or empty page leaves page unchanged, shows the no-more footer and arms no further
        // load.
        if (data != null && data.size() > 0) {
            // Example: a first response of 10 services with page 1 clears the list and makes page
            // 2, so scrolling to the end requests page 2. If that page is non-empty, page becomes
            // 3.
            page++;
            // Registered again on each non-empty page. It reads page only when triggered, so it
            // asks for the latest value.
            adapter.setOnMoreShowListener(new EasyRecyclerAdapter.OnMoreShowListener() {
                @Override
                public void onMoreShow() {
                    presenter.getService(page);
                }
            });
        } else adapter.showNoMore();

        adapter.addAll(data);
    }

    @Override
    public void setCollectActivites(List<CollectActivitesBean> data) {

    }

    @Override
    public void setCollectWorks(List<UserWorksBean> data) {

    }

    @Override
    public void handSuccess(String type) {
        // The string argument is not used. Any success reloads from page one, rebuilding the list.
        presenter.getService(page = 1);
    }

    @Override
    public CollectCollection.Presenter initPresenter() {
        return new CollectCollection.Presenter();
    }

    @Override
    public void showLoading() {
        // The full progress view is shown only before any data has loaded.
        if (isFirst) easyRecyclerView.showProgress();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Turns off the pull-to-refresh spinner at the end of any request, whatever started it.
        easyRecyclerView.setRefreshing(false);
    }

    @Override
    public void requestException(ApiException e) {
        super.requestException(e);
        // The list is replaced by the error view only if the first load fails. Later errors leave
        // loaded items visible.
        if (isFirst) easyRecyclerView.showError();
    }
}
