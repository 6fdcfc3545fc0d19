/*
 * Drives a notice-order detail screen with three requests: loading one detail by announcement and
 * member id, cancelling a join by announcement id, and deleting a member from an announcement. The
 * three run independently through the same FactoryInters and DefaultTransformer chain, and each
 * reports to the attached View. Only the detail load calls loadError on failure. Cancel and delete
 * failures go through the base subscriber handling alone, with no View callback.
 */
package com.dw.resphotograph.presenter;

import com.dw.resphotograph.api.FactoryInters;
import com.dw.resphotograph.bean.CNoticeOrderDetail;
import com.ixvirel.basemvp.BasePresenter;
import com.ixvirel.basemvp.BaseView;
import com.ixvirel.http.ServiceFactory;
import com.ixvirel.http.exception.ApiException;
import com.ixvirel.subscribers.RxSubscriber;
import com.ixvirel.transformer.DefaultTransformer;

public interface COrderNoticeDetailCollection {

    interface View extends BaseView {

        void loadError();

        void setDetail(CNoticeOrderDetail detail);

        void cancelJoinSuccess();

        void delectOrderSuccess();

    }

    class Presenter extends BasePresenter<COrderNoticeDetailCollection.View> {

        /**
         * Both ids are forwarded as given, and the parsed detail goes straight to setDetail.
         */
        public void getOrderDetail(String announcement_id, String member_id) {
            ServiceFactory.createService(FactoryInters.class).getNoticeOrderDetail(announcement_id, member_id)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<CNoticeOrderDetail>(mView) {
                        @Override
                        public void onNext(CNoticeOrderDetail data) {
                            mView.setDetail(data);
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                            mView.loadError();
                        }
                    });
        }

        /**
         * Only the announcement id is sent. On success the response body is ignored and the view
         * gets cancelJoinSuccess with no payload.
         */
        public void cancelJoin(String announcement_id) {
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

        /**
         * Sends the announcement id and member id to delectNoticeMember. The response body is
         * discarded and the view is told only through delectOrderSuccess.
         */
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
