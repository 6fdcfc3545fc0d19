/*
 * Backs one service order's detail. serviceOrderDetail loads the order, and receipt, delect,
 * delectBy, serviceOrderUrge and serviceOrderSign each send one request and report success through
 * a View callback. Only the detail load calls loadError on failure; the actions rely on the base
 * subscriber's onError. No success callback carries an id or the response body, so the view must
 * know which order or sign-up it acted on and reload the detail itself if it needs fresh data.
 */
package com.dw.resphotograph.presenter;

import com.dw.resphotograph.api.FactoryInters;
import com.dw.resphotograph.bean.CSaleServiceOrderDetailBean;
import com.ixvirel.basemvp.BasePresenter;
import com.ixvirel.basemvp.BaseView;
import com.ixvirel.http.ServiceFactory;
import com.ixvirel.http.exception.ApiException;
import com.ixvirel.subscribers.RxSubscriber;
import com.ixvirel.transformer.DefaultTransformer;

public interface CMyServiceOrderDetailCollection {

    /**
     * delectSuccess serves both delect and delectBy, so the view cannot tell from the callback
     * which of the two ran.
     */
    interface View extends BaseView {

        void setDetail(CSaleServiceOrderDetailBean bean);

        void loadError();

        void receiptSuccess();

        void delectSuccess();

        void urgeSuccess();

        void signSucccess();
    }

    class Presenter extends BasePresenter<View> {

        public void serviceOrderDetail(String order_id) {
            // Sends the fixed value 2 with order_id, the same second argument that delect passes
            // below.
            ServiceFactory.createService(FactoryInters.class).serviceOrderDetail(order_id, 2)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<CSaleServiceOrderDetailBean>(mView) {

                        @Override
                        public void onNext(CSaleServiceOrderDetailBean lists) {
                            mView.setDetail(lists);
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                            // Runs after the base handling, so the view learns that the detail
                            // failed to load.
                            mView.loadError();
                        }
                    });

        }

        public void receipt(String order_id) {
            ServiceFactory.createService(FactoryInters.class).receiptServiceSaleOrder(order_id)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<Object>(mView) {

                        @Override
                        public void onNext(Object lists) {
                            mView.receiptSuccess();
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }

        /**
         * delect and delectBy differ only in the second argument to delectServiceSaleOrder, 2 here
         * and 1 below, and both end in delectSuccess.
         */
        public void delect(String order_id) {
            ServiceFactory.createService(FactoryInters.class).delectServiceSaleOrder(order_id, 2)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<Object>(mView) {

                        @Override
                        public void onNext(Object lists) {
                            mView.delectSuccess();
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }

        /**
         * Passes 1 where delect passes 2; it is otherwise the same, including its success
         * callback.
         */
        public void delectBy(String order_id) {
            ServiceFactory.createService(FactoryInters.class).delectServiceSaleOrder(order_id, 1)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<Object>(mView) {

                        @Override
                        public void onNext(Object lists) {
                            mView.delectSuccess();
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }

        /**
         * Sends an urge request for order_id. Only urgeSuccess is called, and the response is
         * discarded.
         */
        public void serviceOrderUrge(String order_id) {
            ServiceFactory.createService(FactoryInters.class).serviceOrderUrge(order_id)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<Object>(mView) {

                        @Override
                        public void onNext(Object lists) {
                            mView.urgeSuccess();
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }

       /**
        * Keyed by sign_up_id rather than order_id, so the caller must supply the sign-up's id.
        * Success calls signSucccess with no id.
        */
       public void serviceOrderSign(String sign_up_id){
            ServiceFactory.createService(FactoryInters.class).serviceOrderSign(sign_up_id)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<Object>(mView) {

                        @Override
                        public void onNext(Object lists) {
                            mView.signSucccess();
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }

    }
}
