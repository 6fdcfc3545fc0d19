/*
 * Loads VIP information and submits a purchase order, handing each result to the View. getData and
 * commitOrder are independent requests. commitOrder tags the server's order reply with the id,
 * number and type it sent, so getOrder gets the request and the reply together.
 */
package com.dw.resphotograph.presenter;

import com.dw.resphotograph.api.FactoryInters;
import com.dw.resphotograph.bean.CVipBean;
import com.dw.resphotograph.bean.OrderCommitBean;
import com.ixvirel.basemvp.BasePresenter;
import com.ixvirel.basemvp.BaseView;
import com.ixvirel.http.ServiceFactory;
import com.ixvirel.http.exception.ApiException;
import com.ixvirel.subscribers.RxSubscriber;
import com.ixvirel.transformer.DefaultTransformer;

import java.util.HashMap;

public interface CVipCollection {

    interface View extends BaseView {

        void loadError();

        void setData(CVipBean data);

        void getOrder(OrderCommitBean order);

    }

    class Presenter extends BasePresenter<CVipCollection.View> {

        public void getData() {
            ServiceFactory.createService(FactoryInters.class).vipInfo()
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<CVipBean>(mView) {
                        @Override
                        public void onNext(CVipBean data) {
                            mView.setData(data);
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                            mView.loadError();
                        }
                    });
        }

        /**
         * Posts id, number and type as a map, with number and type as ints rather than strings.
         */
        public void commitOrder(String id, int number, int type) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("id", id);
            map.put("number", number);
            map.put("type", type);
            ServiceFactory.createService(FactoryInters.class).commitOrder(map)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<OrderCommitBean>(mView) {
                        @Override
                        public void onNext(OrderCommitBean data) {
                            // The captured arguments are copied onto the bean only when it is
                            // non-null. A null reply still reaches getOrder as null, so the view
                            // must check for it.
                            if(data != null) {
                                data.setP_id(id);
                                data.setP_number(number);
                                data.setP_type(type);
                            }
                            mView.getOrder(data);
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            // An order failure runs only the base handling, and getOrder is not
                            // called.
                            super.onError(ex);
                        }
                    });
        }

    }

}
