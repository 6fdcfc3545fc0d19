/*
 * Reports to the server that a works item was shared. The view declares nothing, and the presenter
 * only sends the request.
 */
package com.dw.resphotograph.presenter;

import com.dw.resphotograph.api.FactoryInters;
import com.ixvirel.basemvp.BasePresenter;
import com.ixvirel.basemvp.BaseView;
import com.ixvirel.http.ServiceFactory;
import com.ixvirel.http.exception.ApiException;
import com.ixvirel.subscribers.CommonSubscriber;
import com.ixvirel.transformer.DefaultTransformer;

public interface PublicWorksSuccessActivityCollection {

    interface View extends BaseView {

    }

    class Presenter extends BasePresenter<View> {

         /**
          * Sends the id through worksShare. The response is not used and the view gets no
          * callback; a failure gets only the base handling.
          */
         public void worksShare(String id){
             ServiceFactory.createService(FactoryInters.class).worksShare(id)
                     .compose(new DefaultTransformer<>())
                     .subscribe(new CommonSubscriber() {
                         @Override
                         public void onNext(Object list) {

                         }

                         @Override
                         protected void onError(ApiException ex) {
                             super.onError(ex);
                         }
                     });
         }
    }
}
