/*
 * Backs a club list screen: the presenter searches groups by keyword and page, and lets the user
 * join or leave a group by id, all through the FactoryInters service. Each call uses the same
 * chain of ServiceFactory, DefaultTransformer and an RxSubscriber bound to mView. Only the list
 * load reports failure to the view, through error(). Join and leave failures go only through the
 * base RxSubscriber handling, so the view hears about those two operations only when they succeed.
 */
package com.dw.resphotograph.presenter;

import com.dw.resphotograph.api.FactoryInters;
import com.dw.resphotograph.bean.HomeClubBean;
import com.ixvirel.basemvp.BasePresenter;
import com.ixvirel.basemvp.BaseView;
import com.ixvirel.http.ServiceFactory;
import com.ixvirel.http.exception.ApiException;
import com.ixvirel.subscribers.RxSubscriber;
import com.ixvirel.transformer.DefaultTransformer;

public interface WorksClubCollection {
    interface View extends BaseView {
        void setData(HomeClubBean data);

        void joinGroupSuccess();

        void exitGroupSuccess();

        void error();
    }

    class Presenter extends BasePresenter<View> {
        /**
         * keywords and page go straight into groupList, and the whole HomeClubBean is passed on
         * for the view to unpack.
         */
        public void getData(String keywords, int page) {
            ServiceFactory.createService(FactoryInters.class)
                    .groupList(keywords, page)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<HomeClubBean>(mView) {
                        @Override
                        public void onNext(HomeClubBean data) {
                            mView.setData(data);
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                            mView.error();
                        }
                    });
        }

        /**
         * The presenter keeps no list state, so any change to the shown list after joining is left
         * to the view's joinGroupSuccess.
         */
        public void joinGroup(String id) {
            ServiceFactory.createService(FactoryInters.class)
                    .joinGroup(id)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<Object>(mView) {
                        @Override
                        public void onNext(Object data) {
                            mView.joinGroupSuccess();
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }

        /**
         * Mirrors joinGroup but calls exitGroup. The reply body is discarded and only success is
         * reported.
         */
        public void exitGroup(String id) {
            ServiceFactory.createService(FactoryInters.class)
                    .exitGroup(id)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<Object>(mView) {
                        @Override
                        public void onNext(Object data) {
                            mView.exitGroupSuccess();
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }
    }
}
