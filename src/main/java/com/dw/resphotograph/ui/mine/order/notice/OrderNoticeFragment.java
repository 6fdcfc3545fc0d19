/*
 * Shows a paged list of notice orders for a status filter given at creation. Each row can be
 * deleted or have its sign-up cancelled after confirmation, open its group chat, or open
 * OrderNoticeDetailActivity. Results from the presenter's getList land in seList, which replaces
 * the rows when the inherited page counter is 1, otherwise appends, and advances page after each
 * non-empty result. Pull-to-refresh, a successful delete or cancel, and an OK return from the
 * detail screen all reset page to 1 and request again.
 */
package com.dw.resphotograph.ui.mine.order.notice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import com.dw.resphotograph.R;
import com.dw.resphotograph.adapter.OrderNoticeAdapter;
import com.dw.resphotograph.bean.OrderNoticeBean;
import com.dw.resphotograph.presenter.OrderNoticeCollection;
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

public class OrderNoticeFragment extends BaseMvpFragment<OrderNoticeCollection.View, OrderNoticeCollection.Presenter> implements OrderNoticeCollection.View {

    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;
    private OrderNoticeAdapter adapter;
    /**
     * OrderNoticeActivity creates these with "" for all orders and "1" to "3" for its other tabs;
     * the value goes to the presenter unchanged.
     */
    private String status;

    /**
     * Stores status in the arguments so it survives fragment recreation; initData reads it back
     * under the same key.
     */
    public static OrderNoticeFragment newInstance(String status) {
        Bundle bundle = new Bundle();
        bundle.putString("status", status);
        OrderNoticeFragment fragment = new OrderNoticeFragment();
        fragment.setArguments(bundle);
        return fragment;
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
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // A single transparent 0.5dp divider with 16dp insets, so no visible line is drawn between
        // rows.
        easyRecyclerView.addItemDecoration(new DividerDecoration(context.getResources().getColor(R.color.colorTransparent), DisplayUtil.dip2px(context, 0.5f), DisplayUtil.dip2px(context, 16), DisplayUtil.dip2px(context, 16)));

        easyRecyclerView.setAdapter(adapter = new OrderNoticeAdapter(getActivity()));
        easyRecyclerView.setEmptyView(new EmptyView(context, R.drawable.ic_base_no_data, "暂无通告订单"));
        // page is reset to 1 within the call, so seList clears the adapter before adding this
        // first page.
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
                // page already points at the next page, because seList incremented it after the
                // previous non-empty result.
                presenter.getList(status, page);
            }
        });
        adapter.setOnHandleListener(new OrderNoticeAdapter.OnHandleListener() {
            @Override
            public void onRemove(int position) {
                HSelector.choose(getActivity(), "是否删除该订单", new HSelector.DialogListener.OnClick() {
                    @Override
                    public void onClick() {

                        loadingDialog.show();
                        // Deleting needs both the announcement id and the member id of the row;
                        // cancelJoin below sends only the announcement id.
                        presenter.delectOrder(adapter.getItem(position).getAnnouncement_id(), adapter.getItem(position).getMember_id());

                    }
                });
            }

            @Override
            public void onCancel(int position) {
                // The request is sent only after confirmation; cancelJoinSuccess then reloads from
                // page 1.
                HSelector.choose(getActivity(), "是否取消报名", new HSelector.DialogListener.OnClick() {
                    @Override
                    public void onClick() {
                        loadingDialog.show();
                        presenter.cancelJoin(adapter.getItem(position).getAnnouncement_id());
                    }
                });
            }

            @Override
            public void onChat(int position) {
                // Opens the row's group conversation, the same target the detail screen uses for
                // status "2".
                ChatActivity.navToChat(context, adapter.getItem(position).getIm_group_id(), TIMConversationType.Group);
            }
        });
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Request code 30 equals OrderNoticeDetailActivity.requestCode. That screen sets
                // RESULT_OK after a cancel or delete, which onActivityResult turns into a page-1
                // reload.
                backHelper.newIntent().setCls(OrderNoticeDetailActivity.class)
                        .addParams("announcement_id", adapter.getItem(position).getAnnouncement_id())
                        .addParams("member_id", adapter.getItem(position).getMember_id())
                        .forward(30);
            }
        });
    }

    @Override
    public void seList(List<OrderNoticeBean> data) {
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
    public void cancelJoinSuccess() {
        showSuccessMessage("报名已取消");
        // Rebuilds the list from page 1 rather than appending to it.
        presenter.getList(status, page = 1);
    }

    @Override
    public void delectOrderSuccess() {
        showSuccessMessage("订单已删除");
        presenter.getList(status, page = 1);
    }

    @Override
    public OrderNoticeCollection.Presenter initPresenter() {
        return new OrderNoticeCollection.Presenter();
    }

    @Override
    public void showLoading() {
        // Full-screen progress appears only until the first response arrives.
        if (isFirst) easyRecyclerView.showProgress();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Stops the pull-to-refresh spinner after every request, whether or not a swipe started
        // it.
        easyRecyclerView.setRefreshing(false);
    }

    @Override
    public void requestException(ApiException e) {
        super.requestException(e);
        // Switches to the error page only if nothing has loaded yet; after that the existing rows
        // stay.
        if (isFirst) easyRecyclerView.showError();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Either OK constant triggers the reload; a cancelled or other result leaves the list as
        // it is.
        if (resultCode == Activity.RESULT_OK || resultCode == BaseApplication.RESULT_OK) {
            switch (requestCode) {
                case 30:
                    presenter.getList(status, page = 1);
                    break;
            }
        }
    }
}
