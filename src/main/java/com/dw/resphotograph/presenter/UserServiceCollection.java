/*
 * Requests one page of a member's services by sending a string-keyed map to the FactoryInters
 * userService call. The resulting list goes to View.setListData, and failures are reported through
 * View.loadError.
 */
package com.dw.resphotograph.presenter;

import com.dw.resphotograph.api.FactoryInters;
import com.dw.resphotograph.bean.ServiceEntity;
import com.ixvirel.basemvp.BasePresenter;
import com.ixvirel.basemvp.BaseView;
import com.ixvirel.http.ServiceFactory;
import com.ixvirel.http.exception.ApiException;
import com.ixvirel.subscribers.RxSubscriber;
import com.ixvirel.transformer.DefaultTransformer;

import java.util.HashMap;
import java.util.List;

public interface UserServiceCollection {
    interface View extends BaseView {
        void setListData(List<ServiceEntity> list);

        void loadError();
    }

    class Presenter extends BasePresenter<View> {
        public void getListData(String member_id, int page) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("member_id", member_id);
            // sort and status take the same fixed values on every call; only member_id and page
            // vary with the arguments.
            map.put("sort", "");
            map.put("page", page);
            map.put("status", "2");
            ServiceFactory.createService(FactoryInters.class).userService(map).compose(new DefaultTransformer<>()).subscribe(new RxSubscriber<List<ServiceEntity>>(mView) {
                @Override
                public void onNext(List<ServiceEntity> list) {
                    mView.setListData(list);
                }

                @Override
                protected void onError(ApiException ex) {
                    // super.onError is not called here, so loadError is the only reaction this
                    // presenter writes for a failure.
                    mView.loadError();
                }
            });
        }
    }
}
