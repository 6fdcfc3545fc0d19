/*
 * Shows a paged list of "fans" records fetched through the shared friends presenter, with
 * pull-to-refresh, load-more and two tap actions on each row. initView builds the list and asks
 * for page 1. Each response lands in setFriendsData, which either replaces or appends rows and
 * moves the inherited page counter forward. A follow change is sent to the presenter, and its
 * answer in operationFollow reloads the list from page 1. The inherited isFirst flag stays true
 * until the first data arrives, so the full-screen progress and error views only cover the first
 * load.
 */
package com.dw.resphotograph.ui.mine.friends;

import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import com.dw.resphotograph.R;
import com.dw.resphotograph.adapter.MyFansAdapter;
import com.dw.resphotograph.bean.FriendsBean;
import com.dw.resphotograph.presenter.FirendsCollection;
import com.dw.resphotograph.ui.mine.userinfo.UserHomeActivity;
import com.dw.resphotograph.widget.EmptyView;
import com.dw.resphotograph.widget.dialog.HSelector;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.base.utils.DisplayUtil;
import com.loper7.layout.TitleBar;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.ixvirel.http.exception.ApiException;

import java.util.List;

public class MyFansActivity extends BaseMvpActivity<FirendsCollection.View, FirendsCollection.Presenter> implements FirendsCollection.View {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;
    /**
     * Created in initView; initListener reads it, so listeners can only be attached after initView
     * has run.
     */
    private MyFansAdapter adapter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_list;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        titleBar.setTitleText("粉丝");
        easyRecyclerView.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        easyRecyclerView.setRefreshingColorResources(R.color.colorAccent);
        easyRecyclerView.setEmptyView(new EmptyView(context, R.drawable.ic_base_no_data, "还没有人关注您哟"));
        easyRecyclerView.addItemDecoration(new DividerDecoration(getResources().getColor(R.color.colorBorder), DisplayUtil.dip2px(context, 0.6f), DisplayUtil.dip2px(context, 16f), 0));
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        easyRecyclerView.setAdapter(adapter = new MyFansAdapter(context));
        // Page is set before the call, so the presenter gets 1 and setFriendsData treats the
        // answer as a fresh list.
        presenter.getFriendsData("fans", page = 1);
    }

    @Override
    protected void initListener() {
        easyRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Setting page back to 1 makes the next setFriendsData clear the old rows instead
                // of adding to them.
                presenter.getFriendsData("fans", page = 1);
            }
        });
        adapter.setOnHandlerListener(new MyFansAdapter.OnHandlerListener() {
            @Override
            public void onClickPortrait(int position) {
                UserHomeActivity.start(backHelper, adapter.getItem(position).getMemberId(), 0);
            }

            @Override
            public void onClickFocus(int position) {
                // Only a mutual follow asks for confirmation; for any other row the presenter's
                // follow call is made at once.
                if (adapter.getItem(position).isMutual()) {//相互关注 显示关注 点击取消关注
                    HSelector.choose(context, "您是否确认取消关注此用户？", new HSelector.DialogListener.OnClick() {
                        @Override
                        public void onClick() {
                            presenter.operationFollow(adapter.getItem(position).getMemberId());
                        }
                    });
                } else {
                    presenter.operationFollow(adapter.getItem(position).getMemberId());
                }
            }
        });
    }

    /**
     * Pages count from 1. With page 1 and ten rows, the old rows are cleared, page becomes 2 and
     * load-more will ask for page 2. A null or empty result leaves page as it is and shows the
     * no-more state.
     */
    @Override
    public void setFriendsData(List<FriendsBean> data) {
        isFirst = false;
        if (page <= 1) adapter.clear();
        if (data != null && data.size() > 0) {
            page++;
            // The listener reads the page field when it fires, not when it is set, so it asks for
            // the page after the last one received. It is set again after every non-empty result.
            adapter.setOnMoreShowListener(new EasyRecyclerAdapter.OnMoreShowListener() {
                @Override
                public void onMoreShow() {
                    presenter.getFriendsData("fans", page);
                }
            });
        } else {
            adapter.showNoMore();
        }
        adapter.addAll(data);
    }

    /**
     * The status value is not used; any follow change reloads from page 1 so the rows and their
     * mutual flags match the server.
     */
    @Override
    public void operationFollow(int status) {
        presenter.getFriendsData("fans", page = 1);
    }

    @Override
    public FirendsCollection.Presenter initPresenter() {
        return new FirendsCollection.Presenter();
    }

    @Override
    public void showLoading() {
        // After the first data, loads only show the swipe spinner, not the full-screen progress
        // view.
        if (isFirst) easyRecyclerView.showProgress();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Stops the swipe spinner after any request, including ones not started by a pull.
        easyRecyclerView.setRefreshing(false);
    }

    @Override
    public void requestException(ApiException e) {
        super.requestException(e);
        // Once rows have been shown, a failed refresh or page load keeps them on screen instead of
        // switching to the error view.
        if (isFirst) {
            easyRecyclerView.showError();
        }
    }
}
