/*
 * Lists the users who tipped the item named by the "id" extra, in a pull-to-refresh list with
 * paging. initView loads page 1, a pull reloads page 1, and userList adds each page, moving the
 * page counter on and arming a load-more callback while pages keep returning rows. Tapping a row
 * opens that member's home screen. The loading and error overrides show the full-screen progress
 * or error state only until the first page has arrived, which isFirst tracks.
 */
package com.dw.resphotograph.ui.product;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import com.dw.resphotograph.R;
import com.dw.resphotograph.adapter.ProductPayAdapter;
import com.dw.resphotograph.bean.LikeResultBean;
import com.dw.resphotograph.bean.ProductCommentBean;
import com.dw.resphotograph.presenter.ProductDetailCollection;
import com.dw.resphotograph.ui.mine.userinfo.UserHomeActivity;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.base.utils.DisplayUtil;
import com.loper7.layout.TitleBar;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.ixvirel.http.exception.ApiException;

import java.util.List;

public class PayManAty extends BaseMvpActivity<ProductDetailCollection.UserView, ProductDetailCollection.UserPresenter> implements ProductDetailCollection.UserView {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;

    ProductPayAdapter adapter;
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
        titleBar.setTitleText("打赏列表");
        easyRecyclerView.setRefreshingColor(getResources().getColor(R.color.colorAccent));
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        easyRecyclerView.addItemDecoration(new DividerDecoration(context.getResources().getColor(R.color.colorBorder), DisplayUtil.dip2px(context, 0.5f), DisplayUtil.dip2px(context, 16), 0));
        easyRecyclerView.setAdapter(adapter = new ProductPayAdapter(activity));
        // page is a counter from the base activity; assigning 1 inline resets paging before the
        // first request.
        presenter.payList(id, page = 1);
    }

    @Override
    public ProductDetailCollection.UserPresenter initPresenter() {
        return new ProductDetailCollection.UserPresenter();
    }

    @Override
    protected void initListener() {
        easyRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull resets page to 1, so the next userList call clears the old rows first.
                presenter.payList(id, page = 1);
            }
        });

        // Uses the adapter made in initView, so initView has to run before initListener.
        adapter.setClick(new ProductPayAdapter.MyClick() {
            @Override
            public void onInfo(String memberId) {
                Intent intent1 = new Intent(context, UserHomeActivity.class);
                intent1.putExtra("member_id", memberId);
                backHelper.forward(intent1);
            }
        });
    }


    @Override
    public void userList(List<ProductCommentBean> data) {
        // After any reply, later loads use the list's own indicators instead of the full-screen
        // states.
        isFirst = false;
        if (page <= 1) {
            // A page of 1, from the first load or a pull, replaces the old rows; later pages
            // append.
            adapter.clear();
        }
        if (data != null && data.size() > 0) {
            // Example: page 1 returns rows, page becomes 2, and reaching the list end requests
            // page 2; an empty page shows the end-of-list footer instead.
            page++;
            adapter.setOnMoreShowListener(new EasyRecyclerAdapter.OnMoreShowListener() {
                @Override
                public void onMoreShow() {
                    presenter.payList(id, page);
                }
            });
        } else {
            adapter.showNoMore();
        }
        adapter.addAll(data);
    }

    @Override
    public void likeProudct(LikeResultBean data) {

    }


    @Override
    public void showLoading() {
        // Only the first load shows the full-screen progress view; pulls rely on the swipe
        // spinner.
        if (isFirst) {
            easyRecyclerView.showProgress();
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Also stops the swipe-refresh spinner started by a pull.
        easyRecyclerView.setRefreshing(false);
    }

    @Override
    public void requestException(ApiException e) {
        super.requestException(e);
        // Later failures keep the rows already shown rather than swapping in the error view.
        if (isFirst) {
            easyRecyclerView.showError();
        }
    }
}
