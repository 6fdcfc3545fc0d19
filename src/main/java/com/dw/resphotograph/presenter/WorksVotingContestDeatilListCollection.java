/*
 * Lists the entries of one contest and casts votes on them through the FactoryInters service. Both
 * the list load and a vote call View.error after the base RxSubscriber handling, so the view
 * cannot tell from the callback alone which of the two failed.
 */
package com.dw.resphotograph.presenter;

import com.dw.resphotograph.api.FactoryInters;
import com.dw.resphotograph.bean.VoteListEntity;
import com.ixvirel.basemvp.BasePresenter;
import com.ixvirel.basemvp.BaseView;
import com.ixvirel.http.ServiceFactory;
import com.ixvirel.http.exception.ApiException;
import com.ixvirel.subscribers.RxSubscriber;
import com.ixvirel.transformer.DefaultTransformer;

import java.util.List;

public interface WorksVotingContestDeatilListCollection {
    interface View extends BaseView {
        void setListData(List<VoteListEntity> list);

        void error();

        void voteSuccess(String id,String worksId);
    }

    class Presenter extends BasePresenter<View> {
        /**
         * id, rank_id and page are forwarded unchanged to the three-argument getVoteList.
         */
        public void getListData(String id, int rank_id, int page) {
            ServiceFactory.createService(FactoryInters.class).getVoteList(id, rank_id, page).compose(new DefaultTransformer<>()).subscribe(new RxSubscriber<List<VoteListEntity>>(mView) {

                @Override
                public void onNext(List<VoteListEntity> list) {
                    mView.setListData(list);
                }

                @Override
                protected void onError(ApiException ex) {
                    super.onError(ex);
                    mView.error();
                }
            });
        }

        /**
         * rid and wid are captured by the anonymous subscriber and passed back to voteSuccess, so
         * the view learns which entry was voted for without reading the reply. id is used only in
         * the request.
         */
        public void vote(String id, String rid, String wid) {
            ServiceFactory.createService(FactoryInters.class).vote(id, rid, wid).compose(new DefaultTransformer<>()).subscribe(new RxSubscriber<Object>(mView) {

                @Override
                public void onNext(Object o) {
                    mView.voteSuccess(rid,wid);
                }

                @Override
                protected void onError(ApiException ex) {
                    super.onError(ex);
                    mView.error();
                }
            });
        }
    }
}
