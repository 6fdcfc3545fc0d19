/*
 * Shows the user's works in a two-column staggered grid, loaded page by page through the
 * presenter. In type 1 mode, tapping a work returns its id to the caller instead of opening its
 * detail screen. initView asks for page 1, and the presenter answers through setMyWorksList. Each
 * non-empty page advances page and arms a load-more listener that requests the next page, while
 * pull-to-refresh resets page to 1. The page and isFirst fields come from the base activity and
 * are shared by the request, loading and error callbacks.
 */
package com.dw.resphotograph.ui.mine.works;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.dw.resphotograph.R;
import com.dw.resphotograph.adapter.UserWorksImageAdpater;
import com.dw.resphotograph.bean.UserWorksBean;
import com.dw.resphotograph.presenter.MyWorksCollection;
import com.dw.resphotograph.ui.product.ProductDetailAty;
import com.dw.resphotograph.utils.SpaceBaseItemDecoration;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.base.utils.DisplayUtil;
import com.loper7.layout.TitleBar;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.ixvirel.http.exception.ApiException;

import java.util.List;

public class MyWorksActivity extends BaseMvpActivity<MyWorksCollection.View, MyWorksCollection.Presenter> implements MyWorksCollection.View {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;

    private UserWorksImageAdpater adapter;

    /**
     * Read from the "type" intent extra in initData and defaulting to 0 when absent; it decides
     * what an item click does.
     */
    private int type=0;//0.普通 1.选中作品切换至其他页面

    public static final int requestCode = 25;
    @Override
    protected int getContentViewId() {
        return R.layout.activity_list;
    }

    @Override
    protected void initData() {
        type=getIntent().getIntExtra("type",0);
    }

    @Override
    protected void initView() {
        titleBar.setTitleText("作品");
        easyRecyclerView.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        easyRecyclerView.setRefreshingColorResources(R.color.colorAccent);
        easyRecyclerView.addItemDecoration(new SpaceBaseItemDecoration(context , DisplayUtil.dip2px(context,16)));
        easyRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        easyRecyclerView.setAdapter(adapter = new UserWorksImageAdpater(context));
        easyRecyclerView.setPadding(DisplayUtil.dip2px(context,12) , 0 , DisplayUtil.dip2px(context,12) , 0);
        // Starting at 1 makes setMyWorksList clear the adapter before adding the first result.
        page = 1;
        presenter.getMyWorksList(page);
    }

    @Override
    protected void initListener() {
        easyRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                presenter.getMyWorksList(page);
            }
        });
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Type 1 sets RESULT_OK with the work's id and closes this screen so the caller
                // receives the chosen work; any other type opens the detail screen for that id.
                if(type==1){
                    Intent intent = new Intent();
                    intent.putExtra("id", adapter.getItem(position).getId());
                    setResult(RESULT_OK, intent);
                    backHelper.backward();
                }else {
                    Intent intent = new Intent(context, ProductDetailAty.class);
                    intent.putExtra("id", adapter.getItem(position).getId());
                    backHelper.forward(intent);
                }
            }
        });
    }

    @Override
    public void setMyWorksList(List<UserWorksBean> data) {
        isFirst = false;
        // A page value of 1 or less means this result answers the first load or a refresh, so the
        // old items are dropped before the new ones are added.
        if (page <= 1) {
            adapter.clear();
        }
        // For example, page 1 returns items, page becomes 2, and scrolling to the footer requests
        // page 2; if page 3 comes back empty, showNoMore is called and page stays at 3.
        if (data != null && data.size() > 0) {
            page += 1;
            // The listener is re-registered on every non-empty page and reads page when it fires,
            // so it always asks for the page after the last one received.
            adapter.setOnMoreShowListener(new EasyRecyclerAdapter.OnMoreShowListener() {
                @Override
                public void onMoreShow() {
                    presenter.getMyWorksList(page);
                }
            });
        } else {
            adapter.showNoMore();
        }
        adapter.addAll(data);
    }

    @Override
    public MyWorksCollection.Presenter initPresenter() {
        return new MyWorksCollection.Presenter();
    }


    @Override
    public void showLoading() {
        // The full-screen progress shows only while isFirst is still set, before any result; later
        // loads rely on the refresh spinner or the load-more footer.
        if(isFirst) {
            easyRecyclerView.showProgress();
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Stops the pull-to-refresh spinner after every request, whether it was started by a
        // refresh or not.
        easyRecyclerView.setRefreshing(false);
    }

    @Override
    public void requestException(ApiException e) {
        super.requestException(e);
        // The error view replaces the list only while isFirst is still set; after a result,
        // already loaded items stay visible.
        if(isFirst) {
            easyRecyclerView.showError();
        }
    }
}
