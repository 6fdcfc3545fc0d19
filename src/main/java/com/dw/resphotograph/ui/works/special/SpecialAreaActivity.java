/*
 * Shows one special-topic area: a header with cover, title and description above a two-column
 * staggered grid of works, loaded page by page through the presenter. initData must run before
 * initView and initListener, because it reads the topic id and title from the intent and creates
 * the adapter they use. initListener starts the first load with page reset to 1, and the presenter
 * answers through setData or error. The inherited page counter is shared by refresh, reload and
 * load-more requests, and only setData advances it.
 */
package com.dw.resphotograph.ui.works.special;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dw.resphotograph.R;
import com.dw.resphotograph.adapter.GridWorksAdapter;
import com.dw.resphotograph.bean.SpecialWorksEntity;
import com.dw.resphotograph.bean.WorksEntity;
import com.dw.resphotograph.presenter.SpecialAreaCollection;
import com.dw.resphotograph.ui.product.ProductDetailAty;
import com.dw.resphotograph.utils.SpaceBaseItemDecoration;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.base.utils.DisplayUtil;
import com.loper7.base.utils.img.ImageLoad;
import com.loper7.layout.TitleBar;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.weavey.loading.lib.LoadingLayout;

import java.util.List;

/**
 * 专题区
 */
public class SpecialAreaActivity extends BaseMvpActivity<SpecialAreaCollection.View, SpecialAreaCollection.Presenter>
        implements SpecialAreaCollection.View {

    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.ivCover)
    ImageView ivCover;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvDesc)
    TextView tvDesc;
    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;

    private String title;
    private String id;
    private GridWorksAdapter adapter;

    @Override
    protected int getContentViewId() {
        return R.layout.c_activity_special_area;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        title = getIntent().getStringExtra("title");
        // The id extra is sent with every getData request, so every page shown belongs to the
        // topic chosen by the caller.
        id = getIntent().getStringExtra("id");
        adapter = new GridWorksAdapter(activity);
    }

    @Override
    protected void initView() {
        titleBar.setTitleText(title);
        titleBar.setShowBorder(false);
        easyRecyclerView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        easyRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // Padding is converted from dp so the grid's side inset scales with screen density.
        easyRecyclerView.setPadding(DisplayUtil.dip2px(activity, 16), 0, DisplayUtil.dip2px(activity, 16), 0);
        easyRecyclerView.addItemDecoration(new SpaceBaseItemDecoration(activity, DisplayUtil.dip2px(activity, 16)));
        easyRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        adapter.setOnMoreShowListener(new EasyRecyclerAdapter.OnMoreShowListener() {
            @Override
            public void onMoreShow() {
                // Load-more asks for the current page value, which setData has already advanced
                // past the last page it received.
                presenter.getData(id, page);
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The assignment resets the inherited counter to 1 and also passes 1, so setData
                // treats the reply as a fresh first page and clears the old items.
                presenter.getData(id, page = 1);
            }
        });
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position indexes the adapter's data list, and that entry's id is passed as the
                // id extra to the detail screen.
                backHelper.forward(ProductDetailAty.class, "id", adapter.getAllData().get(position).getId());
            }
        });
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Going back to the loading state before the request hides the error view while
                // the retry runs.
                loadingLayout.setStatus(LoadingLayout.Loading);
                presenter.getData(id, page = 1);
            }
        });
        // First load: the full-screen loading state stays until setData sets Success or error sets
        // Error.
        loadingLayout.setStatus(LoadingLayout.Loading);
        presenter.getData(id, page = 1);
    }

    @Override
    public SpecialAreaCollection.Presenter initPresenter() {
        return new SpecialAreaCollection.Presenter();
    }

    /**
     * Left empty without calling super, so this callback shows no indicator; progress comes from
     * the loading layout and the pull-to-refresh spinner.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Stops the pull-to-refresh spinner when a request finishes, whether or not a pull started
        // it.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void setData(SpecialWorksEntity data, List<WorksEntity> worksList) {
        // After any successful reply isFirst is false, so later failures keep the loaded grid
        // visible instead of the full-screen error.
        isFirst = false;
        loadingLayout.setStatus(LoadingLayout.Success);
        if (data != null) {
            ImageLoad.loadRound(activity, ivCover, data.getIcon());
            tvTitle.setText(data.getName());
            tvDesc.setText(data.getDescription());
        }
        // An empty or null page sets the adapter's no-more state, but the steps below still run.
        if (worksList == null || worksList.size() <= 0) {
            adapter.showNoMore();
        }
        // Order matters: page 1 clears the old items before adding, and then page is advanced for
        // the next load-more. Example: a refresh sends page 1, the reply clears the grid and adds
        // its items, and page is left at 2.
        if (page == 1) adapter.clear();
        page++;
        adapter.addAll(worksList);
        // The empty view appears only when nothing is left after the merge, so an empty later page
        // keeps the earlier items.
        if (adapter.getAllData().size() <= 0) easyRecyclerView.showEmpty();
    }

    @Override
    public void error() {
        // isFirst is still true only when no setData has arrived yet, so the full-screen error
        // appears only for a failed first load; otherwise the grid's own error view is used, and
        // only when it holds no items.
        if (isFirst) {
            loadingLayout.setStatus(LoadingLayout.Error);
        }
        if (adapter.getAllData().size() <= 0) easyRecyclerView.showError();
    }
}
