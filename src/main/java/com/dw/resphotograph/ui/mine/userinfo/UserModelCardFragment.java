/*
 * Loads one member's model cards through the presenter a page at a time and shows them in an
 * EasyRecyclerView. The page counter and the isFirst flag come from the base fragment.
 * initListener asks for page 1, and setListData advances page after each non-empty answer and
 * hooks the adapter's load-more callback to fetch the next page. onRefresh, called by the home
 * page, starts over at page 1 so that the next answer replaces the list. An empty list is shown as
 * a footer, not as an empty view.
 */
package com.dw.resphotograph.ui.mine.userinfo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import com.dw.resphotograph.R;
import com.dw.resphotograph.adapter.UserModelCardAdpater;
import com.dw.resphotograph.bean.CardListBean;
import com.dw.resphotograph.presenter.UserModelCardCollection;
import com.dw.resphotograph.utils.SpaceBaseItemDecoration;
import com.dw.resphotograph.widget.EmptyFooter;
import com.ixvirel.basemvp.BaseMvpFragment;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.base.utils.DisplayUtil;

import java.util.List;

/**
 * The model card tab of a member's home page: the member's model and works cards, page by page; a
 * tap opens the card full size.
 */
public class UserModelCardFragment extends BaseMvpFragment<UserModelCardCollection.View, UserModelCardCollection.Presenter> implements UserModelCardCollection.View, UserHomeActivity.OnRefreshListener {

    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;

    private UserModelCardAdpater adapter;
    private EmptyFooter emptyFooter;
    /**
     * Read from the arguments in initData; every request carries it.
     */
    private String member_id;

    public static UserModelCardFragment newInstance(String member_id) {
        Bundle args = new Bundle();
        args.putString("member_id", member_id);
        UserModelCardFragment fragment = new UserModelCardFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.view_easyrecyclerview;
    }

    @Override
    protected void initData() {
        member_id = getArguments().getString("member_id");
    }

    @Override
    protected void initView() {
        easyRecyclerView.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        easyRecyclerView.setRefreshingColorResources(R.color.colorAccent);
        easyRecyclerView.addItemDecoration(new SpaceBaseItemDecoration(context, DisplayUtil.dip2px(context, 16)));
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        easyRecyclerView.setAdapter(adapter = new UserModelCardAdpater(context));
    }

    @Override
    protected void initListener() {
        // The first request is sent here, after initView has created the adapter that setListData
        // fills.
        presenter.getModelCardList(member_id, page = 1);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(context, ModelCardDetailsActivity.class);
                intent.putExtra("image", adapter.getItem(position).getImage());
                backHelper.forward(intent);
            }
        });
    }

    @Override
    public UserModelCardCollection.Presenter initPresenter() {
        return new UserModelCardCollection.Presenter();
    }

    @Override
    public void setListData(List<CardListBean> list) {
        isFirst = false;
        // A page-1 answer replaces the list: after onRefresh sets page to 1, the old cards are
        // dropped before the new ones are added.
        if (page <= 1) adapter.clear();
        if (list != null && list.size() > 0) {
            // Example: page 1 returns cards, page becomes 2, and the next onMoreShow asks for page
            // 2. An empty page 2 reaches showNoMore instead, and page stays 2.
            page++;
            // The listener reads page when it fires, so resetting it on every non-empty answer
            // always requests the latest page.
            adapter.setOnMoreShowListener(new EasyRecyclerAdapter.OnMoreShowListener() {
                @Override
                public void onMoreShow() {
                    presenter.getModelCardList(member_id, page);
                }
            });
            adapter.addAll(list);
        } else {
            adapter.showNoMore();
        }
        easyRecyclerView.showRecycler();
        // With no cards at all, every footer, including the no-more one, is swapped for a single
        // EmptyFooter. Once cards exist again that footer is removed and the field cleared, so it
        // is never removed twice.
        if (adapter.getCount() == 0) {
            adapter.removeAllFooter();
            adapter.addFooter(emptyFooter = new EmptyFooter(context, R.drawable.ic_base_no_data, "暂无模卡信息"));
        } else if (emptyFooter != null) {
            adapter.removeFooter(emptyFooter);
            emptyFooter = null;
        }
    }

    @Override
    public void loadError() {
        easyRecyclerView.setRefreshing(false);
        // The error state replaces the list only before any data has arrived. After that, a failed
        // page leaves the cards already shown in place.
        if (isFirst) easyRecyclerView.showError();
    }

    @Override
    public void showLoading() {
        if (isFirst) easyRecyclerView.showProgress();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        easyRecyclerView.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        page = 1;
        // The answer to this page-1 request clears the old cards in setListData.
        presenter.getModelCardList(member_id, page);
    }
}
