/*
 * Shows one paged ranking list, chosen by an integer type, in a pull-to-refresh recycler list.
 * initView sets up the list and asks the presenter for page 1, and a swipe refresh asks for page 1
 * again. The presenter answers through getList, which clears the list on page 1, appends the rows
 * and moves the page counter on. The page counter and the isFirst flag are inherited fields shared
 * by these methods.
 */
package com.dw.resphotograph.ui.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import com.dw.resphotograph.R;
import com.dw.resphotograph.adapter.RankAdapter;
import com.dw.resphotograph.bean.RankBean;
import com.dw.resphotograph.presenter.RankCollection;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.base.utils.DisplayUtil;
import com.ixvirel.basemvp.BaseMvpFragment;

import java.util.List;

/**
 * Built through a constructor that takes the ranking type and keeps it in the arguments, so a
 * system-recreated instance gets the same type.
 */
@SuppressLint("ValidFragment")
public class RankFragment extends BaseMvpFragment<RankCollection.RankView, RankCollection.RankPresenter> implements RankCollection.RankView {
    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;
    int type;
    RankAdapter adapter;

    public RankFragment() {
    }

    @SuppressLint("ValidFragment")
    public RankFragment(int type) {
        this.type = type;
        Bundle args = new Bundle();
        args.putInt("type", type);
        setArguments(args);
    }

    @Override
    protected int getLayout() {
        return R.layout.view_easyrecyclerview;
    }

    @Override
    protected void initData() {
        // A recreated fragment comes back through the empty constructor, with these arguments.
        type = getArguments().getInt("type");

    }

    @Override
    protected void initView() {
        easyRecyclerView.setRefreshingColor(getResources().getColor(R.color.colorAccent));
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        //设置Item分隔线
        easyRecyclerView.addItemDecoration(new DividerDecoration(context.getResources().getColor(R.color.colorTransparent), DisplayUtil.dip2px(context, 0.5f), DisplayUtil.dip2px(context, 16), DisplayUtil.dip2px(context, 16)));
        // The adapter has to exist before the request below, because getList writes straight into
        // it.
        easyRecyclerView.setAdapter(adapter = new RankAdapter(getActivity()));
        presenter.getRankList(type, page = 1);
    }

    @Override
    protected void initListener() {
        easyRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting page to 1 makes getList clear the old rows before the fresh first page
                // is added.
                presenter.getRankList(type, page = 1);
            }
        });
    }

    @Override
    public void getList(List<RankBean> data) {
        isFirst = false;
        if (page <= 1) {
            adapter.clear();
        }
        // A non-empty page moves the counter on, so once page 1 returns rows page becomes 2 and
        // reaching the list end asks for page 2; a null or empty page shows the no-more footer and
        // leaves page as it was.
        if (data != null && data.size() > 0) {
            page++;
            adapter.setOnMoreShowListener(new EasyRecyclerAdapter.OnMoreShowListener() {
                @Override
                public void onMoreShow() {
                    // The page field is read when the listener fires, not when it is set, so the
                    // request uses whatever page holds at that moment.
                    presenter.getRankList(type, page);
                }
            });
        } else {
            adapter.showNoMore();
        }
        adapter.addAll(data);
    }

    @Override
    public RankCollection.RankPresenter initPresenter() {
        return new RankCollection.RankPresenter();
    }
}
