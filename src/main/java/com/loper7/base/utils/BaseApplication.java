/*
 * Keeps a static reference to the running application. At start-up it sets the global look of
 * LoadingLayout's loading, error, empty and no-network pages and registers an Android log adapter
 * with Logger.
 */
package com.loper7.base.utils;

import android.support.multidex.MultiDexApplication;

import com.loper7.base.R;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.weavey.loading.lib.LoadingLayout;

/**
 * base application
 */
public class BaseApplication extends MultiDexApplication {

    /**
     * Set in onCreate, so getBaseApplication() returns null if called before the application has
     * been created.
     */
    private static BaseApplication baseApplication;
    public static final int RESULT_OK = 1024;


    public static BaseApplication getBaseApplication() {
        return baseApplication;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        baseApplication = this;
        init();
    }


    /**
     * Runs once from onCreate after the static reference is set; an override that skips
     * super.init() leaves the loading pages and the logger unconfigured.
     */
    protected void init() {
        LoadingLayout.getConfig()
                .setLoadingPageLayout(R.layout.view_loading)    //全局加载页面布局。
                .setErrorImage(R.drawable.ic_base_error)   //全局错误页显示的图标。
                .setEmptyImage(R.drawable.ic_base_no_data)  //全部空页面布局显示的图标。
                .setNoNetworkImage(R.drawable.ic_base_no_network)   //全部携带网络错误图标且需要显示重新加载按钮的页面显示的图标。
                .setAllTipTextColor(R.color.colorTextGray)   //全局提示文字的字体颜色。
                .setErrorText("无网络服务，请检查网络...") //全局错误页的提示语句。
                .setNoNetworkText("无网络服务，请检查网络...")
                .setAllTipTextSize(16) //全局提示语句的字体大小, 单位为sp
                .setReloadButtonText("重新加载")    //全局重新加载button文本
                .setReloadButtonTextSize(14)    //全局重新加载button文字大小
                .setReloadButtonBackgroundResource(R.drawable.selector_btn_reload)   //set all reload button background
                .setReloadButtonTextColor(R.color.colorTextGray)
                .setReloadButtonWidthAndHeight(120, 35);

        Logger.addLogAdapter(new AndroidLogAdapter());
    }


}
