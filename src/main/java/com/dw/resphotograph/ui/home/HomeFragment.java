/*
 * Shows a city-filtered, location-aware home feed in a pull-to-refresh, load-more list and routes
 * each tapped item to a detail screen chosen by its numeric type. On setup it asks for fine
 * location, takes one location fix and then loads page 1. Later loads come from pull-to-refresh,
 * from the fragment becoming visible, from returning from the city picker, or from scrolling to
 * the end. Every list request passes cityId, the shared page counter and the latitude and
 * longitude of App.location, so App.location must be non-null before any load. Presenter callbacks
 * (getList, getArticleInfo, homeMark, handSuccess) feed results back into the adapter, a dialog or
 * the web screen.
 */
package com.dw.resphotograph.ui.home;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.dw.resphotograph.App;
import com.dw.resphotograph.R;
import com.dw.resphotograph.adapter.HomeAdapter;
import com.dw.resphotograph.bean.ArticleBean;
import com.dw.resphotograph.bean.HomeBean;
import com.dw.resphotograph.bean.MarkBean;
import com.dw.resphotograph.presenter.HomeCollection;
import com.dw.resphotograph.ui.CityAty;
import com.dw.resphotograph.ui.JSYVideoPlayer;
import com.dw.resphotograph.ui.WebActivity;
import com.dw.resphotograph.ui.active.ActiveDetailAty;
import com.dw.resphotograph.ui.active.ActiveListAty;
import com.dw.resphotograph.ui.mine.userinfo.UserHomeActivity;
import com.dw.resphotograph.ui.notice.NoticeDetailAty;
import com.dw.resphotograph.ui.notice.NoticeListAty;
import com.dw.resphotograph.ui.product.ProductDetailAty;
import com.dw.resphotograph.ui.product.ProductPayAty;
import com.dw.resphotograph.ui.reservation.SpecialListAty;
import com.dw.resphotograph.ui.service.ServiceDetailAty;
import com.dw.resphotograph.ui.works.special.SpecialAreaActivity;
import com.dw.resphotograph.ui.works.votingcontest.WorksVotingContestDeatilActivity;
import com.dw.resphotograph.utils.BDLocationUtil;
import com.dw.resphotograph.widget.HButton;
import com.dw.resphotograph.widget.dialog.MarkDialog;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.base.utils.DisplayUtil;
import com.ixvirel.basemvp.BaseMvpFragment;
import com.ixvirel.http.exception.ApiException;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.List;

public class HomeFragment extends BaseMvpFragment<HomeCollection.HomeView, HomeCollection.HomePresenter> implements HomeCollection.HomeView {
    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;

    /**
     * Feed adapter: getList clears it and appends to it, and its click interface drives all
     * navigation in initListener.
     */
    HomeAdapter adapter;
    HomeHeader homeHeader;

    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_nearby)
    HButton tvNearby;
    @BindView(R.id.tv_rank)
    TextView tvRank;
    @BindView(R.id.tv_video)
    TextView tvVideo;
    @BindView(R.id.tv_live)
    TextView tvLive;
    @BindView(R.id.tv_active)
    TextView tvActive;
    @BindView(R.id.tv_teach)
    TextView tvTeach;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.img_mark)
    ImageView imgMark;

    /**
     * City id sent with every list request; it is reassigned only in initData and in
     * onActivityResult.
     */
    String cityId;

    /**
     * Factory with an empty arguments Bundle; the fragment reads its city from App, not from
     * arguments.
     */
    public static HomeFragment newInstance() {
        Bundle args = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragement_home;
    }

    @Override
    protected void initData() {
        cityId = App.cityId;
    }

    @Override
    protected void initView() {
        tvCity.setText(App.cityName);

        easyRecyclerView.setRefreshingColor(getResources().getColor(R.color.colorAccent));
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Divider 0.5dp thick with 16dp insets on both sides, converted to pixels for the current
        // screen density.
        easyRecyclerView.addItemDecoration(new DividerDecoration(context.getResources().getColor(R.color.colorBorder), DisplayUtil.dip2px(context, 0.5f), DisplayUtil.dip2px(context, 16), DisplayUtil.dip2px(context, 16)));
        easyRecyclerView.setAdapter(adapter = new HomeAdapter(getActivity()));
        homeHeader = new HomeHeader(getActivity());

        // Passing true makes the location callback start the first page load once a fix arrives,
        // with or without an address; if permission is denied, this path starts no load.
        getLocation(true);
    }

    @Override
    protected void initListener() {
        // Routes a feed item by getType(), and types not listed do nothing. Articles (type 2) are
        // not opened here: the presenter fetches them, and getArticleInfo opens the web screen
        // when the result arrives.
        adapter.setClick(new HomeAdapter.MyClick() {
            @Override
            public void onDetail(HomeBean data) {
                Intent intent = null;
                switch (data.getType()) {
                    case 1://视频
                        intent = new Intent(context, VideoAty.class);
                        backHelper.forward(intent);
                        break;
                    case 2://文章
                        presenter.getArticleInfo(data.getId());
                        break;
                    case 3://作品
                        intent = new Intent(context, ProductDetailAty.class);
                        intent.putExtra("id", data.getId());
                        backHelper.forward(intent);
                        break;
                    case 4://服务
                        intent = new Intent(context, ServiceDetailAty.class);
                        intent.putExtra("id", data.getId());
                        backHelper.forward(intent);
                        break;
                    case 5://通知
                        intent = new Intent(context, NoticeDetailAty.class);
                        intent.putExtra("id", data.getId());
                        backHelper.forward(intent);
                        break;
                    case 6://活动
                        intent = new Intent(context, ActiveDetailAty.class);
                        intent.putExtra("id", data.getId());
                        backHelper.forward(intent);
                        break;
                    // Adverts are routed again by getAdvert_type(), and each kind reads its target
                    // from a different field (advert parameter, topic id, article id, video path
                    // or vote id); advert types outside 2 to 9 do nothing.
                    case 7://广告
                        switch (data.getAdvert_type()) {
                            case 2://网络地址
                                WebActivity.start(backHelper, data.getAdvert_parma());
                                break;
                            case 3://会员详情页面
                                intent = new Intent(context, UserHomeActivity.class);
                                intent.putExtra("member_id", data.getAdvert_parma());
                                backHelper.forward(intent);
                                break;
                            case 4://服务
                                intent = new Intent(context, ServiceDetailAty.class);
                                intent.putExtra("id", data.getAdvert_parma());
                                backHelper.forward(intent);
                                break;
                            case 5://活动
                                intent = new Intent(context, ActiveDetailAty.class);
                                intent.putExtra("id", data.getAdvert_parma());
                                backHelper.forward(intent);
                                break;
                            case 6://专题
                                // Only the string "2" picks the list screen; any other value,
                                // including null, opens the area screen with a fixed title. Both
                                // screens receive the topic id.
                                if ("2".equals(data.getTopic_type())) {
                                    intent = new Intent(context, SpecialListAty.class);
                                } else {
                                    intent = new Intent(context, SpecialAreaActivity.class);
                                    intent.putExtra("title", "专题");
                                }
                                intent.putExtra("id", data.getTopic_id());
                                backHelper.forward(intent);
                                break;
                            case 7://文章
                                presenter.getArticleInfo(data.getArticl_id());
                                break;
                            case 8://视频
                                com.dw.resphotograph.ui.JSYVideoPlayer.start(context, data.getVideo_path(), data.getTitle());
                                break;
                            case 9://投票
                                intent = new Intent(context, WorksVotingContestDeatilActivity.class);
                                intent.putExtra("id", data.getVote_id());
                                intent.putExtra("title", data.getVote_title());
                                intent.putExtra("from", Integer.valueOf(data.getVote_type()));
                                backHelper.forward(intent);
                                break;
                        }
                        break;
                }
            }

            @Override
            public void onVideo(String title, String url) {
                JSYVideoPlayer.start(context, url, title);
            }

            @Override
            public void onArticle() {
                backHelper.forward(ArticleAty.class);
            }

            @Override
            public void onOtherInfo(HomeBean data) {
                Intent intent = new Intent(context, UserHomeActivity.class);
                intent.putExtra("member_id", data.getMember_id());
                backHelper.forward(intent);
            }

            @Override
            public void onPay(HomeBean data) {
                Intent intent = new Intent(context, ProductPayAty.class);
                intent.putExtra("id", data.getId());
                intent.putExtra("name", data.getMember());
                intent.putExtra("img", data.getPortrait());
                backHelper.forward(intent);
            }

            @Override
            public void onLike(HomeBean data, TextView tvCount, ImageView imgLike) {
                // Passes the row's count and icon views so handSuccess can update that row in
                // place without rebinding the list.
                presenter.likeProudct(data, tvCount, imgLike);
            }
        });
        tvRank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backHelper.forward(RankAty.class);
            }
        });

        // Pull-to-refresh resets page to 1 inside the call, so getList treats the response as a
        // fresh first page and clears the adapter.
        easyRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.getHomeList(cityId, page = 1, App.location.getLatitude(), App.location.getLongitude());
            }
        });
    }

    /**
     * Reloads page 1 each time the fragment becomes visible in a pager; calls made while the
     * fragment has no activity, such as before it is attached, are skipped.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getActivity() == null)
            return;
        if (isVisibleToUser) {
            presenter.getHomeList(cityId, page = 1, App.location.getLatitude(), App.location.getLongitude());
        }
    }

    /**
     * Handles only RESULT_OK with request code 101, the code used to open CityAty in
     * onViewClicked. It re-reads the app-wide city name and id and reloads from page 1, so a
     * cancelled pick leaves the current city unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case 101:
                        tvCity.setText(App.cityName);
                        cityId = App.cityId;
                        presenter.getHomeList(cityId, page = 1, App.location.getLatitude(), App.location.getLongitude());
                        break;
                }
        }
    }

    /**
     * One handler for the shortcut views bound by id; the city picker is opened for a result so
     * that onActivityResult can apply the new city.
     */
    @OnClick({R.id.tv_video, R.id.tv_live, R.id.tv_city, R.id.tv_nearby, R.id.tv_active, R.id.tv_teach, R.id.tv_notice, R.id.img_mark})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_city:
                backHelper.forward(CityAty.class, 101);
                break;
            case R.id.tv_nearby:
                backHelper.forward(NearbyAty.class);
                break;
            case R.id.tv_video:
                backHelper.forward(VideoAty.class);
                break;
            case R.id.tv_teach:
                break;
            case R.id.tv_live:
                break;
            case R.id.tv_active:
                backHelper.forward(ActiveListAty.class);
                break;
            case R.id.tv_notice:
                backHelper.forward(NoticeListAty.class);
                break;
            case R.id.img_mark://签到
                // The check-in result arrives in homeMark, which shows the returned points in a
                // dialog.
                presenter.homeMark();
                break;
        }
    }

    /**
     * Receives one page of feed items. A page value of 1 or less means a fresh load, so old items
     * are dropped first. A non-empty page advances the counter and registers a load-more hook,
     * while an empty or null page shows the no-more footer. Example: a refresh sets page to 1, ten
     * items arrive, page becomes 2, and scrolling to the end requests page 2.
     */
    @Override
    public void getList(List<HomeBean> data) {
        // Clearing isFirst stops showLoading and requestException from using the full-screen
        // progress and error views on later loads.
        isFirst = false;
        if (page <= 1) {
            adapter.clear();
        }

        if (data != null && data.size() > 0) {
            page++;
            // The hook reads page when it fires, not when it is registered, so it asks for the
            // page after the last one delivered.
            adapter.setOnMoreShowListener(new EasyRecyclerAdapter.OnMoreShowListener() {
                @Override
                public void onMoreShow() {
                    presenter.getHomeList(cityId, page, App.location.getLatitude(), App.location.getLongitude());
                }
            });
        } else {
            adapter.showNoMore();
        }
        adapter.addAll(data);
    }

    /**
     * Completes the article tap from onDetail by opening the article's title and app content in
     * the web screen.
     */
    @Override
    public void getArticleInfo(ArticleBean data) {
        WebActivity.start(backHelper, data.getTitle(), data.getApp_content());
    }

    @Override
    public void homeMark(MarkBean data) {
        MarkDialog dialog=new MarkDialog(getActivity(),data.getIntegral());
        dialog.show();
    }

    /**
     * Applies a like-toggle result to the bean and to its row. An isLike of 2 means liked: the
     * count goes up by one and the selected icon is shown. Any other value counts as unliked: the
     * count goes down by one and the normal icon is shown. Example: with 5 likes, a result of 2
     * shows 6 and any other result shows 4.
     */
    @Override
    public void handSuccess(int isLike, TextView tvCount, ImageView imgLike, HomeBean bean) {
        bean.setIs_likes(isLike);
        if (isLike == 2) {
            bean.setLike_number(bean.getLike_number() + 1);
            imgLike.setImageResource(R.mipmap.ic_home_like_sel);
            tvCount.setText(bean.getLike_number() + "");
        } else {
            bean.setLike_number(bean.getLike_number() - 1);
            imgLike.setImageResource(R.mipmap.ic_home_like_nor);
            tvCount.setText(bean.getLike_number() + "");

        }
    }

    @Override
    public HomeCollection.HomePresenter initPresenter() {
        return new HomeCollection.HomePresenter();
    }

    /**
     * The full-screen progress view is used only while isFirst is set; after that the swipe
     * spinner is the only loading cue.
     */
    @Override
    public void showLoading() {
        if (isFirst) {
            easyRecyclerView.showProgress();
        }
    }

    /**
     * Also stops the pull-to-refresh spinner, so a finished refresh always clears it whatever the
     * base class hides.
     */
    @Override
    public void hideLoading() {
        super.hideLoading();
        easyRecyclerView.setRefreshing(false);
    }

    /**
     * The error view replaces the list only before the first delivered page; later failures keep
     * the items already shown.
     */
    @Override
    public void requestException(ApiException e) {
        super.requestException(e);
        if (isFirst) {
            easyRecyclerView.showError();
        }
    }

    /**
     * Kept in a field so the location callbacks can stop the same client that was started.
     */
    BDLocationUtil bdLocationUtil;

    /**
     * Requests fine location, and if it is granted starts one location request whose first result
     * or error stops the client. getData decides whether that result also reloads page 1 of the
     * feed.
     */
    public void getLocation(boolean getData) {
        // requestEach emits one Permission per requested name, so accept runs once here for the
        // single permission.
        final RxPermissions rxPermission = new RxPermissions(getActivity());
        rxPermission
                .requestEach(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) {
                        if (permission.granted) {
                            // Shows the progress view before locating so the screen is not blank
                            // while the fix is pending; hideLoading clears it after the list loads
                            // or the fix fails.
                            showLoading();
                            bdLocationUtil = new BDLocationUtil(context.getApplicationContext(), new BDLocationUtil.LocationListener() {
                                @Override
                                public void getLocation(BDLocation location) {
                                    // A fix without an address string is ignored: App.location
                                    // keeps its previous value, which the reload then uses.
                                    if (location == null || TextUtils.isEmpty(location.getAddrStr())) {
                                        if (getData) {
                                            presenter.getHomeList(cityId, page = 1, App.location.getLatitude(), App.location.getLongitude());
                                        }
                                    } else {
                                        App.location = location;
                                        if (getData) {
                                            presenter.getHomeList(cityId, page = 1, App.location.getLatitude(), App.location.getLongitude());
                                        }
                                    }
                                    // Stopping after the first callback makes this a one-shot fix
                                    // rather than continuous updates.
                                    bdLocationUtil.getmLocationClient().stop();
                                }

                                @Override
                                public void error(String m) {
                                    Log.e("home_debug", " error = " + m);
                                    showErrorMessage(m);
                                    hideLoading();
                                    bdLocationUtil.getmLocationClient().stop();
                                }
                            });
                            bdLocationUtil.start();
                        }else {
                            // When the rationale flag is true, the user denied but can be asked
                            // again. When it is false after a denial, the prompt will not appear
                            // again, so the message points to the settings screen.
                            if (permission.shouldShowRequestPermissionRationale) {
                                showWarningMessage("您拒绝了定位权限，部分功能将不可用");
                            }else{
                                showWarningMessage("您拒绝了定位权限，请前往设置->应用 打开定位权限");
                            }
                        }
                    }
                });
    }

}
