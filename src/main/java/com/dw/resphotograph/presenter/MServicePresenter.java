/*
 * Presenters and view contracts for browsing services: ServiceTypePresenter loads category lists,
 * and ServiceListPresenter loads the service list, banner specials and suggested services. Each
 * public method builds a HashMap of request fields, creates a FactoryInters proxy through
 * ServiceFactory, composes the call with DefaultTransformer and subscribes an RxSubscriber built
 * with mView. Results arrive asynchronously, and onNext hands them unchanged to the matching view
 * callback. Nothing is kept between calls, so the three ServiceListPresenter requests can be
 * issued in any order and may complete in any order.
 */
package com.dw.resphotograph.presenter;

import com.dw.resphotograph.App;
import com.dw.resphotograph.api.FactoryInters;
import com.dw.resphotograph.bean.CategrayBean;
import com.dw.resphotograph.bean.HomeSpecialBean;
import com.dw.resphotograph.bean.HomeSuggestBean;
import com.dw.resphotograph.bean.ServiceBean;
import com.ixvirel.basemvp.BasePresenter;
import com.ixvirel.basemvp.BaseView;
import com.ixvirel.http.ServiceFactory;
import com.ixvirel.http.exception.ApiException;
import com.ixvirel.subscribers.RxSubscriber;
import com.ixvirel.transformer.DefaultTransformer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface MServicePresenter {

    /**
     * Receives the category list fetched by ServiceTypePresenter.getCategrayList.
     */
    interface ServiceTypeView extends BaseView {
        void getType(List<CategrayBean> type);

    }

    /**
     * Each callback matches one ServiceListPresenter request: getService feeds getServiceList,
     * getBanner feeds getBanner, and getSuggestService feeds getSuggest.
     */
    interface ServiceListView extends BaseView {
        void getServiceList(ServiceBean beans);

        void getBanner(List<HomeSpecialBean> beans);

        void getSuggest(List<HomeSuggestBean> beans);
    }

    public class ServiceTypePresenter extends BasePresenter<ServiceTypeView> {
        /**
         * Both arguments are Strings and go into the map as Strings, so page is sent as text here,
         * whereas getService passes it as an int.
         */
        public void getCategrayList(String pid, String page) {
            final HashMap<String, Object> map = new HashMap<>();
            map.put("page", page);
            map.put("pid", pid);
            // A new service proxy is created on every call; nothing is cached between requests.
            ServiceFactory.createService(FactoryInters.class).getCategrayList(map)
                    .compose(new DefaultTransformer<List<CategrayBean>>())
                    .subscribe(new RxSubscriber<List<CategrayBean>>(mView) {
                        @Override
                        public void onNext(List<CategrayBean> beans) {
                            // The list goes to the view as received, with no filtering or null
                            // check.
                            mView.getType(beans);
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }

    }


    public class ServiceListPresenter extends BasePresenter<ServiceListView> {
        /**
         * The seven arguments map one to one onto seven map entries; page, latitude and longitude
         * are boxed to Integer and Double when put into the Object-valued map.
         */
        public void getService(String category_postion,String exclude_category_id,String sort,String area_id,int page,double latitude,double longitude) {
            final HashMap<String, Object> map = new HashMap<>();
            // Key strings such as category_postion are used exactly as written; renaming one
            // changes the map that getServiceList receives.
            map.put("category_postion",category_postion);
            map.put("exclude_category_id",exclude_category_id);
            map.put("sort",sort);
            map.put("page", page);
            map.put("area_id", area_id);
            map.put("latitude",latitude);
            map.put("longitude",longitude);
            ServiceFactory.createService(FactoryInters.class).getServiceList(map)
                    .compose(new DefaultTransformer<ServiceBean>())
                    .subscribe(new RxSubscriber<ServiceBean>(mView) {
                        @Override
                        public void onNext(ServiceBean beans) {
                            mView.getServiceList(beans);
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }

        /**
         * The area comes from the static App.cityId, read at call time rather than passed as an
         * argument, so changing the city before calling changes the request.
         */
        public void getBanner(String categoty_id) {
            final HashMap<String, Object> map = new HashMap<>();
            map.put("categoty_id", categoty_id);
            map.put("area_id", App.cityId);
            ServiceFactory.createService(FactoryInters.class).getServiceSpecialList(map)
                    .compose(new DefaultTransformer<List<HomeSpecialBean>>())
                    .subscribe(new RxSubscriber<List<HomeSpecialBean>>(mView) {
                        @Override
                        public void onNext(List<HomeSpecialBean> beans) {
                            mView.getBanner(beans);
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }

        /**
         * Unlike getBanner, this method takes the area from the caller.
         */
        public void getSuggestService(String category_id,String area_id) {
            final HashMap<String, Object> map = new HashMap<>();
            map.put("area_id", area_id);
            map.put("category_id",category_id);
            ServiceFactory.createService(FactoryInters.class).getSuggestServiceList(map)
                    .compose(new DefaultTransformer<List<HomeSuggestBean>>())
                    .subscribe(new RxSubscriber<List<HomeSuggestBean>>(mView) {
                        @Override
                        public void onNext(List<HomeSuggestBean> beans) {
                            mView.getSuggest(beans);
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }

    }

}
