/*
 * Presenter and view contract for saving the user's resident address from a chosen BDLocationBean.
 * A null location only shows a warning on the view; otherwise the location's longitude, latitude
 * and name are sent through FactoryInters.saveOptenAddress, and saveSuccess is called once the
 * request succeeds.
 */
package com.dw.resphotograph.presenter;

import com.dw.resphotograph.api.FactoryInters;
import com.dw.resphotograph.ui.bdlocationd.BDLocationBean;
import com.ixvirel.basemvp.BasePresenter;
import com.ixvirel.basemvp.BaseView;
import com.ixvirel.http.ServiceFactory;
import com.ixvirel.http.exception.ApiException;
import com.ixvirel.subscribers.RxSubscriber;
import com.ixvirel.transformer.DefaultTransformer;

public interface OptenAddressCollection {
    interface View extends BaseView {

        void saveSuccess();
    }

    class Presenter extends BasePresenter<OptenAddressCollection.View> {
        public void saveOptenAddress(BDLocationBean locationBean) {
            if (locationBean == null) {
                // No request is made when nothing is selected; the warning asks the user to choose
                // a resident address.
                mView.showWarningMessage("请选择常驻地址");
            } else {
                // Longitude is passed before latitude, and both are turned into Strings by
                // concatenation with an empty string.
                ServiceFactory.createService(FactoryInters.class).
                        saveOptenAddress(locationBean.getLongitude() + "", locationBean.getLatitude() + "", locationBean.getName())
                        .compose(new DefaultTransformer<>())
                        .subscribe(new RxSubscriber<Object>(mView) {

                            @Override
                            public void onNext(Object data) {
                                mView.saveSuccess();
                            }


                            @Override
                            protected void onError(ApiException ex) {
                                super.onError(ex);
                            }
                        });
            }
        }
    }
}
