/*
 * Manages one notice's members. getList loads a page of members for an announcement_id, and
 * delectNoticeMember removes one member. closeNotice, completeNotice and delectNotice act on the
 * notice itself through the same service calls that CMyNoticeCollection uses. Each request reports
 * success through its own View callback; only getList also calls loadError on failure, and the
 * others rely on the base subscriber's onError.
 */
package com.dw.resphotograph.presenter;

import com.dw.resphotograph.api.FactoryInters;
import com.dw.resphotograph.bean.CNoticeMemberEntity;
import com.ixvirel.basemvp.BasePresenter;
import com.ixvirel.basemvp.BaseView;
import com.ixvirel.http.ServiceFactory;
import com.ixvirel.http.exception.ApiException;
import com.ixvirel.subscribers.RxSubscriber;
import com.ixvirel.transformer.DefaultTransformer;

import java.util.List;

public interface CMyNoticeMemberCollection {

    /**
     * removeSuccess answers the removal of one member, while delectSuccess answers deletion of the
     * whole notice. Keep the two apart when wiring the view.
     */
    interface View extends BaseView {
        void getList(List<CNoticeMemberEntity> list);

        void loadError();

        void closeSuccess();

        void removeSuccess();

        void completeNoticeSuccess();

        void delectSuccess();
    }

    class Presenter extends BasePresenter<View> {

        /**
         * Takes announcement_id first and page second, whereas CMyNoticeCollection.getList puts
         * page first.
         */
        public void getList(String announcement_id, int page) {
            ServiceFactory.createService(FactoryInters.class).getNoticeMember(announcement_id, page)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<List<CNoticeMemberEntity>>(mView) {
                        @Override
                        public void onNext(List<CNoticeMemberEntity> list) {
                            mView.getList(list);
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                            // The failure reaches the view only after the base handling has run.
                            mView.loadError();
                        }
                    });

        }

        /**
         * Closing reports closeSuccess and nothing else; the member list is not reloaded here.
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
         * Sends both announcement_id and member_id. Success calls removeSuccess without either id,
         * so the view has to remember which row it removed.
         */
        public void delectNoticeMember(String announcement_id, String member_id) {
            ServiceFactory.createService(FactoryInters.class).delectNoticeMember(announcement_id, member_id)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<Object>(mView) {

                        @Override
                        public void onNext(Object t) {
                            mView.removeSuccess();
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });

        }

        /**
         * Behaves like CMyNoticeCollection.completeNotice: it calls the same service method with
         * one announcement_id.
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

        /**
         * Uses delectPublishNotice, so it deletes the notice rather than a member, and it reports
         * delectSuccess.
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

    }
}
