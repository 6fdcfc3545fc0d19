/*
 * Lists, page by page with pull-to-refresh, the members who joined the notice whose id came in the
 * intent. Requests start at page 1 in initView or on refresh. Each getList response clears the
 * list on page 1, then either advances page and sets load-more, or shows the end footer. page and
 * isFirst come from the base activity. Tapping a member opens their home page with the id as
 * member_id.
 */
package com.dw.resphotograph.ui.notice;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import com.dw.resphotograph.R;
import com.dw.resphotograph.adapter.NoticeJoinAdapter;
import com.dw.resphotograph.bean.JoinBean;
import com.dw.resphotograph.presenter.MNoticeDetailCollection;
import com.dw.resphotograph.ui.mine.userinfo.UserHomeActivity;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.base.utils.DisplayUtil;
import com.loper7.layout.TitleBar;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.ixvirel.http.exception.ApiException;

import java.util.List;

public class NoticeJoinAty extends BaseMvpActivity<MNoticeDetailCollection.JoinView, MNoticeDetailCollection.JoinPresenter> implements MNoticeDetailCollection.JoinView {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;
    NoticeJoinAdapter adapter;
    String id;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_list;
    }

    @Override
    protected void initData() {
        id = getIntent().getStringExtra("id");
    }

    @Override
    protected void initView() {
        titleBar.setTitleText("报名列表");
        easyRecyclerView.setRefreshingColor(getResources().getColor(R.color.colorAccent));
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The divider is inset 16dp on the left only, unlike the notice list's 16dp on both sides.
        DividerDecoration dividerDecoration = new DividerDecoration(context.getResources().getColor(R.color.colorBorder), DisplayUtil.dip2px(context, 0.5f), DisplayUtil.dip2px(context, 16f), 0);
        easyRecyclerView.addItemDecoration(dividerDecoration);
        easyRecyclerView.setAdapter(adapter = new NoticeJoinAdapter(activity));

        // page is reset to 1 inline, and the refresh listener does the same.
        presenter.joinList(id, page = 1);
    }

    @Override
    protected void initListener() {
        adapter.setClick(new NoticeJoinAdapter.MyClick() {
            @Override
            public void onDetail(String id) {
                Intent intent = new Intent(context, UserHomeActivity.class);
                intent.putExtra("member_id", id);
                backHelper.forward(intent);
            }
        });

        easyRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.joinList(id, page = 1);
            }
        });
    }


    @Override
    public MNoticeDetailCollection.JoinPresenter initPresenter() {
        return new MNoticeDetailCollection.JoinPresenter();
    }

    @Override
    public void getList(List<JoinBean> data) {
        isFirst = false;
        // Page 1 replaces the list; later pages append to it.
        if (page <= 1) {
            adapter.clear();
        }
        // Ten rows on page 1 set page to 2 for the next load-more; a null or empty list shows the
        // end footer.
        if (data != null && data.size() > 0) {
            page++;
            adapter.setOnMoreShowListener(new EasyRecyclerAdapter.OnMoreShowListener() {
                @Override
                public void onMoreShow() {
                    // page is read at the moment the footer shows, so it uses the latest
                    // increment.
                    presenter.joinList(id, page);
                }
            });
        } else {
            adapter.showNoMore();
        }
        adapter.addAll(data);
    }

    @Override
    public void showLoading() {
        // The full-screen progress is used only until the first response has been handled.
        if (isFirst) {
            easyRecyclerView.showProgress();
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        easyRecyclerView.setRefreshing(false);
    }

    @Override
    public void requestException(ApiException e) {
        super.requestException(e);
        // Only a failure before any response shows the error view; a later failure keeps the
        // loaded rows.
        if (isFirst) {
            easyRecyclerView.showError();
        }
    }
}
