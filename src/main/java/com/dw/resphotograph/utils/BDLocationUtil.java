/*
 * Wraps a location client that is configured on construction and reports results through a
 * two-method callback. The constructor builds the client, registers the inner listener and applies
 * the options, but nothing is requested until start is called. Each fix is sorted by its location
 * type into either getLocation or error on the supplied listener.
 */
package com.dw.resphotograph.utils;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.orhanobut.logger.Logger;

public class BDLocationUtil {
    //定位
    public LocationClient mLocationClient = null;
    /**
     * A non-static inner listener, so it can reach the outer locationListener passed to the
     * constructor.
     */
    public BDLocationListener myListener = new MyLocationListener();

    private LocationListener locationListener;
    private Context mContext;

    public interface LocationListener {
        //成功
        void getLocation(BDLocation bdLocation);

        //失败
        void error(String error);
    }

    public BDLocationUtil(Context mContext, LocationListener listener) {
        this.locationListener = listener;
        this.mContext = mContext;
        mLocationClient = new LocationClient(mContext);
        // The listener is registered before any request is started, so the first fix already
        // reaches it.
        mLocationClient.registerLocationListener(myListener);
        initLocation();
    }

    /**
     * Returns this so that construction and start can be chained, as in new BDLocationUtil(ctx,
     * l).start().
     */
    public BDLocationUtil start() {
        mLocationClient.start();
        return this;
    }

    public LocationClient getmLocationClient() {
        return mLocationClient;
    }

    /**
     * With a scan span of 5000 ms the client keeps repeating requests, so onReceiveLocation can
     * fire many times after a single start.
     */
    private void initLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //可选，设置定位模式：高精度

        option.setCoorType("bd09ll");
        //可选，设置返回经纬度坐标类型：百度经纬度坐标

        option.setScanSpan(5000);
        //可选，设置发起定位请求的间隔，单位ms

        option.setIsNeedAddress(true);
        //可选，设置是否需要地址信息

        option.setOpenGps(true);
        //可选，设置是否使用gps

        option.setLocationNotify(true);
        //可选，设置是否当gps有效时按照1S/1次频率输出GPS结果

        option.setIsNeedLocationDescribe(true);
        //可选，设置是否需要位置描述

        option.setIsNeedLocationPoiList(true);
        //可选，设置是否需要周边POI信息

        option.setIgnoreKillProcess(false);
        //可选，设置是否在stop的时候不杀死定位进程

        option.SetIgnoreCacheException(false);
        //可选，设置是否收集Crash信息，参数为false即收集

        option.setEnableSimulateGps(false);
        //可选，设置是否需要过滤GPS仿真结果，参数为false即过滤

        mLocationClient.setLocOption(option);
    }

    public class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            //Receive Location
            if (location.getLocType() == BDLocation.TypeGpsLocation) {
                // GPS, network and offline fixes count as success: the fix is passed on and its
                // address string is logged.
                locationListener.getLocation(location);
                Logger.e(location.getAddrStr());
            } else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
                locationListener.getLocation(location);
                Logger.e(location.getAddrStr());
            } else if (location.getLocType() == BDLocation.TypeOffLineLocation) {
                locationListener.getLocation(location);
                Logger.e(location.getAddrStr());
            } else if (location.getLocType() == BDLocation.TypeServerError) {
                // Server, network and criteria failures become error messages; any other location
                // type produces no callback at all.
                locationListener.error("服务端网络定位失败");
            } else if (location.getLocType() == BDLocation.TypeNetWorkException) {
                locationListener.error("网络不同导致定位失败，请检查网络是否通畅");
            } else if (location.getLocType() == BDLocation.TypeCriteriaException) {
                locationListener.error("网络不同导致定位失败，请检查网络是否通畅");
            }
        }
    }
}
