/*
 * Lists the service orders the user sells and acts on them. getSaleServiceOrder loads one page
 * filtered by status, receipt and delect each send an order_id, and each success goes to a
 * matching View callback. Only the list request also calls loadError on failure; the two actions
 * leave errors to the base subscriber's onError.
 */
package com.dw.resphotograph.presenter;

import com.dw.resphotograph.api.FactoryInters;
import com.dw.resphotograph.bean.CMyServiceSaleOrderEntity;
import com.ixvirel.basemvp.BasePresenter;
import com.ixvirel.basemvp.BaseView;
import com.ixvirel.http.ServiceFactory;
import com.ixvirel.http.exception.ApiException;
import com.ixvirel.subscribers.RxSubscriber;
import com.ixvirel.transformer.DefaultTransformer;

import java.util.List;

public interface CMyServiceOrderCollection {

    interface View extends BaseView{

        void setListData(List<CMyServiceSaleOrderEntity> list);

        void loadError();

        void receiptSuccess();

        void delectSuccess();
    }

    class Presenter extends BasePresenter<View> {

        /**
         * Takes page before status and hands the page's orders straight to setListData.
         */
        public void getSaleServiceOrder(int page,String status){
            ServiceFactory.createService(FactoryInters.class).getSaleServiceOrder(page,status)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<List<CMyServiceSaleOrderEntity>>(mView) {

                        @Override
                        public void onNext(List<CMyServiceSaleOrderEntity> lists) {
                            mView.setListData(lists);
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                            // Runs after the base handling, so the view also learns that the page
                            // failed.
                            mView.loadError();
                        }
                    });

        }

        /**
         * Uses the same receiptServiceSaleOrder call as the detail presenter's receipt. Success
         * reports receiptSuccess with no order id.
         */
        public void receipt(String order_id){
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
         * Always sends 2 as the second argument to delectServiceSaleOrder.
         * CMyServiceOrderDetailCollection.delect sends the same value, while its delectBy sends 1.
         */
        public void delect(String order_id){
            ServiceFactory.createService(FactoryInters.class).delectServiceSaleOrder(order_id,2)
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
    }
}
