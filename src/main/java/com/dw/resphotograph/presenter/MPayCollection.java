/*
 * Drives a purchase in three steps, each with its own view and presenter: committing an order,
 * paying it from balance, and fetching share data for the finished payment. OrderPresenter posts
 * id, number and type, then copies those inputs onto the returned OrderCommitBean before handing
 * it to the view, so later steps can read them from the bean. PayPresenter sends the payment with
 * the pay password and pay code and signals payResult with no data. SuccessPresenter queries by
 * pay_code and, unlike the other presenters, replaces the base error handling with its own
 * warning.
 */
package com.dw.resphotograph.presenter;

import com.dw.resphotograph.api.FactoryInters;
import com.dw.resphotograph.bean.OrderCommitBean;
import com.dw.resphotograph.bean.OrderShareBean;
import com.ixvirel.basemvp.BasePresenter;
import com.ixvirel.basemvp.BaseView;
import com.ixvirel.http.ServiceFactory;
import com.ixvirel.http.exception.ApiException;
import com.ixvirel.subscribers.RxSubscriber;
import com.ixvirel.transformer.DefaultTransformer;

import java.util.HashMap;

public interface MPayCollection {
    interface OrderView extends BaseView {
        void getOrder(OrderCommitBean data);
    }

    class OrderPresenter extends BasePresenter<OrderView> {

        public void commitOrder(String id,int number,int type){
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("id", id);
            hashMap.put("number", number);
            hashMap.put("type", type);
            ServiceFactory.createService(FactoryInters.class)
                    .commitOrder(hashMap)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<OrderCommitBean>(mView) {
                        @Override
                        public void onNext(OrderCommitBean data) {
                            // The request inputs are written onto the bean only when the body is
                            // non-null. A null body is still forwarded to getOrder, so the view
                            // has to handle null.
                            if (data!=null)
                            {
                                data.setP_id(id);
                                data.setP_number(number);
                                data.setP_type(type);
                            }
                            mView.getOrder(data);
                        }

                        @Override
                        protected void onError(ApiException e) {
                            super.onError(e);
                        }
                    });
        }
    }

    interface PayView extends BaseView {
        void payResult();
    }

    class PayPresenter extends BasePresenter<PayView> {

        /**
         * pay_object_id is sent under id and password under pay_password; the other keys match
         * their argument names.
         */
        public void balancePay(String pay_object_id,int number,int pay_type,String password,String pay_code){
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("id", pay_object_id);
            hashMap.put("number", number);
            hashMap.put("pay_password",password);
            hashMap.put("type", pay_type);
            hashMap.put("pay_code", pay_code);
            ServiceFactory.createService(FactoryInters.class)
                    .balancePay(hashMap)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<Object>(mView) {
                        @Override
                        public void onNext(Object data) {
                            // Success carries no body; payResult is the view's only sign that the
                            // balance payment went through.
                            mView.payResult();
                        }

                        @Override
                        protected void onError(ApiException e) {
                            super.onError(e);
                        }
                    });
        }
    }

    interface SuccessView extends BaseView {
        void getShare(OrderShareBean data);
    }

    class SuccessPresenter extends BasePresenter<SuccessView> {
        public void getOrderShare(String pay_code){
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("pay_code",pay_code);
            ServiceFactory.createService(FactoryInters.class)
                    .getOrderShare(hashMap)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<OrderShareBean>(mView) {
                        @Override
                        public void onNext(OrderShareBean data) {
                            mView.getShare(data);
                        }

                        @Override
                        protected void onError(ApiException e) {
                            // super.onError is not called, so the base subscriber's handling is
                            // bypassed for this request. The view receives only this warning, that
                            // the payment result is not yet available and to retry later, whatever
                            // the error code.
                            mView.showWarningMessage("暂未获取到支付结果，请稍后重试");
                        }
                    });
        }
    }
}
