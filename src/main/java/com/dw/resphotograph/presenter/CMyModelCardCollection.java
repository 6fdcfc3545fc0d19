/*
 * Loads the current user's model cards and shares one card by id, reporting results to the View.
 * getList uses an RxSubscriber given the view and calls loadError on failure. share uses a
 * CommonSubscriber, which is not given the view, and guards its own callback with a null check on
 * mView.
 */
package com.dw.resphotograph.presenter;

import com.dw.resphotograph.api.FactoryInters;
import com.dw.resphotograph.bean.CModelCardEntity;
import com.ixvirel.basemvp.BasePresenter;
import com.ixvirel.basemvp.BaseView;
import com.ixvirel.http.ServiceFactory;
import com.ixvirel.http.exception.ApiException;
import com.ixvirel.subscribers.CommonSubscriber;
import com.ixvirel.subscribers.RxSubscriber;
import com.ixvirel.transformer.DefaultTransformer;

import java.util.List;

public interface CMyModelCardCollection {

    interface View extends BaseView {
        void setListData(List<CModelCardEntity> list);

        void loadError();

        void shareSuccess();
    }

    class Presenter extends BasePresenter<View> {

        public void getList() {
            ServiceFactory.createService(FactoryInters.class).modelCards("")
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<List<CModelCardEntity>>(mView) {
                        @Override
                        public void onNext(List<CModelCardEntity> entities) {
                            mView.setListData(entities);
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                            // Called after the base error handling, so the view also learns that
                            // the list failed.
                            mView.loadError();
                        }
                    });

        }

        /**
         * Success is reported by shareSuccess without the card id, and only if mView is non-null
         * when the response arrives. A failure reaches just the base onError, with no view
         * callback.
         */
        public void share(String card_id) {
            ServiceFactory.createService(FactoryInters.class).modelCardShare(card_id)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new CommonSubscriber() {
                        @Override
                        public void onNext(Object ob) {
                            if (mView != null) {
                                mView.shareSuccess();
                            }
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }

    }
}
