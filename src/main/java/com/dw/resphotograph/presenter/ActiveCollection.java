/*
 * Pairs a view contract with a presenter for the user's own activities. Each presenter method
 * builds the service through ServiceFactory, issues one request, composes it with
 * DefaultTransformer and reports the result through a matching View callback. Failures of the
 * list, detail and description-saving requests also call loadError, while failures of the token,
 * publish and delete requests go only to the base subscriber's onError. Each method starts an
 * independent request, and nothing here orders their callbacks relative to one another.
 */
package com.dw.resphotograph.presenter;

import com.dw.resphotograph.api.FactoryInters;
import com.dw.resphotograph.bean.ActiveDetailBean;
import com.dw.resphotograph.bean.ActiveEntity;
import com.ixvirel.basemvp.BasePresenter;
import com.ixvirel.basemvp.BaseView;
import com.ixvirel.http.ServiceFactory;
import com.ixvirel.http.exception.ApiException;
import com.ixvirel.subscribers.RxSubscriber;
import com.ixvirel.transformer.DefaultTransformer;

import java.util.List;

public interface ActiveCollection {

    /**
     * Callbacks the presenter calls with results. loadError is shared by three different requests,
     * so the view cannot tell from it alone which one failed.
     */
    interface View extends BaseView {
        void setListData(List<ActiveEntity> list);

        void setDetail(ActiveDetailBean entity);

        void setToken(String token);

        /**
         * Receives the same position that was passed to publicActive, so the view can update that
         * row.
         */
        void publishSuccess(int position);

        void delectSuccess();

        void loadError();

        void saveDescSuccess();
    }

    class Presenter extends BasePresenter<View> {


        /**
         * Fetches a file token and hands it to setToken. On failure no View callback runs beyond
         * the base error handling.
         */
        public void getFileToken() {
            ServiceFactory.createService(FactoryInters.class).getFileToken()
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<String>(mView) {

                        @Override
                        public void onNext(String token) {
                            mView.setToken(token);
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }

        /**
         * Loads one page of the user's activities filtered by type and passes the list to
         * setListData unchanged. A failure calls loadError after the base handling, so the view
         * hears of it.
         */
        public void getList(String type, int page) {
            ServiceFactory.createService(FactoryInters.class).getMyActiveList(type, page)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<List<ActiveEntity>>(mView) {

                        @Override
                        public void onNext(List<ActiveEntity> entity) {
                            mView.setListData(entity);
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                            mView.loadError();
                        }
                    });
        }


        /**
         * The position never goes to the server. The anonymous subscriber captures it and hands it
         * back through publishSuccess once the request succeeds, and the response body is ignored.
         */
        public void publicActive(String active_id, int position) {
            ServiceFactory.createService(FactoryInters.class).publicActive(active_id)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<Object>(mView) {
                        @Override
                        public void onNext(Object ob) {
                            mView.publishSuccess(position);
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }

        /**
         * Deletes by active_id and reports only delectSuccess, with no id, so the view must
         * remember which item it asked to delete.
         */
        public void delectActive(String active_id) {
            ServiceFactory.createService(FactoryInters.class).delectActive(active_id)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<Object>(mView) {
                        @Override
                        public void onNext(Object ob) {
                            mView.delectSuccess();
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }

        /**
         * Loads one activity's detail into setDetail. A failure also calls loadError.
         */
        public void getActiveInfo(String active_id) {
            ServiceFactory.createService(FactoryInters.class).getActiveInfo(active_id)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<ActiveDetailBean>(mView) {
                        @Override
                        public void onNext(ActiveDetailBean entity) {
                            mView.setDetail(entity);
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                            mView.loadError();
                        }
                    });
        }

        /**
         * Sends the new description for activity_id. Success is signalled by saveDescSuccess
         * alone, and the response value is discarded.
         */
        public void saveActivityDescription(String activity_id, String describe) {
            ServiceFactory.createService(FactoryInters.class).saveActivityDescription(activity_id, describe)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<Object>(mView) {
                        @Override
                        public void onNext(Object entity) {
                            mView.saveDescSuccess();
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                            mView.loadError();
                        }
                    });
        }
    }
}
