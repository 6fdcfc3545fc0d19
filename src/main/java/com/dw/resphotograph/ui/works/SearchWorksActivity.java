/*
 * Shows a two-column staggered grid of works that match the search box, loaded page by page
 * through the presenter. Typing, pull-to-refresh and the cancel button all restart from page 1
 * with the current keywords. Scrolling to the end asks for the next page. The shared page counter
 * is reset by those callers and is advanced only in setListData, after each response is placed.
 * Tapping a work opens its product detail screen.
 */
package com.dw.resphotograph.ui.works;

import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dw.resphotograph.R;
import com.dw.resphotograph.adapter.WorksImageAdapter;
import com.dw.resphotograph.bean.WorksEntity;
import com.dw.resphotograph.presenter.CSearchWorksCollection;
import com.dw.resphotograph.ui.product.ProductDetailAty;
import com.dw.resphotograph.utils.SpaceBaseItemDecoration;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.base.utils.DisplayUtil;
import com.ixvirel.basemvp.BaseMvpActivity;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class SearchWorksActivity extends BaseMvpActivity<CSearchWorksCollection.View, CSearchWorksCollection.Presenter> implements CSearchWorksCollection.View {


    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_search)
    EditText tvSearch;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    private WorksImageAdapter adapter;
    /**
     * Last search text. Refresh and load-more reuse it, so later pages keep the same query.
     */
    private String keywords = "";

    @Override
    protected int getContentViewId() {
        return R.layout.activity_works_search;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        easyRecyclerView.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        // 16 dp of horizontal padding plus the 16 dp spacing decoration frame the two columns.
        easyRecyclerView.setPadding(DisplayUtil.dip2px(activity, 16), 0, DisplayUtil.dip2px(activity, 16), 0);
        easyRecyclerView.addItemDecoration(new SpaceBaseItemDecoration(activity, DisplayUtil.dip2px(activity, 16)));
        easyRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        easyRecyclerView.setAdapter(adapter = new WorksImageAdapter(activity));

    }

    @Override
    protected void initListener() {

        // textChanges emits the current text when subscribed, so this chain also makes the first
        // load. Debounce waits until 300 ms pass with no typing, which sends one request per pause
        // rather than one per keystroke.
        RxTextView.textChanges(tvSearch)
                .debounce(300, TimeUnit.MILLISECONDS)
                .observeOn(Schedulers.io())
                .map(new Func1<CharSequence, String>() {
                    @Override
                    public String call(CharSequence charSequence) {
                        String key = charSequence.toString();
                        if (key == null) {
                            key = "";
                        }
                        return key;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        // Stored before the request so that refresh and load-more pick up the new
                        // query.
                        keywords = s;
                        // page is reset to 1 inline, so setListData clears the old results when
                        // this response arrives.
                        presenter.getListData(page = 1, keywords);
                    }
                });

        easyRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.getListData(page = 1, keywords);
            }
        });

        adapter.setOnMoreShowListener(new EasyRecyclerAdapter.OnMoreShowListener() {
            @Override
            public void onMoreShow() {
                // Uses the page that the previous setListData already advanced, for example 2
                // after the first response.
                presenter.getListData(page, keywords);
            }
        });
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                backHelper.forward(ProductDetailAty.class, "id", adapter.getAllData().get(position).getId());
            }
        });

        // The progress view stays until the first response or error replaces it.
        easyRecyclerView.showProgress();
    }

    @Override
    public CSearchWorksCollection.Presenter initPresenter() {
        return new CSearchWorksCollection.Presenter();
    }

    @OnClick({R.id.img_back, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                backHelper.backward();
                break;
            case R.id.tv_cancel:
                // Clearing the text fires textChanges, which reloads the list with empty keywords.
                tvSearch.setText("");
                break;
        }
    }

    @Override
    public void setListData(List<WorksEntity> entityList) {
        // Records that data has arrived once. After this, error() no longer swaps in the error
        // view.
        isFirst = false;

        // An empty or null page means there are no further pages, so load-more stops here.
        if (entityList == null || entityList.size() <= 0) {
            adapter.showNoMore();
        }
        // Page 1 is a fresh search or refresh, so earlier results are dropped before the new ones
        // are added.
        if (page == 1) {
            adapter.clear();
        }
        // Example: a page-1 response clears the list, adds its items and leaves page at 2 for the
        // next load-more.
        page++;
        adapter.addAll(entityList);
        // The empty view appears only when nothing at all is shown, not when a later page comes
        // back empty.
        if (adapter.getCount() == 0) easyRecyclerView.showEmpty();
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Stops the pull-to-refresh spinner once a request finishes.
        easyRecyclerView.setRefreshing(false);
    }

    @Override
    public void error() {
        // The error view replaces the list only when it is empty and no data has ever loaded.
        // Later failures leave the current results visible.
        if (adapter.getCount() == 0 && isFirst)
            easyRecyclerView.showError();

    }
}
