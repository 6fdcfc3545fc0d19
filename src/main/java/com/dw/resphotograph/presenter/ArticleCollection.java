/*
 * Two view and presenter pairs serve articles: TypePresenter loads the article categories into
 * TypeView.getType, and ListPresenter loads a page of articles or one article's details into
 * ListView. Each method issues a single request built by ServiceFactory and composed with
 * DefaultTransformer. A failure does nothing beyond the base subscriber's onError, because neither
 * view declares an error callback.
 */
package com.dw.resphotograph.presenter;

import com.dw.resphotograph.api.FactoryInters;
import com.dw.resphotograph.bean.ArticleBean;
import com.dw.resphotograph.bean.CategrayBean;
import com.ixvirel.basemvp.BasePresenter;
import com.ixvirel.basemvp.BaseView;
import com.ixvirel.http.ServiceFactory;
import com.ixvirel.http.exception.ApiException;
import com.ixvirel.subscribers.RxSubscriber;
import com.ixvirel.transformer.DefaultTransformer;

import java.util.HashMap;
import java.util.List;

public interface ArticleCollection {


    /**
     * getType is a callback that is handed the loaded categories; it does not fetch them.
     */
    interface TypeView extends BaseView {
        void getType(List<CategrayBean> list);
    }


    class TypePresenter extends BasePresenter<TypeView> {
        public void getCategrayList() {
            ServiceFactory.createService(FactoryInters.class).getArticleCategray()
                    .compose(new DefaultTransformer<List<CategrayBean>>())
                    .subscribe(new RxSubscriber<List<CategrayBean>>(mView) {

                        @Override
                        public void onNext(List<CategrayBean> list) {
                            mView.getType(list);
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }
    }


    /**
     * Both methods are result callbacks: getList takes one page of articles and getInfo takes one
     * article.
     */
    interface ListView extends BaseView {
        void getList(List<ArticleBean> list);

        void getInfo(ArticleBean bean);

    }


    class ListPresenter extends BasePresenter<ListView> {
        /**
         * Unlike the other calls in this file, this one packs its parameters into a map under the
         * keys "category_id" and "page". The int page is autoboxed to an Integer when it is put in
         * the map.
         */
        public void getArticleList(String category_id, int page) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("category_id", category_id);
            map.put("page", page);
            ServiceFactory.createService(FactoryInters.class).getArticleList(map)
                    .compose(new DefaultTransformer<List<ArticleBean>>())
                    .subscribe(new RxSubscriber<List<ArticleBean>>(mView) {

                        @Override
                        public void onNext(List<ArticleBean> list) {
                            mView.getList(list);
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }

        /**
         * Fetches one article by article_id and passes it to ListView.getInfo. That method shares
         * this method's name but is the view-side callback.
         */
        public void getInfo(String article_id) {
            ServiceFactory.createService(FactoryInters.class).getArticleInfo(article_id)
                    .compose(new DefaultTransformer<ArticleBean>())
                    .subscribe(new RxSubscriber<ArticleBean>(mView) {

                        @Override
                        public void onNext(ArticleBean bean) {
                            mView.getInfo(bean);
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }
    }

}
