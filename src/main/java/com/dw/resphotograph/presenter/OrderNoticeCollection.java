/*
 * Pairs a view contract with a presenter that makes three server calls through FactoryInters: a
 * paged order list, cancelling a sign-up for an announcement, and deleting a member's order for
 * one. Each call creates the service, applies DefaultTransformer and subscribes an RxSubscriber
 * bound to mView. Success is forwarded to one View callback, while errors get only the base
 * subscriber's handling. The presenter keeps no state, so calls may be made in any order and
 * results arrive asynchronously.
 */
package com.dw.resphotograph.presenter;

import com.dw.resphotograph.api.FactoryInters;
import com.dw.resphotograph.bean.OrderNoticeBean;
import com.ixvirel.basemvp.BasePresenter;
import com.ixvirel.basemvp.BaseView;
import com.ixvirel.http.ServiceFactory;
import com.ixvirel.http.exception.ApiException;
import com.ixvirel.subscribers.RxSubscriber;
import com.ixvirel.transformer.DefaultTransformer;

import java.util.List;

/**
 * 我的订单-必约
 */
public interface OrderNoticeCollection {

    interface View extends BaseView {
        /**
         * Receives exactly the page returned for the status and page passed to getList; the
         * presenter does no merging across pages.
         */
        void seList(List<OrderNoticeBean> data);

        //取消报名成功
        void cancelJoinSuccess();

        //删除订单成功
        void delectOrderSuccess();
    }

    class Presenter extends BasePresenter<View> {

        public void getList(String status, int page) {
            // Status and page are forwarded unchanged, so tracking which page comes next is left
            // to the caller.
            ServiceFactory.createService(FactoryInters.class).joinOrderList(status, page)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<List<OrderNoticeBean>>(mView) {
                        @Override
                        public void onNext(List<OrderNoticeBean> data) {
                            mView.seList(data);
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }

        //取消报名
        public void cancelJoin(String announcement_id) {
            // The response body is ignored; only the arrival of onNext tells the view that
            // cancelling succeeded.
            ServiceFactory.createService(FactoryInters.class).cancelNoticeJoin(announcement_id)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<Object>(mView) {
                        @Override
                        public void onNext(Object data) {
                            mView.cancelJoinSuccess();
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }

        //删除的订单
        public void delectOrder(String announcement_id, String member_id) {
            ServiceFactory.createService(FactoryInters.class).delectNoticeMember(announcement_id, member_id)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<Object>(mView) {
                        @Override
                        public void onNext(Object data) {
                            mView.delectOrderSuccess();
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }

    }
}
