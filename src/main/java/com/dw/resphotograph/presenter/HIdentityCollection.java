/*
 * Drives real-name verification: it loads the current record, uploads the ID-card and face photos,
 * reports the card reading and submits the record. Each photo upload takes two steps. getFileToken
 * fetches a token and returns it to the view together with the file, and the view then calls
 * upCover with that token. upCover's reply yields the stored name that authAutonym later submits.
 * The other calls use the FactoryInters service with DefaultTransformer, while the upload goes
 * through OKHttpRequest. Failures end in the base handlers, so no View callback fires on error.
 */
package com.dw.resphotograph.presenter;

import android.app.Activity;
import android.graphics.Bitmap;

import com.dw.resphotograph.api.FactoryInters;
import com.dw.resphotograph.api.OKHttpRequest;
import com.dw.resphotograph.bean.AuthInfoBean;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Contract for real-name verification: the current record, the ID-card and face photo uploads,
 * the ID-card reading and the submit.
 */
public interface HIdentityCollection {
    interface View extends BaseView {
        void setAuthInfo(AuthInfoBean data);

        void setToken(File file, String token);

        void setCoverSuccess(UpImgBean bean);

        void submitAuthSuccess();

        /**
         * errormsg "OK" with name and id when the card was read; any other errormsg when not.
         */
        void checkIdCard(JSONObject data);
    }

    class Presenter extends BasePresenter<HIdentityCollection.View> {
        public void getAuthInfo() {
            ServiceFactory.createService(FactoryInters.class).getAuthInfo()
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<AuthInfoBean>(mView) {
                        @Override
                        public void onNext(AuthInfoBean data) {
                            mView.setAuthInfo(data);
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }

        /**
         * Fetches an upload token and hands it back with the file to upload.
         */
        public void getFileToken(File file) {
            // The file is not read here; the subscriber only captures it and hands it back with
            // the token, so the view knows which photo the token belongs to.
            ServiceFactory.createService(FactoryInters.class).getFileToken()
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<String>(mView) {
                        @Override
                        public void onNext(String data) {
                            mView.setToken(file, data);
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }

        /**
         * Uploads the face photo (isFace true) or the ID-card photo; both go to the same upload
         * address and come back as the stored name and its display URL.
         */
        public void upCover(Activity activity, File file, boolean isFace, String token) {
            // The file is sent under the key file, and the token is appended directly to the
            // addTempImg address, so upCover needs a token from getFileToken first.
            HashMap<String, Object> map = new HashMap<>();
            map.put("file", file);
            new OKHttpRequest(activity, mView)
                    .initiate(FactoryInters.addTempImg + token, map)
                    .setOnResponseListener(new OKHttpRequest.OnResponseListener() {
                        @Override
                        public void onSuccess(JSONObject jsonObject) {
                            // Only the data object of the reply is parsed into UpImgBean; a reply
                            // without that object stops here, and the view is never told.
                            JSONObject object = jsonObject.optJSONObject("data");
                            if (object == null) return;
                            mView.setCoverSuccess(GsonUtils.fromJson(object.toString(), UpImgBean.class));
                        }

                        @Override
                        public void onFailure(Exception e) {

                        }
                    });
        }

        /**
         * Reading the ID card needs a recognition service, and the backend offers none, so the
         * answer always reports that the card was not read; the user types name and number.
         */
        public void checkIdCard(Bitmap bitmap) {
            JSONObject result = new JSONObject();
            // JSONObject.put with a literal key and a string value does not throw in practice; the
            // empty catch exists only to satisfy the checked exception.
            try {
                // The answer is built and delivered synchronously, before the method returns, with
                // no network call. A null bitmap gives NO_IMAGE, any other bitmap gives
                // NO_SERVICE, and neither of these is OK.
                result.put("errormsg", bitmap == null ? "NO_IMAGE" : "NO_SERVICE");
            } catch (JSONException ignored) {
            }
            mView.checkIdCard(result);
        }

        /**
         * Submits the record for review; cardImage and faceImage are the uploaded names.
         */
        public void authAutonym(String name, String cardNumber, String cardImage, String faceImage) {
            // All four values go into the map as given, with no checks here, so the view must have
            // collected both uploaded names from setCoverSuccess before it calls this method.
            Map<String, Object> map = new HashMap<>();
            map.put("real_name", name);
            map.put("identification_code", cardNumber);
            map.put("identificationimage", cardImage);
            map.put("face_image", faceImage);
            ServiceFactory.createService(FactoryInters.class).authAutonym(map)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<Object>(mView) {
                        @Override
                        public void onNext(Object data) {
                            // Any reply counts as success; the body is ignored.
                            mView.submitAuthSuccess();
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }
    }
}
