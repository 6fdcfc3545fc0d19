/*
 * Backs a service detail screen. It loads the service with the caller's coordinates, adds it to or
 * removes it from the collection, checks whether buying or asking is allowed, and starts an ask.
 * Each method sends its arguments to a FactoryInters endpoint, composes DefaultTransformer and
 * forwards the body from an RxSubscriber bound to mView. The collection calls report through
 * handSuccess with 2 after adding and 1 after cancelling. The permission check passes back the
 * type it was called with, so one view callback serves both checks. Errors go only to the base
 * subscriber's handling.
 */
package com.dw.resphotograph.presenter;

import com.dw.resphotograph.api.FactoryInters;
import com.dw.resphotograph.bean.AlertBean;
import com.dw.resphotograph.bean.MServiceDetailBean;
import com.ixvirel.basemvp.BasePresenter;
import com.ixvirel.basemvp.BaseView;
import com.ixvirel.http.ServiceFactory;
import com.ixvirel.http.exception.ApiException;
import com.ixvirel.subscribers.RxSubscriber;
import com.ixvirel.transformer.DefaultTransformer;

import java.util.HashMap;

public interface MServiceDetailCollection {
    interface ServiceView extends BaseView {
        void getInfo(MServiceDetailBean data);
        void handSuccess(int type);
        /**
         * type is the value given to the presenter's isAllowBuyOrAsk, returned unchanged rather
         * than read from the response.
         */
        void isAllowBuyOrAsk(AlertBean data,int type);
        void serviceAsk(String phone);
    }

    class ServicePresenter extends BasePresenter<ServiceView> {
        /**
         * Coordinates are sent exactly as given, and the service id goes under the key id.
         */
        public void getService(String id, double latitude, double longitude) {
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("id", id);
            hashMap.put("latitude", latitude);
            hashMap.put("longitude", longitude);
            ServiceFactory.createService(FactoryInters.class)
                    .getServiceInfo(hashMap)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<MServiceDetailBean>(mView) {
                        @Override
                        public void onNext(MServiceDetailBean data) {
                            mView.getInfo(data);
                        }

                        @Override
                        protected void onError(ApiException e) {
                            super.onError(e);
                        }
                    });
        }

        /**
         * Same request and handSuccess code as addCollect in the activity detail presenter; only
         * the view type differs.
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

        /**
         * 是否能购买或咨询
         */
        public void isAllowBuyOrAsk(int type,String service_id,String to_member_id){
            // type is both sent to the server and captured for the callback, so the view learns
            // which check the returned AlertBean answers.
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("service_id", service_id);
            hashMap.put("type", type);
            hashMap.put("to_member_id", to_member_id);
            ServiceFactory.createService(FactoryInters.class)
                    .isAllowBuyOrAsk(hashMap)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<AlertBean>(mView) {
                        @Override
                        public void onNext(AlertBean data) {
                            mView.isAllowBuyOrAsk(data,type);
                        }

                        @Override
                        protected void onError(ApiException e) {
                            super.onError(e);
                        }
                    });
        }

        /**
         * Only to_member_id is sent; the returned string is passed to serviceAsk, whose parameter
         * is named phone.
         */
        public void ask(String to_member_id){
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("to_member_id",to_member_id);
            ServiceFactory.createService(FactoryInters.class)
                    .serviceAsk(hashMap)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<String>(mView) {
                        @Override
                        public void onNext(String data) {
                            mView.serviceAsk(data);
                        }

                        @Override
                        protected void onError(ApiException e) {
                            super.onError(e);
                        }
                    });
        }
    }

}
