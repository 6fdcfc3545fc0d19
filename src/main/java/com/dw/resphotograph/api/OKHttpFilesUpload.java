/*
 * Uploads a list of image files one at a time as multipart POSTs, with the token in the query
 * string, and turns each response's `data` into an `UpImgBean` for an `OnUpLoadImgListener`.
 * `uploadAllImage` resets the shared `index` and `imageList`, shows loading and starts
 * `uploadAll`. Each successful upload advances `index` and calls `uploadAll` again from the
 * UI-thread callback, so requests run strictly in sequence. `upLoad` parses the JSON on the UI
 * thread and sends `status` and `error_code` to success, failure or a forced return to login. Any
 * failure ends the batch and hides loading.
 */
package com.dw.resphotograph.api;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.dw.resphotograph.bean.UpImgBean;
import com.dw.resphotograph.ui.login.LoginActivity;
import com.loper7.base.utils.AppManager;
import com.loper7.base.utils.GsonUtils;
import com.orhanobut.logger.Logger;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.ixvirel.basemvp.BaseView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class OKHttpFilesUpload {
    /**
     * `activity` posts network callbacks to the UI thread, and `mView` receives the loading and
     * error display calls.
     */
    private Activity activity;
    private BaseView mView;
    /**
     * Holds the parsed beans in upload order; `uploadAllImage` replaces it and each successful
     * upload appends one bean.
     */
    List<UpImgBean> imageList;

    public OKHttpFilesUpload(Activity activity, BaseView mView) {
        this.activity = activity;
        this.mView = mView;
    }

    /**
     * Starts a fresh batch by zeroing `index` and replacing `imageList` before the first request.
     * `fileList` must hold at least one file, because `upLoad` reads `fileList.get(index)`
     * straight away.
     */
    public void uploadAllImage(List<File> fileList, String token, OKHttpRequest.OnUpLoadImgListener listener) {
        index = 0;
        imageList = new ArrayList<>();
        mView.showLoading();
        uploadAll(fileList, token, listener);
    }

    /**
     * Position of the file being uploaded, shared by every recursive `uploadAll` call and advanced
     * only after a success.
     */
    int index = 0;

    // Uploads the files one after another, collecting each result until the last one is done
    public void uploadAll(List<File> fileList, String token, OKHttpRequest.OnUpLoadImgListener listener) {
        // `index` is passed by value, so this request targets the file at the current position.
        upLoad(fileList, token, index, new OKHttpRequest.OnResponseListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                Logger.e(jsonObject.toString());
                try {
                    // `data` is read as a JSON string and mapped by Gson; a missing `data` key
                    // makes `getString` throw `JSONException`, which reaches the catch below.
                    UpImgBean bean = GsonUtils.fromJson(jsonObject.getString("data"), UpImgBean.class);
                    imageList.add(bean);
                    // With 3 files: index 0 succeeds (0 < 2) and becomes 1, then 1 < 2 becomes 2,
                    // then 2 < 2 is false, so the listener gets all 3 beans.
                    if (index < fileList.size() - 1) {
                        index++;
                        uploadAll(fileList, token, listener);
                    } else {
                        listener.onSuccess(imageList);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    listener.onFailure(e);
                    mView.hideLoading();
                }
            }

            @Override
            public void onFailure(Exception e) {
                listener.onFailure(e);
                mView.hideLoading();
            }
        });
    }

    private void upLoad(List<File> fileList, String token, int index, OKHttpRequest.OnResponseListener listener) {
        // The token is appended to the query string as given.
        String URL = "https://file.upload-host.example/public/image/upload?token=" + token;
        MultipartBody.Builder params = new MultipartBody.Builder();
        params.setType(MultipartBody.FORM);
        // Used only to build the debug log line.
        String fileurl = "&file=" + fileList.get(index).getName();
        params.addFormDataPart("file", fileList.get(index).getName(),
                RequestBody.create(MediaType.parse("image/*"), fileList.get(index)));

        Request request = new Request.Builder()
                .url(URL)
                .post(params.build())
                .build();
        // The log replaces `token=<value>` with `token=***` so the token is not printed.
        Logger.d(URL.replace("token=" + token, "token=***") + fileurl);


        // A new client is built per upload, each with 60-second connect, write and read timeouts.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS).build();

        Call call = okHttpClient.newCall(request);
        // OkHttp runs these callbacks on a background thread, so each one hops to the UI thread
        // before touching the view or listener.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onFailure(e);
                        mView.hideLoading();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here, off the UI thread, because `string()` does blocking I/O
                // and can be read only once.
                String responseStr = response.body().string();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jsonObject = new JSONObject(responseStr);
                            // `optInt` gives 0 when `status` is missing or not numeric, which
                            // sends the response to the failure branch.
                            int status = jsonObject.optInt("status");
                            if (status == 1) {
                                // A status of 1 can still carry an error_code inside data. In that
                                // case the failure callback runs, loading is hidden and the batch
                                // stops.
                                if (jsonObject.optJSONObject("data") != null && jsonObject.optJSONObject("data").has("error_code")) {
                                    mView.hideLoading();
                                    if (listener != null)
                                        listener.onFailure(new Exception(jsonObject.optString("message")));
                                    // error_code 00001 sends the user back to the login screen
                                    if (TextUtils.equals(jsonObject.optJSONObject("data").optString("error_code"), "00001")) {
                                        // Uses AppManager's current activity, not `activity`. The
                                        // flag is set before login starts, and the current
                                        // activity is then finished.
                                        Intent loginIntent = new Intent(AppManager.getAppManager().currentActivity(), LoginActivity.class);
                                        BaseMvpActivity.LOGIN_PUSH_OUT = true;
                                        AppManager.getAppManager().currentActivity().startActivity(loginIntent);
                                        AppManager.getAppManager().finishActivity();
                                    }
                                } else {
                                    // This already runs on the UI thread, so posting again only
                                    // defers `onSuccess` to a later UI message.
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (listener != null)
                                                listener.onSuccess(jsonObject);
                                        }
                                    });
                                }
                            } else {
                                // Any status other than 1 shows the server `message`, hides
                                // loading and fails with that message.
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mView.showErrorMessage(jsonObject.optString("message"));
                                        mView.hideLoading();
                                        if (listener != null)
                                            listener.onFailure(new Exception(jsonObject.optString("message")));
                                    }
                                });
                            }
                        } catch (Exception e) {
                            // Catches a body that is not valid JSON and any exception thrown while
                            // dispatching above.
                            e.printStackTrace();
                            listener.onFailure(e);
                            mView.hideLoading();
                        }
                    }
                });
            }
        });
    }
}
