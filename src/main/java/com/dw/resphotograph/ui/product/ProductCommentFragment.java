/*
 * Displays a paged list of a product's comments in a pull-to-refresh recycler view, loaded by
 * product id through the shared product-detail presenter. The first load, a pull to refresh and
 * refresh() all request page 1. The presenter answers through userList, which clears the list for
 * page 1 and appends the rows. While rows keep arriving, userList advances page and arms a
 * load-more listener for the next page. Tapping a commenter opens that member's home screen, and
 * the full progress and error views appear only while isFirst is still set.
 */
package com.dw.resphotograph.ui.product;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import com.dw.resphotograph.R;
import com.dw.resphotograph.adapter.ProductCommentAdapter;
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
public class ProductCommentFragment extends BaseMvpFragment<ProductDetailCollection.UserView, ProductDetailCollection.UserPresenter> implements ProductDetailCollection.UserView {

    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;
    ProductCommentAdapter adapter;
    String id;

    public ProductCommentFragment() {
    }

    /**
     * Puts the id in the arguments as well as the field, so it survives when the system rebuilds
     * the fragment with the empty constructor.
     */
    @SuppressLint("ValidFragment")
    public ProductCommentFragment(String id){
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
        // The divider is half a dip thick and inset 16 dip on the left only.
        easyRecyclerView.addItemDecoration(new DividerDecoration(context.getResources().getColor(R.color.colorBorder), DisplayUtil.dip2px(context, 0.5f), DisplayUtil.dip2px(context, 16), 0));
        easyRecyclerView.setAdapter(adapter = new ProductCommentAdapter(getActivity()));

        // Assigning page inside the call resets paging and requests the first page in one step.
        presenter.commentList(id,page = 1);
    }

    @Override
    protected void initListener() {
        easyRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.commentList(id,page = 1);
            }
        });
        adapter.setClick(new ProductCommentAdapter.MyClick() {
            @Override
            public void onInfo(String memberId) {
                Intent intent=new Intent(context, UserHomeActivity.class);
                intent.putExtra("member_id",memberId);
                backHelper.forward(intent);
            }
        });
    }

    /**
     * Lets the hosting screen reload from page 1; the null checks skip the request if the
     * presenter or bound view is not there yet.
     */
    public void refresh(){
        if (presenter!=null&&easyRecyclerView!=null){
            presenter.commentList(id,page = 1);
        }
    }
    @Override
    public ProductDetailCollection.UserPresenter initPresenter() {
        return new ProductDetailCollection.UserPresenter();
    }

    @Override
    public void userList(List<ProductCommentBean> data) {
        isFirst = false;
        // page is 1 only for a fresh load, so old rows are dropped before the new first page is
        // added; later pages append.
        if (page <= 1) {
            adapter.clear();
        }
        if (data != null && data.size() > 0) {
            // Example: after page 1 returns rows, page becomes 2 and the next load-more asks for
            // page 2; the listener is set again on each non-empty answer.
            page += 1;
            adapter.setOnMoreShowListener(new EasyRecyclerAdapter.OnMoreShowListener() {
                @Override
                public void onMoreShow() {
                    presenter.commentList(id,page);
                }
            });
        } else {
            // An empty or null answer ends paging, so no further page is requested.
            adapter.showNoMore();
        }
        adapter.addAll(data);
    }

    @Override
    public void likeProudct(LikeResultBean data) {

    }

    @Override
    public void showLoading() {
        // Only the first load swaps in the progress view; later loads keep the current rows on
        // screen.
        if (isFirst) {
            easyRecyclerView.showProgress();
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Stops the pull-to-refresh spinner whichever request just finished.
        easyRecyclerView.setRefreshing(false);
    }

    @Override
    public void requestException(ApiException e) {
        super.requestException(e);
        // After any page has loaded, an error leaves the shown rows in place instead of swapping
        // in the error view.
        if (isFirst) {
            easyRecyclerView.showError();
        }
    }
}
