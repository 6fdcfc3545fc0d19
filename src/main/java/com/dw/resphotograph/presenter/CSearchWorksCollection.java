/*
 * Searches works by keyword within the city held in App.cityId and returns one page of results to
 * the View.
 */
package com.dw.resphotograph.presenter;

import com.dw.resphotograph.App;
import com.dw.resphotograph.api.FactoryInters;
import com.dw.resphotograph.bean.WorksCommunionBean;
import com.dw.resphotograph.bean.WorksEntity;
import com.ixvirel.basemvp.BasePresenter;
import com.ixvirel.basemvp.BaseView;
import com.ixvirel.http.ServiceFactory;
import com.ixvirel.http.exception.ApiException;
import com.ixvirel.subscribers.RxSubscriber;
import com.ixvirel.transformer.DefaultTransformer;

import java.util.HashMap;
import java.util.List;

public interface CSearchWorksCollection {

    interface View extends BaseView {

        void setListData(List<WorksEntity> works);

        void error();

    }

    class Presenter extends BasePresenter<CSearchWorksCollection.View> {

        /**
         * Builds the query map. area_id is read from the static App.cityId at call time, so a city
         * change between pages changes the area searched, and type is always "all". Example: page
         * 1 with keywords "wedding" sends area_id set to the current city, type all, page 1 and
         * keywords wedding.
         */
        public void getListData(int page, String keywords) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("area_id", App.cityId);
            map.put("type", "all");
            map.put("page", page);
            map.put("keywords", keywords);
            ServiceFactory.createService(FactoryInters.class).exchangeOfWorks(map)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<WorksCommunionBean>(mView) {
                        @Override
                        public void onNext(WorksCommunionBean data) {
                            // Only the works list inside WorksCommunionBean is passed on; the
                            // bean's other fields are dropped.
                            mView.setListData(data.getWorksList());
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                            // After the base handling, the view learns of the failure only through
                            // error.
                            mView.error();
                        }
                    });
        }

    }

}
