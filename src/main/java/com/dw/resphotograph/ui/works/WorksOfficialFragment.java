/*
 * Shows official works as a two-column staggered grid beneath a header with banners, categories,
 * specials and plates, all loaded by one request per page. Each request combines the city id, a
 * sort type chosen in the header, the page and the keywords. Pull-to-refresh, a tab change and
 * refresh() restart at page 1, while load-more reuses the page that setData already advanced. Each
 * non-null response passes the header sections to the header and either appends the works or, on
 * page 1, replaces them. Tapping a work opens its product detail screen.
 */
package com.dw.resphotograph.ui.works;

import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dw.resphotograph.App;
import com.dw.resphotograph.R;
import com.dw.resphotograph.adapter.WorksImageAdapter;
import com.dw.resphotograph.bean.ArticleBean;
import com.dw.resphotograph.bean.WorksCommunionBean;
import com.dw.resphotograph.bean.WorksEntity;
import com.dw.resphotograph.presenter.WorksOfficialCollection;
import com.dw.resphotograph.ui.WebActivity;
import com.dw.resphotograph.ui.product.ProductDetailAty;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.base.utils.DisplayUtil;
import com.ixvirel.basemvp.BaseMvpFragment;

import java.util.List;

/**
 * 作品官方fragment
 */
public class WorksOfficialFragment extends BaseMvpFragment<WorksOfficialCollection.View, WorksOfficialCollection.Presenter> implements WorksOfficialCollection.View {
    private WorksImageAdapter adapter;

    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;
    /**
     * This fragment's own page counter. Every restart resets it to 1 and it is advanced after each
     * response.
     */
    private int page;
    private WorksOfficialHeaderView headerView;
    /**
     * Sort value sent with each request, either "all" or "cream", switched by the header tabs.
     */
    private String type = "all";
    private String area_id;
    private String keywords = "";

    public static WorksOfficialFragment newInstance() {
        return new WorksOfficialFragment();
    }

    @Override
    public WorksOfficialCollection.Presenter initPresenter() {
        return new WorksOfficialCollection.Presenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.view_easyrecyclerview;
    }

    @Override
    protected void initData() {
        adapter = new WorksImageAdapter(getActivity());
        headerView = new WorksOfficialHeaderView();
        // The city is captured once here. refresh() reads it again, so a city change takes effect
        // there.
        area_id = App.cityId;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void initView() {
        adapter.addHeader(headerView);
        easyRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Position 0 is the header and gets no spacing. Every other item gets (16 dp − 4
                // dp) / 2, about 6 dp, on each side, so neighbouring works sit about 12 dp apart.
                int position = parent.getChildLayoutPosition(view);
                int space = DisplayUtil.dip2px(getActivity(), 16);
                if (position != 0) {
                    outRect.top = (space - DisplayUtil.dip2px(context, 4)) / 2;
                    outRect.left = (space - DisplayUtil.dip2px(context, 4)) / 2;
                    outRect.right = (space - DisplayUtil.dip2px(context, 4)) / 2;
                    outRect.bottom = (space - DisplayUtil.dip2px(context, 4)) / 2;
                }
            }
        });
        easyRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        easyRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        easyRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.getData(area_id, type, page = 1, keywords);
            }
        });

        adapter.setOnMoreShowListener(new EasyRecyclerAdapter.OnMoreShowListener() {
            @Override
            public void onMoreShow() {
                // setData advanced page after the last response, so this asks for the next page.
                presenter.getData(area_id, type, page, keywords);
            }
        });
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                backHelper.forward(ProductDetailAty.class, "id", adapter.getAllData().get(position).getId());
            }
        });

        headerView.setCallback(new WorksOfficialHeaderView.Callback() {
            @Override
            public void checked(int type) {
                //0综合 1精选
                if (type == 0) {
                    // Tab 0 maps to "all" and any other tab maps to "cream". The loading dialog is
                    // then shown while the list reloads from page 1.
                    WorksOfficialFragment.this.type = "all";
                } else {
                    WorksOfficialFragment.this.type = "cream";
                }
                loadingDialog.show();
                presenter.getData(area_id, WorksOfficialFragment.this.type, page = 1, keywords);
            }
        });
        // The first load uses the default "all" type and the city taken in initData.
        presenter.getData(area_id, type, page = 1, keywords);
    }

    @Override
    public void setData(WorksCommunionBean data) {
        // Once the first response has arrived, showLoading stops showing the progress view.
        isFirst = false;
        if (data != null) {
            // The header sections are handed over on every non-null response, including load-more
            // pages.
            headerView.initBanner(data.getAdvertList());
            headerView.initHomeMenu(data.getCategoryList());
            headerView.initWorksSpecial(data.getSpecialList());
            headerView.initWorksPlate(data.getPlateList());

            List<WorksEntity> entityList = data.getWorksList();
            // An empty page of works stops further load-more requests.
            if (entityList == null || entityList.size() <= 0) {
                adapter.showNoMore();
            }
            // Page 1 replaces the grid. Example: the first response clears the grid, adds its
            // works and leaves page at 2.
            if (page == 1) {
                adapter.clear();
            }
            page++;
            adapter.addAll(entityList);
        }
    }

    @Override
    public void getArticleInfo(ArticleBean data) {
        // Opens a web screen with the article's title and its app content.
        WebActivity.start(backHelper, data.getTitle(), data.getApp_content());
    }

    @Override
    public void error() {
        if (adapter.getAllData().size() <= 0) {
        }
    }


    @Override
    public void showLoading() {
        // Shows the progress view only until the first response has arrived.
        if (isFirst)
            easyRecyclerView.showProgress();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && getActivity() != null) {

        }
    }

    public void refresh() {
        if (presenter != null) {
            // Reads the current city again before reloading from page 1. Nothing happens while no
            // presenter exists.
            area_id = App.cityId;
            presenter.getData(area_id, type, page = 1, keywords);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds this fragment's views to the root view and keeps the unbinder, which onDestroyView
        // releases.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
