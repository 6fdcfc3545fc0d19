/*
 * Fetches a paged special-service listing for one display plate, area and location. Each
 * MSpecialBean page is passed whole to ListView.getData.
 */
package com.dw.resphotograph.presenter;

import com.dw.resphotograph.api.FactoryInters;
import com.dw.resphotograph.bean.MSpecialBean;
import com.ixvirel.basemvp.BasePresenter;
import com.ixvirel.basemvp.BaseView;
import com.ixvirel.http.ServiceFactory;
import com.ixvirel.http.exception.ApiException;
import com.ixvirel.subscribers.RxSubscriber;
import com.ixvirel.transformer.DefaultTransformer;

import java.util.HashMap;

public interface SpecialListCollection {
    interface ListView extends BaseView {
        void getData(MSpecialBean data);
    }

    class ListPresenter extends BasePresenter<ListView> {

        /**
         * id is sent as display_plate_id and subset_code as area_id, with the coordinates and page
         * boxed into the map. This overload of getSpecialServiceList takes a map and returns an
         * MSpecialBean. The overload ReservationPresenter calls takes App.cityId and yields a list
         * instead. Calls are not cancelled, so pages can arrive out of order.
         */
        public void getService(String id, String subset_code, int page, double latitude, double longitude) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("display_plate_id", id);
            map.put("area_id", subset_code);
            map.put("latitude", latitude);
            map.put("longitude", longitude);
            map.put("page", page);
            ServiceFactory.createService(FactoryInters.class).getSpecialServiceList(map)
                    .compose(new DefaultTransformer<MSpecialBean>())
                    .subscribe(new RxSubscriber<MSpecialBean>(mView) {
                        @Override
                        public void onNext(MSpecialBean data) {
                            mView.getData(data);
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }
    }


}
