/*
 * Lets the user choose an address by moving a Baidu map. Each time the map stops moving, its
 * centre is reverse geocoded and the answer becomes the pending choice in locationBean; the device
 * fix from location() and a place picked in the search panel only move the map, so they reach
 * locationBean the same way. The confirm button returns locationBean under "location_info" once a
 * geocode has succeeded. The map view, location client and geocoder follow the activity's
 * lifecycle and are released in onDestroy.
 */
package com.dw.resphotograph.ui.bdlocationd;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.dw.resphotograph.App;
import com.dw.resphotograph.R;
import com.loper7.base.ui.BaseActivity;
import com.loper7.base.utils.BackHelper;
import com.loper7.layout.TitleBar;

/**
 * Picks an address on the map: starts at the device location, follows the map centre (reverse
 * geocoded) or a searched place, and returns the choice as a BDLocationBean under "location_info".
 */
public class BaiduMapActivity extends BaseActivity implements OnGetGeoCoderResultListener {

    /**
     * Shown while waiting; the confirm check compares the label text with this string, so it also
     * serves as the busy marker.
     */
    private static final String LOCATING = "获取位置中...";
    private static final String FAILED = "获取位置失败，请拖动地图重新获取";

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.bmapView)
    MapView bmapView;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_location2)
    TextView tvLocation2;
    @BindView(R.id.searchPoiSelector)
    SearchPoiSelector searchPoiSelector;

    private BaiduMap mBaiduMap;
    private GeoCoder mSearch;
    private LocationClient mLocClient;
    /**
     * The last successful reverse-geocode result; null before the first one and after any failure,
     * which blocks confirming.
     */
    private BDLocationBean locationBean;

    public static void start(BackHelper backHelper, int requestCode) {
        backHelper.newIntent().setCls(BaiduMapActivity.class).forward(requestCode);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_baidu_map;
    }

    @Override
    protected void initData() {
        mBaiduMap = bmapView.getMap();
        // Zoom 15 here and in moveTo keeps the first view and later moves at the same scale.
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(15f));
        mSearch = GeoCoder.newInstance();
        mSearch.setOnGetGeoCodeResultListener(this);
    }

    @Override
    protected void initView() {
        titleBar.setTitleText("选择地址");
        searchPoiSelector.hide();
        location();
    }

    @Override
    protected void initListener() {
        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {
            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int reason) {
            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {
            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                tvLocation.setText(LOCATING);
                tvLocation2.setText("");
                // The labels reset first, so confirm stays refused until this lookup answers.
                mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(mapStatus.target));
            }
        });
        searchPoiSelector.setOnhandleListener(new SearchPoiSelector.OnhandleListener() {
            @Override
            public void onChoice(SuggestionResult.SuggestionInfo info) {
                if (info.pt == null) return;
                // Moving the map reverse-geocodes the place, which then becomes the choice.
                moveTo(info.pt);
            }
        });
    }

    private void location() {
        tvLocation.setText(LOCATING);
        // The client is built and its listener registered only once; later calls just restart it,
        // so repeated taps on the locate button never stack listeners.
        if (mLocClient == null) {
            LocationClientOption option = new LocationClientOption();
            option.setOpenGps(true);
            option.setCoorType("bd09ll");
            option.setIsNeedAddress(true);
            mLocClient = new LocationClient(this);
            mLocClient.setLocOption(option);
            mLocClient.registerLocationListener(new BDLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation location) {
                    // One fix is enough; stopping here keeps further updates from moving the map
                    // under the user.
                    mLocClient.stop();
                    if (location == null || bmapView == null) {
                        tvLocation.setText(FAILED);
                        return;
                    }
                    // The fix is kept in App.location, whose city later scopes the place search.
                    App.location = location;
                    moveTo(new LatLng(location.getLatitude(), location.getLongitude()));
                }
            });
        } else {
            mLocClient.stop();
        }
        mLocClient.start();
    }

    private void moveTo(LatLng latLng) {
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(latLng).zoom(15.0f).build()));
    }

    @OnClick({R.id.btn_location, R.id.tv_search, R.id.btn_check})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_location:
                location();
                break;
            case R.id.tv_search:
                // An empty string is passed when the last fix had no city.
                searchPoiSelector.show(App.location.getCity() == null ? "" : App.location.getCity());
                break;
            case R.id.btn_check:
                // Both must hold: a place has been geocoded and no newer lookup is pending. After
                // a drag the label reads LOCATING until the answer arrives, so confirm is refused
                // even though locationBean still holds the previous place.
                if (locationBean == null || LOCATING.equals(tvLocation.getText().toString())) {
                    showWarningMessage("请先获取位置");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("location_info", locationBean);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        if (searchPoiSelector.showing()) {
            searchPoiSelector.hide();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        // A failed lookup drops the pending choice, so a stale place cannot be confirmed.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            tvLocation.setText(FAILED);
            tvLocation2.setText("");
            locationBean = null;
            return;
        }
        tvLocation.setText(result.getAddress());
        tvLocation2.setText(result.getSematicDescription());
        locationBean = new BDLocationBean();
        locationBean.setName(result.getAddress());
        // Coordinates come from the geocode result rather than from the map target, so they match
        // the returned address.
        locationBean.setLatitude(result.getLocation().latitude);
        locationBean.setLongitude(result.getLocation().longitude);
    }

    @Override
    protected void onResume() {
        // The MapView must receive the activity's resume, pause and destroy calls to manage its
        // rendering.
        bmapView.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        bmapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (mLocClient != null) mLocClient.stop();
        mSearch.destroy();
        bmapView.onDestroy();
        // The location listener checks bmapView for null, so a fix arriving after this is shown as
        // a failure instead of moving a destroyed map.
        bmapView = null;
        super.onDestroy();
    }
}
