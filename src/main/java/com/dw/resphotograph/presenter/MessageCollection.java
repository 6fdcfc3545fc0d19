/*
 * Presenter and view contract for the message center. getNewMessageCount, getMessageList,
 * getMessageDetails and remove each issue one FactoryInters request through ServiceFactory,
 * compose it with a DefaultTransformer whose type argument is inferred, and deliver the result to
 * one View callback in onNext. The presenter keeps no state of its own; each callback receives
 * either the response or values captured from the method's arguments.
 */
package com.dw.resphotograph.presenter;

import com.dw.resphotograph.api.FactoryInters;
import com.dw.resphotograph.bean.MessageBean;
import com.dw.resphotograph.bean.MessageCenterBean;
import com.dw.resphotograph.bean.MessageDetailsBean;
import com.ixvirel.basemvp.BasePresenter;
import com.ixvirel.basemvp.BaseView;
import com.ixvirel.http.ServiceFactory;
import com.ixvirel.http.exception.ApiException;
import com.ixvirel.subscribers.RxSubscriber;
import com.ixvirel.transformer.DefaultTransformer;

import java.util.List;

public interface MessageCollection {
    interface View extends BaseView {
        void setNewMessageCount(MessageCenterBean messageCount);

        void setMessageList(List<MessageBean> messageList);

        /**
         * The int argument carries the type passed to getMessageDetails, not anything from the
         * response.
         */
        void setMessageDetails(MessageDetailsBean data, int content);

        void removeSuccess(MessageBean message);
    }

    class Presenter extends BasePresenter<MessageCollection.View> {
        public void getNewMessageCount() {
            ServiceFactory.createService(FactoryInters.class).messageCenter()
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<MessageCenterBean>(mView) {
                        @Override
                        public void onNext(MessageCenterBean data) {
                            mView.setNewMessageCount(data);
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }

        /**
         * type and page go straight to messageList as separate parameters rather than through a
         * map.
         */
        public void getMessageList(String type, int page) {
            ServiceFactory.createService(FactoryInters.class).messageList(type, page)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<List<MessageBean>>(mView) {
                        @Override
                        public void onNext(List<MessageBean> data) {
                            mView.setMessageList(data);
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }

        /**
         * type is not sent to messageInfo; the subscriber captures it and returns it with the
         * details, so the view gets back the same value it passed in.
         */
        public void getMessageDetails(String id, int type) {
            ServiceFactory.createService(FactoryInters.class).messageInfo(id)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<MessageDetailsBean>(mView) {
                        @Override
                        public void onNext(MessageDetailsBean data) {
                            mView.setMessageDetails(data, type);
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }

        /**
         * message must be non-null, since getId() is called before any request is made.
         */
        public void remove(MessageBean message) {
            ServiceFactory.createService(FactoryInters.class).messageDelete(message.getId())
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<Object>(mView) {
                        @Override
                        public void onNext(Object data) {
                            // The response body is ignored; the same MessageBean instance given to
                            // remove is handed back, and only after the delete request succeeds.
                            mView.removeSuccess(message);
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }
    }
}
