/*
 * Lists the user's points history page by page under a header that shows the balance. initView
 * requests page 1 through the presenter, which answers in setIntegralInfo; that callback updates
 * the header, appends rows, and either advances page and registers a load-more listener or marks
 * the end. The page and isFirst values are shared by the loading callbacks, the refresh listener
 * and the result handling. Pull-to-refresh and any RESULT_OK return reset page to 1 and reload.
 */
package com.dw.resphotograph.ui.mine.integral;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;

import butterknife.BindView;

import com.dw.resphotograph.R;
import com.dw.resphotograph.adapter.IntegralAdapter;
import com.dw.resphotograph.bean.IntegralBean;
import com.dw.resphotograph.presenter.IntegralCollection;
import com.dw.resphotograph.ui.mine.wallet.withdrawal.BindAlipayActivity;
import com.dw.resphotograph.widget.EmptyFooter;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.base.utils.DisplayUtil;
import com.loper7.layout.TitleBar;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.ixvirel.http.exception.ApiException;

import java.util.List;

/**
 * 积分界面
 */
public class IntegralActivity extends BaseMvpActivity<IntegralCollection.View, IntegralCollection.Presenter> implements IntegralCollection.View {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;

    private IntegralAdapter adapter;
    /**
     * Non-null only while the empty-state footer is attached.
     */
    private EmptyFooter emptyFooter;
    /**
     * Kept so that setIntegralInfo can push the balance into the header.
     */
    private IntegralHeader integralHeader;
    @Override
    protected int getContentViewId() {
        return R.layout.activity_list;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        titleBar.setTitleText("积分");
        easyRecyclerView.setRefreshingColor(getResources().getColor(R.color.colorAccent));
        easyRecyclerView.setItemAnimator(new DefaultItemAnimator());
        easyRecyclerView.addItemDecoration(new DividerDecoration(getResources().getColor(R.color.colorBorder),
                DisplayUtil.dip2px(context, 0.6f), DisplayUtil.dip2px(context, 16),  0));
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        easyRecyclerView.setAdapter(adapter = new IntegralAdapter(context));
        adapter.addHeader(integralHeader = new IntegralHeader(context));
        page=1;
        presenter.getIntegralInfo(page);
    }

    @Override
    @SuppressLint("NewApi")
    protected void initListener() {
        titleBar.setOnMenuListener(new TitleBar.OnMenuListener() {
            @Override
            public void onMenuClick() {
                backHelper.forward(BindAlipayActivity.class);
            }
        });
        easyRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // page is assigned 1 before the call so that setIntegralInfo clears the old rows.
                presenter.getIntegralInfo(page=1);

            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Any screen that returns RESULT_OK triggers a full reload from page 1.
            presenter.getIntegralInfo(page=1);
        }
    }

    @Override
    public void setIntegralInfo(String integral, List<IntegralBean.ListBean> data) {
        // After the first response, loading and errors use the swipe spinner instead of the
        // full-screen progress and error views.
        isFirst = false;
        if (!TextUtils.isEmpty(integral)) {
            integralHeader.setData(integral);
        }
        // page still holds the number just requested, because it is only incremented below, so a
        // value of 1 means a fresh load and the old rows are cleared.
        if (page <= 1) {
            adapter.clear();
        }
        // A non-empty page moves page forward. For example, once page 1 returns rows, page becomes
        // 2 and the next scroll to the end requests page 2, while an empty or null result stops
        // further loading.
        if (data != null && data.size() > 0) {
            page++;
            adapter.setOnMoreShowListener(new EasyRecyclerAdapter.OnMoreShowListener() {
                @Override
                public void onMoreShow() {
                    presenter.getIntegralInfo(page);
                }
            });
        }  else {
            adapter.showNoMore();
        }
        easyRecyclerView.showRecycler();

        adapter.addAll(data);

        // This is checked after appending, so the empty footer appears only when the list holds no
        // rows at all, and it is removed once rows exist.
        if (adapter.getCount() == 0) {
            // All footers, including an earlier empty footer, are cleared before a new one is
            // added, so repeated empty reloads do not stack footers.
            adapter.removeAllFooter();
            adapter.addFooter(emptyFooter = new EmptyFooter(context, R.drawable.ic_base_no_data, "暂无积分明细"));
        } else if (emptyFooter != null) {
            adapter.removeFooter(emptyFooter);
            emptyFooter = null;
        }
    }

    @Override
    public IntegralCollection.Presenter initPresenter() {
        return new IntegralCollection.Presenter();
    }

    @Override
    public void showLoading() {
        // The first load uses the full progress view. Later loads show the swipe spinner only for
        // page 1 and only if it is not already spinning, so load-more requests (page 2 or higher)
        // never show it.
        if (isFirst) {
            easyRecyclerView.showProgress();
        } else if (!easyRecyclerView.getSwipeToRefresh().isRefreshing() && page == 1){
            easyRecyclerView.getSwipeToRefresh().setRefreshing(true);
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        easyRecyclerView.setRefreshing(false);
    }

    @Override
    public void requestException(ApiException e) {
        super.requestException(e);
        // The error view replaces the list only before any data has arrived, and later errors
        // leave the shown rows in place.
        if (isFirst) {
            easyRecyclerView.showError();
        }
    }
}
