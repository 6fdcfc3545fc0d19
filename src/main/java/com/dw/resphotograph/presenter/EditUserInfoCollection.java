/*
 * Edits the user's profile by uploading images and saving profile fields. Uploading takes two
 * steps. First getFileToken fetches a token and passes it, with the type and file, to the view
 * through setToken. Then upCover sends that file with the token and returns the parsed UpImgBean
 * with the same type through setCoverSuccess. The type string is carried unchanged through both
 * steps, so one view can tell which image finished. saveUserInfo validates on the client, sends
 * only non-empty fields and signals saveSuccess.
 */
package com.dw.resphotograph.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.dw.resphotograph.api.FactoryInters;
import com.dw.resphotograph.api.OKHttpRequest;
import com.dw.resphotograph.bean.UpImgBean;
import com.loper7.base.utils.GsonUtils;
import com.ixvirel.basemvp.BasePresenter;
import com.ixvirel.basemvp.BaseView;
import com.ixvirel.http.ServiceFactory;
import com.ixvirel.http.exception.ApiException;
import com.ixvirel.subscribers.RxSubscriber;
import com.ixvirel.transformer.DefaultTransformer;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public interface EditUserInfoCollection {

    interface View extends BaseView {

        /**
         * Receives the upload token together with the type and file it was requested for, so the
         * view can pass them on to upCover.
         */
        void setToken(String type, File file, String token);

        void setCoverSuccess(String type, UpImgBean bean);

        void saveSuccess();

    }

    class Presenter extends BasePresenter<EditUserInfoCollection.View> {

        /**
         * Takes the token delivered by getFileToken and puts it into the upload URL. type is
         * passed back to setCoverSuccess untouched.
         */
        public void upCover(Activity activity, String type, File file, String token) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("file", file);
            new OKHttpRequest(activity, mView)
                    .initiate("https://file.photo.example/public/image/upload?token=" + token, map)
                    .setOnResponseListener(new OKHttpRequest.OnResponseListener() {
                        @Override
                        public void onSuccess(JSONObject jsonObject) {
                            // optJSONObject returns null when "data" is absent, which is handled
                            // as a failure.
                            JSONObject object = jsonObject.optJSONObject("data");
                            if (object == null) {
                                // A reply without a data object is routed to onFailure instead of
                                // being parsed, so setCoverSuccess is not called.
                                onFailure(new Exception("upload response has no data"));
                                return;
                            }
                            UpImgBean bean = GsonUtils.fromJson(object.toString(), UpImgBean.class);
                            mView.setCoverSuccess(type, bean);
                        }

                        @Override
                        public void onFailure(Exception e) {

                        }
                    });
        }

        /**
         * type and file are not sent to the server; they are only captured and handed back with
         * the token.
         */
        public void getFileToken(String type, File file) {
            ServiceFactory.createService(FactoryInters.class).getFileToken()
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<String>(mView) {
                        @Override
                        public void onNext(String data) {
                            mView.setToken(type, file, data);
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }

        /**
         * All arguments are strings, and TextUtils.isEmpty treats null and empty alike.
         */
        public void saveUserInfo(String portrait, String home_bg_img, String name, String birthday, String gender,
                                 String height, String weight, String waist, String bust, String hip, String cup) {
            // The name check comes first, so a missing name gives the nickname warning even when
            // the measurements are also incomplete.
            if (TextUtils.isEmpty(name)) {
                mView.showWarningMessage("请输入昵称");
            } else if ((TextUtils.isEmpty(waist) && TextUtils.isEmpty(bust) && TextUtils.isEmpty(hip)) ||
                    !TextUtils.isEmpty(waist) && !TextUtils.isEmpty(bust) && !TextUtils.isEmpty(hip)) {
                // This branch runs only when waist, bust and hip are all empty or all filled.
                // Example: waist 60, bust 85 and hip 90 passes, while waist 60 with bust and hip
                // empty falls to the else branch and the measurements warning.
                Map<String, Object> map = new HashMap<>();
                // Each field is added only when non-empty, so blank values are left out of the
                // request instead of being sent as empty strings.
                if (!TextUtils.isEmpty(portrait)) map.put("portrait", portrait);
                if (!TextUtils.isEmpty(home_bg_img)) map.put("home_bg_img", home_bg_img);
                if (!TextUtils.isEmpty(name)) map.put("name", name);
                if (!TextUtils.isEmpty(birthday)) map.put("birthday", birthday);
                if (!TextUtils.isEmpty(gender)) map.put("gender", gender);
                if (!TextUtils.isEmpty(height)) map.put("height", height);
                if (!TextUtils.isEmpty(weight)) map.put("weight", weight);
                if (!TextUtils.isEmpty(waist)) map.put("waist", waist);
                if (!TextUtils.isEmpty(bust)) map.put("bust", bust);
                if (!TextUtils.isEmpty(hip)) map.put("hip", hip);
                if (!TextUtils.isEmpty(cup)) map.put("cup", cup);
                ServiceFactory.createService(FactoryInters.class).editUserInfo(map)
                        .compose(new DefaultTransformer<>())
                        .subscribe(new RxSubscriber<Object>(mView) {
                            @Override
                            public void onNext(Object data) {
                                mView.saveSuccess();
                            }

                            @Override
                            protected void onError(ApiException ex) {
                                // A save failure gets only the base handling, and saveSuccess is
                                // not called.
                                super.onError(ex);
                            }
                        });
            } else {
                // Shown when some but not all of waist, bust and hip are filled; no request is
                // made.
                mView.showWarningMessage("请完善三围信息");
            }
        }

    }

}
