/*
 * Fetches the current user's info in a single request composed with DefaultTransformer and passes
 * the returned UserInfoBean unchanged to setUserInfo. The presenter keeps no state between calls,
 * so each call simply fetches the info again.
 */
package com.dw.resphotograph.presenter;

import com.dw.resphotograph.api.FactoryInters;
import com.dw.resphotograph.bean.UserInfoBean;
import com.ixvirel.basemvp.BasePresenter;
import com.ixvirel.basemvp.BaseView;
import com.ixvirel.http.ServiceFactory;
import com.ixvirel.http.exception.ApiException;
import com.ixvirel.subscribers.RxSubscriber;
import com.ixvirel.transformer.DefaultTransformer;

public interface CMyServiceHomeCollection {

    interface View extends BaseView{

        void setUserInfo(UserInfoBean mInfo);

        void loadError();
    }

    class Presenter extends BasePresenter<View> {

        public void getUserInfo(){
            ServiceFactory.createService(FactoryInters.class).userInfo()
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<UserInfoBean>(mView) {

                        @Override
                        public void onNext(UserInfoBean bean) {
                            mView.setUserInfo(bean);
                        }

                        // A failure is left to the base subscriber's onError, and no View method
                        // is called for it.
                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }
    }
}
