/*
 * Fetches one page of voting contests from the FactoryInters getVoteList overload that takes a
 * rank id and a page, and passes the list to View.setListData.
 */
package com.dw.resphotograph.presenter;

import com.dw.resphotograph.api.FactoryInters;
import com.dw.resphotograph.bean.VoteEntity;
import com.ixvirel.basemvp.BasePresenter;
import com.ixvirel.basemvp.BaseView;
import com.ixvirel.http.ServiceFactory;
import com.ixvirel.http.exception.ApiException;
import com.ixvirel.subscribers.RxSubscriber;
import com.ixvirel.transformer.DefaultTransformer;

import java.util.List;

public interface WorksVotingContestListCollection {
    interface View extends BaseView {
        void setListData(List<VoteEntity> list);
    }

    class Presenter extends BasePresenter<View> {
        /**
         * This View has no error callback, so a failed page is handled only by the base
         * RxSubscriber and the view is not told of the failure.
         */
        public void getListData(int rank_id, int page) {
            ServiceFactory.createService(FactoryInters.class).getVoteList(rank_id, page).compose(new DefaultTransformer<>()).subscribe(new RxSubscriber<List<VoteEntity>>(mView) {

                @Override
                public void onNext(List<VoteEntity> list) {
                    mView.setListData(list);
                }

                @Override
                protected void onError(ApiException ex) {
                    super.onError(ex);
                }
            });
        }
    }
}
