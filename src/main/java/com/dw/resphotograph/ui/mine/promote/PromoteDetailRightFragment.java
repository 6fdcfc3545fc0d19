/*
 * Shows a paged list of profit records, driven the same way as the promotion list but with type
 * "profit" and CProfitAdapter. Requests carry the type, the inherited page counter and the day
 * range. The counter is set to 1 on the first load, on pull-to-refresh and in refresh(days), and
 * setListData moves it forward after each response. The presenter's summary pair goes to the host
 * through Callback, and only when both strings are non-empty.
 */
package com.dw.resphotograph.ui.mine.promote;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;

import butterknife.BindView;

import com.dw.resphotograph.R;
import com.dw.resphotograph.adapter.CProfitAdapter;
import com.dw.resphotograph.bean.CPromoteDetailEntity;
import com.dw.resphotograph.presenter.CPromoteDetailsCollection;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.base.utils.DisplayUtil;
import com.ixvirel.basemvp.BaseMvpFragment;

import java.util.List;

public class PromoteDetailRightFragment extends BaseMvpFragment<CPromoteDetailsCollection.View, CPromoteDetailsCollection.Presenter> implements CPromoteDetailsCollection.View {

    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;

    /**
     * Initialised from the arguments and overwritten by refresh(days).
     */
    private String days; //空为全部，30为一个月
    private String type = "profit"; //profit为收益
    private CProfitAdapter adapter;
    private Callback callback;

    /**
     * Stores the range in the arguments so initData can read it back.
     */
    public static PromoteDetailRightFragment newInstance(String days) {
        PromoteDetailRightFragment promoteDetailRightFragment = new PromoteDetailRightFragment();
        Bundle bundle = new Bundle();
        bundle.putString("days", days);
        promoteDetailRightFragment.setArguments(bundle);
        return promoteDetailRightFragment;
    }

    public Callback getCallback() {
        return callback;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected int getLayout() {
        return R.layout.view_easyrecyclerview;
    }

    @Override
    protected void initData() {
        // Depends on newInstance having set the arguments; without them getArguments() is null.
        days = getArguments().getString("days");
    }

    @Override
    protected void initView() {
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        DividerDecoration itemDecoration = new DividerDecoration(ContextCompat.getColor(getContext(), R.color.colorBackGround), DisplayUtil.dip2px(getActivity(), 1)
                , DisplayUtil.dip2px(getActivity(), 16), 0);
        easyRecyclerView.addItemDecoration(itemDecoration);
        easyRecyclerView.setAdapter(adapter = new CProfitAdapter(getActivity()));
    }

    @Override
    protected void initListener() {
        easyRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh restarts from page 1, which makes setListData clear the old
                // rows.
                presenter.getList(type, page = 1, days);
            }
        });
        adapter.setOnMoreShowListener(new EasyRecyclerAdapter.OnMoreShowListener() {
            @Override
            public void onMoreShow() {
                // Requests whatever page the previous response advanced the counter to.
                presenter.getList(type, page, days);
            }
        });

        easyRecyclerView.showProgress();
        presenter.getList(type, page = 1, days);
    }

    @Override
    public void setListData(List<CPromoteDetailEntity> cPromoteDetailEntityList) {
        // A null or empty batch stops further load-more requests, but the counter still advances
        // below.
        if (cPromoteDetailEntityList == null || cPromoteDetailEntityList.size() <= 0)
            adapter.showNoMore();

        // Only the first page replaces the list; later pages are appended.
        if (page <= 1) {
            adapter.clear();
        }
        page++;
        adapter.addAll(cPromoteDetailEntityList);
        // Shows the empty view only if no rows are loaded at all.
        if (adapter.getCount() == 0)
            easyRecyclerView.showEmpty();
    }

    @Override
    public void setHeaderData(String number, String profit) {
        // The host is only called when both values are present and a callback has been set.
        if (!TextUtils.isEmpty(number) && !TextUtils.isEmpty(profit))
            if (callback != null)
                callback.setHeaderData(number, profit);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void loadError() {
        // The error view replaces the list only when there is nothing to show; otherwise loaded
        // rows stay.
        if (adapter.getCount() == 0)
            easyRecyclerView.showError();
    }

    public void refresh(String days) {
        // Saves the range for later requests and reloads from page 1.
        presenter.getList(type, page = 1, this.days = days);
    }

    @Override
    public CPromoteDetailsCollection.Presenter initPresenter() {
        return new CPromoteDetailsCollection.Presenter();
    }

    /**
     * Receives the summary count and profit strings for the header.
     */
    public interface Callback {
        void setHeaderData(String promotionNumber, String profitNumber);
    }
}
