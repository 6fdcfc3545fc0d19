/*
 * Configures the update library once, on construction, with where to ask for the latest version,
 * how to parse the reply, and that dialogs and auto-install are always used, then runs checks
 * through it. getInstance keeps one shared instance, so this global configuration is applied when
 * that instance is first created, and startCheck calls rely on it having happened. The no-argument
 * startCheck records the outcome in isLatestVersion, which stays true until a check reports an
 * update. getPackageInfo reads the installed package's own version data independently of any
 * check.
 */
package com.dw.resphotograph;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.dw.resphotograph.bean.UpdateBean;
import com.loper7.base.utils.GsonUtils;

import java.io.File;

import org.json.JSONObject;
import org.lzh.framework.updatepluginlib.UpdateBuilder;
import org.lzh.framework.updatepluginlib.UpdateConfig;
import org.lzh.framework.updatepluginlib.base.CheckCallback;
import org.lzh.framework.updatepluginlib.base.FileChecker;
import org.lzh.framework.updatepluginlib.base.UpdateParser;
import org.lzh.framework.updatepluginlib.base.UpdateStrategy;
import org.lzh.framework.updatepluginlib.model.CheckEntity;
import org.lzh.framework.updatepluginlib.model.Update;

public class UpdateManager {

    private static UpdateManager updateManager;

    /**
     * Starts true, so before any check completes, or after a check errors, isLatestVersion()
     * reports the app as current.
     */
    private boolean isLatestVersion = true; //是否最新的版本

    public UpdateManager() {
        // The config object is global to the library, so every UpdateBuilder created later picks
        // up these settings.
        UpdateConfig.getConfig()
                .setCheckEntity(new CheckEntity()
                        .setUrl("https://update.example/public/member/app/home/versionUpdate")
                        .setMethod("POST"))
                .setFileChecker(new Checker())
                .setUpdateStrategy(new UpdateStrategy() {
                    @Override
                    public boolean isShowUpdateDialog(Update update) {
                        return true;
                    }

                    @Override
                    public boolean isShowDownloadDialog() {
                        return true;
                    }

                    @Override
                    public boolean isAutoInstall() {
                        return true;
                    }
                })
                .setUpdateParser(new UpdateParser() {
                    @Override
                    public Update parse(String httpResponse) throws Exception {
                        // Expects a JSON object whose "data" field holds a string of JSON;
                        // getString throws if the field is missing, and because parse declares
                        // Exception the failure passes back to the library.
                        JSONObject jsonObject = new JSONObject(httpResponse);
                        UpdateBean entity = GsonUtils.fromJson(jsonObject.getString("data"), UpdateBean.class);
                        Update update = new Update();
                        update.setVersionName(entity.getApp_android_version());
                        // Goes through String.valueOf so it works whatever type the getter
                        // returns; "12" gives 12, while a non-numeric value makes parseInt throw.
                        update.setVersionCode(Integer.parseInt(String.valueOf(entity.getApp_android_code())));
                        update.setUpdateContent(entity.getApp_update_description());
                        // Every update is optional, so the user can dismiss it.
                        update.setForced(false);
                        update.setUpdateUrl(entity.getApp_android_download_url());
                        return update;
                    }
                });
    }

    /**
     * Synchronized so that concurrent first calls cannot each build an instance and configure the
     * library twice.
     */
    public static synchronized UpdateManager getInstance() {
        if (updateManager == null) {
            updateManager = new UpdateManager();
        }
        return updateManager;
    }

    public void startCheck() {
        // Only hasUpdate and noUpdate change state; errors, cancellation and ignored updates leave
        // isLatestVersion at its previous value.
        UpdateBuilder.create().setCheckCallback(new CheckCallback() {
            @Override
            public void onCheckStart() {

            }

            @Override
            public void hasUpdate(Update update) {
                isLatestVersion = false;

            }

            @Override
            public void noUpdate() {
                isLatestVersion = true;
            }

            @Override
            public void onCheckError(Throwable t) {

            }

            @Override
            public void onUserCancel() {

            }

            @Override
            public void onCheckIgnore(Update update) {

            }
        }).check();

    }

    /**
     * Lets the caller observe the result; this overload never updates isLatestVersion.
     */
    public void startCheck(CheckCallback checkCallback) {
        UpdateBuilder.create().setCheckCallback(checkCallback).check();

    }

    public boolean isLatestVersion(){
        return isLatestVersion;
    }


    /**
     * Returns null when the package manager throws NameNotFoundException, so callers must check
     * before reading versionCode or versionName.
     */
    public PackageInfo getPackageInfo(){
        PackageManager manager = App.getInstance().getApplicationContext().getPackageManager();
        PackageInfo info=null;
        try {
            info = manager.getPackageInfo(
                    App.getInstance().getApplicationContext().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return info;
    }


    class Checker  extends FileChecker {
        protected Update update;
        protected File file;

        /**
         * Always lets the download proceed, and nothing is checked before install.
         */
        public boolean onCheckBeforeDownload() throws Exception {
            return true;
        }

        public void onCheckBeforeInstall() throws Exception {

        }
    }
}
