/*
 * Fetches one page of a member's model cards from the FactoryInters service and passes it to
 * View.setListData. A failed request runs the base RxSubscriber handling and then View.loadError.
 */
package com.dw.resphotograph.presenter;

import com.dw.resphotograph.api.FactoryInters;
import com.dw.resphotograph.bean.CardListBean;
import com.ixvirel.basemvp.BasePresenter;
import com.ixvirel.basemvp.BaseView;
import com.ixvirel.http.ServiceFactory;
import com.ixvirel.http.exception.ApiException;
import com.ixvirel.subscribers.RxSubscriber;
import com.ixvirel.transformer.DefaultTransformer;

import java.util.List;

public interface UserModelCardCollection {
    interface View extends BaseView {
        void setListData(List<CardListBean> list);

        void loadError();
    }

    class Presenter extends BasePresenter<View> {
        /**
         * member_id and page are passed through unchecked, so the caller keeps the paging state
         * and decides which page comes next.
         */
        public void getModelCardList(String member_id, int page) {
            ServiceFactory.createService(FactoryInters.class).getCardList(member_id, page).compose(new DefaultTransformer<>()).subscribe(new RxSubscriber<List<CardListBean>>(mView) {
                @Override
                public void onNext(List<CardListBean> list) {
                    mView.setListData(list);
                }

                @Override
                protected void onError(ApiException ex) {
                    super.onError(ex);
                    mView.loadError();
                }
            });
        }
    }
}
