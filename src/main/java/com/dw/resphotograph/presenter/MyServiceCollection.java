/*
 * Presenter and view contract for the user's own service listings: a paged listing, putting a
 * service on or off the shelf, and deletion. Each method sends one FactoryInters request composed
 * with DefaultTransformer and reports success through a View callback. shelf and delectService
 * carry no response data back; shelf returns the list position it was given, unchanged.
 */
package com.dw.resphotograph.presenter;

import com.dw.resphotograph.api.FactoryInters;
import com.dw.resphotograph.bean.ServiceEntity;
import com.ixvirel.basemvp.BasePresenter;
import com.ixvirel.basemvp.BaseView;
import com.ixvirel.http.ServiceFactory;
import com.ixvirel.http.exception.ApiException;
import com.ixvirel.subscribers.RxSubscriber;
import com.ixvirel.transformer.DefaultTransformer;

import java.util.List;

public interface MyServiceCollection {
    interface View extends BaseView {
        void setListData(List<ServiceEntity> beans);

        /**
         * Only getList calls this, after the base error handling, when the list request fails.
         */
        void loadError();

        void upShelfSuccess(int position);

        void unShelfSucess(int position);

        void delectServiceSuccess();
    }

    class Presenter extends BasePresenter<MyServiceCollection.View> {
        public void getList(String sort, int page) {
            // The third argument is an empty string in every call here; only sort and page vary.
            ServiceFactory.createService(FactoryInters.class).getMyServiceList(sort, page, "")
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<List<ServiceEntity>>(mView) {

                        @Override
                        public void onNext(List<ServiceEntity> data) {
                            mView.setListData(data);
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                            mView.loadError();
                        }
                    });
        }

        /**
         * status	是	string	"操作类型，
         * 1表示下架( * 对话:已下架)
         * 2表示上架( * 对话:已上架)"
         */
        public void shelf(String id, String status, int position) {
            ServiceFactory.createService(FactoryInters.class).serviceShelf(id, status)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<Object>(mView) {

                        @Override
                        public void onNext(Object data) {
                            // status selects the callback: "1" reports unShelfSucess, "2" reports
                            // upShelfSuccess, and any other value completes the request with no
                            // callback. status must be non-null, because equals is called on it.
                            if (status.equals("1"))
                                mView.unShelfSucess(position);
                            else if (status.equals("2"))
                                mView.upShelfSuccess(position);
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }

        public void delectService(String id) {
            ServiceFactory.createService(FactoryInters.class).delectService(id)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<Object>(mView) {

                        @Override
                        public void onNext(Object data) {
                            // Unlike shelf, no position or id is passed back, so the callback
                            // alone does not say which service was deleted.
                            mView.delectServiceSuccess();
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }
    }
}
