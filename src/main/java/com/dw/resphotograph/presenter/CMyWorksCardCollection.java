/*
 * Loads the works-card list and reports a share of one card to the server, sending results to the
 * attached View. Each method builds a FactoryInters service, applies DefaultTransformer and
 * subscribes. A successful share calls getList again, so the view receives a fresh list through
 * setListData.
 */
package com.dw.resphotograph.presenter;

import com.dw.resphotograph.api.FactoryInters;
import com.dw.resphotograph.bean.CWorksCardEntity;
import com.ixvirel.basemvp.BasePresenter;
import com.ixvirel.basemvp.BaseView;
import com.ixvirel.http.ServiceFactory;
import com.ixvirel.http.exception.ApiException;
import com.ixvirel.subscribers.CommonSubscriber;
import com.ixvirel.subscribers.RxSubscriber;
import com.ixvirel.transformer.DefaultTransformer;

import java.util.List;

public interface CMyWorksCardCollection {

    interface View extends BaseView {

        void setListData(List<CWorksCardEntity> list);

        void loadError();
    }

    class Presenter extends BasePresenter<CMyWorksCardCollection.View> {

        /**
         * Fetches the card list. On success the list goes unchanged to setListData; on failure the
         * base error handling runs and then loadError is called.
         */
        public void getList() {
            ServiceFactory.createService(FactoryInters.class).myWorksCard()
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<List<CWorksCardEntity>>(mView) {
                        @Override
                        public void onNext(List<CWorksCardEntity> list) {
                            mView.setListData(list);
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                            mView.loadError();
                        }
                    });
        }

        public void worksShare(String id) {
            ServiceFactory.createService(FactoryInters.class).worksShare(id)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new CommonSubscriber() {

                        @Override
                        public void onNext(Object list) {
                            // The whole list is reloaded after a share rather than one item being
                            // patched, so the view sees whatever the server now returns.
                            getList();
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            // A failed share gets only the base subscriber handling: the view is
                            // not told and the list is not reloaded.
                            super.onError(ex);
                        }
                    });
        }

    }

}
