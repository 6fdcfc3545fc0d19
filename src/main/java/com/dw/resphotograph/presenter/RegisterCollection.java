/*
 * Presenter for the account screens: image captcha, SMS code, sign-up, binding a third-party login
 * to a mobile number, and password reset. Each public method first checks its inputs locally. On
 * the first failed check it calls showWarningMessage and returns before any network call.
 * Otherwise it packs the fields into a map and sends it through a FactoryInters service. Success
 * is reported through one RegisterView callback per operation, while errors go only to
 * RxSubscriber's base onError. The presenter keeps no fields, so each step depends only on the
 * arguments the view passes in.
 */
package com.dw.resphotograph.presenter;

import android.text.TextUtils;

import com.dw.resphotograph.api.FactoryInters;
import com.dw.resphotograph.bean.ImageCodeBean;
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

public interface RegisterCollection {
    interface RegisterView extends BaseView {
        void setImgCode(ImageCodeBean data);

        void getVerificationCodeSuccess();

        void registerSuccess();

        void resetPasswordSuccess();

        void bindThirdSuccess(LoginBean loginBean);
    }

    class RegisterPresenter extends BasePresenter<RegisterView> {
        /**
         * Holds no captcha state: each call issues a new request, and the view gets every result
         * through setImgCode as it arrives.
         */
        public void getImgCaptcha() {
            ServiceFactory.createService(FactoryInters.class).getImageCode()
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<ImageCodeBean>(mView) {
                        @Override
                        public void onNext(ImageCodeBean data) {
                            mView.setImgCode(data);
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }


        /**
         * Checks run in order: mobile format via InputUtils.isMobileNum, then a non-empty captcha
         * code. The key and type are sent unchecked. On success only getVerificationCodeSuccess
         * fires, and it carries no data.
         */
        public void getSmsVerifyCode(int type, String mobile,String key, String code) {
            if (!InputUtils.isMobileNum(mobile)) {
                mView.showWarningMessage("请输入有效的手机号码");
                return;
            }
            if (TextUtils.isEmpty(code)) {
                mView.showWarningMessage("请输入图形验证码");
                return;
            }

            // These keys are the server's parameter names. The captcha text goes under code, the
            // same key the other requests use for the SMS code.
            Map<String, Object> map = new HashMap<>();
            map.put("type", type);
            map.put("mobile", mobile);
            map.put("code", code);
            map.put("key", key);

            ServiceFactory.createService(FactoryInters.class).getSmsCode(map)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<Object>(mView) {
                        @Override
                        public void onNext(Object data) {
                            mView.getVerificationCodeSuccess();
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }

        /**
         * Validation order is mobile format, non-empty SMS code, then password format via
         * InputUtils.isPwd. The nickname is sent without any check. The response body is ignored
         * and only triggers registerSuccess.
         */
        public void register(String mobile, String verification_code,String nickname,String password) {
            if (!InputUtils.isMobileNum(mobile)) {
                mView.showWarningMessage("请输入有效的手机号码");
                return;
            }
            if (TextUtils.isEmpty(verification_code)) {
                mView.showWarningMessage("请输入短信验证码");
                return;
            }
            if (!InputUtils.isPwd(password)) {
                mView.showWarningMessage("请输入正确格式的密码");
                return;
            }

            Map<String, Object> map = new HashMap<>();
            map.put("mobile", mobile);
            map.put("code", verification_code);
            // The nickname goes under name here, while autoBindMobile sends its nickname under
            // nickname.
            map.put("name", nickname);
            map.put("password", password);

            ServiceFactory.createService(FactoryInters.class).register(map)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<Object>(mView) {
                        @Override
                        public void onNext(Object data) {
                            mView.registerSuccess();
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }


        /**
         * Links a third-party account, identified by openid and type, to a mobile number. Only the
         * mobile and SMS code are validated; nickname and portrait pass through as given. Unlike
         * the other calls here, the response is a LoginBean, handed straight to bindThirdSuccess.
         */
        public void autoBindMobile(String mobile, int type,String verification_code, String openid, String nickname,String portrait) {
            if (!InputUtils.isMobileNum(mobile)) {
                mView.showWarningMessage("请输入有效的手机号码");
                return;
            }
            if (TextUtils.isEmpty(verification_code)) {
                mView.showWarningMessage("请输入短信验证码");
                return;
            }

            Map<String, Object> map = new HashMap<>();
            map.put("mobile", mobile);
            map.put("code", verification_code);
            map.put("type", type);
            // The openid travels under key, the same parameter name getSmsVerifyCode uses for its
            // own key argument.
            map.put("key", openid);
            map.put("nickname",nickname );
            map.put("portrait",portrait );

            ServiceFactory.createService(FactoryInters.class).registerBind(map)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<LoginBean>(mView) {
                        @Override
                        public void onNext(LoginBean data) {
                           mView.bindThirdSuccess(data);
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }


        /**
         * Four checks, each stopping at the first failure: mobile format, non-empty SMS code,
         * password format, then newPwd equal to rePwd via TextUtils.equals. If both passwords pass
         * isPwd but differ by one character, the mismatch warning shows and no request is sent.
         */
        public void forgetPassword(String mobile, String verification_code, String newPwd, String rePwd) {
            if (!InputUtils.isMobileNum(mobile)) {
                mView.showWarningMessage("请输入有效的手机号码");
                return;
            }
            if (TextUtils.isEmpty(verification_code)) {
                mView.showWarningMessage("请输入短信验证码");
                return;
            }

            if (!InputUtils.isPwd(newPwd)) {
                mView.showWarningMessage("请输入正确格式的密码");
                return;
            }

            if (!TextUtils.equals(newPwd, rePwd)) {
                mView.showWarningMessage("两次输入的密码不一致");
                return;
            }
            // Only newPwd is sent; rePwd serves solely the local match check above.
            Map<String, Object> map = new HashMap<>();
            map.put("mobile", mobile);
            map.put("code", verification_code);
            map.put("password", newPwd);

            ServiceFactory.createService(FactoryInters.class).forgetPasswrod(map)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<Object>(mView) {
                        @Override
                        public void onNext(Object data) {
                            mView.resetPasswordSuccess();
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }
    }
}
