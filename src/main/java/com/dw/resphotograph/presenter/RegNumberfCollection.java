/*
 * Contract between a screen and its presenter for the members of one item. The presenter fetches
 * pages of ActiveRegNumberEntity and sends status changes for single members and for the whole
 * item. Each outcome comes back as a separate View callback. Every request is built through
 * ServiceFactory, passed through DefaultTransformer and consumed by an RxSubscriber bound to
 * mView, so results arrive as View calls, not return values. Only the list fetch reports failure
 * to the view, through loadError; the two status changes leave errors to the base subscriber.
 */
package com.dw.resphotograph.presenter;

import com.dw.resphotograph.api.FactoryInters;
import com.dw.resphotograph.bean.ActiveRegNumberEntity;
import com.ixvirel.basemvp.BasePresenter;
import com.ixvirel.basemvp.BaseView;
import com.ixvirel.http.ServiceFactory;
import com.ixvirel.http.exception.ApiException;
import com.ixvirel.subscribers.RxSubscriber;
import com.ixvirel.transformer.DefaultTransformer;

import java.util.List;

public interface RegNumberfCollection {
    interface View extends BaseView {
        void setListData(List<ActiveRegNumberEntity> list);

        void agreeSuccess();

        void refuseSuccess();

        void loadError();

        void startSuccess();

        void cancelSuccess();
    }

    class Presenter extends BasePresenter<View> {

        /**
         * Loads one page of members for item_id, filtered by status. On failure super.onError runs
         * first and loadError second, so the base handling always precedes the view's own.
         */
        public void getFieldMember(String item_id, int page, String status) {
            ServiceFactory.createService(FactoryInters.class).getFieldMember(item_id, page, status)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<List<ActiveRegNumberEntity>>(mView) {
                        @Override
                        public void onNext(List<ActiveRegNumberEntity> list) {
                            mView.setListData(list);
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                            mView.loadError();
                        }
                    });
        }


        /**
         * The callback is chosen by the status string that was sent, not by the response. "3"
         * leads to agreeSuccess and "5" to refuseSuccess; any other value succeeds with no view
         * call at all.
         */
        public void changeStatus(String code, String status) {
            ServiceFactory.createService(FactoryInters.class).changeStatus(code, status)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<Object>(mView) {
                        @Override
                        public void onNext(Object data) {
                            if (status.equals("3")){
                                mView.agreeSuccess();
                            }else if ("5".equals(status)){
                                mView.refuseSuccess();
                            }
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }


        /**
         * Same pattern with an int status: 2 maps to startSuccess and 3 to cancelSuccess, and
         * other values give no callback. The anonymous subscriber reads status later, which is why
         * it is final.
         */
        public void changeItemsStatus(String id, final int status) {
            ServiceFactory.createService(FactoryInters.class).changeItemsStatus(id, status)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<Object>(mView) {
                        @Override
                        public void onNext(Object data) {

                            if (status == 2){
                                mView.startSuccess();
                            }else if (status == 3){
                                mView.cancelSuccess();
                            }
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }

    }
}
