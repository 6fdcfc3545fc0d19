/*
 * Handles login in two forms, mobile plus password and a key-based login that carries type, key
 * and profile fields, and also fetches a TIM user signature for a user id. The password path
 * validates input locally and stops with a warning before any request is made. Both login paths
 * call the same login endpoint with port set to app and report success through LoginSuccess. The
 * key-based path also reacts to error code 122 by handing its original arguments back through
 * unBindMobile. getTimUserSign returns the uid alongside the signature, so the view knows whose
 * signature arrived.
 */
package com.dw.resphotograph.presenter;

import com.dw.resphotograph.api.FactoryInters;
import com.dw.resphotograph.bean.LoginBean;
import com.loper7.base.utils.InputUtils;
import com.ixvirel.basemvp.BasePresenter;
import com.ixvirel.basemvp.BaseView;
import com.ixvirel.http.ServiceFactory;
import com.ixvirel.http.exception.ApiException;
import com.ixvirel.subscribers.RxSubscriber;
import com.ixvirel.transformer.DefaultTransformer;

import java.util.HashMap;
import java.util.Map;

public interface LoginCollection {
    interface LoginView extends BaseView {
        void LoginSuccess(LoginBean data);
        void unBindMobile(int type,String key,String account,String portrait);
        void getTimUserSignSuccess(String userId,String sign);
    }
    class LoginPresenter extends BasePresenter<LoginView> {
        public void login(String mobile, String password) {
            // The mobile check runs first, so input that fails both checks shows only the mobile
            // warning. No request is sent in either case. mView must be non-null here because
            // warnings go straight to it.
            if (!InputUtils.isMobileNum(mobile)) {
                mView.showWarningMessage("请输入有效的手机号码");
                return;
            }
            if (!InputUtils.isPwd(password)) {
                mView.showWarningMessage("请输入正确格式的密码");
                return;
            }
            // The map keys are the server field names, and port is fixed to app in both login
            // methods.
            Map<String, Object> requestMap = new HashMap<>();
            requestMap.put("mobile", mobile);
            requestMap.put("password", password);
            //用户登录
            requestMap.put("port", "app");

            ServiceFactory.createService(FactoryInters.class)
                    .login(requestMap)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<LoginBean>(mView) {
                        @Override
                        public void onNext(LoginBean data) {
                            mView.LoginSuccess(data);
                        }

                        @Override
                        protected void onError(ApiException e) {
                            super.onError(e);
                        }

                    });
        }
        /**
         * Sends the account argument under the nickname key. No mobile or password is included and
         * nothing is validated locally.
         */
        public void autoLogin(int type,String key,String account,String portrait){
            Map<String, Object> requestMap = new HashMap<>();
            requestMap.put("type",type);
            requestMap.put("key", key);
            //用户登录
            requestMap.put("port", "app");
            requestMap.put("portrait", portrait);
            requestMap.put("nickname", account);

            ServiceFactory.createService(FactoryInters.class)
                    .login(requestMap)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<LoginBean>(mView) {
                        @Override
                        public void onNext(LoginBean data) {
                            mView.LoginSuccess(data);
                        }

                        @Override
                        protected void onError(ApiException e) {
                            // super.onError runs first for every error. Code 122 then also
                            // triggers unBindMobile with the same four arguments this call
                            // received.
                            super.onError(e);
                            // 122: account not yet bound to a mobile number
                            if (e.code == 122) {
                                mView.unBindMobile(type,key,account,portrait);
                            }
                        }

                    });
        }

        /**
         * 获取tim userSign
         */
        public void getTimUserSign(String uid){
            ServiceFactory.createService(FactoryInters.class)
                    .getTimUserSign(uid)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<String>(mView) {
                        @Override
                        public void onNext(String data) {
                            // uid is taken from the method argument because the response carries
                            // only the signature string.
                            mView.getTimUserSignSuccess(uid,data);
                        }

                        @Override
                        protected void onError(ApiException e) {
                            super.onError(e);
                        }

                    });
        }
    }

}
