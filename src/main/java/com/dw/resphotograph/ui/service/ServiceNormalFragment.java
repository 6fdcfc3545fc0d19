/*
 * Lists the services that match one category filter string, loading further pages on demand and
 * starting over on pull-to-refresh. The filter arrives through the constructor, is kept in the
 * fragment arguments, and is read back in initData together with a snapshot of the app's location.
 * Every request hands the presenter the same filter, exclude, sort, city and coordinates, and only
 * the page changes. Results come back through getServiceList, which advances the inherited page
 * counter and clears the isFirst flag; these two also decide how loading and errors are shown.
 */
package com.dw.resphotograph.ui.service;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import com.dw.resphotograph.App;
import com.dw.resphotograph.R;
import com.dw.resphotograph.adapter.ServiceAdapter;
import com.dw.resphotograph.bean.HomeSpecialBean;
import com.dw.resphotograph.bean.HomeSuggestBean;
import com.dw.resphotograph.bean.ServiceBean;
import com.dw.resphotograph.presenter.MServicePresenter;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.base.utils.DisplayUtil;
import com.ixvirel.basemvp.BaseMvpFragment;
import com.ixvirel.http.exception.ApiException;

import java.util.List;

/**
 * The constructor takes the filter directly and keeps it in the arguments, which is why this lint
 * check is turned off.
 */
@SuppressLint("ValidFragment")
public class ServiceNormalFragment extends BaseMvpFragment<MServicePresenter.ServiceListView, MServicePresenter.ServiceListPresenter> implements MServicePresenter.ServiceListView {

    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;

    /**
     * Sent unchanged with every request; nothing in this class modifies exclude or sort.
     */
    String exclude = "";
    String sort = "1";
    ServiceAdapter adapter;

    String position;
    /**
     * Copied from App.location once in initData, so a later change of location does not reach the
     * requests made here.
     */
    double latitude;
    double longitude;

    public ServiceNormalFragment() {
    }

    @SuppressLint("ValidFragment")
    public ServiceNormalFragment(String id) {
        this.position = id;
        Bundle args = new Bundle();
        args.putString("position", id);
        setArguments(args);
    }

    @Override
    protected int getLayout() {
        return R.layout.view_easyrecyclerview;
    }

    @Override
    protected void initData() {
        // A recreated fragment comes back through the empty constructor, with these arguments.
        position = getArguments().getString("position");
        latitude = App.location.getLatitude();
        longitude = App.location.getLongitude();
    }

    @Override
    protected void initView() {

        easyRecyclerView.setRefreshingColor(getResources().getColor(R.color.colorAccent));
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        easyRecyclerView.addItemDecoration(
                new DividerDecoration(context.getResources().getColor(R.color.colorBorder), DisplayUtil.dip2px(context, 0.5f), DisplayUtil.dip2px(context, 16),
                        DisplayUtil.dip2px(context, 16)));

        easyRecyclerView.setAdapter(adapter = new ServiceAdapter(getActivity()));

        // First page load; page here is the counter inherited from the base fragment.
        presenter.getService(position, exclude, sort, App.cityId, page, latitude, longitude);
    }

    @Override
    protected void initListener() {
        easyRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Assigning page = 1 inside the call makes the refresh fetch page 1, and it lets
                // getServiceList clear the old rows when the result arrives.
                presenter.getService(position, exclude, sort, App.cityId, page = 1, latitude, longitude);
            }
        });

        adapter.setClick(new ServiceAdapter.MyClick() {
            @Override
            public void onDetail(String id) {
                Intent intent = new Intent(getActivity(), ServiceDetailAty.class);
                intent.putExtra("id", id);
                backHelper.forward(intent);
            }
        });
    }

    @Override
    public MServicePresenter.ServiceListPresenter initPresenter() {
        return new MServicePresenter.ServiceListPresenter();
    }

    @Override
    public void getSuggest(List<HomeSuggestBean> data) {
    }

    @Override
    public void getBanner(List<HomeSpecialBean> data) {
    }

    @Override
    public void getServiceList(ServiceBean data) {
        // After the first response, later loads and errors no longer swap the list for the
        // progress view or the error view.
        isFirst = false;
        // Page 1, whether from the first load or from a refresh, replaces the list instead of
        // adding to it.
        if (page <= 1) {
            adapter.clear();
        }
        if (data != null && data.getList() != null && data.getList().size() != 0) {

            // A non-empty page advances the counter and sets the load-more listener again for the
            // next page. For example, 10 items on page 1 set page to 2, and the next scroll to the
            // end asks for page 2. An empty or null page ends paging instead.
            page++;
            adapter.setOnMoreShowListener(new EasyRecyclerAdapter.OnMoreShowListener() {
                @Override
                public void onMoreShow() {
                    presenter.getService(position, exclude, sort, App.cityId, page, latitude, longitude);
                }
            });
        } else {
            adapter.showNoMore();
        }
        if (data != null) adapter.addAll(data.getList());
    }

    @Override
    public void showLoading() {
        // Only the initial load shows the full progress view; later loads rely on the refresh or
        // load-more indicators.
        if (isFirst) {
            easyRecyclerView.showProgress();
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Stops the pull-to-refresh spinner whether or not the request came from a refresh.
        easyRecyclerView.setRefreshing(false);
    }

    @Override
    public void requestException(ApiException t) {
        super.requestException(t);
        // An error replaces the list only when nothing has loaded yet, so a failed later page
        // keeps the rows already shown.
        if (isFirst) {
            easyRecyclerView.showError();
        }
    }
}
