/*
 * Serves a notice detail screen and its participant list through two view/presenter pairs.
 * NoticePresenter loads a notice by id with the caller's coordinates and submits a join request,
 * calling join() on success with no data. JoinPresenter loads one page of joined entries for a
 * notice. Each request is built as a map and sent through the FactoryInters client with
 * DefaultTransformer. Its result is forwarded to the view from an RxSubscriber bound to that
 * presenter's mView, and errors get only the base subscriber's handling.
 */
package com.dw.resphotograph.presenter;

import com.dw.resphotograph.api.FactoryInters;
import com.dw.resphotograph.bean.JoinBean;
import com.dw.resphotograph.bean.NoticeDetailBean;
import com.ixvirel.basemvp.BasePresenter;
import com.ixvirel.basemvp.BaseView;
import com.ixvirel.http.ServiceFactory;
import com.ixvirel.http.exception.ApiException;
import com.ixvirel.subscribers.RxSubscriber;
import com.ixvirel.transformer.DefaultTransformer;

import java.util.HashMap;
import java.util.List;

public interface MNoticeDetailCollection {
    interface NoticeView extends BaseView {
        void getInfo(NoticeDetailBean data);
        void join();
    }

    class NoticePresenter extends BasePresenter<NoticeView> {
        public void getNotice(String id, double latitude, double longitude) {
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("id", id);
            hashMap.put("latitude", latitude);
            hashMap.put("longitude", longitude);
            ServiceFactory.createService(FactoryInters.class)
                    .getNoticeInfo(hashMap)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<NoticeDetailBean>(mView) {
                        @Override
                        public void onNext(NoticeDetailBean data) {
                            mView.getInfo(data);
                        }

                        @Override
                        protected void onError(ApiException e) {
                            super.onError(e);
                        }
                    });
        }

        /**
         * The notice id is sent under announcement_id here, while getNotice and joinList send it
         * under id; each key has to match what its endpoint expects.
         */
        public void join(String id){
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("announcement_id", id);
            ServiceFactory.createService(FactoryInters.class)
                    .joinNotice(hashMap)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<Object>(mView){
                        @Override
                        public void onNext(Object data) {
                            mView.join();
                        }

                        @Override
                        protected void onError(ApiException e) {
                            super.onError(e);
                        }
                    });
        }
    }

    /**
     * Kept separate from NoticeView so a list screen can receive participants without implementing
     * the detail callbacks.
     */
    interface JoinView extends BaseView {
        void getList(List<JoinBean> data);
    }

    class JoinPresenter extends BasePresenter<JoinView> {
        /**
         * page is passed through as given; the presenter stores no page counter, so the caller
         * tracks it.
         */
        public void joinList(String id,int page) {
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("id",id);
            hashMap.put("page", page);
            ServiceFactory.createService(FactoryInters.class)
                    .joinList(hashMap)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<List<JoinBean>>(mView) {
                        @Override
                        public void onNext(List<JoinBean> data) {
                            mView.getList(data);
                        }

                        @Override
                        protected void onError(ApiException e) {
                            super.onError(e);
                        }
                    });
        }
    }

}
