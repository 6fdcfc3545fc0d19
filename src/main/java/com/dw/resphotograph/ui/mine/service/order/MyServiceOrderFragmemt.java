/*
 * Lists one status tab of the photographer's orders with pull-to-refresh and load-more. The status
 * from the fragment arguments is sent with every presenter request. The page counter works with
 * setListData: a refresh, the first load and any post-action reload set it to 1, while load-more
 * sends its current value. Each result advances it. Item clicks open MyServiceOrderDetailActivity.
 * Accept and delete ask for confirmation first, then reload from page one on success.
 */
package com.dw.resphotograph.ui.mine.service.order;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import com.dw.resphotograph.R;
import com.dw.resphotograph.adapter.CMyServiceOrderAdapter;
import com.dw.resphotograph.bean.CMyServiceSaleOrderEntity;
import com.dw.resphotograph.presenter.CMyServiceOrderCollection;
import com.dw.resphotograph.tim.ui.ChatActivity;
import com.dw.resphotograph.widget.dialog.HSelector;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.base.utils.DisplayUtil;
import com.ixvirel.basemvp.BaseMvpFragment;
import com.tencent.imsdk.TIMConversationType;

import java.util.List;

/**
 * 描述：我当摄影师的订单列表
 */
public class MyServiceOrderFragmemt extends BaseMvpFragment<CMyServiceOrderCollection.View, CMyServiceOrderCollection.Presenter> implements CMyServiceOrderCollection.View {

    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;

    private String status;
    private CMyServiceOrderAdapter adapter;

    /**
     * Putting the status in the arguments Bundle lets it survive when the framework recreates the
     * fragment.
     */
    public static MyServiceOrderFragmemt newInstance(String status) {
        MyServiceOrderFragmemt fragment = new MyServiceOrderFragmemt();
        Bundle bundle = new Bundle();
        bundle.putString("status", status);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return com.dw.resphotograph.R.layout.view_easyrecyclerview;
    }

    @Override
    protected void initData() {
        // A missing key falls back to "", the same value the "all" tab passes.
        status = getArguments().getString("status", "");
    }

    @Override
    protected void initView() {
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        easyRecyclerView.addItemDecoration(new DividerDecoration(
                ContextCompat.getColor(getActivity(), R.color.colorBorder),
                DisplayUtil.dip2px(getActivity(), 1))
        );
        adapter = new CMyServiceOrderAdapter(getActivity());
        easyRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The order id is sent as the "id" extra, which the detail screen reads in
                // initData.
                backHelper.forward(MyServiceOrderDetailActivity.class, "id", adapter.getItem(position).getId());
            }
        });

        adapter.setCallback(new CMyServiceOrderAdapter.Callback() {
            @Override
            public void refused(CMyServiceSaleOrderEntity data) {

            }

            @Override
            public void receipt(final CMyServiceSaleOrderEntity data) {
                // The presenter is called only if the user confirms the dialog.
                HSelector.choose(getActivity(), "是否接单", new HSelector.DialogListener.OnClick() {
                    @Override
                    public void onClick() {
                        presenter.receipt(data.getId());
                    }
                });
            }

            @Override
            public void chat(CMyServiceSaleOrderEntity data) {
                // The buyer's jpush_code is used as the chat peer id.
                ChatActivity.navToChat(getActivity(),data.getJpush_code(), TIMConversationType.C2C);
            }

            @Override
            public void delect(final CMyServiceSaleOrderEntity data) {
                HSelector.choose(getActivity(), "是否删除订单", new HSelector.DialogListener.OnClick() {
                    @Override
                    public void onClick() {
                        presenter.delect(data.getId());
                    }
                });
            }
        });
        easyRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The assignment inside the argument resets page to 1 before the request, so the
                // reply replaces the list.
                presenter.getSaleServiceOrder(page = 1, status);
            }
        });

        adapter.setOnMoreShowListener(new EasyRecyclerAdapter.OnMoreShowListener() {
            @Override
            public void onMoreShow() {
                // page was already advanced by setListData. For example, after page 1 arrives it
                // is 2, so this call asks for page 2.
                presenter.getSaleServiceOrder(page, status);
            }
        });
        easyRecyclerView.showProgress();
        presenter.getSaleServiceOrder(page = 1, status);
    }

    @Override
    public CMyServiceOrderCollection.Presenter initPresenter() {
        return new CMyServiceOrderCollection.Presenter();
    }

    @Override
    public void setListData(List<CMyServiceSaleOrderEntity> list) {
        // A null or empty reply marks the end of the data, but the steps below still run.
        if (list == null || list.size() <= 0) {
            adapter.showNoMore();
        }
        // Only a first-page reply clears the old rows; later pages are appended.
        if (page <= 1) {
            adapter.clear();
        }
        // page advances after every reply, including an empty one.
        page++;
        adapter.addAll(list);
        // The empty view appears only when no rows exist at all, not when a later page is empty.
        if (adapter.getCount() == 0) {
            easyRecyclerView.showEmpty();
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void loadError() {
        // The error view is shown only when nothing is listed, so a failed load-more keeps the
        // rows already shown.
        if (adapter.getCount() == 0) {
            easyRecyclerView.showError();
        }
    }

    @Override
    public void receiptSuccess() {
        showSuccessMessage("已成功接单");
        // The list is reloaded from page one so the accepted order shows its new status.
        presenter.getSaleServiceOrder(page = 1, status);
    }

    @Override
    public void delectSuccess() {
        showErrorMessage("订单已删除");
        // The list is reloaded from page one so the deleted order no longer appears.
        presenter.getSaleServiceOrder(page = 1, status);
    }
}
