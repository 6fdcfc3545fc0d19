/*
 * Loads the works-exchange listing and single article details from the FactoryInters service.
 * getData packs its four filters into one map for exchangeOfWorks and reports either the
 * WorksCommunionBean or error() to the view. getArticleInfo fetches one ArticleBean by id and
 * forwards it, leaving failures to the base RxSubscriber handling. The two calls share no state
 * and can run in any order.
 */
package com.dw.resphotograph.presenter;

import com.dw.resphotograph.api.FactoryInters;
import com.dw.resphotograph.bean.ArticleBean;
import com.dw.resphotograph.bean.WorksCommunionBean;
import com.ixvirel.basemvp.BasePresenter;
import com.ixvirel.basemvp.BaseView;
import com.ixvirel.http.ServiceFactory;
import com.ixvirel.http.exception.ApiException;
import com.ixvirel.subscribers.RxSubscriber;
import com.ixvirel.transformer.DefaultTransformer;

import java.util.HashMap;

public interface WorksOfficialCollection {
    interface View extends BaseView {
        void setData(WorksCommunionBean data);

        void error();

        void getArticleInfo(ArticleBean data);
    }

    class Presenter extends BasePresenter<View> {
        public void getData(String area_id, String type, int page, String keywords) {
            // HashMap accepts null values, so a null area_id, type or keywords is still stored
            // under its key; the presenter does not filter out absent filters.
            HashMap<String, Object> map = new HashMap<>();
            map.put("area_id", area_id);
            map.put("type", type);
            map.put("page", page);
            map.put("keywords", keywords);
            ServiceFactory.createService(FactoryInters.class)
                    .exchangeOfWorks(map)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<WorksCommunionBean>(mView) {
                        @Override
                        public void onNext(WorksCommunionBean data) {
                            mView.setData(data);
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                            mView.error();
                        }
                    });
        }

        /**
         * Runs separately from getData, and the article arrives through View.getArticleInfo. A
         * failure here does not call error(), so the view's list error callback is not triggered
         * by article loads.
         */
        public void getArticleInfo(String id) {
            ServiceFactory.createService(FactoryInters.class)
                    .getArticleInfo(id)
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
