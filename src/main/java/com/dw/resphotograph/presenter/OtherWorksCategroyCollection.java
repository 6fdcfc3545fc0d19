/*
 * Loads one CategoryPlateBean for an area and category filter and a page, and hands it whole to
 * the view. When the request fails, it calls loadError after the base error handling.
 */
package com.dw.resphotograph.presenter;

import com.dw.resphotograph.api.FactoryInters;
import com.dw.resphotograph.bean.CategoryPlateBean;
import com.ixvirel.basemvp.BasePresenter;
import com.ixvirel.basemvp.BaseView;
import com.ixvirel.http.ServiceFactory;
import com.ixvirel.http.exception.ApiException;
import com.ixvirel.subscribers.RxSubscriber;
import com.ixvirel.transformer.DefaultTransformer;

import java.util.HashMap;

public interface OtherWorksCategroyCollection {

    interface View extends BaseView {
        void setData(CategoryPlateBean data);

        void loadError();
    }

    class Presenter extends BasePresenter<View> {

        public void getData(String area_id, String pid, String cid, String is_cream, int page) {
            // The five values go into the map as given and page is boxed to Integer; HashMap
            // accepts null values, so a null filter is still put under its key.
            HashMap<String, Object> map = new HashMap<>();
            map.put("area_id", area_id);
            map.put("pid", pid);
            map.put("cid", cid);
            map.put("is_cream", is_cream);
            map.put("page", page);
            ServiceFactory.createService(FactoryInters.class).categoryPlate(map)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<CategoryPlateBean>(mView) {
                        @Override
                        public void onNext(CategoryPlateBean data) {
                            mView.setData(data);
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                            // super.onError runs first and then loadError, so the view hears of
                            // the failure after the shared handling; onNext never calls loadError.
                            mView.loadError();
                        }
                    });

        }

    }

}
