/*
 * Lists wallet transactions page by page under a header that shows the balance and offers recharge
 * and withdrawal. initView builds the list and requests page 1. setWalletDetail receives each
 * page, advances the inherited page counter and arms load-more, while pull-to-refresh and a
 * successful return from recharge or withdrawal reset to page 1. showLoading, hideLoading and
 * requestException use the inherited isFirst flag to choose between the full-screen progress or
 * error views and the swipe spinner; setWalletDetail clears that flag after the first response.
 */
package com.dw.resphotograph.ui.mine.wallet;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;

import butterknife.BindView;

import com.dw.resphotograph.R;
import com.dw.resphotograph.adapter.WalletAdapter;
import com.dw.resphotograph.bean.WalletDetailBean;
import com.dw.resphotograph.presenter.WallectCollection;
import com.dw.resphotograph.ui.mine.wallet.recharge.RechargeActivity;
import com.dw.resphotograph.ui.mine.wallet.withdrawal.BindAlipayActivity;
import com.dw.resphotograph.ui.mine.wallet.withdrawal.WithdrawalActivity;
import com.dw.resphotograph.widget.EmptyFooter;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.base.utils.DisplayUtil;
import com.loper7.layout.TitleBar;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.ixvirel.http.exception.ApiException;

import java.util.List;

public class WalletActivity extends BaseMvpActivity<WallectCollection.View, WallectCollection.Presenter> implements WallectCollection.View {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;

    /**
     * Created in initView, and initListener registers its click handler, so initListener must run
     * after initView.
     */
    private WalletHeader walletHeader;
    private WalletAdapter adapter;
    /**
     * Holds the empty-state footer only while it is attached, so it can be removed once rows
     * arrive.
     */
    private EmptyFooter emptyFooter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_list;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        titleBar.setTitleText("钱包");
        titleBar.setMenuText("绑定支付宝");
        easyRecyclerView.setRefreshingColor(getResources().getColor(R.color.colorAccent));
        easyRecyclerView.setItemAnimator(new DefaultItemAnimator());
        easyRecyclerView.addItemDecoration(new DividerDecoration(getResources().getColor(R.color.colorBorder), DisplayUtil.dip2px(context, 0.6f), DisplayUtil.dip2px(context, 16), 0));
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        easyRecyclerView.setAdapter(adapter = new WalletAdapter(context));
        adapter.addHeader(walletHeader = new WalletHeader(context));

        // page is reset before every page-1 request, and setWalletDetail treats page <= 1 as a
        // replace rather than an append.
        page = 1;
        presenter.getWalletDetails(page);
    }

    @SuppressLint("NewApi")
    @Override
    protected void initListener() {
        titleBar.setOnMenuListener(new TitleBar.OnMenuListener() {
            @Override
            public void onMenuClick() {
                backHelper.forward(BindAlipayActivity.class);
            }
        });

        walletHeader.setOnHandlerListener(new WalletHeader.OnHandlerListener() {
            @Override
            public void onClickRecharge(String balance) {
                Intent intent = new Intent(context, RechargeActivity.class);
                intent.putExtra("balance", balance);
                // Both actions use request code 10, but onActivityResult only checks RESULT_OK, so
                // either one reloads the list when it succeeds.
                backHelper.forward(intent, 10);
            }

            @Override
            public void onClickWithdrawal(String balance) {
                Intent intent = new Intent(context, WithdrawalActivity.class);
                intent.putExtra("balance", balance);
                backHelper.forward(intent, 10);
            }
        });

        easyRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                presenter.getWalletDetails(page);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            page = 1;
            presenter.getWalletDetails(page);
        }
    }

    @Override
    public void setWalletDetail(String balance, List<WalletDetailBean.ListBean> data) {
        isFirst = false;
        if (!TextUtils.isEmpty(balance)) {
            walletHeader.setData(balance);
        }
        // A page-1 response replaces the list, and clearing here keeps a refresh from duplicating
        // rows.
        if (page <= 1) adapter.clear();
        if (data != null && data.size() > 0) {
            // Example: page 1 with items moves page to 2, so the next load-more asks for page 2.
            // An empty page leaves page unchanged and stops further loading.
            page++;
            // The listener is replaced on every non-empty page and reads page when it fires, so it
            // asks for the page after the last one received.
            adapter.setOnMoreShowListener(new EasyRecyclerAdapter.OnMoreShowListener() {
                @Override
                public void onMoreShow() {
                    presenter.getWalletDetails(page);
                }
            });
        } else {
            adapter.showNoMore();
        }
        easyRecyclerView.showRecycler();
        adapter.addAll(data);
        // The empty state is decided on the whole adapter, not on this page. After a response that
        // leaves no rows, all footers are swapped for the empty footer, and once rows exist that
        // footer is removed.
        if (adapter.getCount() == 0) {
            adapter.removeAllFooter();
            adapter.addFooter(emptyFooter = new EmptyFooter(context, R.drawable.ic_base_no_data, "暂无资金明细"));
        } else if (emptyFooter != null) {
            adapter.removeFooter(emptyFooter);
            emptyFooter = null;
        }
    }

    @Override
    public WallectCollection.Presenter initPresenter() {
        return new WallectCollection.Presenter();
    }

    @Override
    public void showLoading() {
        // Only the very first load gets the full-screen progress view. Later page-1 loads show the
        // swipe spinner unless it is already spinning, and load-more pages show neither.
        if (isFirst) {
            easyRecyclerView.showProgress();
        } else if (!easyRecyclerView.getSwipeToRefresh().isRefreshing() && page == 1) {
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
        // After the first successful response, errors leave the current list visible instead of
        // replacing it with the error view.
        if (isFirst) {
            easyRecyclerView.showError();
        }
    }
}
