/*
 * Presenter and view contract for the user's profile screen: getUserInfo fetches user details, and
 * getNewMessageCount fetches the message-center counts, each through its own FactoryInters request
 * composed with DefaultTransformer. The two requests are independent, share no state and can
 * complete in either order, and each result goes straight to its View callback.
 */
package com.dw.resphotograph.presenter;

import com.dw.resphotograph.api.FactoryInters;
import com.dw.resphotograph.bean.MessageCenterBean;
import com.dw.resphotograph.bean.UserInfoBean;
import com.ixvirel.basemvp.BasePresenter;
import com.ixvirel.basemvp.BaseView;
import com.ixvirel.http.ServiceFactory;
import com.ixvirel.http.exception.ApiException;
import com.ixvirel.subscribers.RxSubscriber;
import com.ixvirel.transformer.DefaultTransformer;

public interface MineCollection {
    interface View extends BaseView {
        void setUserInfo(UserInfoBean userInfo);

        void setNewMessageCount(MessageCenterBean messageCount);
    }

    class Presenter extends BasePresenter<MineCollection.View> {
        public void getUserInfo() {
            // A fresh service proxy is created per call, so calling getUserInfo twice issues two
            // requests.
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
                        }
                    });
        }

        /**
         * Calls the same messageCenter request as MessageCollection.Presenter and delivers the
         * MessageCenterBean unchanged.
         */
        public void getNewMessageCount() {
            ServiceFactory.createService(FactoryInters.class).messageCenter()
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<MessageCenterBean>(mView) {
                        @Override
                        public void onNext(MessageCenterBean data) {
                            mView.setNewMessageCount(data);
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }
    }
}
