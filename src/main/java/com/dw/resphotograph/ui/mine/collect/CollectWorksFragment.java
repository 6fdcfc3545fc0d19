/*
 * Lists the collected works in a paged, pull-to-refresh list. Tapping an item opens
 * ProductDetailAty with its id, and a confirmed cancel calls presenter.cancelCollect with the
 * fragment's type. The first page is requested in initView. Results come back through
 * setCollectWorks, which clears or appends rows and schedules the next page. The inherited page
 * counter and isFirst flag are shared with the loading and error callbacks.
 */
package com.dw.resphotograph.ui.mine.collect;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import com.dw.resphotograph.R;
import com.dw.resphotograph.adapter.CollectWorksAdpater;
import com.dw.resphotograph.bean.CollectActivitesBean;
import com.dw.resphotograph.bean.CollectServiceBean;
import com.dw.resphotograph.bean.UserWorksBean;
import com.dw.resphotograph.presenter.CollectCollection;
import com.dw.resphotograph.ui.product.ProductDetailAty;
import com.dw.resphotograph.widget.EmptyView;
import com.dw.resphotograph.widget.dialog.HSelector;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.base.utils.DisplayUtil;
import com.ixvirel.basemvp.BaseMvpFragment;
import com.ixvirel.http.exception.ApiException;

import java.util.List;

public class CollectWorksFragment extends BaseMvpFragment<CollectCollection.View, CollectCollection.Presenter> implements CollectCollection.View {
    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;

    private CollectWorksAdpater adapter;
    /**
     * Read from the newInstance arguments and passed only to cancelCollect as its first argument.
     */
    private int type;

    /**
     * The type is stored in the argument bundle so it is still available if the framework
     * recreates the fragment. initData reads it.
     */
    public static CollectWorksFragment newInstance(int type) {

        Bundle args = new Bundle();

        args.putInt("type", type);

        CollectWorksFragment fragment = new CollectWorksFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.view_easyrecyclerview;
    }

    @Override
    protected void initData() {
        // getArguments() carries "type" only if the fragment came from newInstance.
        type = getArguments().getInt("type");
    }

    @Override
    protected void initView() {
        easyRecyclerView.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        easyRecyclerView.setRefreshingColorResources(R.color.colorAccent);
        easyRecyclerView.setEmptyView(new EmptyView(context, R.drawable.ic_base_no_data, "暂无数据"));
        easyRecyclerView.addItemDecoration(new DividerDecoration(getResources().getColor(R.color.colorBorder), DisplayUtil.dip2px(context, 0.6f), DisplayUtil.dip2px(context, 16), 0));
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter field is set here, and initListener and setCollectWorks dereference it
        // afterwards, so this line must run first.
        easyRecyclerView.setAdapter(adapter = new CollectWorksAdpater(context));

        // Resetting page to 1 makes setCollectWorks clear the list instead of appending when this
        // response arrives.
        presenter.getWorks(page = 1);
    }

    @Override
    protected void initListener() {
        easyRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh starts again from page one, so its result replaces every row.
                presenter.getWorks(page = 1);
            }
        });
        adapter.setOnHandleListener(new CollectWorksAdpater.OnHandleListener() {
            @Override
            public void onClick(int position) {
                Intent intent = new Intent(context, ProductDetailAty.class);
                // position is resolved against the adapter when clicked, so it must index the
                // current list.
                intent.putExtra("id", adapter.getItem(position).getId());
                backHelper.forward(intent);
            }

            @Override
            public void onCancelCollect(final int position) {
                HSelector.choose(context, "您确认要取消收藏该作品吗？", new HSelector.DialogListener.OnClick() {
                    @Override
                    public void onClick() {
                        // Runs only after the user confirms. The type and work id go to the
                        // presenter, and the list reloads only via handSuccess.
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

    }

    @Override
    public void setCollectWorks(List<UserWorksBean> data) {
        // Becomes false on the first result delivered, empty or not. Afterwards, load and error
        // callbacks stop swapping in full-screen views.
        isFirst = false;
        // Page one replaces the list, and later pages are added after the existing rows.
        if (page <= 1) adapter.clear();
        // A null or empty page shows the no-more footer, keeps page as it is and requests nothing
        // further.
        if (data != null && data.size() > 0) {
            // Example: 10 works arrive while page is 1. The list is cleared and page becomes 2, so
            // the next load-more asks for page 2. A non-empty second page moves page to 3.
            page++;
            // Set again on each non-empty page. page is read when the listener fires, so it
            // requests the current page.
            adapter.setOnMoreShowListener(new EasyRecyclerAdapter.OnMoreShowListener() {
                @Override
                public void onMoreShow() {
                    presenter.getWorks(page);
                }
            });
        } else adapter.showNoMore();
        adapter.addAll(data);
    }

    @Override
    public void handSuccess(String type) {
        // Ignores its argument and reloads from page one, so the list is rebuilt after a
        // successful action.
        presenter.getWorks(page = 1);
    }

    @Override
    public CollectCollection.Presenter initPresenter() {
        return new CollectCollection.Presenter();
    }

    @Override
    public void showLoading() {
        // Full-screen progress appears only until the first result has been delivered.
        if (isFirst) easyRecyclerView.showProgress();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Stops the refresh spinner after every request, including ones not started by pulling.
        easyRecyclerView.setRefreshing(false);
    }

    @Override
    public void requestException(ApiException e) {
        super.requestException(e);
        // The error view appears only when nothing has loaded yet. Failures after that keep the
        // current rows on screen.
        if (isFirst) easyRecyclerView.showError();
    }

}
