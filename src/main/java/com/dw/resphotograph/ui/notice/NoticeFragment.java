/*
 * Shows one category's notices as a paged, refreshable list for the city in App.cityId. Loading
 * starts at page 1 in initView and again on pull-to-refresh. Each response reaching getNoticeList
 * either advances page and sets the load-more listener or marks the list as ended. The page
 * counter and isFirst come from the base fragment, and isFirst decides whether the full-screen
 * progress and error views are used. Tapping a row opens NoticeDetailAty with that notice's id.
 */
package com.dw.resphotograph.ui.notice;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import com.dw.resphotograph.App;
import com.dw.resphotograph.R;
import com.dw.resphotograph.adapter.NoticeListAdapter;
import com.dw.resphotograph.bean.NoticeBean;
import com.dw.resphotograph.presenter.NoticePresenter;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.base.utils.DisplayUtil;
import com.ixvirel.basemvp.BaseMvpFragment;
import com.ixvirel.http.exception.ApiException;

@SuppressLint("ValidFragment")
public class NoticeFragment extends BaseMvpFragment<NoticePresenter.NoticeListView, NoticePresenter.NoticeListPresenter> implements NoticePresenter.NoticeListView {
    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;
    NoticeListAdapter adapter;
    /**
     * Sent with every list request and never changed after initData.
     */
    String category_id;

    /**
     * Built with a constructor argument, which its arguments also keep, so the system recreates it
     * through this constructor with category_id set; the lint warning is suppressed.
     */
    public NoticeFragment() {
    }

    @SuppressLint("ValidFragment")
    public NoticeFragment(String id) {
        category_id = id;
        Bundle args = new Bundle();
        args.putString("category_id", id);
        setArguments(args);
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
        // Dividers are 0.5dp lines in the border colour, inset 16dp on both sides.
        DividerDecoration dividerDecoration = new DividerDecoration(context.getResources().getColor(R.color.colorBorder), DisplayUtil.dip2px(context, 0.5f), DisplayUtil.dip2px(context, 16f), DisplayUtil.dip2px(context, 16f));
        easyRecyclerView.addItemDecoration(dividerDecoration);
        easyRecyclerView.setAdapter(adapter = new NoticeListAdapter(getActivity()));

        // page is reset to 1 in the same expression that passes it, so this request and later
        // load-more calls share one counter.
        presenter.getNoticeList(category_id, page = 1, App.cityId);
    }

    @Override
    protected void initListener() {
        easyRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.getNoticeList(category_id, page = 1, App.cityId);
            }
        });

        adapter.setClick(new NoticeListAdapter.MyClick() {
            @Override
            public void onDetail(String id) {
                Intent intent = new Intent(getActivity(), NoticeDetailAty.class);
                intent.putExtra("id", id);
                backHelper.forward(intent);
            }
        });
    }

    @Override
    public void getNoticeList(NoticeBean data) {
        isFirst = false;
        // page is still 1 for a first load or refresh, so the old rows are cleared; later pages
        // append.
        if (page <= 1) {
            adapter.clear();
        }
        // A non-empty page moves page on, for example from 1 to 2, so the next load-more asks for
        // page 2; a null or empty list shows the end-of-list footer instead.
        if (data != null && data.getList() != null && data.getList().size() != 0) {
            page++;
            adapter.setOnMoreShowListener(new EasyRecyclerAdapter.OnMoreShowListener() {
                @Override
                public void onMoreShow() {
                    // page is read when the footer shows, not when the listener was set, so the
                    // request uses the value after the last increment.
                    presenter.getNoticeList(category_id, page, App.cityId);
                }
            });
        } else {
            adapter.showNoMore();
        }
        // A null response adds nothing, though on page 1 the list has already been cleared.
        if (data != null) {
            adapter.addAll(data.getList());
        }
    }

    @Override
    public NoticePresenter.NoticeListPresenter initPresenter() {
        return new NoticePresenter.NoticeListPresenter();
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
        // Also stops the pull-to-refresh spinner once loading ends.
        easyRecyclerView.setRefreshing(false);
    }

    @Override
    public void requestException(ApiException e) {
        super.requestException(e);
        // The error view replaces the list only before any response has arrived; after that, a
        // failed refresh or page leaves the shown rows in place.
        if (isFirst) {
            easyRecyclerView.showError();
        }
    }
}
