/*
 * Keyword search over the service list, delivering each ServiceBean page to
 * ServiceListView.getServiceList. Its only state is the running request, which every call
 * replaces.
 */
package com.dw.resphotograph.presenter;

import com.dw.resphotograph.api.FactoryInters;
import com.dw.resphotograph.bean.ServiceBean;
import com.ixvirel.basemvp.BasePresenter;
import com.ixvirel.basemvp.BaseView;
import com.ixvirel.http.ServiceFactory;
import com.ixvirel.http.exception.ApiException;
import com.ixvirel.subscribers.RxSubscriber;
import com.ixvirel.transformer.DefaultTransformer;

import java.util.HashMap;

import rx.Subscription;

public interface SearchCollection {
    interface ServiceListView extends BaseView {
        void getServiceList(ServiceBean serviceBean);
    }

    class ServiceListPresenter extends BasePresenter<ServiceListView> {
        /**
         * The search still in flight: a new one drops it, so an older keyword's page never lands
         * in the newer keyword's list.
         */
        Subscription search;

        /**
         * Sends the same keys as ReservationPresenter.getService, plus keyword. Only the latest
         * call's result reaches the view. A page request made while an earlier one is pending
         * cancels that earlier one too, even when the keyword is unchanged.
         */
        public void getService(String keyword, String categoryId, String complexListId, String sort, String subset_code, int page, double latitude, double longitude) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("category_postion", categoryId);
            map.put("exclude_category_id", complexListId);
            map.put("sort", sort);
            map.put("page", page);
            map.put("area_id", subset_code);
            map.put("latitude", latitude);
            map.put("longitude", longitude);
            map.put("keyword", keyword);
            if (search != null) search.unsubscribe();
            // The Subscription returned by subscribe is stored so the next call can drop it. It
            // stays referenced after it completes, and in RxJava unsubscribing a finished
            // subscription has no effect.
            search = ServiceFactory.createService(FactoryInters.class).getServiceList(map)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<ServiceBean>(mView) {
                        @Override
                        public void onNext(ServiceBean list) {
                            mView.getServiceList(list);
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }
    }


}
