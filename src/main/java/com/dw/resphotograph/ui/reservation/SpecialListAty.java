/*
 * Shows the services in one special topic, under a header image. initData reads the topic id from
 * the launching intent and the current coordinates. initView sets up the list, attaches the header
 * and requests page 1. The presenter returns each result through getData, which fills the list,
 * advances the inherited page counter, and sets the header face and the title. Tapping an item
 * opens ServiceDetailAty with that item's id.
 */
package com.dw.resphotograph.ui.reservation;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import com.dw.resphotograph.App;
import com.dw.resphotograph.R;
import com.dw.resphotograph.adapter.ServiceAdapter;
import com.dw.resphotograph.bean.MSpecialBean;
import com.dw.resphotograph.presenter.SpecialListCollection;
import com.dw.resphotograph.ui.service.ServiceDetailAty;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.loper7.base.utils.DisplayUtil;
import com.loper7.layout.TitleBar;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.ixvirel.http.exception.ApiException;

/**
 * Describe : 专题列表
 */
public class SpecialListAty extends BaseMvpActivity<SpecialListCollection.ListView, SpecialListCollection.ListPresenter> implements SpecialListCollection.ListView {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;

    ServiceAdapter adapter;
    SpecialHeader header;

    String id;
    double latitude;
    double longitude;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_list;
    }

    @Override
    protected void initData() {
        // getStringExtra returns null when no "id" extra was given, and that value is passed
        // unchanged to every request.
        id = getIntent().getStringExtra("id");
        // The coordinates are read once, so every later refresh reuses the position captured when
        // the screen opened.
        latitude = App.location.getLatitude();
        longitude = App.location.getLongitude();
    }

    @Override
    protected void initView() {
        // Placeholder title, replaced with the topic name when getData receives data.
        titleBar.setTitleText("专题");

        easyRecyclerView.setRefreshingColor(getResources().getColor(R.color.colorAccent));
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        easyRecyclerView.addItemDecoration(new DividerDecoration(context.getResources().getColor(R.color.colorBorder), DisplayUtil.dip2px(context, 0.5f), DisplayUtil.dip2px(context, 16), DisplayUtil.dip2px(context, 16)));
        easyRecyclerView.setAdapter(adapter = new ServiceAdapter(activity));

        // The header is added before any data arrives; SpecialHeader keeps a face set early and
        // shows it once its view exists.
        header = new SpecialHeader(activity);
        adapter.addHeader(header);

        // Resets the inherited page counter and passes 1 in the same expression, so the response
        // clears the list.
        presenter.getService(id, App.cityId, page = 1, latitude, longitude);
    }

    @Override
    protected void initListener() {

        adapter.setClick(new ServiceAdapter.MyClick() {
            @Override
            public void onDetail(String id) {
                Intent intent = new Intent(activity, ServiceDetailAty.class);
                intent.putExtra("id", id);
                backHelper.forward(intent);
            }
        });
    }

    @Override
    public void getData(MSpecialBean data) {
        // After the first response, showLoading and requestException no longer swap the whole list
        // for progress or error views.
        isFirst = false;

        if (page <= 1) {
            adapter.clear();
        }

        // The page advances only when items came back: page 1 with 10 items makes page 2, while an
        // empty list shows "no more" and leaves page unchanged.
        if (null != data && null != data.getList() && data.getList().size() > 0) {
            page++;
        } else {
            adapter.showNoMore();
        }

        if (null != data) {
            adapter.addAll(data.getList());
        }

        // A refresh listener is installed only once the list has items, so an empty first result
        // shows the empty view without pull-to-refresh.
        if (adapter.getCount() == 0) {
            easyRecyclerView.showEmpty();
        } else {
            easyRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    presenter.getService(id, App.cityId, page = 1, latitude, longitude);
                }
            });
        }

        // The header and title follow every non-null response, including refreshes.
        if (null != data) {
            header.setFace(data.getIcon());
            titleBar.setTitleText(data.getName());
        }
    }

    @Override
    public SpecialListCollection.ListPresenter initPresenter() {
        return new SpecialListCollection.ListPresenter();
    }

    @Override
    public void showLoading() {
        // The progress view appears only before the first response; later loads show only the
        // swipe spinner.
        if (isFirst) {
            easyRecyclerView.showProgress();
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Stops the pull-to-refresh spinner along with whatever loading UI the base class hides.
        easyRecyclerView.setRefreshing(false);
    }

    @Override
    public void requestException(ApiException e) {
        super.requestException(e);
        // Failures after the first load leave the loaded items on screen instead of the error
        // view.
        if (isFirst) {
            easyRecyclerView.showError();
        }
    }
}
