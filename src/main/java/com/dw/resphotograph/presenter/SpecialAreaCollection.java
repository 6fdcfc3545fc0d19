/*
 * Loads one page of works for a special area item. The area's info and that page's works are
 * passed to the view together in a single call.
 */
package com.dw.resphotograph.presenter;

import com.dw.resphotograph.api.FactoryInters;
import com.dw.resphotograph.bean.SpecialWorksEntity;
import com.dw.resphotograph.bean.WorksEntity;
import com.dw.resphotograph.bean.specialDetailBean;
import com.ixvirel.basemvp.BasePresenter;
import com.ixvirel.basemvp.BaseView;
import com.ixvirel.http.ServiceFactory;
import com.ixvirel.http.exception.ApiException;
import com.ixvirel.subscribers.RxSubscriber;
import com.ixvirel.transformer.DefaultTransformer;

import java.util.List;

public interface SpecialAreaCollection {
    interface View extends BaseView {
        void setData(SpecialWorksEntity info, List<WorksEntity> worksList);

        void error();
    }

    class Presenter extends BasePresenter<View> {
        /**
         * The response is split into getInfo() and getWorksList() before it reaches the view.
         * setData therefore receives the info again with every page, not only the first. On
         * failure super.onError runs and then mView.error().
         */
        public void getData(String itemId, int page) {
            ServiceFactory.createService(FactoryInters.class).specialInfo(itemId, page)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<specialDetailBean>(mView) {
                        @Override
                        public void onNext(specialDetailBean data) {
                            mView.setData(data.getInfo(), data.getWorksList());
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
