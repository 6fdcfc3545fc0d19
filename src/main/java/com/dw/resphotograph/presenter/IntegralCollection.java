/*
 * Fetches one page of integral info and splits the response for the view into the total, as a
 * string, and that page's entries, as a list. The presenter calls integralInfo with the page
 * number. On success it passes data.getIntegral() and data.getList() to setIntegralInfo. Failures
 * go only to the base subscriber's error handling.
 */
package com.dw.resphotograph.presenter;

import com.dw.resphotograph.api.FactoryInters;
import com.dw.resphotograph.bean.IntegralBean;
import com.ixvirel.basemvp.BasePresenter;
import com.ixvirel.basemvp.BaseView;
import com.ixvirel.http.ServiceFactory;
import com.ixvirel.http.exception.ApiException;
import com.ixvirel.subscribers.RxSubscriber;
import com.ixvirel.transformer.DefaultTransformer;

import java.util.List;

public interface IntegralCollection {
    interface View extends BaseView {
        void setIntegralInfo(String integral, List<IntegralBean.ListBean> data);
    }
    class Presenter extends BasePresenter<View> {
        /**
         * 获取积分信息
         *
         * @param page 页码
         */
        public void getIntegralInfo(int page) {
            ServiceFactory.createService(FactoryInters.class)
                    .integralInfo(page)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<IntegralBean>(mView) {
                        @Override
                        public void onNext(IntegralBean data) {
                            // The bean is unpacked here so the view never handles IntegralBean
                            // itself. data is read without a null check, so this relies on the
                            // transformer emitting a non-null bean.
                            mView.setIntegralInfo(data.getIntegral(), data.getList());
                        }

                        @Override
                        protected void onError(ApiException e) {
                            super.onError(e);
                        }
                    });
        }
    }
}
