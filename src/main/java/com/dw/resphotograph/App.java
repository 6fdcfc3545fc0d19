/*
 * Holds the process-wide location state that list requests read, and starts the IM, map, share and
 * push libraries once when the application initializes.
 */
package com.dw.resphotograph;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.SDKInitializer;
import com.dw.resphotograph.utils.jpush.JPushTool;
import com.loper7.base.utils.BaseApplication;
import com.tencent.imsdk.TIMManager;
import com.umeng.socialize.UMShareAPI;

/**
 * The application: the current city and location every list request reads, and the set-up of the
 * IM, share and push services.
 */
public class App extends BaseApplication {

    /**
     * Set in init, so getInstance returns null before the application has initialized.
     */
    private static App instance;
    /**
     * The city the lists are filtered by; "" until the user picks one in CityAty.
     */
    public static String cityId = "";
    public static String cityName = "全国";
    /**
     * The last location fix; an empty one (0,0) until the first fix, so it is never null.
     */
    public static BDLocation location = new BDLocation();

    public static App getInstance() {
        return instance;
    }

    @Override
    protected void init() {
        // Assigned before super.init() and the library set-ups, so any of them that calls
        // getInstance already gets this application.
        instance = this;
        super.init();
        TIMManager.getInstance().init(this);
        SDKInitializer.initialize(this);
        UMShareAPI.get(this);
        JPushTool.getInstance(this).initJpush();
    }
}
