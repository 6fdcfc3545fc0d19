/*
 * Presenter and view contract for the user's works list: getMyWorksList requests one page through
 * FactoryInters.myWorksList, composes it with DefaultTransformer and hands the resulting list to
 * setMyWorksList.
 */
package com.dw.resphotograph.presenter;

import com.dw.resphotograph.api.FactoryInters;
import com.dw.resphotograph.bean.UserWorksBean;
import com.ixvirel.basemvp.BasePresenter;
import com.ixvirel.basemvp.BaseView;
import com.ixvirel.http.ServiceFactory;
import com.ixvirel.http.exception.ApiException;
import com.ixvirel.subscribers.RxSubscriber;
import com.ixvirel.transformer.DefaultTransformer;

import java.util.List;

public interface MyWorksCollection {
    interface View extends BaseView {
        void setMyWorksList(List<UserWorksBean> list);
    }

    class Presenter extends BasePresenter<MyWorksCollection.View> {
        /**
         * page is forwarded as is; the view receives only the list, so it must keep track of which
         * page it asked for.
         */
        public void getMyWorksList(int page) {
            ServiceFactory.createService(FactoryInters.class).myWorksList(page)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<List<UserWorksBean>>(mView) {

                        @Override
                        public void onNext(List<UserWorksBean> data) {
                            mView.setMyWorksList(data);
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }
    }
}
