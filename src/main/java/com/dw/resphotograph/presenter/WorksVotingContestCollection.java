/*
 * Loads one voting contest's details by id and lets the user sign a work up for it, both through
 * the FactoryInters service. Detail failures reach the view through error(); sign-up failures do
 * not.
 */
package com.dw.resphotograph.presenter;

import com.dw.resphotograph.api.FactoryInters;
import com.dw.resphotograph.bean.VoteDetailBean;
import com.ixvirel.basemvp.BasePresenter;
import com.ixvirel.basemvp.BaseView;
import com.ixvirel.http.ServiceFactory;
import com.ixvirel.http.exception.ApiException;
import com.ixvirel.subscribers.RxSubscriber;
import com.ixvirel.transformer.DefaultTransformer;

public interface WorksVotingContestCollection {
    interface View extends BaseView {
        void setData(VoteDetailBean data);

        void error();

        void signVoteSuccess();
    }

    class Presenter extends BasePresenter<View> {
        public void getData(String id) {
            // The whole VoteDetailBean is forwarded unchanged. On failure the base handler runs
            // before error().
            ServiceFactory.createService(FactoryInters.class).getVoteDetail(id).compose(new DefaultTransformer<>()).subscribe(new RxSubscriber<VoteDetailBean>(mView) {

                @Override
                public void onNext(VoteDetailBean data) {
                    mView.setData(data);
                }

                @Override
                protected void onError(ApiException ex) {
                    super.onError(ex);
                    mView.error();
                }
            });
        }

        /**
         * voteId and worksId go to signUpVote in that order, and the reply body is discarded. Any
         * success calls signVoteSuccess, and the presenter does not reload the details afterwards.
         */
        public void signUpVote(String voteId, String worksId) {
            ServiceFactory.createService(FactoryInters.class).signUpVote(voteId, worksId).compose(new DefaultTransformer<>()).subscribe(new RxSubscriber<Object>(mView) {

                @Override
                public void onNext(Object data) {
                    mView.signVoteSuccess();
                }

                @Override
                protected void onError(ApiException ex) {
                    super.onError(ex);
                }
            });
        }
    }
}
