/*
 * Shows a paged, pull-to-refresh list of services for one position and pid, headed by a
 * ServiceHeader with suggestions and a banner. initView sends three requests at once: page 1 of
 * the list, the suggestions and the banner. getServiceList appends each page and, when a page has
 * items, advances page and arms load-more for the next one. getSuggest and getBanner hand their
 * lists to the header and keep them, so a refresh re-requests only the parts still empty. Every
 * list request reuses the same exclude, sort, position, App.cityId and the coordinates taken in
 * initData.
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
 * The suppression covers the non-default constructor below.
 */
@SuppressLint("ValidFragment")
public class ServiceFirstlFragment extends BaseMvpFragment<MServicePresenter.ServiceListView, MServicePresenter.ServiceListPresenter> implements MServicePresenter.ServiceListView {

    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;
    ServiceHeader header;
    ServiceAdapter adapter;
    /**
     * exclude and sort are sent unchanged with every list request; nothing here changes them.
     */
    String exclude = "";
    String sort = "1";
    String position;
    String pid;
    double latitude, longitude;
    /**
     * Kept only so the refresh listener can tell whether the header data still needs requesting.
     */
    List<HomeSuggestBean> recommendList;
    List<HomeSpecialBean> bannerList;

    public ServiceFirstlFragment() {
    }

    /**
     * initData reads the values back from the arguments Bundle, not from these fields.
     */
    @SuppressLint("ValidFragment")
    public ServiceFirstlFragment(String position, String pid) {
        this.position = position;
        this.pid = pid;
        Bundle args = new Bundle();
        args.putString("position", position);
        args.putString("pid", pid);
        setArguments(args);
    }

    /**
     * Handles first-load, load-more and refresh results alike. With page 1 returning items, the
     * adapter is cleared, page becomes 2 and load-more will request page 2; an empty or null page
     * shows the no-more footer instead and leaves page as it is. The refresh listener is installed
     * only once the adapter holds at least one item; an empty adapter shows the empty view.
     */
    @Override
    public void getServiceList(ServiceBean data) {
        // After the first response, showLoading and requestException stop using the full-screen
        // progress and error views.
        isFirst = false;
        if (page <= 1) adapter.clear();
        if (data == null || data.getList() == null || data.getList().size() == 0) {
            adapter.showNoMore();
        } else {
            page++;
            adapter.setOnMoreShowListener(new EasyRecyclerAdapter.OnMoreShowListener() {
                @Override
                public void onMoreShow() {
                    presenter.getService(position, exclude, sort, App.cityId, page, latitude, longitude);
                }
            });
        }
        // A null data skips adding; an empty list still reaches addAll.
        if (data != null) adapter.addAll(data.getList());
        if (adapter.getCount() == 0) {
            easyRecyclerView.showEmpty();
        } else {
            easyRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Resets page to 1 inline, so the next getServiceList clears the adapter
                    // before adding.
                    presenter.getService(position, exclude, sort, App.cityId, page = 1, latitude, longitude);
                    // The header's setters append rather than replace, so suggestions and banner
                    // are fetched again only when the earlier answer was missing or empty.
                    if (recommendList == null || recommendList.size() == 0) {
                        presenter.getSuggestService(pid, App.cityId);
                    }
                    if (bannerList == null || bannerList.size() == 0) {
                        presenter.getBanner(pid);
                    }
                }
            });
        }
    }

    @Override
    public void getSuggest(List<HomeSuggestBean> data) {
        // Kept for the refresh check and passed to the header, which appends it.
        recommendList = data;
        header.setSuggestList(data);

    }

    @Override
    public void getBanner(List<HomeSpecialBean> data) {
        bannerList = data;
        header.setBanner(data);
    }

    @Override
    public MServicePresenter.ServiceListPresenter initPresenter() {
        return new MServicePresenter.ServiceListPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.view_easyrecyclerview;
    }

    @Override
    protected void initData() {
        // A recreated fragment comes back through the empty constructor, with these arguments.
        position = getArguments().getString("position");
        pid = getArguments().getString("pid");
        // The location is read once; load-more and refresh keep using these coordinates.
        latitude = App.location.getLatitude();
        longitude = App.location.getLongitude();
    }

    @Override
    protected void initView() {
        easyRecyclerView.setRefreshingColor(getResources().getColor(R.color.colorAccent));
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Divider in the border colour, 0.5 dp thick, inset 16 dp on the left and the right.
        easyRecyclerView.addItemDecoration(new DividerDecoration(context.getResources().getColor(R.color.colorBorder), DisplayUtil.dip2px(context, 0.5f), DisplayUtil.dip2px(context, 16), DisplayUtil.dip2px(context, 16)));
        easyRecyclerView.setAdapter(adapter = new ServiceAdapter(getActivity()));
        header = new ServiceHeader(getActivity());
        // The header exists before the requests below go out, so getSuggest and getBanner find it.
        adapter.addHeader(header);
        presenter.getService(position, exclude, sort, App.cityId, page = 1, latitude, longitude);
        presenter.getSuggestService(pid, App.cityId);
        presenter.getBanner(pid);
    }

    @Override
    protected void initListener() {
        adapter.setClick(new ServiceAdapter.MyClick() {
            @Override
            public void onDetail(String id) {
                // Opens the detail screen, which reads this id from the "id" extra.
                Intent intent = new Intent(getActivity(), ServiceDetailAty.class);
                intent.putExtra("id", id);
                backHelper.forward(intent);
            }
        });
    }


    @Override
    public void showLoading() {
        // Full-screen progress only before the first list arrives; later loads show nothing here.
        if (isFirst) easyRecyclerView.showProgress();
    }

    @Override
    public void hideLoading() {
        // Ends the pull-to-refresh spinner on top of the base behaviour.
        super.hideLoading();
        easyRecyclerView.setRefreshing(false);
    }

    @Override
    public void requestException(ApiException e) {
        super.requestException(e);
        // The error view replaces the list only while nothing has loaded yet.
        if (isFirst) easyRecyclerView.showError();
    }


}
