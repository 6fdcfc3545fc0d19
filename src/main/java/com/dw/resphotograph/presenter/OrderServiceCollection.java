/*
 * Presenter and view contract for a paged list of service orders plus the actions sign, delete and
 * urge. Each action goes through FactoryInters and is reported back through a matching View
 * callback. Every request follows the same pattern: create the service, apply DefaultTransformer,
 * and subscribe an RxSubscriber tied to mView. The only link between calls is in getList, where a
 * successful first page triggers getServiceOrderStatusNum, so the per-status counts are refreshed
 * whenever the list reloads from page 1. Errors get the base RxSubscriber handling only, and no
 * View callback reports them.
 */
package com.dw.resphotograph.presenter;

import com.dw.resphotograph.api.FactoryInters;
import com.dw.resphotograph.bean.COrderStatusNumBean;
import com.dw.resphotograph.bean.OrderServiceBean;
import com.ixvirel.basemvp.BasePresenter;
import com.ixvirel.basemvp.BaseView;
import com.ixvirel.http.ServiceFactory;
import com.ixvirel.http.exception.ApiException;
import com.ixvirel.subscribers.RxSubscriber;
import com.ixvirel.transformer.DefaultTransformer;

import java.util.List;

/**
 * 我的订单-服务
 */
public interface OrderServiceCollection {

    interface View extends BaseView {
        void seList(List<OrderServiceBean> data);

        //签收成功
        void signSucccess();

        //删除成功
        void delectSuccess();

        //催单成功
        void urgeSuccess();

        //订单数量
        void setOrderNumber(List<COrderStatusNumBean> data);
    }

    class Presenter extends BasePresenter<View> {
        public void getList(String status, int page) {
            ServiceFactory.createService(FactoryInters.class).serviceOrderList(status, page)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<List<OrderServiceBean>>(mView) {
                        @Override
                        public void onNext(List<OrderServiceBean> data) {
                            // seList runs before the count request is issued, so the view always
                            // gets the list before setOrderNumber for the same load.
                            mView.seList(data);
                            // Counts are fetched only after page 1 succeeds. getList(s, 1) yields
                            // seList and then a second request ending in setOrderNumber, while
                            // getList(s, 2) yields only seList, so loading more pages does not
                            // re-query the counts.
                            if (page == 1) {
                                getServiceOrderStatusNum();
                            }
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }

        /**
         * Can be called directly as well as from getList. It takes no arguments, so the counts it
         * returns do not depend on the status filter passed to getList.
         */
        public void getServiceOrderStatusNum() {
            ServiceFactory.createService(FactoryInters.class).getServiceOrderStatusNum()
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<List<COrderStatusNumBean>>(mView) {
                        @Override
                        public void onNext(List<COrderStatusNumBean> data) {
                            mView.setOrderNumber(data);
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }

        //签收
        public void serviceOrderSign(String id) {
            ServiceFactory.createService(FactoryInters.class).serviceOrderSign(id)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<Object>(mView) {
                        @Override
                        public void onNext(Object data) {
                            mView.signSucccess();
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }

        //删除的订单
        public void delect(String id) {
            // The second argument is fixed at 1 for every delete made by this presenter; callers
            // cannot pass another value.
            ServiceFactory.createService(FactoryInters.class).delectServiceSaleOrder(id, 1)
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

        //催单
        public void serviceOrderUrge(String id) {
            ServiceFactory.createService(FactoryInters.class).serviceOrderUrge(id)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<Object>(mView) {
                        @Override
                        public void onNext(Object data) {
                            // As with sign and delete, the response body is discarded and the
                            // callback carries no id, so the caller must remember which order it
                            // urged.
                            mView.urgeSuccess();
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }

    }
}
