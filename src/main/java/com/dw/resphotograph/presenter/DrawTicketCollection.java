/*
 * Draws a ticket for a work and casts a vote, with each request reporting to the View. drwaTicket
 * forwards its three ids to drawTicket and hands back the resulting DrawTicketBean, while vote
 * forwards its ids and only signals success. The two calls are not chained, so the caller decides
 * any order between them.
 */
package com.dw.resphotograph.presenter;

import com.dw.resphotograph.api.FactoryInters;
import com.dw.resphotograph.bean.DrawTicketBean;
import com.ixvirel.basemvp.BasePresenter;
import com.ixvirel.basemvp.BaseView;
import com.ixvirel.http.ServiceFactory;
import com.ixvirel.http.exception.ApiException;
import com.ixvirel.subscribers.RxSubscriber;
import com.ixvirel.transformer.DefaultTransformer;

public interface DrawTicketCollection {

    interface View extends BaseView {

        void error();

        void drawTicketInfo(DrawTicketBean ticket);

        void voteSuccess();

    }

    class Presenter extends BasePresenter<DrawTicketCollection.View> {

        /**
         * The drawn ticket goes to drawTicketInfo as returned. On failure, error is called after
         * the base handling.
         */
        public void drwaTicket(String id, String toMemberId, String worksId) {
            ServiceFactory.createService(FactoryInters.class).drawTicket(id, toMemberId, worksId)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<DrawTicketBean>(mView) {
                        @Override
                        public void onNext(DrawTicketBean data) {
                            mView.drawTicketInfo(data);
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                            mView.error();
                        }
                    });
        }

        public void vote(String id, String memberId, String worksId) {
            ServiceFactory.createService(FactoryInters.class).vote(id, memberId, worksId)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<Object>(mView) {
                        @Override
                        public void onNext(Object data) {
                            // The vote response body is ignored, and voteSuccess carries no data.
                            mView.voteSuccess();
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            // A failed vote gets no View callback, unlike a failed draw, which
                            // calls error.
                            super.onError(ex);
                        }
                    });
        }

    }

}
