/*
 * Manages the identities a member holds: it loads the member's own identities and the full
 * catalogue, saves a chosen set, and certifies one identity with a description and proof images.
 * The view drives certification in steps. getAuthIdentityInfo loads the current record, and
 * getFileToken fetches a token and returns it with the chosen files. upLoad then sends the files
 * and returns their UpImgBean results, and authIdentity submits the identity with the uploaded
 * names. Every request reports to the attached view on success; on failure the base error handling
 * runs and the matching callback is not called.
 */
package com.dw.resphotograph.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.dw.resphotograph.api.FactoryInters;
import com.dw.resphotograph.api.OKHttpRequest;
import com.dw.resphotograph.bean.AuthIdentityInfoBean;
import com.dw.resphotograph.bean.UpImgBean;
import com.dw.resphotograph.bean.UserIdentityBean;
import com.ixvirel.basemvp.BasePresenter;
import com.ixvirel.basemvp.BaseView;
import com.ixvirel.http.ServiceFactory;
import com.ixvirel.http.exception.ApiException;
import com.ixvirel.subscribers.RxSubscriber;
import com.ixvirel.transformer.DefaultTransformer;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Contract for my identities: my list and the full list, choosing them, and certifying one with
 * a text and proof images.
 */
public interface HMyIdentityCollection {
    interface View extends BaseView {
        void setIdentityList(List<UserIdentityBean> data);

        void setAllIdentityList(List<UserIdentityBean> data);

        void saveSuccess();

        void upLoadSuccess(List<UpImgBean> mList);

        void setToken(List<File> file, String token);

        void setAuthIdentityInfo(AuthIdentityInfoBean authIdentityInfo);
    }

    class Presenter extends BasePresenter<HMyIdentityCollection.View> {
        /**
         * My identities with their certification status.
         */
        public void getIdentityList() {
            // This method differs from getAllIdentityList only in the endpoint and the callback,
            // so the view can fill two lists from the same bean type.
            ServiceFactory.createService(FactoryInters.class).getMyIdentityList()
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<List<UserIdentityBean>>(mView) {
                        @Override
                        public void onNext(List<UserIdentityBean> data) {
                            mView.setIdentityList(data);
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }

        /**
         * Every identity the app offers.
         */
        public void getAllIdentityList() {
            ServiceFactory.createService(FactoryInters.class).getIdentityList()
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<List<UserIdentityBean>>(mView) {
                        @Override
                        public void onNext(List<UserIdentityBean> data) {
                            mView.setAllIdentityList(data);
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }

        /**
         * ids are the chosen identity ids joined by "|"; with none chosen nothing is sent.
         */
        public void saveIdentity(String ids) {
            // TextUtils.isEmpty treats both null and an empty string as empty, so the warning
            // shows and no request is sent. A string such as "|" is not empty and is sent as it
            // is.
            if (TextUtils.isEmpty(ids)) {
                mView.showWarningMessage("请至少选择一个身份");
                return;
            }
            ServiceFactory.createService(FactoryInters.class).saveIdentity(ids)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<Object>(mView) {
                        @Override
                        public void onNext(Object data) {
                            // authIdentity ends in the same saveSuccess callback, so a view that
                            // uses both methods cannot tell from the callback which request
                            // succeeded.
                            mView.saveSuccess();
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }

        /**
         * Loads the certification record for one identity id; nothing is cached, so each call asks
         * the server again.
         */
        public void getAuthIdentityInfo(String identity_id) {
            ServiceFactory.createService(FactoryInters.class).authIdentityInfo(identity_id)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<AuthIdentityInfoBean>(mView) {
                        @Override
                        public void onNext(AuthIdentityInfoBean data) {
                            mView.setAuthIdentityInfo(data);
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }

        /**
         * Fetches an upload token and hands it back with the files to upload.
         */
        public void getFileToken(List<File> files) {
            // The list is captured and returned untouched with the token; one token is fetched for
            // the whole list and is later passed once to upLoad.
            ServiceFactory.createService(FactoryInters.class).getFileToken()
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<String>(mView) {
                        @Override
                        public void onNext(String data) {
                            mView.setToken(files, data);
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }

        /**
         * Uploads the files one after another; the view gets all results, in order, at the end.
         */
        public void upLoad(Activity activity, List<File> files, String token) {
            // A null or empty list returns at once, so no request is made and upLoadSuccess is
            // never called; in that case the view must not wait for the callback.
            if (files == null || files.isEmpty()) return;
            // uploadAllImage receives the whole list and the single token, and upLoadSuccess fires
            // once with the list of results rather than once per file.
            new OKHttpRequest(activity, mView).uploadAllImage(files, token, new OKHttpRequest.OnUpLoadImgListener() {
                @Override
                public void onSuccess(List<UpImgBean> imageList) {
                    mView.upLoadSuccess(imageList);
                }

                @Override
                public void onFailure(Exception e) {

                }
            });
        }

        /**
         * Submits a certification: the identity, the description and the proof image names as a
         * JSON array.
         */
        public void authIdentity(String identity_id, String description, String images) {
            // images is sent as one text value under auth_yimage, so the caller must serialize the
            // names itself; the presenter neither parses nor checks it.
            Map<String, Object> map = new HashMap<>();
            map.put("identity_id", identity_id);
            map.put("auth_description", description);
            map.put("auth_yimage", images);
            ServiceFactory.createService(FactoryInters.class).memberAuthIdentity(map)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<Object>(mView) {
                        @Override
                        public void onNext(Object data) {
                            // This method reuses saveSuccess rather than having a callback of its
                            // own.
                            mView.saveSuccess();
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }
    }
}
