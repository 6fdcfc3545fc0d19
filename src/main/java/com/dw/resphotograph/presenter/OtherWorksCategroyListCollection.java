/*
 * Fetches the same categoryPlate data as OtherWorksCategroyCollection, with the same five request
 * keys. It then splits the response and gives the view only its two lists rather than the whole
 * bean. Failures reach the view through error after the base handling.
 */
package com.dw.resphotograph.presenter;

import com.dw.resphotograph.api.FactoryInters;
import com.dw.resphotograph.bean.CategoryPlateBean;
import com.dw.resphotograph.bean.SpecialWorksEntity;
import com.dw.resphotograph.bean.WorksEntity;
import com.ixvirel.basemvp.BasePresenter;
import com.ixvirel.basemvp.BaseView;
import com.ixvirel.http.ServiceFactory;
import com.ixvirel.http.exception.ApiException;
import com.ixvirel.subscribers.RxSubscriber;
import com.ixvirel.transformer.DefaultTransformer;

import java.util.HashMap;
import java.util.List;

public interface OtherWorksCategroyListCollection {
    interface View extends BaseView {
        /**
         * The first list comes from the bean's getRecommendList and the second from getWorksList,
         * in that order.
         */
        void setDataList(List<SpecialWorksEntity> SpecialWorks, List<WorksEntity> Works);

        void error();
    }

    class Presenter extends BasePresenter<View> {
        public void getData(String area_id, String pid, String cid, String is_cream, int page) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("area_id", area_id);
            map.put("pid", pid);
            map.put("cid", cid);
            map.put("is_cream", is_cream);
            map.put("page", page);
            ServiceFactory.createService(FactoryInters.class).categoryPlate(map)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<CategoryPlateBean>(mView) {
                        @Override
                        public void onNext(CategoryPlateBean data) {
                            // Only the two lists are passed on; the presenter does not keep the
                            // bean or forward any of its other fields.
                            mView.setDataList(data.getRecommendList(), data.getWorksList());
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                            // error is called after super.onError, in the same order loadError
                            // uses in the sibling presenter.
                            mView.error();
                        }
                    });
        }

    }
}
