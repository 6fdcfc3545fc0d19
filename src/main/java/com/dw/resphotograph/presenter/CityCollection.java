/*
 * Fetches the city list once per call and passes it to the view's getList callback.
 */
package com.dw.resphotograph.presenter;

import com.dw.resphotograph.api.FactoryInters;
import com.dw.resphotograph.bean.CityBean;
import com.ixvirel.basemvp.BasePresenter;
import com.ixvirel.basemvp.BaseView;
import com.ixvirel.http.ServiceFactory;
import com.ixvirel.http.exception.ApiException;
import com.ixvirel.subscribers.RxSubscriber;
import com.ixvirel.transformer.DefaultTransformer;

import java.util.List;

public interface CityCollection {

    interface CityView extends BaseView {

        /**
         * This is a result callback: the presenter calls it with the fetched list.
         */
        void getList(List<CityBean> list);

    }

    class CityPresenter extends BasePresenter<CityView> {

        public void getList() {
            ServiceFactory.createService(FactoryInters.class).getCityList()
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<List<CityBean>>(mView) {
                        @Override
                        public void onNext(List<CityBean> list) {
                            mView.getList(list);
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            // On failure only the base subscriber handling runs and the view gets
                            // no callback, so it keeps whatever list it already had.
                            super.onError(ex);
                        }
                    });
        }

    }

}
