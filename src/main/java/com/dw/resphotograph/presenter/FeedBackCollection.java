/*
 * Sends a feedback text to the server and loads my earlier feedback one page at a time. Each
 * Presenter method builds the FactoryInters service, composes DefaultTransformer onto the request
 * and subscribes an RxSubscriber bound to the attached view. On success the result goes to the
 * matching View callback. A failed request is passed only to the base subscriber's onError, so
 * neither View method is called for it.
 */
package com.dw.resphotograph.presenter;


import com.dw.resphotograph.api.FactoryInters;
import com.dw.resphotograph.bean.FeedBackBean;
import com.ixvirel.basemvp.BasePresenter;
import com.ixvirel.basemvp.BaseView;
import com.ixvirel.http.ServiceFactory;
import com.ixvirel.http.exception.ApiException;
import com.ixvirel.subscribers.RxSubscriber;
import com.ixvirel.transformer.DefaultTransformer;

import java.util.List;

/**
 * Contract for sending feedback and reading my earlier feedback with its replies.
 */
public interface FeedBackCollection {
    interface View extends BaseView {
        void feedbackSuccess();

        void setFeedbackList(List<FeedBackBean> data);
    }

    class Presenter extends BasePresenter<FeedBackCollection.View> {
        /**
         * The reply body is ignored; any value that reaches onNext counts as a successful submit.
         */
        public void feedback(String content) {
            ServiceFactory.createService(FactoryInters.class).addFeedBack(content)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<Object>(mView) {
                        @Override
                        public void onNext(Object data) {
                            mView.feedbackSuccess();
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }

        /**
         * page goes to fedbackList unchanged, and the list for that page is passed on as it
         * arrives; whether to append it or replace the shown list is left to the view.
         */
        public void feedbackList(int page) {
            ServiceFactory.createService(FactoryInters.class).fedbackList(page)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<List<FeedBackBean>>(mView) {
                        @Override
                        public void onNext(List<FeedBackBean> data) {
                            mView.setFeedbackList(data);
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }
    }
}
