/*
 * Loads the listing data for one screen: paged services, suggested services, special services,
 * categories, banners and an article. Each method builds its query, calls one FactoryInters
 * endpoint and forwards the decoded result unchanged to the matching ReservationView callback. The
 * view methods are named get* but they receive data rather than return it. No method reports
 * failure to the view beyond RxSubscriber's base onError. The presenter keeps no fields, so
 * requests may overlap and complete in any order.
 */
package com.dw.resphotograph.presenter;

import com.dw.resphotograph.App;
import com.dw.resphotograph.api.FactoryInters;
import com.dw.resphotograph.bean.ArticleBean;
import com.dw.resphotograph.bean.BannerBean;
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

public interface ReservationCollection {
    interface ReservationView extends BaseView {
        void getServiceList(ServiceBean serviceBean);

        void getSuggest(List<HomeSuggestBean> suggestList);

        void getSpecialList(List<HomeSpecialBean> specialList);

        void getCategrayList(List<CategrayBean> categrayList);

        void getBanner(List<BannerBean> bannerList);

        void getArticleInfo(ArticleBean article);
    }

    class ReservationPresenter extends BasePresenter<ReservationView> {

        /**
         * Builds the paged service query, and the server keys differ from the parameter names.
         * categoryId goes under category_postion, complexListId under exclude_category_id and
         * subset_code under area_id. page and the coordinates are boxed as Integer and Double in
         * the map. Calls are not cancelled, so a slower earlier page can still reach
         * getServiceList after a later one.
         */
        public void getService(String categoryId, String complexListId, String sort, String subset_code, int page, double latitude, double longitude) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("category_postion", categoryId);
            map.put("exclude_category_id", complexListId);
            map.put("sort", sort);
            map.put("page", page);
            map.put("area_id", subset_code);
            map.put("latitude", latitude);
            map.put("longitude", longitude);
            ServiceFactory.createService(FactoryInters.class).getServiceList(map)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<ServiceBean>(mView) {
                        @Override
                        public void onNext(ServiceBean list) {
                            mView.getServiceList(list);
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }

        /**
         * Suggested services for one category and area. The area again travels as area_id, and the
         * category here goes under category_id rather than category_postion.
         */
        public void getSuggestService(String categoryId,String subset_code) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("area_id", subset_code);
            map.put("category_id", categoryId);
            ServiceFactory.createService(FactoryInters.class).getSuggestServiceList(map)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<List<HomeSuggestBean>>(mView) {
                        @Override
                        public void onNext(List<HomeSuggestBean> list) {
                            mView.getSuggest(list);
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }

        /**
         * Takes no arguments and reads the static App.cityId at call time, so the request carries
         * whatever value that field holds at that moment.
         */
        public void getSpecialService() {
            ServiceFactory.createService(FactoryInters.class).getSpecialServiceList(App.cityId)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<List<HomeSpecialBean>>(mView) {
                        @Override
                        public void onNext(List<HomeSpecialBean> list) {
                            mView.getSpecialList(list);
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }

        /**
         * Both pid and page are sent as strings here, unlike getService, whose page is an int.
         */
        public void getCategrayList(String pid,String page) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("page", page);
            map.put("pid", pid);
            ServiceFactory.createService(FactoryInters.class).getCategrayList(map)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<List<CategrayBean>>(mView) {
                        @Override
                        public void onNext(List<CategrayBean> list) {
                            mView.getCategrayList(list);
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }

        /**
         * Sends position and area_id unchanged. The returned list reaches getBanner as is, with no
         * filtering or ordering here.
         */
        public void getBanner(String position,String area_id) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("position", position);
            map.put("area_id", area_id);
            ServiceFactory.createService(FactoryInters.class).getBanner(map)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<List<BannerBean>>(mView) {
                        @Override
                        public void onNext(List<BannerBean> list) {
                            mView.getBanner(list);
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }

        /**
         * Fetches one article by type, passing the string straight to the endpoint without
         * building a map.
         */
        public void getArticleInfo(String type) {
            ServiceFactory.createService(FactoryInters.class).getArticleInfo(type)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<ArticleBean>(mView) {
                        @Override
                        public void onNext(ArticleBean data) {
                            mView.getArticleInfo(data);
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }


    }
}
