package com.dw.resphotograph.presenter;

import com.dw.resphotograph.api.FactoryInters;
import com.dw.resphotograph.bean.FriendsBean;
import com.ixvirel.basemvp.BasePresenter;
import com.ixvirel.basemvp.BaseView;
import com.ixvirel.http.ServiceFactory;
import com.ixvirel.http.exception.ApiException;
import com.ixvirel.subscribers.RxSubscriber;
import com.ixvirel.transformer.DefaultTransformer;

import java.util.HashMap;
import java.util.List;

/**
 * Contract for my fans and the members I follow, and following or unfollowing one of them.
 */
public interface FirendsCollection {
    interface View extends BaseView {
        void setFriendsData(List<FriendsBean> data);

        /**
         * status 2 means now following, any other value not following.
         */
        void operationFollow(int status);
    }

    class Presenter extends BasePresenter<FirendsCollection.View> {
        /**
         * type is "fans" or "follow".
         */
        public void getFriendsData(String type, int page) {
            // type and page are sent as given; the presenter keeps no paging state, so the caller
            // tracks which page comes next.
            ServiceFactory.createService(FactoryInters.class).followFansList(type, page)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<List<FriendsBean>>(mView) {
                        @Override
                        public void onNext(List<FriendsBean> data) {
                            mView.setFriendsData(data);
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }

        /**
         * Follows the member, or unfollows one already followed.
         */
        public void operationFollow(String memberId) {
            // One request serves both follow and unfollow; the server decides which happens, and
            // its reply carries the resulting status.
            HashMap<String, Object> map = new HashMap<>();
            map.put("to_member_id", memberId);
            ServiceFactory.createService(FactoryInters.class).operationFollow(map)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<Integer>(mView) {
                        @Override
                        public void onNext(Integer data) {
                            // A null reply becomes 0 so that unboxing cannot throw; the view then
                            // treats it as not following, since only 2 means following.
                            mView.operationFollow(data == null ? 0 : data);
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }
    }
}
