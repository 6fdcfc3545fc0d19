/*
 * Searches services by keyword and shows the results in pages. Each edit to the search box stores
 * its text as keyword and requests page 1, and pull-to-refresh repeats the current query.
 * getServiceList clears the list on page 1 and appends the items. When a page has items, it also
 * advances the inherited page counter and sets a load-more listener that fetches the next page
 * with the same filters. The back button closes the screen; cancel empties the box, which through
 * the text watcher starts a new search with an empty keyword.
 */
package com.dw.resphotograph.ui.service;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dw.resphotograph.App;
import com.dw.resphotograph.R;
import com.dw.resphotograph.adapter.ServiceAdapter;
import com.dw.resphotograph.bean.ServiceBean;
import com.dw.resphotograph.presenter.SearchCollection;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.base.utils.DisplayUtil;
import com.loper7.base.utils.HUtil;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.ixvirel.http.exception.ApiException;

public class SearchAty extends BaseMvpActivity<SearchCollection.ServiceListView, SearchCollection.ServiceListPresenter> implements SearchCollection.ServiceListView {


    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_search)
    EditText tvSearch;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;

    ServiceAdapter adapter;

    double latitude;
    double longitude;

    /**
     * These filters go with every request; nothing in this class changes position, exclude or sort
     * from these starting values.
     */
    String position = "";
    String keyword = "";
    String exclude = "";
    String sort = "1";

    @Override
    protected int getContentViewId() {
        return R.layout.activity_service_search;
    }

    @Override
    protected void initData() {
        // The location is read once and reused by every search and page load.
        latitude = App.location.getLatitude();
        longitude = App.location.getLongitude();
    }

    @Override
    protected void initView() {

        easyRecyclerView.setRefreshingColor(getResources().getColor(R.color.colorAccent));
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        easyRecyclerView.addItemDecoration(new DividerDecoration(context.getResources().getColor(R.color.colorBorder), DisplayUtil.dip2px(context, 0.5f), DisplayUtil.dip2px(context, 16), DisplayUtil.dip2px(context, 16)));
        easyRecyclerView.setAdapter(adapter = new ServiceAdapter(activity));
    }

    @Override
    protected void initListener() {
        easyRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh resets page to 1 and repeats the current keyword and filters.
                presenter.getService(keyword, position, exclude, sort, App.cityId, page = 1, latitude, longitude);
            }
        });
        adapter.setClick(new ServiceAdapter.MyClick() {
            @Override
            public void onDetail(String id) {
                Intent intent = new Intent(activity, ServiceDetailAty.class);
                intent.putExtra("id", id);
                backHelper.forward(intent);
            }
        });
        // Only afterTextChanged acts: every change, including the setText("") from cancel, starts
        // a new page-1 search.
        tvSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                keyword = HUtil.ValueOf(tvSearch);
                // Setting page to 1 here makes the response clear results from the previous
                // keyword before adding new ones.
                presenter.getService(keyword, position, exclude, sort, App.cityId, page = 1, latitude, longitude);
            }
        });
    }

    @Override
    public void getServiceList(ServiceBean data) {
        // After the first response, loading and errors no longer replace the list with progress or
        // error views.
        isFirst = false;

        // Page 1 replaces results; the presenter drops an earlier keystroke's search still in
        // flight, so only the latest keyword's pages arrive.
        if (page <= 1) {
            adapter.clear();
        }

        // Example: page 1 returns 20 items, so page becomes 2 and the load-more listener asks for
        // page 2; an empty page shows "no more" and leaves page unchanged.
        if (null == data || null == data.getList() || data.getList().size() == 0) {
            adapter.showNoMore();
        } else {
            page++;
            // The listener is set again after each non-empty page; it reads page when it fires, so
            // it always asks for the latest next page.
            adapter.setOnMoreShowListener(new EasyRecyclerAdapter.OnMoreShowListener() {
                @Override
                public void onMoreShow() {
                    presenter.getService(keyword, position, exclude, sort, App.cityId, page, latitude, longitude);
                }
            });
        }

        if (null != data) {
            adapter.addAll(data.getList());
        }
    }

    @Override
    public SearchCollection.ServiceListPresenter initPresenter() {
        return new SearchCollection.ServiceListPresenter();
    }

    @Override
    public void showLoading() {
        if (isFirst) {
            easyRecyclerView.showProgress();
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Stops the pull-to-refresh spinner whether the request succeeded or failed.
        easyRecyclerView.setRefreshing(false);
    }

    @Override
    public void requestException(ApiException e) {
        super.requestException(e);
        // Errors after the first result keep the loaded items visible instead of the error view.
        if (isFirst) {
            easyRecyclerView.showError();
        }
    }

    @OnClick({R.id.img_back, R.id.tv_cancel})
    public void onViewClicked(View view) {
        // One handler serves both buttons, so it branches on the clicked view's id.
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_cancel:
                // Clearing the text does more than empty the box: the text watcher fires and runs
                // an empty-keyword search from page 1.
                tvSearch.setText("");
                break;
        }
    }
}
