/*
 * Serves the home feed: pages of nearby works for a city, an article's body, the daily check-in,
 * and toggling a like on a feed row. Each HomePresenter method makes one FactoryInters request,
 * composes DefaultTransformer and hands the parsed result to the matching HomeView method. The
 * like call also carries the row's count text, like icon and bean through the request, so the view
 * can update that row in place when the reply arrives. Errors end in the base subscriber, so no
 * HomeView method runs on failure.
 */
package com.dw.resphotograph.presenter;

import android.widget.ImageView;
import android.widget.TextView;

import com.dw.resphotograph.api.FactoryInters;
import com.dw.resphotograph.bean.ArticleBean;
import com.dw.resphotograph.bean.HomeBean;
import com.dw.resphotograph.bean.LikeResultBean;
import com.dw.resphotograph.bean.MarkBean;
import com.ixvirel.basemvp.BasePresenter;
import com.ixvirel.basemvp.BaseView;
import com.ixvirel.http.ServiceFactory;
import com.ixvirel.http.exception.ApiException;
import com.ixvirel.subscribers.RxSubscriber;
import com.ixvirel.transformer.DefaultTransformer;

import java.util.HashMap;
import java.util.List;

/**
 * Contract for the home feed: the paged feed, article bodies, the daily check-in and liking a work
 * from the feed.
 */
public interface HomeCollection {
    interface HomeView extends BaseView {
        void getList(List<HomeBean> data);

        void getArticleInfo(ArticleBean data);

        void homeMark(MarkBean data);

        /**
         * isLike 2 means the row is now liked, 1 that it is not.
         */
        void handSuccess(int isLike, TextView tvCount, ImageView imgLike, HomeBean bean);
    }

    class HomePresenter extends BasePresenter<HomeView> {
        /**
         * One page of the feed for the city, nearest first from the given position.
         */
        public void getHomeList(String area_id, int page, double latitude, double longitude) {
            // The presenter keeps no paging or location state; every call sends all four values
            // again, so the caller tracks the current page and position.
            HashMap<String, Object> map = new HashMap<>();
            map.put("area_id", area_id);
            map.put("page", page);
            map.put("latitude", latitude);
            map.put("longitude", longitude);
            ServiceFactory.createService(FactoryInters.class).getHomeList(map)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<List<HomeBean>>(mView) {
                        @Override
                        public void onNext(List<HomeBean> data) {
                            mView.getList(data);
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }

        public void getArticleInfo(String id) {
            ServiceFactory.createService(FactoryInters.class).getArticleInfo(id)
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

        //签到
        public void homeMark() {
            // This method takes no arguments, and the MarkBean reply goes to homeMark unchanged;
            // whether a repeated check-in is accepted is up to the server's reply.
            ServiceFactory.createService(FactoryInters.class).homeMark()
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<MarkBean>(mView) {
                        @Override
                        public void onNext(MarkBean data) {
                            mView.homeMark(data);
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }

        /**
         * The like request toggles the like on the server; the new state is the opposite of the
         * row's is_likes, which the view then stores on the row.
         */
        public void likeProudct(HomeBean bean, TextView tvCount, ImageView imgLike) {
            HashMap<String, Object> map = new HashMap<>();
            // Only the row id is sent. The bean, count text and icon are captured by the
            // subscriber and passed back untouched, so the view updates exactly those objects when
            // the reply arrives.
            map.put("id", bean.getId());
            ServiceFactory.createService(FactoryInters.class).productLike(map)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<LikeResultBean>(mView) {
                        @Override
                        public void onNext(LikeResultBean data) {
                            // The LikeResultBean is not read; the new state is derived from the
                            // row instead. For example, is_likes 2 (liked) gives 1, so the row
                            // turns unliked, while is_likes 1, or any value other than 2, gives 2.
                            mView.handSuccess(bean.getIs_likes() == 2 ? 1 : 2, tvCount, imgLike, bean);
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }
    }
}
