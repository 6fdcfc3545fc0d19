/*
 * Backs an activity detail screen: it loads the activity for an id using the caller's coordinates,
 * and it adds the activity to or removes it from the user's collection. getActive sends id,
 * latitude and longitude in a map and passes the MActiveDetailBean to getInfo. addCollect and
 * cancelCollect pass type and id straight to the collection endpoints and ignore the response
 * body. They signal the view through handSuccess with 2 after adding and 1 after cancelling, so
 * the view can tell which action finished.
 */
package com.dw.resphotograph.presenter;

import com.dw.resphotograph.api.FactoryInters;
import com.dw.resphotograph.bean.MActiveDetailBean;
import com.ixvirel.basemvp.BasePresenter;
import com.ixvirel.basemvp.BaseView;
import com.ixvirel.http.ServiceFactory;
import com.ixvirel.http.exception.ApiException;
import com.ixvirel.subscribers.RxSubscriber;
import com.ixvirel.transformer.DefaultTransformer;

import java.util.HashMap;

public interface MActiveDetailCollection {
    interface ActiveView extends BaseView {
        void getInfo(MActiveDetailBean data);

        void handSuccess(int type);
    }

    class ActivePresenter extends BasePresenter<ActiveView> {
        /**
         * Latitude and longitude go into the map as boxed Doubles. A 0.0 pair is sent like any
         * other value, since nothing here checks for a missing location.
         */
        public void getActive(String id, double latitude, double longitude) {
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("id", id);
            hashMap.put("latitude", latitude);
            hashMap.put("longitude", longitude);
            ServiceFactory.createService(FactoryInters.class)
                    .getActiveInfo(hashMap)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<MActiveDetailBean>(mView) {
                        @Override
                        public void onNext(MActiveDetailBean data) {
                            mView.getInfo(data);
                        }

                        @Override
                        protected void onError(ApiException e) {
                            super.onError(e);
                        }
                    });
        }

        /**
         * The response body is unused, so the subscriber is typed as Object and only success or
         * failure matters.
         */
        public void addCollect(int type,String id){
            ServiceFactory.createService(FactoryInters.class)
                    .addCollection(type, id)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<Object>(mView){
                        @Override
                        public void onNext(Object data) {
                            // 2: collected
                            mView.handSuccess(2);
                        }

                        @Override
                        protected void onError(ApiException e) {
                            super.onError(e);
                        }
                    });
        }

        /**
         * Works like addCollect but calls the cancel endpoint; on failure handSuccess is not
         * called at all.
         */
        public void cancelCollect(int type,String id){
            ServiceFactory.createService(FactoryInters.class)
                    .cancelCollection(type, id)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<Object>(mView){
                        @Override
                        public void onNext(Object data) {
                            // 1: collection cancelled
                            mView.handSuccess(1);
                        }

                        @Override
                        protected void onError(ApiException e) {
                            super.onError(e);
                        }
                    });
        }
    }
}
