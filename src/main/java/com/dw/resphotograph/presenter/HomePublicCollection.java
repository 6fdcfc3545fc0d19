/*
 * Loads the signed-in user's info for the publish menu and passes it to setUserInfo. On failure
 * the base handling runs and error() is called next, which is the view's only sign that the info
 * could not be read.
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

/**
 * Contract for the publish menu: it loads the user info that decides which rows may be used.
 */
public interface HomePublicCollection {
    interface View extends BaseView {
        void setUserInfo(UserInfoBean data);

        void error();
    }

    class Presenter extends BasePresenter<HomePublicCollection.View> {
        /**
         * Nothing is cached; each call fetches the info again, so the menu always decides from
         * fresh data.
         */
        public void getUserInfo() {
            ServiceFactory.createService(FactoryInters.class).userInfo()
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<UserInfoBean>(mView) {
                        @Override
                        public void onNext(UserInfoBean data) {
                            mView.setUserInfo(data);
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                            mView.error();
                        }
                    });
        }
    }
}
