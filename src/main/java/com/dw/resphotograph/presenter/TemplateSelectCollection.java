/*
 * Loads the templates for a selection screen: the presenter asks the FactoryInters service for
 * templates and hands the list to View.setListData, or calls View.error when the request fails.
 */
package com.dw.resphotograph.presenter;

import com.dw.resphotograph.api.FactoryInters;
import com.dw.resphotograph.bean.TemplateEntity;
import com.ixvirel.basemvp.BasePresenter;
import com.ixvirel.basemvp.BaseView;
import com.ixvirel.http.ServiceFactory;
import com.ixvirel.http.exception.ApiException;
import com.ixvirel.subscribers.RxSubscriber;
import com.ixvirel.transformer.DefaultTransformer;

import java.util.List;

public interface TemplateSelectCollection {
    interface View extends BaseView {
        void setListData(List<TemplateEntity> list);

        void error();
    }

    class Presenter extends BasePresenter<View> {
        public void getTemplate() {
            ServiceFactory.createService(FactoryInters.class).getTemplate().compose(new DefaultTransformer<>()).subscribe(new RxSubscriber<List<TemplateEntity>>(mView) {

                @Override
                public void onNext(List<TemplateEntity> list) {
                    mView.setListData(list);
                }

                @Override
                protected void onError(ApiException ex) {
                    // The base handler runs first; error() then gives the view its own failure
                    // hook in addition to whatever the base subscriber does.
                    super.onError(ex);
                    mView.error();
                }
            });
        }
    }
}
