/*
 * Pairs a view contract with a presenter that fetches home-screen video data: a paged video list
 * for a category, one video's details, banners for a position and area, and an article's details.
 * Each presenter method packs its arguments into a request map or passes the id directly, builds
 * the FactoryInters client through ServiceFactory, applies DefaultTransformer and subscribes with
 * an RxSubscriber tied to mView. A successful body is handed unchanged to the matching VideoView
 * callback. Errors go only to the base subscriber's handling, so the view gets no dedicated
 * failure callback. Calls are independent and share no state beyond mView.
 */
package com.dw.resphotograph.presenter;

import com.dw.resphotograph.api.FactoryInters;
import com.dw.resphotograph.bean.ArticleBean;
import com.dw.resphotograph.bean.BannerBean;
import com.dw.resphotograph.bean.VideoBean;
import com.dw.resphotograph.bean.VideoListBean;
import com.ixvirel.basemvp.BasePresenter;
import com.ixvirel.basemvp.BaseView;
import com.ixvirel.http.ServiceFactory;
import com.ixvirel.http.exception.ApiException;
import com.ixvirel.subscribers.RxSubscriber;
import com.ixvirel.transformer.DefaultTransformer;

import java.util.HashMap;
import java.util.List;

public interface HomeVideoCollection {
    /**
     * Callbacks the presenter invokes with decoded server results, one for each request method of
     * VideoPresenter.
     */
    interface VideoView extends BaseView {
        void getList(VideoListBean data);
        void getInfo(VideoBean data);
        void getBanner(List<BannerBean> data);
        void getArticleInfo(ArticleBean data);
    }
    class VideoPresenter extends BasePresenter<VideoView> {
        /**
         * Requests one page of videos in a category. The map keys category_id and page are the
         * field names the service receives, so renaming them changes the request. The page number
         * is passed through as given, with no check for zero or negative values.
         */
        public void getVideoList(String category_id,int page) {
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("category_id", category_id);
            hashMap.put("page", page);
            ServiceFactory.createService(FactoryInters.class)
                    .getVideoList(hashMap)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<VideoListBean>(mView) {
                        @Override
                        public void onNext(VideoListBean data) {
                            mView.getList(data);
                        }

                        @Override
                        protected void onError(ApiException e) {
                            super.onError(e);
                        }
                    });
        }


        /**
         * Looks up a single video; the argument is sent under the key id, not video_id.
         */
        public void getInfo(String video_id) {
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("id", video_id);
            ServiceFactory.createService(FactoryInters.class)
                    .getVideoInfo(hashMap)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<VideoBean>(mView) {
                        @Override
                        public void onNext(VideoBean data) {
                            mView.getInfo(data);
                        }

                        @Override
                        protected void onError(ApiException e) {
                            super.onError(e);
                        }
                    });
        }

        /**
         * Both position and area_id are put into the map unchecked, so a null argument becomes a
         * null entry.
         */
        public void getBanner(String position,String area_id) {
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

        /**
         * Unlike the other three methods here, this one passes the id straight to getArticleInfo
         * instead of building a request map.
         */
        public void getArticleInfo(String video_id) {
            ServiceFactory.createService(FactoryInters.class)
                    .getArticleInfo(video_id)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<ArticleBean>(mView) {
                        @Override
                        public void onNext(ArticleBean data) {
                            mView.getArticleInfo(data);
                        }

                        @Override
                        protected void onError(ApiException e) {
                            super.onError(e);
                        }
                    });
        }
    }

}
