/*
 * Shows a paged list of active orders filtered by a status string given at creation. From each row
 * the user can open a one-to-one chat, delete the order after confirming, or open its detail
 * screen. Results from the presenter's getList arrive in seList, which uses the inherited page
 * counter to choose between replacing and appending rows. Every reload path (first view,
 * pull-to-refresh, successful delete, detail screen returning OK) resets page to 1 first. Status
 * counts from the presenter reach the host through the optional Callback.
 */
package com.dw.resphotograph.ui.mine.order.active;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import com.dw.resphotograph.R;
import com.dw.resphotograph.adapter.OrderActiveAdapter;
import com.dw.resphotograph.bean.CActiveOrderStatusNumBean;
import com.dw.resphotograph.bean.OrderActiveBean;
import com.dw.resphotograph.presenter.OrderActiveCollection;
import com.dw.resphotograph.tim.ui.ChatActivity;
import com.dw.resphotograph.widget.EmptyView;
import com.dw.resphotograph.widget.dialog.HSelector;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.base.utils.DisplayUtil;
import com.ixvirel.basemvp.BaseMvpFragment;
import com.ixvirel.http.exception.ApiException;
import com.tencent.imsdk.TIMConversationType;
import com.loper7.base.utils.BaseApplication;

import java.util.List;

public class OrderActiveFragment extends BaseMvpFragment<OrderActiveCollection.View, OrderActiveCollection.Presenter> implements OrderActiveCollection.View {

    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;
    /**
     * Assigned in initView and dereferenced by initListener, so it relies on initView running
     * first.
     */
    private OrderActiveAdapter adapter;
    private String status;
    private Callback callback;

    /**
     * Keeps status in the arguments bundle, which survives fragment recreation; initData reads it
     * back under the same key.
     */
    public static OrderActiveFragment newInstance(String status) {
        Bundle bundle = new Bundle();
        bundle.putString("status", status);
        OrderActiveFragment fragment = new OrderActiveFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Returns this so it can be chained onto newInstance; the callback is not stored in the
     * arguments, so a recreated fragment has none until it is set again.
     */
    public OrderActiveFragment setCallback(Callback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.view_easyrecyclerview;
    }

    @Override
    protected void initData() {
        status = getArguments().getString("status");
    }

    @Override
    protected void initView() {
        easyRecyclerView.setRefreshingColor(getResources().getColor(R.color.colorAccent));
        // Two decorations are stacked: a 0.6dp line in the border colour with a 16dp inset, then a
        // 0.5dp transparent one inset 16dp on both sides.
        easyRecyclerView.addItemDecoration(new DividerDecoration(getResources().getColor(R.color.colorBorder), DisplayUtil.dip2px(context, 0.6f), DisplayUtil.dip2px(context, 16), 0));
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        easyRecyclerView.addItemDecoration(new DividerDecoration(context.getResources().getColor(R.color.colorTransparent), DisplayUtil.dip2px(context, 0.5f), DisplayUtil.dip2px(context, 16), DisplayUtil.dip2px(context, 16)));

        easyRecyclerView.setAdapter(adapter = new OrderActiveAdapter(getActivity()));
        easyRecyclerView.setEmptyView(new EmptyView(context, R.drawable.ic_base_no_data, "暂无活动订单"));
        // page is set to 1 within the call, so seList treats the result as a fresh list.
        presenter.getList(status, page = 1);
    }

    @Override
    protected void initListener() {
        easyRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.getList(status, page = 1);
            }
        });

        adapter.setOnMoreShowListener(new EasyRecyclerAdapter.OnMoreShowListener() {
            @Override
            public void onMoreShow() {
                // page already holds the next page number, because seList incremented it after the
                // last non-empty result.
                presenter.getList(status, page);
            }
        });
        adapter.setOnHandleListener(new OrderActiveAdapter.OnHandleListener() {
            @Override
            public void onContact(int position) {
                ChatActivity.navToChat(getActivity(), adapter.getItem(position).getJpush_code(), TIMConversationType.C2C);
            }

            @Override
            public void onRemove(int position) {
                // The delete request is sent only after the user confirms; delectSuccess then
                // reloads from page 1.
                HSelector.choose(getActivity(), "是否删除该订单", new HSelector.DialogListener.OnClick() {
                    @Override
                    public void onClick() {
                        loadingDialog.show();
                        presenter.activeOrderDelect(adapter.getItem(position).getCode());
                    }
                });
            }
        });
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Request code 31 matches the case in onActivityResult, which reloads the list
                // when the detail screen returns OK.
                backHelper.forward(OrderActiveDetailActivity.class, "code", adapter.getItem(position).getCode(), 31);
            }
        });
    }

    @Override
    public void seList(List<OrderActiveBean> data) {
        isFirst = false;
        if (page <= 1) adapter.clear();
        if (data != null && data.size() > 0) {
            page++;
        } else {
            adapter.showNoMore();
        }
        adapter.addAll(data);
    }

    @Override
    public void delectSuccess() {
        showSuccessMessage("该订单已删除");
        presenter.getList(status, page = 1);
    }

    @Override
    public void setOrderNumber(CActiveOrderStatusNumBean data) {
        if (callback != null) callback.setOrderNumber(data);
    }

    @Override
    public OrderActiveCollection.Presenter initPresenter() {
        return new OrderActiveCollection.Presenter();
    }

    @Override
    public void showLoading() {
        // Full-screen progress appears only before the first list arrives.
        if (isFirst) easyRecyclerView.showProgress();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        easyRecyclerView.setRefreshing(false);
    }

    @Override
    public void requestException(ApiException e) {
        super.requestException(e);
        // The error page replaces the list only while nothing has loaded; later failures keep the
        // rows already shown.
        if (isFirst) easyRecyclerView.showError();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Either OK constant triggers the reload; any other result leaves the list unchanged.
        if (resultCode == Activity.RESULT_OK || resultCode == BaseApplication.RESULT_OK) {
            switch (requestCode) {
                case 31:
                    presenter.getList(status, page = 1);
                    break;
            }
        }
    }

    public interface Callback {
        void setOrderNumber(CActiveOrderStatusNumBean data);
    }
}
