/*
 * Lists the videos of one category with pull-to-refresh and load-more paging, and plays a video
 * when its item is tapped. newInstance puts the category id in the arguments and initData reads it
 * back. initView and a refresh request page 1, and getList appends each page and advances the page
 * counter. A detail tap asks the presenter for the video record, and getInfo starts the player
 * with its address and title, while getScrollableView exposes the inner RecyclerView for
 * HeaderScrollHelper.
 */
package com.dw.resphotograph.ui.home;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.dw.resphotograph.R;
import com.dw.resphotograph.adapter.VideoAdapter;
import com.dw.resphotograph.bean.ArticleBean;
import com.dw.resphotograph.bean.BannerBean;
import com.dw.resphotograph.bean.VideoBean;
import com.dw.resphotograph.bean.VideoListBean;
import com.dw.resphotograph.presenter.HomeVideoCollection;
import com.dw.resphotograph.ui.JSYVideoPlayer;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.base.utils.DisplayUtil;
import com.lzy.widget.HeaderScrollHelper;
import com.ixvirel.basemvp.BaseMvpFragment;

import java.util.List;

public class VideoFragment extends BaseMvpFragment<HomeVideoCollection.VideoView, HomeVideoCollection.VideoPresenter> implements HomeVideoCollection.VideoView, HeaderScrollHelper.ScrollableContainer {
    String category_id;
    VideoAdapter adapter;
    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;

    /**
     * Keeping the id in the arguments rather than only in a field preserves it when the system
     * recreates the fragment through the empty constructor.
     */
    public static VideoFragment newInstance(String category_id) {
        Bundle args = new Bundle();
        args.putString("category_id", category_id);
        VideoFragment fragment = new VideoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_video;
    }

    @Override
    protected void initData() {
        category_id = getArguments().getString("category_id");
    }

    @Override
    protected void initView() {
        easyRecyclerView.setRefreshingColor(getResources().getColor(R.color.colorAccent));
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        //设置Item分隔线
        easyRecyclerView.addItemDecoration(new DividerDecoration(context.getResources().getColor(R.color.colorBorder), DisplayUtil.dip2px(context, 0.5f), DisplayUtil.dip2px(context, 16), DisplayUtil.dip2px(context, 16)));
        easyRecyclerView.setAdapter(adapter = new VideoAdapter(getActivity()));
        presenter.getVideoList(category_id, page = 1);
    }

    @Override
    protected void initListener() {
        easyRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.getVideoList(category_id, page = 1);
            }
        });
        // The adapter is assigned in initView, so it must exist before this line runs.
        adapter.setClick(new VideoAdapter.MyClick() {
            @Override
            public void onDetail(String id) {
                // Only the id comes from the list row; the full record returns through getInfo.
                presenter.getInfo(id);
            }
        });
    }

    @Override
    public View getScrollableView() {
        // Returns the inner RecyclerView rather than its wrapper, as the scrollable view
        // HeaderScrollHelper asks for.
        return easyRecyclerView.getRecyclerView();
    }

    @Override
    public void getList(VideoListBean data) {
        isFirst = false;
        if (page <= 1) {
            adapter.clear();
        }
        // Null data, a null list or an empty list all end paging with the no-more footer; any rows
        // move page on, so page 1 with rows makes page 2 for the next load-more.
        if (data == null || data.getList() == null || data.getList().size() == 0) {
            adapter.showNoMore();
        } else {
            page++;
            adapter.setOnMoreShowListener(new EasyRecyclerAdapter.OnMoreShowListener() {
                @Override
                public void onMoreShow() {
                    presenter.getVideoList(category_id, page);
                }
            });
        }
        // The null check means a null response adds nothing.
        if (data != null) adapter.addAll(data.getList());
    }

    @Override
    public void getBanner(List<BannerBean> data) {
    }

    @Override
    public void getArticleInfo(ArticleBean data) {

    }

    @Override
    public void getInfo(VideoBean data) {
        JSYVideoPlayer.start(context, data.getVideo(), data.getTitle());
    }

    @Override
    public HomeVideoCollection.VideoPresenter initPresenter() {
        return new HomeVideoCollection.VideoPresenter();
    }
}
