/*
 * Shows a paged list of the user's earlier feedback. initView sets up the list and loads page 1,
 * pull-to-refresh reloads page 1, and reaching the end of the list loads the next page. The page
 * counter and the isFirst flag are inherited from the base activity and shared by the load,
 * loading, result and error handlers. isFirst picks the full-screen progress and error views for
 * the first load, and page decides whether a result replaces the list or extends it.
 */
package com.dw.resphotograph.ui.mine.Setting.feedback;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import com.dw.resphotograph.R;
import com.dw.resphotograph.adapter.FeedBackAdapter;
import com.dw.resphotograph.bean.FeedBackBean;
import com.dw.resphotograph.presenter.FeedBackCollection;
import com.dw.resphotograph.widget.EmptyView;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.base.utils.DisplayUtil;
import com.loper7.layout.TitleBar;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.ixvirel.http.exception.ApiException;

import java.util.List;

public class FeedBackListActivity extends BaseMvpActivity<FeedBackCollection.View, FeedBackCollection.Presenter> implements FeedBackCollection.View {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;

    private FeedBackAdapter adapter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_list;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        titleBar.setTitleText("历史意见反馈");
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        easyRecyclerView.setRefreshingColorResources(R.color.colorAccent);
        // Items are separated by a 10 dp gap in the background colour.
        easyRecyclerView.addItemDecoration(new DividerDecoration(getResources().getColor(R.color.colorBackGround),  DisplayUtil.dip2px(context, 10)));
        easyRecyclerView.setAdapter(adapter = new FeedBackAdapter(context));
        easyRecyclerView.setEmptyView(new EmptyView(context, R.mipmap.ic_no_feedback, "暂无历史意见反馈记录"));
        // Setting page inside the call keeps the counter in step with the page requested.
        presenter.feedbackList(page = 1);
    }

    @Override
    protected void initListener() {
        easyRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh resets the counter to 1, so setFeedbackList clears the old rows.
                presenter.feedbackList(page = 1);
            }
        });

        adapter.setOnMoreShowListener(new EasyRecyclerAdapter.OnMoreShowListener() {
            @Override
            public void onMoreShow() {
                // The page is advanced before the request is made. A failed request rolls it
                // back in requestException.
                presenter.feedbackList(++page);
            }
        });
    }

    @Override
    public FeedBackCollection.Presenter initPresenter() {
        return new FeedBackCollection.Presenter();
    }

    @Override
    public void feedbackSuccess() {

    }

    @Override
    public void setFeedbackList(List<FeedBackBean> data) {

        // Any result ends the first-load phase, so later errors no longer switch the list to the
        // error view.
        isFirst = false;
        // A null or empty page tells the adapter that no more pages follow.
        if(data == null || data.size() <= 0){
            adapter.showNoMore();
        }

        // Page 1 replaces the list, so after a refresh the old rows are cleared before the new
        // batch, while page 3 is appended.
        if(page <= 1){
            adapter.clear();
        }
        adapter.addAll(data);
    }


    @Override
    public void showLoading() {
        // The first load uses the full-screen progress; later page-1 loads use the swipe spinner
        // unless a pull already started it, and load-more pages show no indicator here.
        if (isFirst) {
            easyRecyclerView.showProgress();
        } else {
            if (!easyRecyclerView.getSwipeToRefresh().isRefreshing()) {
                if (page == 1) {
                    easyRecyclerView.getSwipeToRefresh().setRefreshing(true);
                }
            }
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Stops the swipe spinner as well as the base handling.
        easyRecyclerView.setRefreshing(false);
    }

    @Override
    public void requestException(ApiException e) {
        super.requestException(e);
        // If the request for page 3 fails, page drops back to 2, so the next onMoreShow asks for
        // page 3 again; page 1 is never lowered.
        if (page > 1) {
            page--;
        }
        // Only a failed first load shows the error view.
        if (isFirst) {
            easyRecyclerView.showError();
        }
    }
}
