/*
 * Loads one page of a club's page with its info and works, and lets the member join or leave the
 * club. getData builds a parameter map and reports the ClubDetailBean to setData. joinGroup and
 * exitGroup send the club id and report success through their own callbacks. Only getData tells
 * the view about a failure, through error(); errors from join and exit end at the base handler.
 */
package com.dw.resphotograph.presenter;

import com.dw.resphotograph.api.FactoryInters;
import com.dw.resphotograph.bean.ClubDetailBean;
import com.ixvirel.basemvp.BasePresenter;
import com.ixvirel.basemvp.BaseView;
import com.ixvirel.http.ServiceFactory;
import com.ixvirel.http.exception.ApiException;
import com.ixvirel.subscribers.RxSubscriber;
import com.ixvirel.transformer.DefaultTransformer;

import java.util.HashMap;
import java.util.Map;

/**
 * Contract for a club's page: its info and works, and joining or leaving it.
 */
public interface HomeClubCollection {
    interface View extends BaseView {
        void setData(ClubDetailBean data);

        void error();

        void joinGroupSuccess();

        void exitGroupSuccess();
    }

    class Presenter extends BasePresenter<HomeClubCollection.View> {
        /**
         * type is "all" or "cream" (essence works only); keywords may be empty.
         */
        public void getData(String id, String area_id, String type, String keywords, int page) {
            // Optional filters are left out of the map when null rather than sent empty, but an
            // empty string is not null and is still sent. For example, area_id null and keywords
            // "" give the keys id, type, keywords and page.
            Map<String, Object> map = new HashMap<>();
            map.put("id", id);
            if (area_id != null) map.put("area_id", area_id);
            map.put("type", type);
            if (keywords != null) map.put("keywords", keywords);
            map.put("page", page);
            ServiceFactory.createService(FactoryInters.class).groupInfo(map)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<ClubDetailBean>(mView) {
                        @Override
                        public void onNext(ClubDetailBean data) {
                            mView.setData(data);
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                            // error() runs after the base handling and is the view's only sign
                            // that this page failed, since setData is not called.
                            mView.error();
                        }
                    });
        }

        public void joinGroup(String id) {
            // Any reply counts as joined; the club data on screen is not reloaded here, so the
            // view must refresh it if needed.
            ServiceFactory.createService(FactoryInters.class).joinGroup(id)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<Object>(mView) {
                        @Override
                        public void onNext(Object data) {
                            mView.joinGroupSuccess();
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }

        public void exitGroup(String id) {
            ServiceFactory.createService(FactoryInters.class).exitGroup(id)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<Object>(mView) {
                        @Override
                        public void onNext(Object data) {
                            mView.exitGroupSuccess();
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }
    }
}
