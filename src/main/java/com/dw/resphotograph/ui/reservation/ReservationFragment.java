/*
 * Builds a reservation home screen with a rotating banner, a two-row category grid, special and
 * suggested lists, and a paged service list filtered by type and ordered by sort. initView wires
 * the adapters and sends the first requests to presenter, and the ReservationView callbacks copy
 * each result into a shared list and refresh the matching view. Every service query reuses the
 * fields position, exclude, sort, latitude and longitude, which the tab clicks and the location
 * lookup update before resetting page to 1. When the stored location has no usable latitude, a
 * location permission request and a single location fix come before the first service request. A
 * Handler advances the banner every five seconds, and each page selection restarts that timer.
 */
package com.dw.resphotograph.ui.reservation;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.dw.resphotograph.App;
import com.dw.resphotograph.R;
import com.dw.resphotograph.adapter.HomeSpecailAdapter;
import com.dw.resphotograph.adapter.HomeSuggestAdapter;
import com.dw.resphotograph.adapter.ServiceAdapter;
import com.dw.resphotograph.adapter.ViewPagerAdpater;
import com.dw.resphotograph.bean.ArticleBean;
import com.dw.resphotograph.bean.BannerBean;
import com.dw.resphotograph.bean.CategrayBean;
import com.dw.resphotograph.bean.HomeSpecialBean;
import com.dw.resphotograph.bean.HomeSuggestBean;
import com.dw.resphotograph.bean.ServiceBean;
import com.dw.resphotograph.presenter.ReservationCollection;
import com.dw.resphotograph.ui.JSYVideoPlayer;
import com.dw.resphotograph.ui.WebActivity;
import com.dw.resphotograph.ui.active.ActiveDetailAty;
import com.dw.resphotograph.ui.active.ActiveListAty;
import com.dw.resphotograph.ui.mine.userinfo.UserHomeActivity;
import com.dw.resphotograph.ui.notice.NoticeListAty;
import com.dw.resphotograph.ui.service.SearchAty;
import com.dw.resphotograph.ui.service.ServiceDetailAty;
import com.dw.resphotograph.ui.service.ServiceListAty;
import com.dw.resphotograph.ui.works.special.SpecialAreaActivity;
import com.dw.resphotograph.ui.works.votingcontest.WorksVotingContestDeatilActivity;
import com.dw.resphotograph.utils.BDLocationUtil;
import com.dw.resphotograph.widget.AutoSwipeRefreshView;
import com.dw.resphotograph.widget.ListViewForScrollView;
import com.dw.resphotograph.widget.gridgallery.ChannelInfoBean;
import com.dw.resphotograph.widget.gridgallery.GridViewGallery;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.base.utils.DisplayUtil;
import com.loper7.base.utils.img.ImageLoad;
import com.ixvirel.basemvp.BaseMvpFragment;
import com.ixvirel.http.exception.ApiException;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.weavey.loading.lib.LoadingLayout;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements ReservationView, whose methods below receive the results of the requests sent through
 * presenter.
 */
public class ReservationFragment extends BaseMvpFragment<ReservationCollection.ReservationView, ReservationCollection.ReservationPresenter> implements ReservationCollection.ReservationView {
    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;
    /**
     * Assigned in initView, so the setClick call in initListener needs initView to have run first.
     */
    ServiceAdapter adapter;
    @BindView(R.id.typeGridView)
    GridViewGallery typeGridView;
    @BindView(R.id.banner)
    ViewPager banner;
    @BindView(R.id.ll_dot)
    LinearLayout linearDian;
    @BindView(R.id.swipeRefreshLayout)
    AutoSwipeRefreshView swipeRefreshLayout;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.list_special)
    ListViewForScrollView listSpecial;
    @BindView(R.id.list_suggest)
    ListViewForScrollView listSuggest;
    @BindView(R.id.tv_normal)
    TextView tvNormal;
    @BindView(R.id.line_normal)
    TextView lineNormal;
    @BindView(R.id.tv_private)
    TextView tvPrivate;
    @BindView(R.id.line_private)
    TextView linePrivate;
    @BindView(R.id.tv_all_sort)
    TextView tvAllSort;
    @BindView(R.id.line_all_sort)
    TextView lineAllSort;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.line_distance)
    TextView lineDistance;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    /**
     * Current banner page, shared by the auto-advance handler and onPageSelected so timed advances
     * continue from the page the user last swiped to.
     */
    private int index;

    /**
     * These lists are created in initData and passed by reference to adapters or the grid in
     * initView, so the callbacks clear and refill them instead of replacing them.
     */
    List<HomeSpecialBean> specialList;
    List<BannerBean> bannerList;
    List<ChannelInfoBean> categrayList;
    List<HomeSuggestBean> suggestList;
    HomeSuggestAdapter suggestAdapter;
    /**
     * Cached copies of the App.location coordinates, sent with every getService call, including
     * load-more requests.
     */
    double latitude;
    double longitude;
    String position = "|2|";//类型  多选以 | 隔开
    String exclude = "17";//排除类型  多选以 | 隔开
    /**
     * Kept current by onSort, so load-more requests and type changes keep the chosen order.
     */
    String sort = "1";//1综合排序2距离

    /**
     * Attaches an empty arguments bundle; the fragment reads no arguments.
     */
    public static ReservationFragment newInstance() {
        Bundle args = new Bundle();
        ReservationFragment fragment = new ReservationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_reservation;
    }

    @Override
    protected void initData() {
        specialList = new ArrayList<>();
        bannerList = new ArrayList<>();
        categrayList = new ArrayList<>();
        suggestList = new ArrayList<>();
    }

    /**
     * Needs the lists from initData, since adapters and the grid take them by reference. Banner,
     * category, suggest and special requests are sent regardless of location, while the service
     * list waits for coordinates.
     */
    @Override
    protected void initView() {
        easyRecyclerView.setFocusable(false);
        easyRecyclerView.setRefreshingColor(getResources().getColor(R.color.colorAccent));
        easyRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        easyRecyclerView.addItemDecoration(new DividerDecoration(context.getResources().getColor(R.color.colorBorder),
                DisplayUtil.dip2px(context, 0.5f), DisplayUtil.dip2px(context, 16f), DisplayUtil.dip2px(context, 16f)));
        easyRecyclerView.setAdapter(adapter = new ServiceAdapter(getActivity()));

        listSpecial.setAdapter(new HomeSpecailAdapter(specialList, context));
        suggestAdapter = new HomeSuggestAdapter(suggestList, context);
        listSuggest.setAdapter(suggestAdapter);

        typeGridView.setRow(2);
        typeGridView.setNumCol(5);
        typeGridView.setList(categrayList);

        // bannerList is still empty here, so this returns at once; the banner is actually built
        // when getBanner delivers data.
        setViewPager();

        latitude = App.location.getLatitude();
        longitude = App.location.getLongitude();
        // A latitude of 0 or Double.MIN_VALUE counts as no fix; getLocation(true) then sends the
        // first-page request itself once a fix with an address arrives.
        if (latitude == 0 || latitude == Double.MIN_VALUE) {
            getLocation(true);
        } else {
            // The assignment page = 1 inside the argument list resets paging, so getServiceList
            // clears the adapter before adding the results.
            presenter.getService(position, exclude, sort, App.cityId, page = 1, latitude, longitude);
        }

        presenter.getBanner("2", App.cityId);
        presenter.getCategrayList("", "1");
        presenter.getSuggestService("", App.cityId);
        presenter.getSpecialService();
    }

    @Override
    protected void initListener() {
        // Pull-to-refresh is enabled only while the app bar is fully expanded (verticalOffset >=
        // 0), so a downward swipe refreshes only when the header is fully shown.
        appBarLayout.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            if (verticalOffset >= 0) {
                swipeRefreshLayout.setEnabled(true);
            } else {
                swipeRefreshLayout.setEnabled(false);
            }
        });

        // Reloads the suggest, special and first service page; the banner and categories are not
        // reloaded. Only a zero latitude here leads to a new location lookup, which then sends the
        // page 1 request itself.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                latitude = App.location.getLatitude();
                longitude = App.location.getLongitude();

                presenter.getSuggestService("", App.cityId);
                presenter.getSpecialService();
                if (App.location.getLatitude() != 0) {
                    presenter.getService(position, exclude, sort, App.cityId, page = 1, latitude, longitude);
                } else {
                    getLocation(true);
                }
            }
        });

        adapter.setClick(new ServiceAdapter.MyClick() {
            @Override
            public void onDetail(String id) {
                Intent intent = new Intent(context, ServiceDetailAty.class);
                intent.putExtra("id", id);
                backHelper.forward(intent);
            }
        });

        // Inside this listener, position is the clicked row index and shadows the position filter
        // field.
        listSpecial.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, SpecialListAty.class);
                intent.putExtra("id", specialList.get(position).getId());
                context.startActivity(intent);
            }
        });

        // Suggested items open the service detail screen with the id the adapter reports.
        suggestAdapter.setClick(new HomeSuggestAdapter.MySuggestClick() {
            @Override
            public void onItemClick(String id) {
                Intent intent = new Intent(context, ServiceDetailAty.class);
                intent.putExtra("id", id);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Left empty, so no progress indicator appears, including when getLocation calls it before
     * starting a fix.
     */
    @Override
    public void showLoading() {
    }

    /**
     * Stops both the outer and the list refresh spinners, whichever request finished.
     */
    @Override
    public void hideLoading() {
        super.hideLoading();
        swipeRefreshLayout.setRefreshing(false);
        easyRecyclerView.setRefreshing(false);
    }

    /**
     * The list's error view appears only while isFirst is set; getServiceList clears it, so a
     * later failure leaves the loaded list on screen.
     */
    @Override
    public void requestException(ApiException e) {
        super.requestException(e);
        if (isFirst) {
            easyRecyclerView.showError();
        }
    }

    /**
     * Paging works like this: with page 1 and ten items, the adapter is cleared, page becomes 2
     * and load-more requests page 2; if page 2 comes back empty, showNoMore is called and page
     * stays 2.
     */
    @Override
    public void getServiceList(ServiceBean data) {
        isFirst = false;
        loadingLayout.setStatus(LoadingLayout.Success);
        if (page <= 1) {
            adapter.clear();
        }
        if (data != null && data.getList() != null && data.getList().size() > 0) {
            // The listener reads the page field when it fires, so incrementing it here makes the
            // next load-more ask for the following page.
            page++;
            // A new listener is registered on each non-empty page, and every one requests with the
            // current filter fields.
            adapter.setOnMoreShowListener(new EasyRecyclerAdapter.OnMoreShowListener() {
                @Override
                public void onMoreShow() {
                    presenter.getService(position, exclude, sort, App.cityId, page, latitude, longitude);
                }
            });
        } else {
            adapter.showNoMore();
        }
        if (data != null)
            adapter.addAll(data.getList());
    }

    /**
     * Refills the list in place; the null check covers a result arriving before initView has
     * created the adapter.
     */
    @Override
    public void getSuggest(List<HomeSuggestBean> data) {
        suggestList.clear();
        suggestList.addAll(data);
        if (suggestAdapter != null)
            suggestAdapter.notifyDataSetChanged();
    }

    /**
     * Sets a fresh adapter on each result instead of notifying the existing one, and skips that
     * when the list view is not bound.
     */
    @Override
    public void getSpecialList(List<HomeSpecialBean> data) {
        specialList.clear();
        specialList.addAll(data);
        if (listSpecial != null) {
            listSpecial.setAdapter(new HomeSpecailAdapter(specialList, context));
        }
    }

    /**
     * Converts each category to a ChannelInfoBean whose click routing is chosen by id: "-1" opens
     * the notice list, "-2" opens the active list, and any other id opens the service list with
     * the id as pid and the name as title.
     */
    @Override
    public void getCategrayList(List<CategrayBean> data) {
        categrayList.clear();
        for (int i = 0; i < data.size(); i++) {
            CategrayBean bean = data.get(i);
            ChannelInfoBean info = new ChannelInfoBean(bean.getId(), bean.getName(), bean.getIcon());
            // The listener captures this iteration's bean, so each grid cell routes by its own
            // category even though it ignores the position argument.
            info.setOnClickListener(new ChannelInfoBean.onGridViewItemClickListener() {
                @Override
                public void ongvItemClickListener(int position) {
                    if ("-1".equals(bean.getId())) {
                        Intent intent = new Intent(context, NoticeListAty.class);
                        context.startActivity(intent);
                    } else if ("-2".equals(bean.getId())) {
                        Intent intent = new Intent(context, ActiveListAty.class);
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, ServiceListAty.class);
                        intent.putExtra("pid", bean.getId());
                        intent.putExtra("title", bean.getName());
                        context.startActivity(intent);
                    }

                }
            });
            categrayList.add(info);
        }

        // The grid is handed the refilled list only when the view is bound.
        if (typeGridView != null) {
            typeGridView.setList(categrayList);
        }
    }

    /**
     * Rebuilds the banner pages and dots from the new list, but only if the dot container is
     * bound.
     */
    @Override
    public void getBanner(List<BannerBean> data) {
        bannerList.clear();
        bannerList.addAll(data);
        if (linearDian != null)
            setViewPager();
    }

    /**
     * Reached through the article banner type (7): the presenter fetches the article and this
     * opens it as a web page with its title and content.
     */
    @Override
    public void getArticleInfo(ArticleBean data) {
        WebActivity.start(backHelper, data.getTitle(), data.getApp_content());
    }

    /**
     * Requests fine location on every call. If granted, a new location util starts, and its first
     * callback either updates App.location and the cached coordinates (calling getService for page
     * 1 when getData is true) or reports an error. Either way the client is stopped after that, so
     * one call yields at most one update. If denied, only a warning is shown, worded by whether
     * the system would still show a rationale, and no service request is made.
     */
    public void getLocation(boolean getData) {
        RxPermissions rxPermission = new RxPermissions(getActivity());
        rxPermission.requestEach(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) {
                        if (permission.granted) {
                            showLoading();
                            bdLocationUtil = new BDLocationUtil(context.getApplicationContext(), new BDLocationUtil.LocationListener() {
                                @Override
                                public void getLocation(BDLocation location) {
                                    if (location != null) {
                                        // A fix without an address string is ignored: App.location
                                        // keeps its old value and no request is sent.
                                        if (!TextUtils.isEmpty(location.getAddrStr())) {
                                            App.location = location;
                                            latitude = App.location.getLatitude();
                                            longitude = App.location.getLongitude();
                                            if (getData) {
                                                presenter.getService(position, exclude, sort, App.cityId, page = 1, latitude, longitude);
                                            }
                                        }
                                    }
                                    // Stopped after the first callback, whether or not the fix was
                                    // used, so the client does not keep reporting.
                                    bdLocationUtil.getmLocationClient().stop();
                                }

                                @Override
                                public void error(String message) {
                                    showErrorMessage(message);
                                    hideLoading();
                                    bdLocationUtil.getmLocationClient().stop();
                                }
                            });

                            bdLocationUtil.start();
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            showWarningMessage("您拒绝了定位权限，部分功能将不可用");
                        } else {
                            showWarningMessage("您拒绝了定位权限，请前往设置->应用 打开定位权限");
                        }
                    }
                });

    }

    /**
     * Holds the util from the latest granted request, so its callbacks can stop its own client;
     * each grant replaces it.
     */
    BDLocationUtil bdLocationUtil;

    /**
     * Message 0 advances the banner by one page and wraps to the start: with three pages, index 2
     * goes to 0 and index 1 goes to 2. Pending 0 messages are removed first so at most one timer
     * stays queued, and rescheduling stops once banner is unbound.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    removeMessages(0);
                    if (banner != null) {
                        // Message 0 is posted only from setViewPager after it sets an adapter, or
                        // from here, so getAdapter has a value at this point.
                        if (index >= banner.getAdapter().getCount() - 1) {
                            index = 0;
                        } else {
                            index++;
                        }
                        // setCurrentItem also fires onPageSelected, which resets the dots and
                        // requeues the same message; the removal at the top of this case keeps
                        // that from stacking.
                        banner.setCurrentItem(index);
                        sendEmptyMessageDelayed(0, 5 * 1000);
                    }
                    break;
            }
        }
    };

    @Override
    public ReservationCollection.ReservationPresenter initPresenter() {
        return new ReservationCollection.ReservationPresenter();
    }

    /**
     * The two tab pairs, normal/private and all sort/distance, each highlight the chosen tab and
     * hide the other's underline before reloading page 1 with the new filter or order; search
     * opens a separate screen.
     */
    @OnClick({R.id.tv_normal, R.id.tv_private, R.id.tv_all_sort, R.id.tv_distance, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_normal:
                tvNormal.setTextColor(context.getResources().getColor(R.color.colorTextBlack));
                tvPrivate.setTextColor(context.getResources().getColor(R.color.colorTextGray));
                lineNormal.setVisibility(View.VISIBLE);
                linePrivate.setVisibility(View.INVISIBLE);
                onType(1);
                break;
            case R.id.tv_private:
                tvNormal.setTextColor(context.getResources().getColor(R.color.colorTextGray));
                tvPrivate.setTextColor(context.getResources().getColor(R.color.colorTextBlack));
                lineNormal.setVisibility(View.INVISIBLE);
                linePrivate.setVisibility(View.VISIBLE);
                onType(2);
                break;
            case R.id.tv_all_sort:
                tvAllSort.setTextColor(context.getResources().getColor(R.color.colorTextBlack));
                tvDistance.setTextColor(context.getResources().getColor(R.color.colorTextGray));
                lineAllSort.setVisibility(View.VISIBLE);
                lineDistance.setVisibility(View.INVISIBLE);
                onSort(1);
                break;
            case R.id.tv_distance:
                tvAllSort.setTextColor(context.getResources().getColor(R.color.colorTextGray));
                tvDistance.setTextColor(context.getResources().getColor(R.color.colorTextBlack));
                lineAllSort.setVisibility(View.INVISIBLE);
                lineDistance.setVisibility(View.VISIBLE);
                onSort(2);
                break;
            case R.id.tv_search:
                Intent intent = new Intent(context, SearchAty.class);
                context.startActivity(intent);
                break;
        }
    }

    /**
     * Type 1 sets position "|2|" and excludes "17"; any other value sets position "|2|17|" with no
     * exclusion. Either way page 1 is requested with the current sort and coordinates.
     */
    void onType(int type) {
        if (type == 1) {
            position = "|2|";
            exclude = "17";
        } else {
            position = "|2|17|";
            exclude = "";
        }
        presenter.getService(position, exclude, sort, App.cityId, page = 1, latitude, longitude);
    }

    /**
     * The parameter shadows the field, so this.sort receives its string form: onSort(2) stores "2"
     * and requests page 1 ordered that way.
     */
    public void onSort(int sort) {
        this.sort = sort + "";
        presenter.getService(position, exclude, sort + "", App.cityId, page = 1, latitude, longitude);
    }


    /**
     * 头部viewPager
     */
    public void setViewPager() {
        // With no banners this returns before touching the pager, so any earlier pages and dots
        // stay as they were.
        if (bannerList == null || bannerList.size() == 0) {
            return;
        }
        // Old dots are removed so repeated getBanner results do not add a second set.
        linearDian.removeAllViews();
        List<View> listViews_top = new ArrayList<>(); // 图片组
        final List<ImageView> list_dians = new ArrayList<>();// 底部小点图片
        // 获取页面
        for (int i = 0; i < bannerList.size(); i++) {
            final ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // This local shadows the ViewPager field inside the loop; the click handler below
            // reads the banner record.
            final BannerBean banner = bannerList.get(i);

            ImageLoad.load(context, imageView, banner.getIcon());

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Routing is by banner type: 2 opens a web page with the param, 3 opens a user
                    // home by member_id, 4 a service detail, 5 an active detail, 6 a topic screen,
                    // 7 fetches an article, 8 plays a video, 9 opens a voting contest. Other types
                    // do nothing.
                    switch (banner.getType()) {
                        case 2:
                            WebActivity.start(context, banner.getTitle(), banner.getParma());
                            break;
                        case 3:
                            Intent intent2 = new Intent(context, UserHomeActivity.class);
                            intent2.putExtra("member_id", banner.getParma());
                            context.startActivity(intent2);
                            break;
                        case 4:
                            Intent intent3 = new Intent(context, ServiceDetailAty.class);
                            intent3.putExtra("id", banner.getParma());
                            context.startActivity(intent3);
                            break;
                        case 5:
                            Intent intent4 = new Intent(context, ActiveDetailAty.class);
                            intent4.putExtra("id", banner.getParma());
                            context.startActivity(intent4);
                            break;
                        case 6://专题
                            Intent intent;
                            // Topic type "2" opens the topic list; any other value opens the topic
                            // area with a title. Both receive the topic id.
                            if ("2".equals(banner.getTopic_type())) {
                                intent = new Intent(context, SpecialListAty.class);
                            } else {
                                intent = new Intent(context, SpecialAreaActivity.class);
                                intent.putExtra("title", banner.getTitle());
                            }
                            intent.putExtra("id", banner.getTopic_id());
                            context.startActivity(intent);
                            break;
                        case 7://文章
                            presenter.getArticleInfo(banner.getArticl_id());
                            break;
                        case 8://视频
                            JSYVideoPlayer.start(context, banner.getVideo_path(), banner.getTitle());
                            break;
                        case 9://投票
                            Intent intent1 = new Intent(context, WorksVotingContestDeatilActivity.class);
                            intent1.putExtra("id", banner.getVote_id());
                            intent1.putExtra("title", banner.getVote_title());
                            // vote_type must be a decimal integer string, or Integer.valueOf
                            // throws NumberFormatException.
                            intent1.putExtra("from", Integer.valueOf(banner.getVote_type()));
                            backHelper.forward(intent1);
                            break;
                        default:
                            break;
                    }
                }
            });
            listViews_top.add(imageView);
            ImageView imageVie_dian = new ImageView(context);
            imageVie_dian.setPadding(0, 0, DisplayUtil.dip2px(context, 5), 0);
            // The first dot starts highlighted to match page 0 of the new adapter.
            if (i == 0) {
                imageVie_dian.setImageResource(R.drawable.circle_green);
            } else {
                imageVie_dian.setImageResource(R.drawable.circle_gray);
            }
            linearDian.addView(imageVie_dian);
            list_dians.add(imageVie_dian);
        }
        // Dots are hidden when there is only one banner, since there is nothing to page through.
        if (list_dians.size() > 1) {
            linearDian.setVisibility(View.VISIBLE);
        } else {
            linearDian.setVisibility(View.GONE);
        }

        banner.setAdapter(new ViewPagerAdpater(listViews_top));
        // 绑定回调
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Syncs index with manual swipes and restarts the timer so a swiped page gets a
                // full five seconds, then highlights only the selected dot.
                index = position;
                handler.removeMessages(0);
                handler.sendEmptyMessageDelayed(0, 5 * 1000);
                for (int dotIndex = 0; dotIndex < list_dians.size(); dotIndex++) {
                    if (dotIndex == position) {
                        list_dians.get(dotIndex).setImageResource(R.drawable.circle_green);
                    } else {
                        list_dians.get(dotIndex).setImageResource(R.drawable.circle_gray);
                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Removing first keeps a rebuild from leaving two auto-advance messages pending.
        handler.removeMessages(0);
        handler.sendEmptyMessageDelayed(0, 5 * 1000);

    }

}
