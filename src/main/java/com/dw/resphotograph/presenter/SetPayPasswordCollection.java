/*
 * Flow for setting a payment password. It fetches an image captcha, requests an SMS code with it,
 * then submits that code with the new password entered twice. Each step reports success through
 * its own View callback and leaves failures to RxSubscriber's base onError. The captcha and SMS
 * steps repeat RegisterPresenter's checks and request maps. The final step validates only the SMS
 * code and the two password fields locally before sending.
 */
package com.dw.resphotograph.presenter;

import android.text.TextUtils;

import com.dw.resphotograph.api.FactoryInters;
import com.dw.resphotograph.bean.ImageCodeBean;
import com.loper7.base.utils.InputUtils;
import com.ixvirel.basemvp.BasePresenter;
import com.ixvirel.basemvp.BaseView;
import com.ixvirel.http.ServiceFactory;
import com.ixvirel.http.exception.ApiException;
import com.ixvirel.subscribers.RxSubscriber;
import com.ixvirel.transformer.DefaultTransformer;

import java.util.HashMap;
import java.util.Map;

public interface SetPayPasswordCollection {
    interface View extends BaseView {
        void setImgCode(ImageCodeBean data);

        void getVerificationCodeSuccess();

        void setPayPasswordSuccess();
    }

    class Presenter extends BasePresenter<View> {
        /**
         * Each call fetches a new captcha; nothing is cached, so the view simply shows whichever
         * result arrives.
         */
        public void getImgCaptcha() {
            ServiceFactory.createService(FactoryInters.class).getImageCode()
                    .compose(new DefaultTransformer<ImageCodeBean>())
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
         * Same checks and map as the registration SMS request. Mobile format is checked first,
         * then a non-empty captcha code, and each failure warns before any request is made.
         */
        public void getSmsVerifyCode(int type, String mobile, String key, String code) {
            if (!InputUtils.isMobileNum(mobile)) {
                mView.showWarningMessage("请输入有效的手机号码");
                return;
            }
            if (TextUtils.isEmpty(code)) {
                mView.showWarningMessage("请输入图形验证码");
                return;
            }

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
         * Checks run in order: non-empty SMS code, isPwd on newPwd, then newPwd equal to rePwd.
         * The first failure shows a warning and returns with nothing sent. The mobile argument
         * goes into the map as given.
         */
        public void setPayPasswordWord(String mobile, String code, String newPwd, String rePwd) {

            if (TextUtils.isEmpty(code)) {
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
            // rePwd is not sent. The server receives newPwd under password, the same key
            // forgetPassword uses.
            Map<String, Object> map = new HashMap<>();
            map.put("mobile", mobile);
            map.put("code", code);
            map.put("password", newPwd);

            // The explicit DefaultTransformer<Object> type argument matches the Object subscriber;
            // the other calls in this file let the compiler infer it.
            ServiceFactory.createService(FactoryInters.class).setPayPassword(map)
                    .compose(new DefaultTransformer<Object>())
                    .subscribe(new RxSubscriber<Object>(mView) {
                        @Override
                        public void onNext(Object data) {
                            mView.setPayPasswordSuccess();
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }

    }
}
