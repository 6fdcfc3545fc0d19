/*
 * Shows nearby people or nearby works on a Baidu map, with one marker per group on the map and a
 * swipeable card banner along the bottom. A message delayed by one second asks for the
 * fine-location permission, locates the device once and centers the map on it. Every finished map
 * move, title-menu toggle or tab switch resets to page 1 and calls getData, which turns the
 * visible map corners and map level into a presenter request. The presenter answers through
 * getNearPeople or getNearProduct, which redraw the markers and rebuild the banner. Reaching the
 * last card asks for the next page, and markerGeneration drops image loads that finish after a
 * newer request has started.
 */
package com.dw.resphotograph.ui.home;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.bingoogolapple.bgabanner.BGAViewPager;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dw.resphotograph.App;
import com.dw.resphotograph.R;
import com.dw.resphotograph.adapter.UserIdentityAdapter;
import com.dw.resphotograph.bean.NearPeopleBean;
import com.dw.resphotograph.bean.NearProductBean;
import com.dw.resphotograph.presenter.NearCollection;
import com.dw.resphotograph.ui.mine.userinfo.UserHomeActivity;
import com.dw.resphotograph.ui.product.ProductDetailAty;
import com.dw.resphotograph.utils.BDLocationUtil;
import com.dw.resphotograph.widget.HTagView;
import com.dw.resphotograph.widget.gridgallery.ScreenUtils;
import com.loper7.base.utils.img.ImageLoad;
import com.loper7.layout.TitleBar;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 附近的人和作品
 */

public class NearbyAty extends BaseMvpActivity<NearCollection.NearView, NearCollection.NearPresenter>
        implements NearCollection.NearView {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tv_camera)
    TextView tvCamera;
    @BindView(R.id.line_camera)
    TextView lineCamera;
    @BindView(R.id.tv_modeler)
    TextView tvModeler;
    @BindView(R.id.line_modeler)
    TextView lineModeler;
    @BindView(R.id.ll_menu)
    LinearLayout llMenu;
    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.banner_bottom)
    BGABanner bannerBottom;
    @BindView(R.id.ll_convert)
    LinearLayout llConvert;


    /**
     * True while nearby people are shown and false for nearby works; getData reads it to pick the
     * presenter call, and the title menu flips it.
     */
    boolean showPeople = true;
    /**
     * Sent only with the people request; the camera tab sets it to 2, which is also its starting
     * value, and the modeler tab sets it to 1.
     */
    int identy = 2;
    /**
     * Index of the selected banner card. It is reapplied after each rebuild so that appending a
     * page keeps the user's place, and it goes back to 0 whenever a fresh page-1 load starts.
     */
    int position;

    BaiduMap baiduMap;


    /**
     * Hold every page loaded for the current query. The banner is rebuilt from the whole list each
     * time, so a page-1 response must clear them first.
     */
    List<NearPeopleBean.ListBean> peopleList;
    List<NearProductBean.ListBean> productList;

    BDLocationUtil bdLocationUtil;

    /**
     * Tags each marker batch. Image callbacks compare their captured value with it and add a
     * marker only while the two still match, so loads from an earlier query are dropped.
     */
    int markerGeneration;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_nearby;
    }

    @Override
    protected void initData() {
        peopleList = new ArrayList<>();
        productList = new ArrayList<>();
    }

    @Override
    protected void initView() {
        baiduMap = mapView.getMap();
        // Lets the neighboring cards, which sit in the pager margins set when the banner is
        // filled, draw outside the pager's bounds.
        bannerBottom.setClipChildren(false);
    }

    @Override
    protected void initListener() {
        // Toggles between people and works. It swaps the title and menu text, shows the identity
        // tabs only for people, then clears the markers and cards and reloads from page 1.
        titleBar.setOnMenuListener(new TitleBar.OnMenuListener() {
            @Override
            public void onMenuClick() {
                showPeople = !showPeople;
                if (showPeople) {
                    titleBar.setTitleText("附近的人");
                    titleBar.setMenuText("附近作品");
                    llMenu.setVisibility(View.VISIBLE);
                } else {
                    titleBar.setTitleText("附近作品");
                    titleBar.setMenuText("附近的人");
                    llMenu.setVisibility(View.GONE);
                }
                baiduMap.clear();
                bannerBottom.removeAllViews();
                // Position and page are reset together, so the reload replaces the cards instead
                // of appending to them.
                position = 0;
                page = 1;
                getData();
            }
        });
        llConvert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // The camera and modeler tabs set identy, swap the highlighted text and underline, and
        // restart from page 1 with an empty map and banner.
        tvCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                identy = 2;
                tvCamera.setTextColor(getResources().getColor(R.color.colorTextBlack));
                lineCamera.setVisibility(View.VISIBLE);
                tvModeler.setTextColor(getResources().getColor(R.color.colorTextGrayDark));
                lineModeler.setVisibility(View.INVISIBLE);
                baiduMap.clear();
                bannerBottom.removeAllViews();
                position = 0;
                page = 1;
                getData();
            }
        });
        tvModeler.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                identy = 1;
                tvCamera.setTextColor(getResources().getColor(R.color.colorTextGrayDark));
                lineCamera.setVisibility(View.INVISIBLE);
                tvModeler.setTextColor(getResources().getColor(R.color.colorTextBlack));
                lineModeler.setVisibility(View.VISIBLE);
                baiduMap.clear();
                bannerBottom.removeAllViews();
                position = 0;
                page = 1;
                getData();
            }
        });

        bannerBottom.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                NearbyAty.this.position = position;

                // Selecting the last card fetches the next page. For example, with 10 cards,
                // landing on index 9 sets page to 2, and the response is appended to the lists.
                if (position == bannerBottom.getItemCount() - 1) {
                    page++;
                    getData();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        baiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {

            }

            // A finished pan or zoom changes the visible area, so results restart at page 1 for
            // the new bounds.
            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                position = 0;
                page = 1;
                getData();
            }


        });


        // The handler is tied to the looper of the thread running initListener, and it calls
        // getLocation once, 1000 ms later.
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                getLocation();
            }
        };
        handler.sendEmptyMessageDelayed(0, 1000);
    }


    /**
     * Fills the banner with one card per loaded person. On page 1 it clears the list and the
     * banner first; null or empty data then returns without touching the banner or llConvert.
     * Otherwise the new items are appended and cards are built for the whole list, not just the
     * new page, because setData replaces every banner view.
     */
    public void setPeopleBanner(List<NearPeopleBean.ListBean> data, int page) {
        List<View> views = new ArrayList<>();

        if (page == 1) {
            peopleList.clear();
            bannerBottom.removeAllViews();
        }

        if (data == null || data.size() == 0) return;

        peopleList.addAll(data);
        for (int i = 0; i < peopleList.size(); i++) {
            // Captured for each card, so a click opens the home page of that card's person.
            final String memberId = peopleList.get(i).getId();
            View view = LayoutInflater.from(activity).inflate(R.layout.layout_map_people, null);
            ImageView imgFace = view.findViewById(R.id.img_face);
            ImageLoad.load(activity, imgFace, peopleList.get(i).getPortrait());

            TextView name = view.findViewById(R.id.tv_name);
            name.setText(peopleList.get(i).getName());

            ImageView imgVip = view.findViewById(R.id.img_vip);
            // The img_vip badge shows only when is_member equals the string "2"; any other value,
            // null included, hides it.
            if ("2".equals(peopleList.get(i).getIs_member())) {
                imgVip.setVisibility(View.VISIBLE);
            } else {
                imgVip.setVisibility(View.GONE);
            }


            RecyclerView recyclerView = view.findViewById(R.id.recyclerView_identity);
            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            UserIdentityAdapter identityAdapter = new UserIdentityAdapter(context);
            recyclerView.setAdapter(identityAdapter);
            // Each card gets its own horizontal adapter holding that person's identity list.
            identityAdapter.addAll(peopleList.get(i).getIdentity());
            views.add(view);


            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(context, UserHomeActivity.class);
                    i.putExtra("member_id", memberId);
                    backHelper.forward(i);
                }
            });
        }
        bannerBottom.setData(views);
        // Restores the selected card after the rebuild; after a fresh load position is 0.
        bannerBottom.setCurrentItem(position);
        BGAViewPager viewPager = bannerBottom.getViewPager();
        // Keeps three pages on each side of the current one attached.
        viewPager.setOffscreenPageLimit(3);
        bannerBottom.setPageTransformer(new ScaleTransformer());

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewPager.getLayoutParams();
        // Insets the pager by 20% of the window width on each side. On a 1080 px window that is
        // 216 px per side, leaving the centered card 648 px, with its neighbors in the margins.
        params.leftMargin = (int) (ScreenUtils.getWindowWidth(this) * 0.2);
        params.rightMargin = (int) (ScreenUtils.getWindowWidth(this) * 0.2);
        viewPager.setLayoutParams(params);


        // The llConvert panel shows only when there is at least one card.
        if (views.size() > 0) {
            llConvert.setVisibility(View.VISIBLE);
        } else {
            llConvert.setVisibility(View.GONE);
        }
    }

    /**
     * Follows the same flow as setPeopleBanner for works: page 1 clears, empty data returns, new
     * items are appended and every card is rebuilt. Each card shows the icon and description and
     * opens the work's detail page by its id.
     */
    public void setProductBanner(List<NearProductBean.ListBean> data, int page) {
        List<View> views = new ArrayList<>();

        if (page == 1) {
            productList.clear();
            bannerBottom.removeAllViews();
        }

        if (data == null || data.size() == 0) return;

        productList.addAll(data);
        for (int i = 0; i < productList.size(); i++) {
            final String pId = productList.get(i).getId();
            View view = LayoutInflater.from(activity).inflate(R.layout.layout_map_product, null);
            ImageView imgFace = view.findViewById(R.id.img_face);
            ImageLoad.load(activity, imgFace, productList.get(i).getIcon());

            TextView name = view.findViewById(R.id.tv_name);
            name.setText(productList.get(i).getDescription());

            views.add(view);


            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ProductDetailAty.class);
                    intent.putExtra("id", pId);
                    backHelper.forward(intent);
                }
            });
        }
        bannerBottom.setData(views);
        bannerBottom.setCurrentItem(position);
        BGAViewPager viewPager = bannerBottom.getViewPager();
        viewPager.setOffscreenPageLimit(3);
        bannerBottom.setPageTransformer(new ScaleTransformer());

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewPager.getLayoutParams();
        params.leftMargin = (int) (ScreenUtils.getWindowWidth(this) * 0.2);
        params.rightMargin = (int) (ScreenUtils.getWindowWidth(this) * 0.2);
        viewPager.setLayoutParams(params);


        if (views.size() > 0) {
            llConvert.setVisibility(View.VISIBLE);
        } else {
            llConvert.setVisibility(View.GONE);
        }
    }


    /**
     * Draws one marker per group. It clears the map, takes a new generation and loads each group's
     * portrait, adding the marker only when its image arrives. Null or empty data returns before
     * the clear, so the old markers stay.
     */
    public void addMarker(List<NearPeopleBean.GroupListBean> data) {
        if (data == null || data.size() == 0) return;
        baiduMap.clear();
        // Every marker in this batch shares this value. A later page-1 getData call or another
        // marker call raises the counter and silences them.
        final int generation = ++markerGeneration;
        for (int i = 0; i < data.size(); i++) {
            NearPeopleBean.GroupListBean bean = data.get(i);
            // Latitude and longitude arrive as strings. Double.valueOf throws
            // NumberFormatException on text that is not a number and NullPointerException on null.
            final LatLng point = new LatLng(Double.valueOf(bean.getLatitude()), Double.valueOf(bean.getLongitude()));
            final View view = LayoutInflater.from(activity).inflate(R.layout.item_map_group, null);

            HTagView tvCount = view.findViewById(R.id.tv_count);
            final ImageView imgHead = view.findViewById(R.id.img_head);

            tvCount.setText(bean.getNum());

            Glide.with(activity).asBitmap()
                    .load(bean.getPortrait())
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            // The view is turned into a bitmap only after the head image is set,
                            // so the marker icon includes the picture. Callbacks from an older
                            // generation are skipped.
                            if (resource != null && generation == markerGeneration) {

                                imgHead.setImageBitmap(resource);
                                // 构建MarkerOption，用于在地图上添加Marker
                                OverlayOptions option = new MarkerOptions()
                                        .position(point)
                                        .icon(BitmapDescriptorFactory.fromBitmap(getViewBitmap(view)));
                                //在地图上添加Marker，并显示
                                baiduMap.addOverlay(option);
                            }
                        }
                    });
        }
    }


    /**
     * Works version of addMarker, identical except that each group's icon is loaded in place of a
     * portrait.
     */
    public void addMarkerPro(List<NearProductBean.GroupListBean> data) {
        if (data == null || data.size() == 0) return;
        baiduMap.clear();
        final int generation = ++markerGeneration;
        for (int i = 0; i < data.size(); i++) {
            NearProductBean.GroupListBean bean = data.get(i);
            final LatLng point = new LatLng(Double.valueOf(bean.getLatitude()), Double.valueOf(bean.getLongitude()));
            final View view = LayoutInflater.from(activity).inflate(R.layout.item_map_group, null);

            HTagView tvCount = view.findViewById(R.id.tv_count);
            final ImageView imgHead = view.findViewById(R.id.img_head);

            tvCount.setText(bean.getNum());

            Glide.with(activity).asBitmap()
                    .load(bean.getIcon())
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            if (resource != null && generation == markerGeneration) {

                                imgHead.setImageBitmap(resource);
                                // 构建MarkerOption，用于在地图上添加Marker
                                OverlayOptions option = new MarkerOptions()
                                        .position(point)
                                        .icon(BitmapDescriptorFactory.fromBitmap(getViewBitmap(view)));
                                //在地图上添加Marker，并显示
                                baiduMap.addOverlay(option);
                            }
                        }
                    });
        }
    }


    /**
     * Presenter callback for people: the markers come from the group list and the cards from the
     * item list. The page number the presenter passes back lets page 1 reset the banner.
     */
    @Override
    public void getNearPeople(NearPeopleBean data, int page) {
        addMarker(data.getGroup_list());

        setPeopleBanner(data.getList(), page);
    }

    @Override
    public void getNearProduct(NearProductBean data, int page) {
        addMarkerPro(data.getGroup_list());

        setProductBanner(data.getList(), page);
    }

    /**
     * Map levels that getData looks up. The index of the matching value plus 3 becomes the zoom
     * sent to the presenter.
     */
    int[] zooms = new int[]{2000000, 1000000, 500000, 200000, 100000, 50000, 25000, 20000, 10000, 5000, 2000, 1000, 500, 200, 100, 50, 20, 10, 5};

    @Override
    public NearCollection.NearPresenter initPresenter() {
        return new NearCollection.NearPresenter();
    }

    @Override
    protected void onDestroy() {
        if (bdLocationUtil != null) {
            // Stops the location client if one was started, then destroys the map view before the
            // base class tears down.
            bdLocationUtil.getmLocationClient().stop();
        }
        mapView.onDestroy();
        super.onDestroy();
    }

    //拿到左上角和右下角


    public LatLng getLeftTop() {
        // Converts the map view's left and top coordinates into a map position through the current
        // projection; getData uses it as one corner of the query box.
        Point point = new Point();
        point.x = mapView.getLeft();
        point.y = mapView.getTop();
        return baiduMap.getProjection().fromScreenLocation(point);
    }

    public LatLng getRightDown() {
        // Same conversion for the right and bottom coordinates, giving the opposite corner.
        Point point = new Point();
        point.x = mapView.getRight();
        point.y = mapView.getBottom();
        return baiduMap.getProjection().fromScreenLocation(point);
    }

    /***
     * view转bitmap
     */

    public Bitmap getViewBitmap(View addViewContent) {
        // Measuring with unspecified specs gives the inflated, unattached view its natural size,
        // and the layout call applies it. Without this the view has zero size and nothing to draw.
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        addViewContent.measure(w, h);
        addViewContent.layout(0, 0, addViewContent.getMeasuredWidth(), addViewContent.getMeasuredHeight());
        // The cached bitmap is returned as it is, and the marker code passes it to
        // BitmapDescriptorFactory.
        addViewContent.buildDrawingCache();
        return addViewContent.getDrawingCache();
    }

    public void getData() {
        // Returns without a request until the map and its projection exist, so calls made before
        // the map is ready send nothing.
        if (baiduMap == null || baiduMap.getProjection() == null) return;
        // A fresh query invalidates markers still loading from the previous one.
        if (page == 1) markerGeneration++;
        final LatLng leftTop = getLeftTop();
        final LatLng rightDown = getRightDown();
        // Maps the level to a zoom. With a level of 2000000 the loop stops at i = 0 and zoom is 3;
        // with 5 it stops at i = 18 and zoom is 21. A level not found in zooms leaves zoom at 0.
        int zoomLevel = (int) mapView.getMapLevel();
        int zoom = 0;
        for (int i = 0; i < zooms.length; i++) {
            if (zoomLevel == zooms[i]) {
                zoom = i + 3;
                break;
            }
        }

        // Both requests send the zoom, the page and both corners; only the people request adds
        // identy.
        if (showPeople) {
            presenter.getNearPeople(zoom, identy, page, leftTop.latitude, leftTop.longitude, rightDown.latitude, rightDown.longitude);
        } else {
            presenter.getNearProduct(zoom, page, leftTop.latitude, leftTop.longitude, rightDown.latitude, rightDown.longitude);
        }
    }

    public void getLocation() {
        // Requests fine location and reacts to the resulting Permission. On grant it starts a
        // location lookup. Otherwise it shows one of two warnings, depending on whether a
        // rationale may still be shown.
        RxPermissions rxPermission = new RxPermissions(activity);
        rxPermission.requestEach(
                Manifest.permission.ACCESS_FINE_LOCATION
        ).subscribe(new Consumer<Permission>() {
            @Override
            public void accept(Permission permission) {
                if (permission.granted) {
                    bdLocationUtil = new BDLocationUtil(context.getApplicationContext(), new BDLocationUtil.LocationListener() {
                        @Override
                        public void getLocation(BDLocation location) {
                            // Only a location with a non-empty address is stored in App.location
                            // and used to move the map to zoom 15. That move ends in a map-status
                            // change, which reloads page 1.
                            if (location != null && !TextUtils.isEmpty(location.getAddrStr())) {
                                App.location = location;

                                baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 15));
                            }
                            // The client is stopped after the first result or error, so each
                            // getLocation call reads the location once.
                            bdLocationUtil.getmLocationClient().stop();
                        }

                        @Override
                        public void error(String error) {
                            NearbyAty.this.showErrorMessage(error);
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
     * Shrinks the banner pages according to their distance from the center.
     */
    public static class ScaleTransformer implements ViewPager.PageTransformer {

        @Override
        public void transformPage(View view, float position) {
            view.setPivotX(view.getWidth() / 2.0f);
            view.setPivotY(view.getHeight() / 2.0f);

            // The scale drops by 0.2 per page of offset: position 0 gives 1.0, ±0.5 gives 0.9 and
            // ±1 gives 0.8. Centered pivots keep the shrinking even on both sides.
            float scale = 1 - 0.2f * Math.abs(position);
            view.setScaleX(scale);
            view.setScaleY(scale);

        }
    }


}
