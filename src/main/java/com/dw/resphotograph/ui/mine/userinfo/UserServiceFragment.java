/*
 * Lists one member's published services a page at a time. initListener requests page 1 once
 * initView has built ServiceListAdapter. Every answer goes through setListData, which moves the
 * base fragment's page counter forward after each non-empty page and wires the adapter's load-more
 * callback to request that next page. onRefresh from the home page restarts at page 1. isFirst,
 * also from the base fragment, stays true until the first answer, and only until then do loading
 * and failures take over the whole view.
 */
package com.dw.resphotograph.ui.mine.userinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dw.resphotograph.R;
import com.dw.resphotograph.bean.ServiceEntity;
import com.dw.resphotograph.presenter.UserServiceCollection;
import com.dw.resphotograph.ui.service.ServiceDetailAty;
import com.dw.resphotograph.widget.EmptyFooter;
import com.ixvirel.basemvp.BaseMvpFragment;
import com.ixvirel.http.exception.ApiException;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.base.utils.img.ImageLoad;

import java.util.List;

/**
 * The services tab of a member's home page: the member's published services, page by page; a tap
 * opens the service.
 */
public class UserServiceFragment extends BaseMvpFragment<UserServiceCollection.View, UserServiceCollection.Presenter> implements UserServiceCollection.View, UserHomeActivity.OnRefreshListener {

    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;

    private ServiceListAdapter adapter;
    private EmptyFooter emptyFooter;
    /**
     * Read from the arguments in initData and sent with every list request.
     */
    private String member_id;

    public static UserServiceFragment newInstance(String member_id) {
        Bundle args = new Bundle();
        args.putString("member_id", member_id);
        UserServiceFragment fragment = new UserServiceFragment();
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
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        easyRecyclerView.setAdapter(adapter = new ServiceListAdapter(context));
    }

    @Override
    protected void initListener() {
        // page = 1 is set and passed in one step, so the counter and the request agree.
        presenter.getListData(member_id, page = 1);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(context, ServiceDetailAty.class);
                // Only the service id is passed; ServiceDetailAty works from that.
                intent.putExtra("id", adapter.getItem(position).getId());
                backHelper.forward(intent);
            }
        });
    }

    @Override
    public UserServiceCollection.Presenter initPresenter() {
        return new UserServiceCollection.Presenter();
    }

    @Override
    public void setListData(List<ServiceEntity> list) {
        isFirst = false;
        // When page is 1 this answer is the first page, so earlier rows are cleared instead of
        // kept above the new ones.
        if (page <= 1) adapter.clear();
        if (list != null && list.size() > 0) {
            // Example: a first answer with 10 services sets page to 2, so the next scroll to the
            // end requests page 2. A later empty answer calls showNoMore and leaves page
            // unchanged.
            page++;
            // The listener is set again on each non-empty page. It reads page only when it fires,
            // so it always asks for the current value.
            adapter.setOnMoreShowListener(new EasyRecyclerAdapter.OnMoreShowListener() {
                @Override
                public void onMoreShow() {
                    presenter.getListData(member_id, page);
                }
            });
            adapter.addAll(list);
        } else {
            adapter.showNoMore();
        }
        easyRecyclerView.showRecycler();
        // With no services, all footers are replaced by one EmptyFooter. When rows appear again,
        // that footer is removed and the field cleared, so it is never removed twice.
        if (adapter.getCount() == 0) {
            adapter.removeAllFooter();
            adapter.addFooter(emptyFooter = new EmptyFooter(context, R.drawable.ic_base_no_data, "暂无服务信息"));
        } else if (emptyFooter != null) {
            adapter.removeFooter(emptyFooter);
            emptyFooter = null;
        }
    }

    @Override
    public void loadError() {
        // The pull-to-refresh spinner is stopped on failure too, so it does not keep turning.
        easyRecyclerView.setRefreshing(false);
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
    public void requestException(ApiException e) {
        super.requestException(e);
        // Both request failures and load errors show the error state, and only while nothing has
        // loaded yet. After that, the loaded rows stay visible.
        if (isFirst) easyRecyclerView.showError();
    }

    @Override
    public void onRefresh() {
        page = 1;
        presenter.getListData(member_id, page);
    }

    /**
     * One row a service: cover, title, category and price.
     */
    static class ServiceListAdapter extends EasyRecyclerAdapter<ServiceEntity> {

        ServiceListAdapter(Context context) {
            super(context);
        }

        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            // Every row has the same layout, so viewType is not used.
            return new ViewHolder(parent);
        }

        static class ViewHolder extends BaseViewHolder<ServiceEntity> {
            ViewHolder(ViewGroup parent) {
                super(parent, R.layout.item_user_service);
            }

            @Override
            public void setData(ServiceEntity data) {
                super.setData(data);
                // Runs on every bind of a reused holder, so each view is set anew. The price gets
                // a ¥ sign in front of whatever getPrice returns.
                ImageLoad.loadRound(getContext(), (ImageView) itemView.findViewById(R.id.iv_icon), data.getIcon());
                ((TextView) itemView.findViewById(R.id.tv_title)).setText(data.getTitle());
                ((TextView) itemView.findViewById(R.id.tv_category)).setText(data.getCategory_name());
                ((TextView) itemView.findViewById(R.id.tv_price)).setText("¥" + data.getPrice());
            }
        }
    }
}
