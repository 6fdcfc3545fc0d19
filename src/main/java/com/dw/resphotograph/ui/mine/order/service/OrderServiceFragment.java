/*
 * Shows one tab of the service-order list, filtered by the status string from its arguments and
 * paged through the presenter. page holds the next page to request. It is reset to 1 on the first
 * load, on pull-to-refresh, after a sign-in or delete, and when the detail screen returns
 * RESULT_OK; seList advances it whenever a page comes back non-empty. Row actions go to the
 * presenter or open a chat, and status counts reported by the presenter are passed on to the host
 * Callback.
 */
package com.dw.resphotograph.ui.mine.order.service;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import com.dw.resphotograph.R;
import com.dw.resphotograph.adapter.OrderServiceAdapter;
import com.dw.resphotograph.bean.COrderStatusNumBean;
import com.dw.resphotograph.bean.OrderServiceBean;
import com.dw.resphotograph.presenter.OrderServiceCollection;
import com.dw.resphotograph.tim.ui.ChatActivity;
import com.dw.resphotograph.widget.dialog.HSelector;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.base.utils.DisplayUtil;
import com.ixvirel.basemvp.BaseMvpFragment;
import com.ixvirel.http.exception.ApiException;
import com.tencent.imsdk.TIMConversationType;

import java.util.List;

public class OrderServiceFragment extends BaseMvpFragment<OrderServiceCollection.View, OrderServiceCollection.Presenter> implements OrderServiceCollection.View {

    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;

    private Callback callback;

    /**
     * Returns this, so it can be chained onto newInstance. The callback is a plain field, not an
     * argument, so it is not kept in the arguments bundle.
     */
    public OrderServiceFragment setCallback(Callback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * The status goes into the arguments bundle and is read back in initData; "" requests all
     * orders.
     */
    public static OrderServiceFragment newInstance(String status) {
        Bundle args = new Bundle();
        args.putString("status", status);
        OrderServiceFragment fragment = new OrderServiceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private String status;

    @Override
    protected int getLayout() {
        return R.layout.view_easyrecyclerview;
    }

    @Override
    protected void initData() {
        // getArguments is only set when the fragment is created through newInstance.
        status = getArguments().getString("status");
    }

    @Override
    protected void initView() {
        // Adds two decorations: a 0.6dp divider in the border colour with a 16dp left inset, then
        // a transparent 0.5dp divider with 16dp insets on both sides.
        easyRecyclerView.setRefreshingColor(getResources().getColor(R.color.colorAccent));
        DividerDecoration decoration = new DividerDecoration(getResources().getColor(R.color.colorBorder),
                DisplayUtil.dip2px(context, 0.6f), DisplayUtil.dip2px(context, 16), 0);
        easyRecyclerView.addItemDecoration(decoration);
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        DividerDecoration itemDecoration = new DividerDecoration(context.getResources().getColor(R.color.colorTransparent),
                DisplayUtil.dip2px(context, 0.5F), DisplayUtil.dip2px(context, 16), DisplayUtil.dip2px(context, 16));
        easyRecyclerView.addItemDecoration(itemDecoration);
        // The adapter is created here, and initListener registers its listeners on it, so it must
        // exist before initListener runs.
        easyRecyclerView.setAdapter(adapter = new OrderServiceAdapter(getActivity()));
        presenter.getList(status, page = 1);
    }

    @Override
    protected void initListener() {
        easyRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts from page 1; seList then clears the old rows.
                presenter.getList(status, page = 1);
            }
        });
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Opens the detail screen for a result, so onActivityResult can reload the list
                // after a change there.
                backHelper.forward(OrderServiceDetailActivity.class, "id", adapter.getItem(position).getId(), OrderServiceDetailActivity.requestCode);
            }
        });

        adapter.setOnMoreShowListener(new EasyRecyclerAdapter.OnMoreShowListener() {
            @Override
            public void onMoreShow() {
                // Requests the current page without resetting it. For example, after page 1
                // returned items, seList has already moved page to 2.
                presenter.getList(status, page);
            }
        });

        adapter.setOnHandleListener(new OrderServiceAdapter.OnHandleListener() {
            @Override
            public void onRemind(int position) {//催一催
                // Urge sends the request at once, with no confirmation and no loading dialog.
                presenter.serviceOrderUrge(adapter.getItem(position).getId());
            }

            @Override
            public void onSign(int position) {
                HSelector.choose(getActivity(), "是否签到", new HSelector.DialogListener.OnClick() {
                    @Override
                    public void onClick() {
                        loadingDialog.show();
                        presenter.serviceOrderSign(adapter.getItem(position).getId());
                    }
                });
            }

            @Override
            public void onRemove(int position) {
                HSelector.choose(getActivity(), "是否删除该订单", new HSelector.DialogListener.OnClick() {
                    @Override
                    public void onClick() {
                        loadingDialog.show();
                        presenter.delect(adapter.getItem(position).getId());
                    }
                });
            }

            @Override
            public void onChat(int position) {
                ChatActivity.navToChat(getActivity(), adapter.getItem(position).getJpush_code(), TIMConversationType.C2C);
            }
        });
    }

    @Override
    public OrderServiceCollection.Presenter initPresenter() {
        return new OrderServiceCollection.Presenter();
    }

    private OrderServiceAdapter adapter;

    @Override
    public void seList(List<OrderServiceBean> data) {
        // Clearing isFirst after the first response makes later loads use the swipe spinner
        // instead of the full progress view, and keeps errors from replacing the list.
        isFirst = false;
        // A page of 1 or less means a fresh load, so old rows are dropped. A non-empty page moves
        // page forward, for example 1 to 2. An empty or null page shows the no-more footer and
        // leaves page unchanged.
        if (page <= 1) adapter.clear();
        if (data != null && data.size() > 0) {
            page++;
        } else {
            adapter.showNoMore();
        }
        adapter.addAll(data);
    }

    @Override
    public void signSucccess() {
        showSuccessMessage("该订单已签到");
        // Reloads from page 1 so the signed order's new status shows.
        presenter.getList(status, page = 1);
    }

    @Override
    public void delectSuccess() {
        showSuccessMessage("该订单已删除");
        presenter.getList(status, page = 1);
    }

    @Override
    public void urgeSuccess() {
        HSelector.alert(getActivity(), "已发起催一催信息");
    }

    @Override
    public void setOrderNumber(List<COrderStatusNumBean> list) {
        // Only passes the counts on when a host set a callback; otherwise they are dropped.
        if (callback != null) {
            callback.setOrderNumber(list);
        }
    }

    @Override
    public void showLoading() {
        // The first load shows the full progress view. Later, only page-1 loads start the swipe
        // spinner, and only if it is not already spinning. Load-more requests show neither.
        if (isFirst) easyRecyclerView.showProgress();
        else if (!easyRecyclerView.getSwipeToRefresh().isRefreshing() && page == 1) {
            easyRecyclerView.getSwipeToRefresh().setRefreshing(true);
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Always stops the swipe spinner, whichever kind of loading was shown.
        easyRecyclerView.setRefreshing(false);
    }

    @Override
    public void requestException(ApiException e) {
        super.requestException(e);
        // The error view only replaces the list before any data has arrived; after that, the base
        // class handles the error alone.
        if (isFirst) {
            easyRecyclerView.showError();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads from page 1 only for the detail screen's request code with RESULT_OK, which it
        // sets after a receipt or a delete.
        if (requestCode == OrderServiceDetailActivity.requestCode && resultCode == Activity.RESULT_OK) {
            presenter.getList(status, page = 1);
        }
    }

    /**
     * Implemented by OrderServiceActivity to update its badge for status "2" from these counts.
     */
    public interface Callback {
        void setOrderNumber(List<COrderStatusNumBean> list);
    }

}
