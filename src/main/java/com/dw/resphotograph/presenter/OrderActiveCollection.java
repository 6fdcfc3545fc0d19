/*
 * Presenter and view contract for the active-order list: a paged list by status, deletion of an
 * order by code, and per-status order counts. getList and getActiveOrderStatusNum are chained,
 * because a successful first-page load triggers the count request, so the counts refresh whenever
 * the list is loaded from the start. Each request is composed with DefaultTransformer and reports
 * through one View callback.
 */
package com.dw.resphotograph.presenter;

import com.dw.resphotograph.api.FactoryInters;
import com.dw.resphotograph.bean.CActiveOrderStatusNumBean;
import com.dw.resphotograph.bean.OrderActiveBean;
import com.ixvirel.basemvp.BasePresenter;
import com.ixvirel.basemvp.BaseView;
import com.ixvirel.http.ServiceFactory;
import com.ixvirel.http.exception.ApiException;
import com.ixvirel.subscribers.RxSubscriber;
import com.ixvirel.transformer.DefaultTransformer;

import java.util.List;

public interface OrderActiveCollection {
    interface View extends BaseView {
        /**
         * Receives one page of orders for the requested status.
         */
        void seList(List<OrderActiveBean> beans);

        void delectSuccess();

        void setOrderNumber(CActiveOrderStatusNumBean bean);
    }

    class Presenter extends BasePresenter<OrderActiveCollection.View> {
        public void getList(String status, int page) {
            ServiceFactory.createService(FactoryInters.class).activeOrderList(status, page)
                    .compose(new DefaultTransformer<List<OrderActiveBean>>())
                    .subscribe(new RxSubscriber<List<OrderActiveBean>>(mView) {

                        @Override
                        public void onNext(List<OrderActiveBean> data) {
                            mView.seList(data);
                            // Counts are fetched only after page 1 has been delivered:
                            // getList("x", 1) calls seList and then getActiveOrderStatusNum, while
                            // getList("x", 2) only calls seList. A failed list request fetches no
                            // counts.
                            if(page == 1)
                                getActiveOrderStatusNum();
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }

        public void activeOrderDelect(String code) {
            // The order is identified by code; success only calls delectSuccess, and this method
            // reloads neither the list nor the counts.
            ServiceFactory.createService(FactoryInters.class).activeOrderDelect(code)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<Object>(mView) {

                        @Override
                        public void onNext(Object data) {
                            mView.delectSuccess();
                        }


                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }

        /**
         * This method is public, so it can also be called directly without reloading the list.
         */
        public void getActiveOrderStatusNum() {
            ServiceFactory.createService(FactoryInters.class).getActiveOrderStatusNum()
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<CActiveOrderStatusNumBean>(mView) {

                        @Override
                        public void onNext(CActiveOrderStatusNumBean data) {
                            mView.setOrderNumber(data);
                        }


                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }
    }
}
