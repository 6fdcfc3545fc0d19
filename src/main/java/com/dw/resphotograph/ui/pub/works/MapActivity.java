/*
 * Lets the user pick a place on a Baidu map and hands it back to the caller as an AreaEntity.
 * initData sets up the map at zoom 15, attaches the map-movement listener and creates the
 * GeoCoder. initView then either starts a device location fix or centres the map on an existing
 * entry. Results come from two places: MyLocationListenner handles location fixes, and the
 * reverse-geocode callback handles each finished map movement. Both write into the shared dataBean
 * and tvLocation. The text in tvLocation also acts as a status flag: btn_check returns dataBean
 * with RESULT_OK only when that text is neither the in-progress message nor the failure message.
 */
package com.dw.resphotograph.ui.pub.works;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.dw.resphotograph.R;
import com.loper7.base.ui.BaseActivity;
import com.loper7.layout.TitleBar;

import java.io.Serializable;

public class MapActivity extends BaseActivity implements OnGetGeoCoderResultListener {


    @BindView(R.id.back_location)
    ImageView backLocation;
    @BindView(R.id.bmapView)
    MapView bmapView;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_location2)
    TextView tvLocation2;
    @BindView(R.id.btn_check)
    SuperButton btnCheck;
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    private BaiduMap mBaiduMap;
    /**
     * Its reverse-geocode answers arrive in this activity's onGetReverseGeoCodeResult, because the
     * activity registers itself as the listener in initData.
     */
    private GeoCoder mSearch = null;
    private LocationClientOption option;
    private LocationClient mLocClient;
    public MyLocationListenner myListener = new MyLocationListenner();
    /**
     * Holds the latest fix or map centre as "longitude,latitude", longitude first. For example, a
     * centre at latitude 39.915, longitude 116.404 gives "116.404,39.915".
     */
    private String current_cor = "";
    public static final int requestCode = 1999;
    /**
     * The selection that is returned to the caller. It stays null until the first successful fix
     * or reverse geocode creates it.
     */
    private AreaEntity dataBean;
    private String id;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_map;
    }

    @Override
    protected void initData() {
        // Every later step uses mBaiduMap and mSearch: initView, the location listener and the
        // map-status listener. These fields must therefore be set here before any of those run.
        mBaiduMap = bmapView.getMap();
        MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(15f);
        mBaiduMap.setMapStatus(msu);
        mBaiduMap.setOnMapStatusChangeListener(mapStatusChangeListener);
        mSearch = GeoCoder.newInstance();
        mSearch.setOnGetGeoCodeResultListener(this);
        mBaiduMap.setMyLocationEnabled(true);

    }


    @Override
    public void initView() {
        // With no id, a fresh location fix is requested. Otherwise dataBean must already hold a
        // name and numeric latitude and longitude strings, because Double.parseDouble throws on
        // null or non-numeric text.
        if (TextUtils.isEmpty(id)) {
            location();
        } else {
            tvLocation.setText(dataBean.getName());
            LatLng ll = new LatLng(Double.parseDouble(dataBean.getLatitude()), Double.parseDouble(dataBean.getLongitude()));
            MapStatus.Builder builder = new MapStatus.Builder();
            builder.target(ll).zoom(15.0f);
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        }
    }

    @Override
    protected void initListener() {

    }

    public void location() {
        // Shows the in-progress text first, so btn_check refuses to confirm until a fix or geocode
        // result replaces it.
        tvLocation.setText("获取位置中...");
        // Builds the option once and reuses it when back_location calls this method again.
        if (option == null) {
            option = new LocationClientOption();
            option.setOpenGps(true);
            option.setCoorType("bd09ll"); // 设置坐标类型
            option.setProdName("Alliance"); // 设置产品线名称
            option.setIsNeedAddress(true);
        }
        // Creates the client and registers the listener only once, so repeated calls never add a
        // second listener. A running client is stopped and restarted, which begins a fresh
        // request.
        if (mLocClient == null) {
            mLocClient = new LocationClient(this);
            mLocClient.registerLocationListener(myListener);
        } else {
            mLocClient.stop();
        }
        mLocClient.setLocOption(option);
        mLocClient.start();
    }


    BaiduMap.OnMapStatusChangeListener mapStatusChangeListener = new BaiduMap.OnMapStatusChangeListener() {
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
            // Each finished map movement blanks both labels and shows the in-progress text.
            // Confirmation stays blocked until the reverse geocode of the new centre answers.
            tvLocation.setText("获取位置中...");
            tvLocation2.setText("");
            current_cor = mapStatus.target.longitude + "," + mapStatus.target.latitude;
            LatLng ptCenter = new LatLng((mapStatus.target.latitude), (mapStatus.target.longitude));// 反Geo搜索
            mSearch.reverseGeoCode((new ReverseGeoCodeOption())
                    .location(ptCenter));
        }
    };

    @OnClick({R.id.back_location, R.id.btn_check})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_location:
                location();
                break;
            case R.id.btn_check:
                // The text is trimmed before comparison. Any text other than the two status
                // messages, including an address, counts as a usable selection.
                String s = tvLocation.getText().toString().trim();
                if (s.equals("获取位置中...") || s.equals("获取位置失败，请拖动地图重新获取")) {
                    showWarningMessage("请先获取位置");
                } else {
                    Intent it = new Intent();
                    // AreaEntity is Serializable, so dataBean travels under the "data" key. The
                    // caller reads it back from the result Intent.
                    it.putExtra("data", dataBean);
                    setResult(RESULT_OK, it);
                    finish();
                }
                break;
        }
    }

    /**
     * 定位SDK监听函数
     */
    public class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // A fix without an address counts as a failure. onDestroy sets bmapView to null, so a
            // fix that arrives after destruction also takes the failure branch.
            if (location != null && bmapView != null && location.getAddrStr() != null) {
                current_cor = location.getLongitude() + ","
                        + location.getLatitude();
                String s1 = location.getAddrStr();
                // Drops the two-character country prefix for display only. dataBean still stores
                // the full getAddrStr() value.
                if (s1.startsWith("中国")) {
                    s1 = s1.substring(2, s1.length());
                }
                tvLocation.setText(s1);
                tvLocation2.setText(location.getLocationDescribe());
                LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(ll).zoom(15.0f);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                // Coordinates are stored as strings via concatenation. For example, 39.915 becomes
                // "39.915", which initView can parse back.
                if (dataBean == null) dataBean = new AreaEntity();
                dataBean.setName(location.getAddrStr());
                dataBean.setLatitude(location.getLatitude() + "");
                dataBean.setLongitude(location.getLongitude() + "");
            } else {
                tvLocation.setText("获取位置失败，请拖动地图重新获取");
                tvLocation2.setText("");
            }
        }
    }

    /**
     * 地理编码回调
     *
     * @param result
     */
    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {

    }

    /**
     * 反地理编码回调
     *
     * @param result
     */
    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        // A null result or any error code shows the failure text and leaves dataBean at its
        // previous value. The failure text also blocks btn_check.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            tvLocation.setText("获取位置失败，请拖动地图重新获取");
            tvLocation2.setText("");
        } else {
            String s = result.getAddress();
            tvLocation.setText(s);
            tvLocation2.setText(result.getSematicDescription());
            if (dataBean == null) dataBean = new AreaEntity();
            dataBean.setName(s);
            // Stores the coordinates the geocoder reports, not the map centre that was sent.
            dataBean.setLatitude(result.getLocation().latitude + "");
            dataBean.setLongitude(result.getLocation().longitude + "");
        }
    }

    @Override
    protected void onDestroy() {
        // Stops location updates and the my-location layer before destroying the MapView. The
        // MapView is then set to null so late callbacks skip it.
        if (mLocClient != null)
            mLocClient.stop();
        if (mBaiduMap != null)
            mBaiduMap.setMyLocationEnabled(false);
        if (bmapView != null) {
            bmapView.onDestroy();
            bmapView = null;
        }
        super.onDestroy();
    }

    /**
     * Serializable holder that passes a picked place between screens. The name and both
     * coordinates are kept as strings.
     */
    public static class AreaEntity implements Serializable {

        private String id;
        private String name;
        private String longitude;
        private String latitude;

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getLatitude() {
            return latitude;
        }
    }


    /**
     * Forwards the pause to the MapView before the activity itself pauses.
     */
    protected void onPause() {
        bmapView.onPause();
        super.onPause();
    }

    protected void onResume() {
        bmapView.onResume();
        super.onResume();
    }
}
