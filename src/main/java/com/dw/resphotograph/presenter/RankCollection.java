/*
 * Loads one page of a ranking list: the presenter sends the rank type and page number and hands
 * the parsed list to RankView.getList.
 */
package com.dw.resphotograph.presenter;

import com.dw.resphotograph.api.FactoryInters;
import com.dw.resphotograph.bean.RankBean;
import com.ixvirel.basemvp.BasePresenter;
import com.ixvirel.basemvp.BaseView;
import com.ixvirel.http.ServiceFactory;
import com.ixvirel.http.exception.ApiException;
import com.ixvirel.subscribers.RxSubscriber;
import com.ixvirel.transformer.DefaultTransformer;

import java.util.HashMap;
import java.util.List;

public interface RankCollection {

    interface RankView extends BaseView {
        void getList(List<RankBean> list);
    }

    class RankPresenter extends BasePresenter<RankView> {

        /**
         * type and page are autoboxed to Integer and sent under the keys "type" and "page". Each
         * call fetches a single page, so the page number is tracked by the caller. A failure gets
         * only the base handling, and getList is not called.
         */
        public void getRankList(int type,int page){
            HashMap<String, Object> map = new HashMap<>();
            map.put("type",type);
            map.put("page",page);
            ServiceFactory.createService(FactoryInters.class).getRankList(map)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<List<RankBean>>(mView) {
                        @Override
                        public void onNext(List<RankBean> list) {
                            mView.getList(list);
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }
    }
}
