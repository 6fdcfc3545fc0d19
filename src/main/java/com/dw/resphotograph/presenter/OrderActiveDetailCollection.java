/*
 * Presenter and view contract for a single active order's detail screen: getListData loads the
 * order identified by code into setDetail, and activeOrderDelect deletes it and reports
 * delectSuccess. Both requests go through FactoryInters with DefaultTransformer and share no
 * state.
 */
package com.dw.resphotograph.presenter;

import com.dw.resphotograph.api.FactoryInters;
import com.dw.resphotograph.bean.COrderActiveDetailBean;
import com.ixvirel.basemvp.BasePresenter;
import com.ixvirel.basemvp.BaseView;
import com.ixvirel.http.ServiceFactory;
import com.ixvirel.http.exception.ApiException;
import com.ixvirel.subscribers.RxSubscriber;
import com.ixvirel.transformer.DefaultTransformer;

public interface OrderActiveDetailCollection {
    interface View extends BaseView {
        void setDetail(COrderActiveDetailBean bean);
        void delectSuccess();
        void loadError();
    }

    class Presenter extends BasePresenter<OrderActiveDetailCollection.View> {
        /**
         * Loads one order's details rather than a list, keyed by the same code that
         * activeOrderDelect takes.
         */
        public void getListData(String code) {
            ServiceFactory.createService(FactoryInters.class).getActiveOrderDetail(code)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<COrderActiveDetailBean>(mView) {

                        @Override
                        public void onNext(COrderActiveDetailBean data) {
                            mView.setDetail(data);
                        }


                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                            // loadError follows the base error handling only for the detail
                            // request; a failed delete does not call it.
                            mView.loadError();
                        }
                    });
        }

        public void activeOrderDelect(String code) {
            ServiceFactory.createService(FactoryInters.class).activeOrderDelect(code)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<Object>(mView) {

                        @Override
                        public void onNext(Object data) {
                            // The response body is ignored, and success alone triggers
                            // delectSuccess.
                            mView.delectSuccess();
                        }


                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }
    }
}
