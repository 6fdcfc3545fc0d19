/*
 * Drives the list of notices the user published. getList fetches a page filtered by status, and
 * the close, delete and complete actions each send one announcement_id and report success through
 * their own View callback. Only the list request reports failure to the view, through loadError;
 * the action requests leave errors to the base subscriber's onError. None of the callbacks carries
 * the id, so the view has to keep track of which notice it acted on.
 */
package com.dw.resphotograph.presenter;

import com.dw.resphotograph.api.FactoryInters;
import com.dw.resphotograph.bean.CNoticeEntity;
import com.ixvirel.basemvp.BasePresenter;
import com.ixvirel.basemvp.BaseView;
import com.ixvirel.http.ServiceFactory;
import com.ixvirel.http.exception.ApiException;
import com.ixvirel.subscribers.RxSubscriber;
import com.ixvirel.transformer.DefaultTransformer;

import java.util.List;

public interface CMyNoticeCollection {

    interface View extends BaseView {
        void getList(List<CNoticeEntity> list);

        void loadError();

        void closeSuccess();

        void delectSuccess();

        void completeNoticeSuccess();
    }

    class Presenter extends BasePresenter<View> {

        /**
         * Takes page before status, the same order in which getMyNotices receives them, and passes
         * the returned page to View.getList as is.
         */
        public void getList(int page, String status) {
            ServiceFactory.createService(FactoryInters.class).getMyNotices(page, status)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<List<CNoticeEntity>>(mView) {
                        @Override
                        public void onNext(List<CNoticeEntity> list) {
                            mView.getList(list);
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                            mView.loadError();
                        }
                    });

        }

        /**
         * Closing neither removes the notice from the list nor reloads it here; the view decides
         * what to do on closeSuccess.
         */
        public void closeNotice(String announcement_id) {
            ServiceFactory.createService(FactoryInters.class).closeNotice(announcement_id)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<Object>(mView) {

                        @Override
                        public void onNext(Object t) {
                            mView.closeSuccess();
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }

        /**
         * Deletion goes through delectPublishNotice, the same call that
         * CMyNoticeMemberCollection.delectNotice uses.
         */
        public void delectNotice(String announcement_id) {
            ServiceFactory.createService(FactoryInters.class).delectPublishNotice(announcement_id)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<Object>(mView) {

                        @Override
                        public void onNext(Object t) {
                            mView.delectSuccess();
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }

        /**
         * Marks the notice complete. The response body is ignored and only completeNoticeSuccess
         * is called.
         */
        public void completeNotice(String announcement_id) {
            ServiceFactory.createService(FactoryInters.class).completeNotice(announcement_id)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<Object>(mView) {

                        @Override
                        public void onNext(Object t) {
                            mView.completeNoticeSuccess();
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }


    }
}
