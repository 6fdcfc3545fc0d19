/*
 * Supplies the activity screens through two view/presenter pairs. TypePresenter loads the activity
 * category list for TypeView. ActiveListPresenter loads a paged activity list filtered by category
 * and area, a recommended list for an area, and banners for a position and area. Every method
 * follows the same chain: build the request (a map keyed by server field names, or no arguments
 * for categories), create the FactoryInters client, apply DefaultTransformer, subscribe with an
 * RxSubscriber bound to mView, and forward the body to the matching view callback. Errors are left
 * to the base subscriber, and neither presenter keeps state of its own.
 */
package com.dw.resphotograph.presenter;

import com.dw.resphotograph.api.FactoryInters;
import com.dw.resphotograph.bean.ActiveBean;
import com.dw.resphotograph.bean.ActiveRecommendBean;
import com.dw.resphotograph.bean.BannerBean;
import com.dw.resphotograph.bean.CategrayBean;
import com.ixvirel.basemvp.BasePresenter;
import com.ixvirel.basemvp.BaseView;
import com.ixvirel.http.ServiceFactory;
import com.ixvirel.http.exception.ApiException;
import com.ixvirel.subscribers.RxSubscriber;
import com.ixvirel.transformer.DefaultTransformer;

import java.util.HashMap;
import java.util.List;

public interface MActiveCollection {
    interface TypeView extends BaseView {
        void getType(List<CategrayBean> data);
    }

    class TypePresenter extends BasePresenter<TypeView> {
        /**
         * Takes no parameters; the category list is fetched whole, not paged.
         */
        public void getCategrayList() {
            ServiceFactory.createService(FactoryInters.class)
                    .getActiveCategray()
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<List<CategrayBean>>(mView) {
                        @Override
                        public void onNext(List<CategrayBean> data) {
                            mView.getType(data);
                        }

                        @Override
                        protected void onError(ApiException e) {
                            super.onError(e);
                        }
                    });
        }
    }

    /**
     * The three callbacks correspond one-to-one to ActiveListPresenter's three request methods.
     * Each request runs independently, so their results can arrive in any order.
     */
    interface ActiveListView extends BaseView {
        void getActiveList(ActiveBean data);

        void getRecommendActiveList(List<ActiveRecommendBean> data);
        void getBanner(List<BannerBean> data);
    }

    class ActiveListPresenter extends BasePresenter<ActiveListView> {
        /**
         * Only the keys page, category_id and area_id and their values matter; HashMap keeps no
         * insertion order. Values are not checked, so a null category_id or area_id is stored as a
         * null entry.
         */
        public void getActiveList(String category_id, int page,String area_id) {
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("page", page);
            hashMap.put("category_id", category_id);
            hashMap.put("area_id",area_id);
            ServiceFactory.createService(FactoryInters.class)
                    .getActiveList(hashMap)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<ActiveBean>(mView) {
                        @Override
                        public void onNext(ActiveBean data) {
                            mView.getActiveList(data);
                        }

                        @Override
                        protected void onError(ApiException e) {
                            super.onError(e);
                        }
                    });
        }

        /**
         * Recommended activities are scoped only by area_id, with no page or category.
         */
        public void getRecommendActiveList(String area_id) {
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("area_id",area_id);
            ServiceFactory.createService(FactoryInters.class)
                    .getActiveRecommendList(hashMap)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<List<ActiveRecommendBean>>(mView) {
                        @Override
                        public void onNext(List<ActiveRecommendBean> data) {
                            mView.getRecommendActiveList(data);
                        }

                        @Override
                        protected void onError(ApiException e) {
                            super.onError(e);
                        }
                    });
        }
        /**
         * Builds the same request as the banner call in VideoPresenter, but the result goes to
         * ActiveListView.getBanner.
         */
        public void getBanner(String position, String area_id) {
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("position", position);
            hashMap.put("area_id",area_id);
            ServiceFactory.createService(FactoryInters.class)
                    .getBanner(hashMap)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<List<BannerBean>>(mView) {
                        @Override
                        public void onNext(List<BannerBean> data) {
                            mView.getBanner(data);
                        }

                        @Override
                        protected void onError(ApiException e) {
                            super.onError(e);
                        }
                    });
        }
    }


}
