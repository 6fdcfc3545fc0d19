// Stand-in for the update plugin's UpdateBuilder (org.lzh.framework.updatepluginlib), written from the
// app's callers: requests the configured check URL, parses the answer, compares its version code with
// the installed one, and on a newer version asks the user (dialog on the front Activity), downloads the
// package with the system DownloadManager and starts its installation.
package org.lzh.framework.updatepluginlib;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import org.lzh.framework.updatepluginlib.base.CheckCallback;
import org.lzh.framework.updatepluginlib.model.CheckEntity;
import org.lzh.framework.updatepluginlib.model.Update;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class UpdateBuilder {

    private final UpdateConfig config = UpdateConfig.getConfig();
    private final Handler main = new Handler(Looper.getMainLooper());
    private CheckCallback callback;

    public static UpdateBuilder create() {
        return new UpdateBuilder();
    }

    public UpdateBuilder setCheckCallback(CheckCallback callback) {
        this.callback = callback;
        return this;
    }

    public void check() {
        callback.onCheckStart();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final Update update = config.updateParser.parse(request(config.checkEntity));
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (update.getVersionCode() > installedVersionCode()) {
                                callback.hasUpdate(update);
                                offer(update);
                            } else {
                                callback.noUpdate();
                            }
                        }
                    });
                } catch (final Exception e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onCheckError(e);
                        }
                    });
                }
            }
        }, "update-check").start();
    }

    private static String request(CheckEntity entity) throws IOException {
        Request.Builder builder = new Request.Builder().url(entity.getUrl());
        if ("POST".equalsIgnoreCase(entity.getMethod())) {
            builder.post(new FormBody.Builder().build());
        }
        try (Response response = new OkHttpClient().newCall(builder.build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("update check failed: HTTP " + response.code());
            }
            return response.body().string();
        }
    }

    @SuppressWarnings("deprecation")
    private int installedVersionCode() {
        Context app = config.application;
        try {
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    private void offer(final Update update) {
        Activity activity = config.topActivity;
        if (!config.updateStrategy.isShowUpdateDialog(update)) {
            download(update);
            return;
        }
        if (activity == null) {
            return;
        }
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity)
                .setTitle("发现新版本 " + update.getVersionName())
                .setMessage(update.getUpdateContent())
                .setCancelable(false)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        download(update);
                    }
                });
        if (!update.isForced()) {
            dialog.setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int which) {
                    callback.onUserCancel();
                }
            });
        }
        dialog.show();
    }

    private void download(Update update) {
        try {
            if (config.fileChecker != null && !config.fileChecker.onCheckBeforeDownload()) {
                return;
            }
        } catch (Exception e) {
            callback.onCheckError(e);
            return;
        }
        final Context app = config.application;
        final DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(update.getUpdateUrl()))
                .setTitle(update.getVersionName())
                .setMimeType("application/vnd.android.package-archive")
                .setDestinationInExternalFilesDir(app, Environment.DIRECTORY_DOWNLOADS,
                        "update_" + update.getVersionCode() + ".apk")
                .setNotificationVisibility(config.updateStrategy.isShowDownloadDialog()
                        ? DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED
                        : DownloadManager.Request.VISIBILITY_VISIBLE);
        final long id = dm.enqueue(request);
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != id) {
                    return;
                }
                app.unregisterReceiver(this);
                Uri apk = dm.getUriForDownloadedFile(id);
                if (apk == null) {
                    callback.onCheckError(new IOException("update download failed"));
                    return;
                }
                try {
                    if (config.fileChecker != null) {
                        config.fileChecker.onCheckBeforeInstall();
                    }
                } catch (Exception e) {
                    callback.onCheckError(e);
                    return;
                }
                if (config.updateStrategy.isAutoInstall()) {
                    app.startActivity(new Intent(Intent.ACTION_VIEW)
                            .setDataAndType(apk, "application/vnd.android.package-archive")
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION));
                }
            }
        }, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }
}
