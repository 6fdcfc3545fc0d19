/*
 * Uploads an image file to an upload endpoint and returns the parsed result to the View. The token
 * is appended to the URL as a query parameter, and the file travels under the key "file" through
 * OKHttpRequest. Only a response whose "data" is a JSON object produces setCoverSuccess.
 */
package com.dw.resphotograph.presenter;

import android.app.Activity;

import com.dw.resphotograph.api.OKHttpRequest;
import com.dw.resphotograph.bean.UpImgBean;
import com.loper7.base.utils.GsonUtils;
import com.ixvirel.basemvp.BasePresenter;
import com.ixvirel.basemvp.BaseView;

import java.io.File;
import java.util.HashMap;

import org.json.JSONObject;

public interface EditDetailCollection {

    interface View extends BaseView {

        void setCoverSuccess(UpImgBean bean);

    }

    class Presenter extends BasePresenter<EditDetailCollection.View> {

        /**
         * The caller supplies the token, which is concatenated into the URL exactly as given.
         */
        public void imgsTemp(Activity activity, File file, String token) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("file", file);
            new OKHttpRequest(activity, mView)
                    .initiate("https://file.photo.example/public/image/upload?token=" + token, map)
                    .setOnResponseListener(new OKHttpRequest.OnResponseListener() {
                        @Override
                        public void onSuccess(JSONObject jsonObject) {
                            // optJSONObject returns null when "data" is missing; nothing is parsed
                            // in that case.
                            JSONObject object = jsonObject.optJSONObject("data");
                            if (object == null) {
                                return;
                            }
                            // The data object is turned back into a string and parsed with Gson
                            // into UpImgBean.
                            UpImgBean bean = GsonUtils.fromJson(object.toString(), UpImgBean.class);
                            mView.setCoverSuccess(bean);
                        }

                        @Override
                        public void onFailure(Exception e) {

                        }
                    });
        }

    }

}
