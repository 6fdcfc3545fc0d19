/*
 * Shows one member's works as a two-column staggered grid with paging, pull-to-refresh and an
 * empty-state footer. The member id travels through the fragment arguments into initData.
 * initListener then requests page 1 from the presenter. setUserWorkList receives each page,
 * appends it and sets up loading of the next one. onRefresh starts again from page 1, and clicking
 * an item opens the product detail screen for that item's id.
 */
package com.dw.resphotograph.ui.mine.userinfo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.dw.resphotograph.R;
import com.dw.resphotograph.adapter.UserWorksImageAdpater;
import com.dw.resphotograph.bean.UserHomeBean;
import com.dw.resphotograph.bean.UserWorksBean;
import com.dw.resphotograph.presenter.UserHomeCollection;
import com.dw.resphotograph.ui.product.ProductDetailAty;
import com.dw.resphotograph.utils.SpaceBaseItemDecoration;
import com.dw.resphotograph.widget.EmptyFooter;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.base.utils.DisplayUtil;
import com.ixvirel.basemvp.BaseMvpFragment;
import com.ixvirel.http.exception.ApiException;

import java.util.List;

public class UserWorksFragment extends BaseMvpFragment<UserHomeCollection.View, UserHomeCollection.Presenter> implements UserHomeCollection.View, UserHomeActivity.OnRefreshListener {

    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;

    private UserWorksImageAdpater adapter;
    private EmptyFooter emptyFooter;

    private String member_id;

    /**
     * Use this factory rather than the constructor, since initData reads the id back from the
     * arguments bundle under the same key.
     */
    public static UserWorksFragment newInstance(String member_id) {

        Bundle args = new Bundle();
        args.putString("member_id", member_id);
        UserWorksFragment fragment = new UserWorksFragment();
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
        // Items are spaced 16dp apart, while the 12dp side padding set below insets the whole
        // grid.
        easyRecyclerView.addItemDecoration(new SpaceBaseItemDecoration(context, DisplayUtil.dip2px(context, 16)));
        easyRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        easyRecyclerView.setAdapter(adapter = new UserWorksImageAdpater(context));
        easyRecyclerView.setPadding(DisplayUtil.dip2px(context, 12), 0, DisplayUtil.dip2px(context, 12), 0);
    }

    @Override
    protected void initListener() {
        page = 1;
        presenter.getUserWorksList(member_id, 1);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(context, ProductDetailAty.class);
                intent.putExtra("id", adapter.getItem(position).getId());
                backHelper.forward(intent);
            }
        });
    }

    @Override
    public UserHomeCollection.Presenter initPresenter() {
        return new UserHomeCollection.Presenter();
    }


    @Override
    public void setUserHomeInfo(UserHomeBean data) {

    }

    @Override
    public void setUserWorkList(List<UserWorksBean> data) {
        // Once any list has arrived, later loading and error states no longer replace the whole
        // list with a progress or error view.
        isFirst = false;

        if (page <= 1) adapter.clear();
        // A non-empty page advances the counter, so the load-more listener asks for the next page.
        // For example, after page 1 arrives with items, page is 2 and reaching the end requests
        // page 2. An empty page marks the list as finished.
        if (data != null && data.size() > 0) {
            page++;
            adapter.setOnMoreShowListener(new EasyRecyclerAdapter.OnMoreShowListener() {
                @Override
                public void onMoreShow() {
                    presenter.getUserWorksList(member_id, page);
                }
            });
        } else {
            adapter.showNoMore();
        }
        adapter.addAll(data);
        easyRecyclerView.showRecycler();
        // With nothing in the list, all footers are replaced by the empty-state footer. Once items
        // exist again, a previously added empty footer is removed and forgotten.
        if (adapter.getCount() == 0) {
            adapter.removeAllFooter();
            adapter.addFooter(emptyFooter = new EmptyFooter(context, R.drawable.ic_base_no_data, "暂无作品信息"));
        } else if (emptyFooter != null) {
            adapter.removeFooter(emptyFooter);
            emptyFooter = null;
        }
    }

    @Override
    public void operationFollow(int status) {

    }

    @Override
    public void showLoading() {
        if (isFirst) easyRecyclerView.showProgress();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Also stops the pull-to-refresh spinner whenever loading is hidden.
        easyRecyclerView.setRefreshing(false);
    }

    @Override
    public void requestException(ApiException e) {
        super.requestException(e);
        if (isFirst) easyRecyclerView.showError();
    }

    @Override
    public void onRefresh() {
        // Resetting page to 1 makes setUserWorkList clear the old items before adding the fresh
        // first page.
        page = 1;
        presenter.getUserWorksList(member_id, page);
    }
}
