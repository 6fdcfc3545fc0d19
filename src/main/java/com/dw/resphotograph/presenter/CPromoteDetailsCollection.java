/*
 * Loads one page of promotion details and splits each response into header figures and a list. A
 * single request per call feeds both View callbacks in order: setHeaderData first, then
 * setListData.
 */
package com.dw.resphotograph.presenter;

import com.dw.resphotograph.api.FactoryInters;
import com.dw.resphotograph.bean.CPromoteDetailBean;
import com.dw.resphotograph.bean.CPromoteDetailEntity;
import com.ixvirel.basemvp.BasePresenter;
import com.ixvirel.basemvp.BaseView;
import com.ixvirel.http.ServiceFactory;
import com.ixvirel.http.exception.ApiException;
import com.ixvirel.subscribers.RxSubscriber;
import com.ixvirel.transformer.DefaultTransformer;

import java.util.List;

public interface CPromoteDetailsCollection {

    interface View extends BaseView {

        void setHeaderData(String promotionNumber, String profitNumber);

        void setListData(List<CPromoteDetailEntity> list);
        void loadError();
    }

    class Presenter extends BasePresenter<CPromoteDetailsCollection.View> {

        /**
         * type, page and days are passed straight to promotionList. The header values are sent to
         * the view on every page, so loading page 2 updates the header again before the list.
         */
        public void getList(String type, int page, String days) {
            ServiceFactory.createService(FactoryInters.class).promotionList(type, page, days)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<CPromoteDetailBean>(mView) {
                        @Override
                        public void onNext(CPromoteDetailBean data) {
                            mView.setHeaderData(data.getPromotionNumber(), data.getProfitNumber());
                            mView.setListData(data.getList());
                        }
                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                            // Failure reaches the view only through loadError, after the base
                            // handling; neither the header nor the list is touched.
                            mView.loadError();
                        }
                    });
        }

    }

}
