/*
 * Presenter and view contract for map-based nearby searches of people and products. Both methods
 * fill a HashMap with a level, a page and a rectangle given by top-left and bottom-right latitude
 * and longitude, send it through FactoryInters, and pass the response together with the requested
 * page to the view. Unlike the other presenters here, they subscribe with a CommonSubscriber,
 * which is constructed without mView.
 */
package com.dw.resphotograph.presenter;

import com.dw.resphotograph.api.FactoryInters;
import com.dw.resphotograph.bean.NearPeopleBean;
import com.dw.resphotograph.bean.NearProductBean;
import com.ixvirel.basemvp.BasePresenter;
import com.ixvirel.basemvp.BaseView;
import com.ixvirel.http.ServiceFactory;
import com.ixvirel.http.exception.ApiException;
import com.ixvirel.subscribers.CommonSubscriber;
import com.ixvirel.transformer.DefaultTransformer;

import java.util.HashMap;
import java.util.Map;

public interface NearCollection {

    public interface NearView extends BaseView {
        /**
         * page is the page the request was made for, echoed from the caller rather than read from
         * the response.
         */
        void getNearPeople(NearPeopleBean data, int page);
        void getNearProduct(NearProductBean data,int page);
    }

    public class NearPresenter extends BasePresenter<NearView> {
        /**
         * Arguments used inside the subscriber, page in particular, are final so the anonymous
         * class can capture them; the bottom-right coordinates are only put into the map.
         */
        public void getNearPeople(final int level, final int identy, final int page, final double left_top_latitude, final double left_top_longitude, double right_buttom_latitude, double right_buttom_longitude) {
            final HashMap<String, Object> map = new HashMap<>();
            map.put("level", level);
            // identy is sent only for people; getNearProduct has no such key.
            map.put("identy", identy);
            map.put("page", page);
            // The four coordinate keys define the search box, and each double is boxed to Double
            // in the Object-valued map.
            map.put("left_top_longitude", left_top_longitude);
            map.put("left_top_latitude", left_top_latitude);
            map.put("right_buttom_latitude", right_buttom_latitude);
            map.put("right_buttom_longitude", right_buttom_longitude);

            ServiceFactory.createService(FactoryInters.class).getNearPeoplr(map)
                    .compose(new DefaultTransformer<NearPeopleBean>())
                    .subscribe(new CommonSubscriber<NearPeopleBean>() {
                        @Override
                        public void onNext(NearPeopleBean list) {
                            // The captured page is passed along so that each response is paired
                            // with the page that requested it, for example 1 for the first page.
                            mView.getNearPeople(list, page);
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }

        /**
         * Builds the same map as getNearPeople, minus the identy key.
         */
        public void getNearProduct(final int level, final int page, final double left_top_latitude, final double left_top_longitude, double right_buttom_latitude, double right_buttom_longitude) {
            final HashMap<String, Object> map = new HashMap<>();
            map.put("level", level);
            map.put("page", page);
            map.put("left_top_longitude", left_top_longitude);
            map.put("left_top_latitude", left_top_latitude);
            map.put("right_buttom_latitude", right_buttom_latitude);
            map.put("right_buttom_longitude", right_buttom_longitude);

            ServiceFactory.createService(FactoryInters.class).getNearProduct(map)
                    .compose(new DefaultTransformer<NearProductBean>())
                    .subscribe(new CommonSubscriber<NearProductBean>() {
                        @Override
                        public void onNext(NearProductBean list) {
                            mView.getNearProduct(list, page);
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }
    }

}
