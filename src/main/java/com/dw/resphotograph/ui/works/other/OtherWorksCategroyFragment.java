/*
 * Shows one tab of a works category: an optional horizontal row of recommended works above a
 * two-column staggered grid of works, with pull-to-refresh and load-more paging. Its arguments
 * carry the parent id and the tab's category id, which initData turns into the cid and is_cream
 * filters sent with every request. Each request passes the current page to the presenter. Results
 * come back through setDataList, which fills both lists and advances page, and failures come back
 * through error. Tapping an item in either list opens the product detail screen for that work's
 * id.
 */
package com.dw.resphotograph.ui.works.other;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.dw.resphotograph.App;
import com.dw.resphotograph.R;
import com.dw.resphotograph.adapter.SpecialImageAdapter;
import com.dw.resphotograph.adapter.WorksImageAdapter;
import com.dw.resphotograph.bean.SpecialWorksEntity;
import com.dw.resphotograph.bean.WorksEntity;
import com.dw.resphotograph.presenter.OtherWorksCategroyListCollection;
import com.dw.resphotograph.ui.product.ProductDetailAty;
import com.dw.resphotograph.utils.SpacePhotoWallItemDecoration;
import com.dw.resphotograph.widget.AutoSwipeRefreshView;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.base.utils.DisplayUtil;
import com.ixvirel.basemvp.BaseMvpFragment;

import java.util.List;

public class OtherWorksCategroyFragment extends BaseMvpFragment<OtherWorksCategroyListCollection.View, OtherWorksCategroyListCollection.Presenter> implements OtherWorksCategroyListCollection.View {

    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.recRecyclerView)
    RecyclerView recRecyclerView;
    @BindView(R.id.swipeRefreshLayout)
    AutoSwipeRefreshView swipeRefreshLayout;
    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;

    private WorksImageAdapter adapter;
    private String pid;
    private String area_id;
    private String cid;
    private String is_cream = "1";
    private SpecialImageAdapter headerAdapter;

    public OtherWorksCategroyFragment() {
    }

    /**
     * The activity passes "0" and "-1" for its two leading tabs and real category ids for the
     * rest; all of them share the same pid.
     */
    public static OtherWorksCategroyFragment newInstance(String pid, String id) {
        OtherWorksCategroyFragment f = new OtherWorksCategroyFragment();
        Bundle b = new Bundle();
        b.putString("pid", pid);
        b.putString("id", id);
        f.setArguments(b);
        return f;
    }


    @Override
    protected int getLayout() {
        return R.layout.c_fragment_other_works_categroy;
    }

    @Override
    protected void initData() {
        cid = getArguments().getString("id");
        pid = getArguments().getString("pid");
        area_id = App.cityId;
        // The "-1" tab is not a real category. It is requested as category "0" with is_cream "2",
        // so "-1" is never sent as cid.
        if ("-1".equals(cid)) {
            cid = "0";
            is_cream = "2";
        }
        adapter = new WorksImageAdapter(getActivity());
    }

    @Override
    protected void initView() {
        // The recommendation header appears only on the tab with cid "0" and is_cream "1". The
        // "-1" tab also has cid "0" after initData, which is why is_cream is checked as well.
        if ("0".equals(cid) && !"2".equals(is_cream)) {
            appBarLayout.setVisibility(View.VISIBLE);
        } else {
            appBarLayout.setVisibility(View.GONE);
        }
        easyRecyclerView.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        easyRecyclerView.setPadding(DisplayUtil.dip2px(getActivity(), 11), 0, DisplayUtil.dip2px(getActivity(), 11), 0);
        easyRecyclerView.addItemDecoration(new SpacePhotoWallItemDecoration(getActivity()));
        easyRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        easyRecyclerView.setAdapter(adapter);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recRecyclerView.setLayoutManager(linearLayoutManager);
        recRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds a 10dp gap to the right of every header item.
                outRect.right = DisplayUtil.dip2px(getActivity(), 10);
            }
        });
        headerAdapter = new SpecialImageAdapter(getActivity());
        recRecyclerView.setAdapter(headerAdapter);
        // Keeps the horizontal header list out of nested scrolling with its scrolling parent.
        recRecyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    protected void initListener() {
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position indexes the adapter's loaded data, which holds every page added so
                // far.
                backHelper.forward(ProductDetailAty.class, "id", adapter.getAllData().get(position).getId());
            }
        });
        headerAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                backHelper.forward(ProductDetailAty.class, "id", headerAdapter.getAllData().get(position).getId());
            }
        });
        adapter.setOnMoreShowListener(new EasyRecyclerAdapter.OnMoreShowListener() {
            @Override
            public void onMoreShow() {
                // Load-more sends the current page, which setDataList has already moved one past
                // the last loaded page.
                presenter.getData(area_id, pid, cid, is_cream, page);
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh, like the first load below, resets page to 1, so the next result
                // replaces the list instead of being appended.
                presenter.getData(area_id, pid, cid, is_cream, page = 1);
            }
        });
        presenter.getData(area_id, pid, cid, is_cream, page = 1);
    }


    @Override
    public OtherWorksCategroyListCollection.Presenter initPresenter() {
        return new OtherWorksCategroyListCollection.Presenter();
    }

    @Override
    public void setDataList(List<SpecialWorksEntity> recommendList, List<WorksEntity> worksList) {
        // The header is replaced only by a non-empty recommendation list; an empty or null one
        // leaves the previous header items in place.
        if (recommendList != null && recommendList.size() > 0) {
            headerAdapter.clear();
            headerAdapter.addAll(recommendList);
        }
        // An empty page marks the end of the list, so the adapter stops offering more.
        if (worksList == null || worksList.size() <= 0) {
            adapter.showNoMore();
        }
        // For example, the first load (page 1) clears the list, adds 10 works and leaves page at
        // 2; the next load-more then requests page 2 and appends to the list.
        if (page == 1) {
            adapter.clear();
        }
        adapter.addAll(worksList);
        page++;
        // The empty view is shown only when nothing at all has been loaded, not merely when this
        // page was empty.
        if (adapter.getAllData().size() == 0) {
            easyRecyclerView.showEmpty();
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Also stops the pull-to-refresh spinner once a request finishes.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void error() {
        // The error view replaces the list only when the list holds no items; otherwise the works
        // already loaded stay visible.
        if (adapter.getAllData().size() == 0) {
            easyRecyclerView.showError();
        }
    }
}
