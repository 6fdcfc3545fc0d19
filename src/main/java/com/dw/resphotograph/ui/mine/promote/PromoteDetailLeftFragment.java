/*
 * Shows a paged list of promotion records, requested from the presenter with type "promotion", a
 * page number and a day range. The inherited page counter is reset to 1 on the first load, on
 * pull-to-refresh and in refresh(days). Each setListData call advances it, so the adapter's
 * load-more hook asks for the next page. Summary numbers from the presenter go to the host through
 * Callback, and only when both are non-empty. The host must set the callback before a response
 * arrives, or those numbers are dropped.
 */
package com.dw.resphotograph.ui.mine.promote;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;

import butterknife.BindView;

import com.dw.resphotograph.R;
import com.dw.resphotograph.adapter.CExtensionAdapter;
import com.dw.resphotograph.bean.CPromoteDetailEntity;
import com.dw.resphotograph.presenter.CPromoteDetailsCollection;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.base.utils.DisplayUtil;
import com.ixvirel.basemvp.BaseMvpFragment;

import java.util.List;

public class PromoteDetailLeftFragment extends BaseMvpFragment<CPromoteDetailsCollection.View, CPromoteDetailsCollection.Presenter> implements CPromoteDetailsCollection.View {

    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;

    /**
     * Read from the arguments in initData and replaced by refresh, so every later request uses the
     * latest range.
     */
    private String days; //空为全部，30为一个月
    private String type = "promotion"; //promotion为推广
    private CExtensionAdapter adapter;
    private Callback callback;

    /**
     * The range travels in the arguments Bundle, so the fragment can be rebuilt with it.
     */
    public static PromoteDetailLeftFragment newInstance(String days) {
        PromoteDetailLeftFragment promoteDetailLeftFragment = new PromoteDetailLeftFragment();
        Bundle bundle = new Bundle();
        bundle.putString("days", days);
        promoteDetailLeftFragment.setArguments(bundle);
        return promoteDetailLeftFragment;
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
        // getArguments() is null for a fragment built without newInstance, and this line would
        // then throw.
        days = getArguments().getString("days");
    }

    @Override
    protected void initView() {
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        DividerDecoration itemDecoration = new DividerDecoration(ContextCompat.getColor(getContext(), R.color.colorBackGround), DisplayUtil.dip2px(getActivity(), 1)
                , DisplayUtil.dip2px(getActivity(), 16), 0);
        easyRecyclerView.addItemDecoration(itemDecoration);
        easyRecyclerView.setAdapter(adapter = new CExtensionAdapter(getActivity()));
    }

    @Override
    protected void initListener() {
        easyRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting page to 1 makes setListData clear the old rows before adding the new
                // ones.
                presenter.getList(type, page = 1, days);
            }
        });
        adapter.setOnMoreShowListener(new EasyRecyclerAdapter.OnMoreShowListener() {
            @Override
            public void onMoreShow() {
                // Sends the current page, which the last setListData has already advanced.
                presenter.getList(type, page, days);
            }
        });

        easyRecyclerView.showProgress();
        // The first load shows the progress view and starts at page 1.
        presenter.getList(type, page = 1, days);
    }

    @Override
    public void setListData(List<CPromoteDetailEntity> cPromoteDetailEntityList) {
        // A null or empty batch marks the end of the list, but the method still goes on. Trace:
        // the first response with 10 rows has page 1, so the adapter is cleared, page becomes 2,
        // and the next load-more asks for page 2.
        if (cPromoteDetailEntityList == null || cPromoteDetailEntityList.size() <= 0)
            adapter.showNoMore();

        if (page <= 1) {
            adapter.clear();
        }
        page++;
        adapter.addAll(cPromoteDetailEntityList);
        // The empty view appears only when no rows exist at all, not when a later page comes back
        // empty.
        if (adapter.getCount() == 0)
            easyRecyclerView.showEmpty();
    }

    @Override
    public void setHeaderData(String number, String profit) {
        // Both values must be non-empty before the host's header is touched.
        if (!TextUtils.isEmpty(number) && !TextUtils.isEmpty(profit))
            if (callback != null)
                callback.setHeaderData(number, profit);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void loadError() {
        // With rows already shown, a failed load leaves them in place instead of switching to the
        // error view.
        if (adapter.getCount() == 0)
            easyRecyclerView.showError();
    }

    public void refresh(String days) {
        // Sets the new range and restarts at page 1 in one call, so later refreshes and load-more
        // requests keep this range.
        presenter.getList(type, page = 1, this.days = days);
    }

    @Override
    public CPromoteDetailsCollection.Presenter initPresenter() {
        return new CPromoteDetailsCollection.Presenter();
    }

    /**
     * Implemented by the host activity to display the two summary values.
     */
    public interface Callback {
        void setHeaderData(String promotionNumber, String profitNumber);
    }
}
