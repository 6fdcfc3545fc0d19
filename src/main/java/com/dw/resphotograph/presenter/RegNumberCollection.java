/*
 * Fetches the field list for an activity and passes it to the view, calling loadError when the
 * request fails.
 */
package com.dw.resphotograph.presenter;

import com.dw.resphotograph.api.FactoryInters;
import com.dw.resphotograph.bean.FieldEntity;
import com.ixvirel.basemvp.BasePresenter;
import com.ixvirel.basemvp.BaseView;
import com.ixvirel.http.ServiceFactory;
import com.ixvirel.http.exception.ApiException;
import com.ixvirel.subscribers.RxSubscriber;
import com.ixvirel.transformer.DefaultTransformer;

import java.util.List;

public interface RegNumberCollection {

    interface View extends BaseView {
        void setListData(List<FieldEntity> list);

        void loadError();
    }

    class Presenter extends BasePresenter<View> {

        /**
         * activity_id is passed unchanged to getFieldList. Success hands the list to setListData.
         * On failure the base handling runs first and then loadError, so the view is told.
         */
        public void getFieldList(String activity_id){
            ServiceFactory.createService(FactoryInters.class).getFieldList(activity_id)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<List<FieldEntity>>(mView) {
                        @Override
                        public void onNext(List<FieldEntity> list) {
                            mView.setListData(list);
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                            mView.loadError();
                        }
                    });
        }
    }
}
