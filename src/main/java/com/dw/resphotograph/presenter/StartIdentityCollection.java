/*
 * Lets the user pick identities: the presenter fetches the identity list from the FactoryInters
 * service, then sends the chosen ids back to be saved. Each request is built through
 * ServiceFactory, composed with DefaultTransformer and consumed by an RxSubscriber bound to the
 * inherited mView, so results reach the screen only through the View callbacks. The presenter
 * keeps no state between the two calls and does not require the list to be loaded before a save.
 */
package com.dw.resphotograph.presenter;

import android.text.TextUtils;

import com.dw.resphotograph.api.FactoryInters;
import com.dw.resphotograph.bean.UserIdentityBean;
import com.ixvirel.basemvp.BasePresenter;
import com.ixvirel.basemvp.BaseView;
import com.ixvirel.http.ServiceFactory;
import com.ixvirel.http.exception.ApiException;
import com.ixvirel.subscribers.RxSubscriber;
import com.ixvirel.transformer.DefaultTransformer;

import java.util.List;

public interface StartIdentityCollection {
    interface View extends BaseView {
        void setIdentityList(List<UserIdentityBean> data);

        void saveSuccess();
    }

    class Presenter extends BasePresenter<View> {
        /**
         * Passes the fetched list to setIdentityList unchanged; a failure runs only the base
         * RxSubscriber error handling, so the view gets no separate callback.
         */
        public void getIdentityList() {
            ServiceFactory.createService(FactoryInters.class)
                    .getIdentityList()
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
         * ids is the caller's already-joined selection, sent to the server in whatever format the
         * caller built.
         */
        public void saveIdentity(String ids) {
            // TextUtils.isEmpty is true for null and for a zero-length string, so an empty
            // selection shows a warning and no request is made.
            if (TextUtils.isEmpty(ids)) {
                mView.showWarningMessage("请至少选择一个身份");
            } else {
                ServiceFactory.createService(FactoryInters.class)
                        .saveIdentity(ids)
                        .compose(new DefaultTransformer<>())
                        .subscribe(new RxSubscriber<Object>(mView) {
                            @Override
                            public void onNext(Object data) {
                                // The response body is ignored; any successful emission counts as
                                // a completed save.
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
}
