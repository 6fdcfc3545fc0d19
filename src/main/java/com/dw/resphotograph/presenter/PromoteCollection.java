/*
 * Requests the promotion information on each getData call and passes the resulting PromoteBean
 * straight to the view. The request takes no parameters, and the presenter holds no state.
 */
package com.dw.resphotograph.presenter;

import com.dw.resphotograph.api.FactoryInters;
import com.dw.resphotograph.bean.PromoteBean;
import com.ixvirel.basemvp.BasePresenter;
import com.ixvirel.basemvp.BaseView;
import com.ixvirel.http.ServiceFactory;
import com.ixvirel.http.exception.ApiException;
import com.ixvirel.subscribers.RxSubscriber;
import com.ixvirel.transformer.DefaultTransformer;

public interface PromoteCollection {

    interface View extends BaseView {
        void setPromotionInfo(PromoteBean data);
    }

    class Presenter extends BasePresenter<View> {
        public void getData() {
            ServiceFactory.createService(FactoryInters.class).promotionInfo()
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<PromoteBean>(mView) {
                        @Override
                        public void onNext(PromoteBean data) {
                            mView.setPromotionInfo(data);
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            // Failures get only the base RxSubscriber handling. The View contract
                            // has no error callback, so the view receives nothing when the request
                            // fails.
                            super.onError(ex);
                        }
                    });
        }

    }

}
