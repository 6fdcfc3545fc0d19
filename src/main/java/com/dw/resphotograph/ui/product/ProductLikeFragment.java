/*
 * Displays a paged list of the members who liked a product, loaded by product id through the same
 * presenter and view contract as the comment list. The rows arrive as comment beans in userList.
 * The first load and a pull to refresh fetch page 1. Each non-empty answer advances page and arms
 * a load-more listener that fetches the following page, and an empty answer stops paging. Tapping
 * a row opens that member's home screen, and the progress and error views are used only before the
 * first answer.
 */
package com.dw.resphotograph.ui.product;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import com.dw.resphotograph.R;
import com.dw.resphotograph.adapter.ProductLikeAdapter;
import com.dw.resphotograph.bean.LikeResultBean;
import com.dw.resphotograph.bean.ProductCommentBean;
import com.dw.resphotograph.presenter.ProductDetailCollection;
import com.dw.resphotograph.ui.mine.userinfo.UserHomeActivity;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.base.utils.DisplayUtil;
import com.ixvirel.basemvp.BaseMvpFragment;
import com.ixvirel.http.exception.ApiException;

import java.util.List;

@SuppressLint("ValidFragment")
public class ProductLikeFragment extends BaseMvpFragment<ProductDetailCollection.UserView, ProductDetailCollection.UserPresenter> implements ProductDetailCollection.UserView{

    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;
    ProductLikeAdapter adapter;
    String id;
    public ProductLikeFragment() {
    }

    /**
     * The id goes into the arguments too, because a system-recreated fragment is built with the
     * empty constructor and only the arguments carry over.
     */
    @SuppressLint("ValidFragment")
    public ProductLikeFragment(String id){
        this.id=id;
        Bundle args = new Bundle();
        args.putString("id", id);
        setArguments(args);
    }

    @Override
    protected int getLayout() {
        return R.layout.view_easyrecyclerview;
    }

    @Override
    protected void initData() {
        // A recreated fragment comes back through the empty constructor, with these arguments.
        id = getArguments().getString("id");

    }

    @Override
    protected void initView() {
        easyRecyclerView.setRefreshingColor(getResources().getColor(R.color.colorAccent));
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The divider is half a dip thick, indented 16 dip from the left and not from the right.
        easyRecyclerView.addItemDecoration(new DividerDecoration(context.getResources().getColor(R.color.colorBorder), DisplayUtil.dip2px(context, 0.5f), DisplayUtil.dip2px(context, 16), 0));
        easyRecyclerView.setAdapter(adapter = new ProductLikeAdapter(getActivity()));

        // The assignment both resets paging and sends page 1 as the request.
        presenter.likeList(id, page = 1);
    }

    @Override
    protected void initListener() {
        easyRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.likeList(id, page = 1);
            }
        });
        adapter.setClick(new ProductLikeAdapter.MyClick() {
            @Override
            public void onInfo(String memberId) {
                Intent intent = new Intent(context, UserHomeActivity.class);
                intent.putExtra("member_id", memberId);
                backHelper.forward(intent);
            }
        });
    }

    @Override
    public void userList(List<ProductCommentBean> data) {
        isFirst = false;
        // A page value of 1 marks a fresh load, so the old likes are cleared before the new ones
        // are added.
        if (page <= 1) {
            adapter.clear();
        }
        if (data != null && data.size() > 0) {
            // Example: a non-empty page 3 makes page 4, and the re-armed load-more listener will
            // request page 4.
            page += 1;
            adapter.setOnMoreShowListener(new EasyRecyclerAdapter.OnMoreShowListener() {
                @Override
                public void onMoreShow() {
                    presenter.likeList(id,page);
                }
            });
        } else {
            // An empty or null result ends paging without changing page.
            adapter.showNoMore();
        }
        adapter.addAll(data);
    }

    @Override
    public void likeProudct(LikeResultBean data) {
    }

    @Override
    public ProductDetailCollection.UserPresenter initPresenter() {
        return new ProductDetailCollection.UserPresenter();
    }

    @Override
    public void showLoading() {
        // Refreshes and later pages do not replace the list with the progress view; only the first
        // load does.
        if (isFirst) {
            easyRecyclerView.showProgress();
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Ends the pull-to-refresh animation after every request.
        easyRecyclerView.setRefreshing(false);
    }

    @Override
    public void requestException(ApiException e) {
        super.requestException(e);
        // Once some likes are shown, a failed request keeps them visible rather than showing the
        // error view.
        if (isFirst) {
            easyRecyclerView.showError();
        }
    }
}
