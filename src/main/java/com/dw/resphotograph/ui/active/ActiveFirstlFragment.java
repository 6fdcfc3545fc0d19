/*
 * Activity home tab for one category: a paged, pull-to-refresh list of activities with a header
 * that shows recommended activities and a banner. initView starts three presenter requests, for
 * page 1, the recommendations and the banners, and each answer comes back through a callback of
 * the same name. getActiveList keeps the page counter, clears on page 1, and installs the
 * load-more and refresh listeners. isFirst, cleared by the first list answer, decides whether
 * loading and errors take over the whole view or stay silent.
 */
package com.dw.resphotograph.ui.active;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import com.dw.resphotograph.App;
import com.dw.resphotograph.R;
import com.dw.resphotograph.adapter.ActiveListAdapter;
import com.dw.resphotograph.bean.ActiveBean;
import com.dw.resphotograph.bean.ActiveRecommendBean;
import com.dw.resphotograph.bean.BannerBean;
import com.dw.resphotograph.presenter.MActiveCollection;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.base.utils.DisplayUtil;
import com.ixvirel.basemvp.BaseMvpFragment;
import com.ixvirel.http.exception.ApiException;

import java.util.List;

/**
 * @describe：活动 首页
 */

@SuppressLint("ValidFragment")
public class ActiveFirstlFragment extends BaseMvpFragment<MActiveCollection.ActiveListView, MActiveCollection.ActiveListPresenter> implements MActiveCollection.ActiveListView {
    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;
    String category_id;
    ActiveListAdapter adapter;
    ActiveHeader header;
    List<ActiveRecommendBean>recommendList;//推荐活动列表
    List<BannerBean> bannerList;

    public ActiveFirstlFragment() {
    }

    /**
     * Also writes the category into the arguments, so that initData can read it back however the
     * fragment was created.
     */
    @SuppressLint("ValidFragment")
    public ActiveFirstlFragment(String id) {
        category_id = id;
        Bundle args = new Bundle();
        args.putString("category_id", id);
        setArguments(args);
    }

    @Override
    public MActiveCollection.ActiveListPresenter initPresenter() {
        return new MActiveCollection.ActiveListPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.view_easyrecyclerview;
    }

    @Override
    protected void initData() {
        // A recreated fragment comes back through the empty constructor, with these arguments.
        category_id = getArguments().getString("category_id");
    }

    @Override
    protected void initView() {
        easyRecyclerView.setRefreshingColor(getResources().getColor(R.color.colorAccent));
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        easyRecyclerView.addItemDecoration(new DividerDecoration(context.getResources().getColor(R.color.colorBorder),
                DisplayUtil.dip2px(context, 0.5f), DisplayUtil.dip2px(context, 16f),
                DisplayUtil.dip2px(context, 16f)));
        // The header is added right after the adapter is set, so it sits above every list row.
        easyRecyclerView.setAdapter(adapter=new ActiveListAdapter(getActivity()));

        //RecyclerView头部
        header=new ActiveHeader(getActivity());
        adapter.addHeader(header);

        // Setting page to 1 here makes the first answer clear the adapter. The banner request
        // passes "4" as the first argument together with the city id.
        presenter.getActiveList(category_id,page=1, App.cityId);
        presenter.getRecommendActiveList(App.cityId);

        presenter.getBanner("4", App.cityId);

    }

    @Override
    protected void initListener() {
        adapter.setClick(new ActiveListAdapter.MyClick() {
            @Override
            public void onDetail(String id) {
                // Opens the detail screen with the tapped activity id, the extra that
                // ActiveDetailAty reads in initData.
                Intent intent=new Intent(getActivity(),ActiveDetailAty.class);
                intent.putExtra("id",id);
                backHelper.forward(intent);
            }
        });
    }


    @Override
    public void getActiveList(ActiveBean data) {
        // After this, showLoading and requestException no longer replace the list with the
        // progress or error view.
        isFirst = false;//数据加载完成

        // A page-1 answer, first load or refresh, replaces the rows. Later pages append.
        if (page <= 1) {
            adapter.clear();
        }

        // An empty or missing page marks the end. A full page advances the counter, so the next
        // load-more asks for it. For example, after page 1 comes back with rows, page becomes 2
        // and reaching the list end requests page 2.
        if (data == null || data.getList() == null || data.getList().size() == 0) {
            adapter.showNoMore();
        } else {
            page++;
            adapter.setOnMoreShowListener(new EasyRecyclerAdapter.OnMoreShowListener() {
                @Override
                public void onMoreShow() {
                    presenter.getActiveList(category_id,page, App.cityId);
                }
            });
        }

        if (data != null) {
            adapter.addAll(data.getList());
        }
        // The refresh listener is only installed once there is at least one row. With no rows the
        // empty view shows instead.
        if (adapter.getCount() == 0) {
            easyRecyclerView.showEmpty();
        } else {
            easyRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Resetting page to 1 makes the answer clear the adapter. Recommendations and
                    // banners are requested again only when none arrived, because ActiveHeader
                    // appends what it receives rather than replacing it.
                    presenter.getActiveList(category_id,page=1, App.cityId);
                    if(recommendList==null||recommendList.size()==0) {
                        presenter.getRecommendActiveList(App.cityId);
                    }
                    if(bannerList==null||bannerList.size()==0) {
                        presenter.getBanner("4", App.cityId);
                    }
                }
            });
        }
    }

    @Override
    public void getRecommendActiveList(List<ActiveRecommendBean> data) {
        recommendList=data;
        header.setRecommendList(data);
    }

    @Override
    public void getBanner(List<BannerBean> data) {
        bannerList=data;
        header.setBanner(data);
    }

    /**
     * Only the first load shows the full-screen progress. Paging and refresh keep the list
     * visible.
     */
    @Override
    public void showLoading() {
        if (isFirst){
            easyRecyclerView.showProgress();
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Ends the pull-to-refresh spinner when any request finishes.
        easyRecyclerView.setRefreshing(false);
    }

    @Override
    public void requestException(ApiException e) {
        super.requestException(e);
        // Only a failure before the first list answer swaps in the error view.
        if (isFirst){
            easyRecyclerView.showError();
        }
    }
}
