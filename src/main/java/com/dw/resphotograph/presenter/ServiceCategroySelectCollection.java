/*
 * Fetches the service category list and passes it to the view, or signals error when the request
 * fails.
 */
package com.dw.resphotograph.presenter;

import com.dw.resphotograph.api.FactoryInters;
import com.dw.resphotograph.bean.PublishData;
import com.ixvirel.basemvp.BasePresenter;
import com.ixvirel.basemvp.BaseView;
import com.ixvirel.http.ServiceFactory;
import com.ixvirel.http.exception.ApiException;
import com.ixvirel.subscribers.RxSubscriber;
import com.ixvirel.transformer.DefaultTransformer;

import java.util.List;

public interface ServiceCategroySelectCollection {
    interface View extends BaseView {
        void setData(List<PublishData.CateListEntity> data);
        void error();
    }

    class Presenter extends BasePresenter<View> {
        /**
         * Sends fixed arguments, 2 and an empty string, and takes no caller input. On failure
         * super.onError runs before mView.error(), so the base handling always precedes the view's
         * own. The list reaches setData as returned.
         */
        public void getServiceCategroy() {
            ServiceFactory.createService(FactoryInters.class).getServiceCategroy(2, "")
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<List<PublishData.CateListEntity>>(mView) {
                        @Override
                        public void onNext(List<PublishData.CateListEntity> data) {
                            mView.setData(data);
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                            mView.error();
                        }
                    });
        }

    }
}
