/*
 * Loads one page of a member's videos from the FactoryInters mvideoList call and forwards the list
 * to View.setVideos.
 */
package com.dw.resphotograph.presenter;

import com.dw.resphotograph.api.FactoryInters;
import com.dw.resphotograph.bean.UserVideoListBean;
import com.ixvirel.basemvp.BasePresenter;
import com.ixvirel.basemvp.BaseView;
import com.ixvirel.http.ServiceFactory;
import com.ixvirel.http.exception.ApiException;
import com.ixvirel.subscribers.RxSubscriber;
import com.ixvirel.transformer.DefaultTransformer;

import java.util.List;

public interface UserVideoCollection {

    interface View extends BaseView {
        void setVideos(List<UserVideoListBean> data);
    }

    class Presenter extends BasePresenter<View> {
        /**
         * mid and page are forwarded as given. The View has no error callback, so a failed page
         * goes only to the base RxSubscriber handling and the view is never told directly.
         */
        public void getVideos(String mid, int page) {
            ServiceFactory.createService(FactoryInters.class)
                    .mvideoList(mid, page)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<List<UserVideoListBean>>(mView) {
                        @Override
                        public void onNext(List<UserVideoListBean> data) {
                            mView.setVideos(data);
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }
    }
}
