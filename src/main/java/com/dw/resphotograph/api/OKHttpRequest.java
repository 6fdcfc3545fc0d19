/*
 * Wraps OkHttp multipart POSTs. `initiate` sends form fields with image files, `initiateByVideo`
 * sends them with video files, and both use one shared `Callback` that parses the JSON reply and
 * calls the registered `OnResponseListener` on the UI thread. The listener lives in a field set by
 * `setOnResponseListener` or by `upLoad`, so it serves every later response through this instance.
 * `uploadAllImage` and `uploadAll` chain `upLoad` calls one file at a time and build each
 * `UpImgBean` from `name` and `showUrl` in the response's `data`. A `status` of 1 without
 * `error_code` counts as success, other statuses show the server message, and `error_code` 00001
 * sends the user to login.
 */
package com.dw.resphotograph.api;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.dw.resphotograph.bean.UpImgBean;
import com.dw.resphotograph.ui.login.LoginActivity;
import com.loper7.base.utils.AppManager;
import com.orhanobut.logger.Logger;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.ixvirel.basemvp.BaseView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class OKHttpRequest {
    private Activity activity;
    private BaseView mView;
    /**
     * Read when a response arrives, not when the request is sent. A listener set after `initiate`
     * returns still gets the result if it is set before the reply, and the last one set wins.
     */
    private OnResponseListener onResponseListener;

    public OKHttpRequest(Activity activity, BaseView mView) {
        this.activity = activity;
        this.mView = mView;
    }


    public interface OnResponseListener {
        void onSuccess(JSONObject jsonObject);

        void onFailure(Exception e);
    }

    /**
     * One instance serves every request made through this object, so all of them report to the
     * same `onResponseListener`.
     */
    private Callback callback = new Callback() {
        @Override
        public void onFailure(Call call, IOException e) {
            Logger.e(e.getMessage());
            // View and listener calls are posted to the UI thread because OkHttp invokes this
            // callback on its own thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mView.hideLoading();

                    mView.showErrorMessage(e.getMessage());

                    if (onResponseListener != null)
                        onResponseListener.onFailure(e);
                }
            });
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {

            // Loading is hidden for every completed HTTP exchange, since OkHttp also calls
            // `onResponse` for non-2xx codes.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mView.hideLoading();
                }
            });

            // Read off the UI thread because `string()` blocks and can be consumed only once; the
            // final `jsonObject` is then captured by the posted runnables.
            String responseStr = response.body().string();
            Logger.d(responseStr);

            try {
                JSONObject jsonObject = new JSONObject(responseStr);
                // A missing or non-numeric `status` reads as 0 and falls to the error branch.
                int status = jsonObject.optInt("status");
                if (status == 1) {
                    // With status 1, an `error_code` inside `data` keeps the response from
                    // reaching `onSuccess`.
                    if (jsonObject.optJSONObject("data") != null && jsonObject.optJSONObject("data").has("error_code")) {
                        // error_code 00001 sends the user back to the login screen
                        if (TextUtils.equals(jsonObject.optJSONObject("data").optString("error_code"), "00001")) {

                            Intent loginIntent = new Intent(AppManager.getAppManager().currentActivity(), LoginActivity.class);
                            BaseMvpActivity.LOGIN_PUSH_OUT = true;
                            AppManager.getAppManager().currentActivity().startActivity(loginIntent);
                            AppManager.getAppManager().finishActivity();
                        }
                    } else {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (onResponseListener != null)
                                    onResponseListener.onSuccess(jsonObject);
                            }
                        });
                    }
                } else {
                    // The server's `message` is shown and also wrapped in an Exception for the
                    // listener.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.showErrorMessage(jsonObject.optString("message"));
                            if (onResponseListener != null)
                                onResponseListener.onFailure(new Exception(jsonObject.optString("message")));
                        }
                    });
                }
            } catch (Exception e) {
                // Reached when the body is not valid JSON; the parser's message is shown and
                // passed on.
                e.printStackTrace();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mView.showErrorMessage(e.getMessage());
                        if (onResponseListener != null)
                            onResponseListener.onFailure(e);
                    }
                });
            }
        }
    };

    public OKHttpRequest initiate(String URL, Map<String, Object> params) {
        mView.showLoading();
        MultipartBody.Builder m = new MultipartBody.Builder();
        m.setType(MultipartBody.FORM);
        String requestParameters = "";
        for (String key : params.keySet()) {
            if (params.get(key) instanceof File) {
                File file = (File) params.get(key);
                m.addFormDataPart(key, file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
                // Used only in the debug log; for example {id=5, photo=a.jpg} yields
                // "&id=5&photo=a.jpg", in the map's key order.
                requestParameters += "&" + key + "=" + file.getName();
            } else {
                m.addFormDataPart(key, params.get(key) == null ? "" : params.get(key).toString());
                requestParameters += "&" + key + "=" + (params.get(key) == null ? "" : params.get(key).toString());
            }
        }


        Request request = new Request.Builder()
                .url(URL)
                .post(m.build())
                .build();
        Logger.d(URL + requestParameters);
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS).build();
        okHttpClient.newCall(request).enqueue(callback);
        return this;
    }


    public OKHttpRequest initiateByVideo(String URL, Map<String, Object> params) {

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mView.hideLoading();
            }
        });
        MultipartBody.Builder m = new MultipartBody.Builder();
        m.setType(MultipartBody.FORM);
        for (String key : params.keySet()) {
            if (params.get(key) instanceof File) {
                File file = (File) params.get(key);
                m.addFormDataPart(key, file.getName(), RequestBody.create(MediaType.parse("video/*"), file));
            } else {
                m.addFormDataPart(key, params.get(key) == null ? "" : params.get(key).toString());
            }
        }

        Request request = new Request.Builder()
                .url(URL)
                .post(m.build())
                .build();
        // Logs the request body object's `toString()`, not the field values.
        Logger.d(URL + "  " + request.body().toString());
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS).build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(callback);

        return this;
    }

    public void setOnResponseListener(OnResponseListener onResponseListener) {
        this.onResponseListener = onResponseListener;
    }

    /**
     * Posts the single image at `fileList[index]` as form field `file` and registers `listener` as
     * the instance listener, replacing any earlier one. This uses a plain `OkHttpClient`, so it
     * has the library's default timeouts rather than 60 seconds.
     */
    public void upLoad(List<File> fileList, String token, int index, OnResponseListener listener) {
        String URL = "https://file.upload-host.example/public/image/upload?token=" + token;
        MultipartBody.Builder params = new MultipartBody.Builder();
        params.setType(MultipartBody.FORM);
        String requestParameters = "";
        params.addFormDataPart("file", fileList.get(index).getName(), RequestBody.create(MediaType.parse("image/*"), fileList.get(index)));
        requestParameters += "&file=" + fileList.get(index).getName();

        Request request = new Request.Builder()
                .url(URL)
                .post(params.build())
                .build();
        // The token value is masked as `***` in the log.
        Logger.d(URL.replace("token=" + token, "token=***") + requestParameters);
        setOnResponseListener(listener);
        OkHttpClient okHttpClient = new OkHttpClient();
        okHttpClient.newCall(request).enqueue(callback);
    }

    /**
     * Batch state shared across recursive `uploadAll` calls; `uploadAllImage` resets both fields.
     */
    List<UpImgBean> imageList;
    int index = 0;

    /**
     * Starts a new batch from the first file. Unlike `initiate`, this does not call `showLoading`.
     */
    public void uploadAllImage(List<File> fileList, String token, OnUpLoadImgListener listener) {
        index = 0;
        imageList = new ArrayList<>();
        uploadAll(fileList, token, listener);
    }

    // Uploads the files one after another, collecting each result until the last one is done
    public void uploadAll(List<File> fileList, String token, OnUpLoadImgListener listener) {

        // Each step registers a fresh anonymous listener via `upLoad`, so the shared callback
        // reports this file's result here.
        upLoad(fileList, token, index, new OnResponseListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // The callback only reaches onSuccess when status is 1 and data has no
                // error_code, but data itself may still be absent, which ends the batch as a
                // failure.
                JSONObject obj = jsonObject.optJSONObject("data");
                if (obj == null) {
                    listener.onFailure(new Exception("upload response has no data"));
                    return;
                }
                // `optString` gives an empty string for a missing key, so a bean may carry empty
                // `name` or `showUrl`.
                String showUrl = obj.optString("showUrl");
                String name = obj.optString("name");
                imageList.add(new UpImgBean(name, showUrl));
                // With 2 files, index 0 (0 < 1) moves to 1, then 1 < 1 is false and the list of 2
                // beans is delivered.
                if (index < fileList.size() - 1) {
                    index++;
                    uploadAll(fileList, token, listener);
                } else {
                    listener.onSuccess(imageList);
                }
            }

            @Override
            public void onFailure(Exception e) {
                listener.onFailure(e);
            }
        });
    }

    /**
     * Receives the full `imageList` once the last file succeeds, or the first failure, which stops
     * the chain.
     */
    public interface OnUpLoadImgListener {
        void onSuccess(List<UpImgBean> imageList);

        void onFailure(Exception e);
    }
}
