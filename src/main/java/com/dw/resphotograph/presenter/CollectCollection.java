/*
 * Pages through three kinds of saved favourites and adds or removes a favourite. The three list
 * loaders call different endpoints with fixed first arguments 1, 2 and 3 plus a page number, and
 * each feeds its own View setter. addCollect and cancelCollect share one callback, handSuccess,
 * and are told apart by the strings "add" and "cancel". Every failure goes only to the base
 * subscriber handling, with no View error callback.
 */
package com.dw.resphotograph.presenter;

import com.dw.resphotograph.api.FactoryInters;
import com.dw.resphotograph.bean.CollectActivitesBean;
import com.dw.resphotograph.bean.CollectServiceBean;
import com.dw.resphotograph.bean.UserWorksBean;
import com.ixvirel.basemvp.BasePresenter;
import com.ixvirel.basemvp.BaseView;
import com.ixvirel.http.ServiceFactory;
import com.ixvirel.http.exception.ApiException;
import com.ixvirel.subscribers.RxSubscriber;
import com.ixvirel.transformer.DefaultTransformer;

import java.util.List;

public interface CollectCollection {

    interface View extends BaseView {

        void setCollectWorks(List<UserWorksBean> works);

        void setCollectService(List<CollectServiceBean> services);

        void setCollectActivites(List<CollectActivitesBean> activites);

        void handSuccess(String action);
    }

    class Presenter extends BasePresenter<CollectCollection.View> {

        /**
         * Passes 1 together with the page to collectService; the returned list goes to
         * setCollectService.
         */
        public void getService(int page) {
            ServiceFactory.createService(FactoryInters.class)
                    .collectService(1, page)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<List<CollectServiceBean>>(mView) {
                        @Override
                        public void onNext(List<CollectServiceBean> data) {
                            mView.setCollectService(data);
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }

        /**
         * Follows the same pattern with 2 for collectActivites, and the results go to
         * setCollectActivites.
         */
        public void getActivites(int page) {
            ServiceFactory.createService(FactoryInters.class)
                    .collectActivites(2, page)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<List<CollectActivitesBean>>(mView) {
                        @Override
                        public void onNext(List<CollectActivitesBean> data) {
                            mView.setCollectActivites(data);
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }

        /**
         * Follows the same pattern with 3 for collectWorks, and the results, typed as
         * UserWorksBean, go to setCollectWorks.
         */
        public void getWorks(int page) {
            ServiceFactory.createService(FactoryInters.class)
                    .collectWorks(3, page)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<List<UserWorksBean>>(mView) {
                        @Override
                        public void onNext(List<UserWorksBean> data) {
                            mView.setCollectWorks(data);
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }

        /**
         * Unlike the list loaders with their fixed codes, this forwards the caller's type and id
         * unchanged. Success reports "add" so the view can tell which action finished.
         */
        public void addCollect(int type, String id) {
            ServiceFactory.createService(FactoryInters.class)
                    .addCollection(type, id)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<Object>(mView) {
                        @Override
                        public void onNext(Object data) {
                            mView.handSuccess("add");
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }

        /**
         * Mirrors addCollect against cancelCollection, and success reports "cancel".
         */
        public void cancelCollect(int type, String id) {
            ServiceFactory.createService(FactoryInters.class)
                    .cancelCollection(type, id)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<Object>(mView) {
                        @Override
                        public void onNext(Object data) {
                            mView.handSuccess("cancel");
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            // A failure here, as in the other methods, gives the view no callback,
                            // so a screen waiting on handSuccess hears nothing.
                            super.onError(ex);
                        }
                    });
        }

    }

}
