/*
 * A list of the articles in one category, with pull-to-refresh and loading of more pages on
 * demand. The presenter fetches each page and hands it back through getList. getList clears the
 * list on page 1, appends new items and moves the page counter forward. Tapping an article asks
 * the presenter for its details; getInfo then opens them in a web screen with the title and
 * content.
 */
package com.dw.resphotograph.ui.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import com.dw.resphotograph.R;
import com.dw.resphotograph.adapter.ArticleAdapter;
import com.dw.resphotograph.bean.ArticleBean;
import com.dw.resphotograph.presenter.ArticleCollection;
import com.dw.resphotograph.ui.WebActivity;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.base.utils.DisplayUtil;
import com.ixvirel.basemvp.BaseMvpFragment;

import java.util.List;

/**
 * The category id is passed through a constructor, which also keeps it in the arguments, so a
 * fragment the system recreates still has it.
 */
@SuppressLint("ValidFragment")
public class ArticleFragment extends BaseMvpFragment<ArticleCollection.ListView, ArticleCollection.ListPresenter> implements ArticleCollection.ListView {

    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;
    String category_id;

    public ArticleFragment() {
    }

    @SuppressLint("ValidFragment")
    public ArticleFragment(String category_id) {
        this.category_id = category_id;
        Bundle args = new Bundle();
        args.putString("category_id", category_id);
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


    ArticleAdapter adapter;

    @Override
    protected void initView() {
        easyRecyclerView.setRefreshingColor(getResources().getColor(R.color.colorAccent));
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        easyRecyclerView.addItemDecoration(new DividerDecoration(context.getResources().getColor(R.color.colorBorder), DisplayUtil.dip2px(context, 0.5f), DisplayUtil.dip2px(context, 16), DisplayUtil.dip2px(context, 0)));//颜色,高度,左padding,右padding
        easyRecyclerView.setAdapter(adapter = new ArticleAdapter(getActivity()));
        // Resets the counter to 1 and requests the first page.
        presenter.getArticleList(category_id, page = 1);
    }

    @Override
    protected void initListener() {
        easyRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh also resets to page 1, so getList clears the old items before adding
                // the new ones.
                presenter.getArticleList(category_id, page = 1);
            }
        });
        adapter.setClick(new ArticleAdapter.MyClick() {
            @Override
            public void onDetail(String id) {
                presenter.getInfo(id);
            }
        });
    }

    @Override
    public void getList(List<ArticleBean> data) {
        isFirst = false;
        // A page of 1 or less means this response answers a first-page request, so the old items
        // are dropped first.
        if (page <= 1)
            adapter.clear();
        // An empty or null response marks the end of the list; the page counter is not advanced.
        if (null == data || data.size() == 0) {
            adapter.showNoMore();
        } else {
            // The counter moves past the page just loaded. For example, after page 1 returns
            // items, page becomes 2, and the next request for more asks for page 2.
            ++page;
            // The listener is set again after each non-empty page. It reads page when it fires, so
            // it always requests the newly advanced value.
            adapter.setOnMoreShowListener(new EasyRecyclerAdapter.OnMoreShowListener() {
                @Override
                public void onMoreShow() {
                    presenter.getArticleList(category_id, page);
                }
            });
        }
        adapter.addAll(data);
    }

    @Override
    public void getInfo(ArticleBean data) {
        // Opens the returned article using its title and app content.
        WebActivity.start(backHelper, data.getTitle(), data.getApp_content());
    }

    @Override
    public ArticleCollection.ListPresenter initPresenter() {
        return new ArticleCollection.ListPresenter();
    }
}
