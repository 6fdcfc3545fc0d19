/*
 * Drives a user's home page with three independent server calls through the FactoryInters service:
 * the profile summary, a paged list of that user's works, and a follow operation. Each call is
 * composed with DefaultTransformer and subscribed with an RxSubscriber tied to the inherited
 * mView, and successful results go unchanged to the matching View method. Failures are left to the
 * base RxSubscriber error handling, and none of the three calls has its own view callback for
 * errors.
 */
package com.dw.resphotograph.presenter;

import com.dw.resphotograph.api.FactoryInters;
import com.dw.resphotograph.bean.UserHomeBean;
import com.dw.resphotograph.bean.UserWorksBean;
import com.ixvirel.basemvp.BasePresenter;
import com.ixvirel.basemvp.BaseView;
import com.ixvirel.http.ServiceFactory;
import com.ixvirel.http.exception.ApiException;
import com.ixvirel.subscribers.RxSubscriber;
import com.ixvirel.transformer.DefaultTransformer;

import java.util.HashMap;
import java.util.List;

public interface UserHomeCollection {
    interface View extends BaseView {

        void setUserHomeInfo(UserHomeBean data);

        /**
         * Receives the Integer returned by the follow endpoint; the presenter does not interpret
         * it.
         */
        void operationFollow(int isfollow);

        void setUserWorkList(List<UserWorksBean> data);
    }

    class Presenter extends BasePresenter<View> {
        public void getUserHomeInfo(String member_id) {
            ServiceFactory.createService(FactoryInters.class)
                    .userHomeInfo(member_id)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<UserHomeBean>(mView) {
                        @Override
                        public void onNext(UserHomeBean data) {
                            mView.setUserHomeInfo(data);
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }

        /**
         * id and page are forwarded as given. The fixed second argument "2" is sent with every
         * request, so callers cannot choose it.
         */
        public void getUserWorksList(String id, int page) {
            ServiceFactory.createService(FactoryInters.class)
                    .userWorksList(id, "2", page)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<List<UserWorksBean>>(mView) {
                        @Override
                        public void onNext(List<UserWorksBean> data) {
                            mView.setUserWorkList(data);
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }

        /**
         * Sends the target user's id under to_member_id as the only map entry. The presenter
         * tracks no follow state itself and forwards the server's Integer reply to
         * View.operationFollow.
         */
        public void operationFollow(String user_id) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("to_member_id", user_id);
            ServiceFactory.createService(FactoryInters.class)
                    .operationFollow(map)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<Integer>(mView) {
                        @Override
                        public void onNext(Integer data) {
                            mView.operationFollow(data);
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }
    }
}
