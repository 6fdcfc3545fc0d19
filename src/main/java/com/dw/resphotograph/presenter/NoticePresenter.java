/*
 * Presenter and view contract for notices: TypePresenter loads the notice categories, and
 * NoticeListPresenter loads one page of notices filtered by category and area. Each request is
 * created through ServiceFactory, composed with DefaultTransformer and subscribed with an
 * RxSubscriber built with mView, and the result goes unchanged to the view. The two presenters are
 * separate and share no state.
 */
package com.dw.resphotograph.presenter;

import com.dw.resphotograph.api.FactoryInters;
import com.dw.resphotograph.bean.CategrayBean;
import com.dw.resphotograph.bean.NoticeBean;
import com.ixvirel.basemvp.BasePresenter;
import com.ixvirel.basemvp.BaseView;
import com.ixvirel.http.ServiceFactory;
import com.ixvirel.http.exception.ApiException;
import com.ixvirel.subscribers.RxSubscriber;
import com.ixvirel.transformer.DefaultTransformer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface NoticePresenter {
    interface TypeView extends BaseView {
        void getType(List<CategrayBean> type);
    }

    interface NoticeListView extends BaseView {
        void getNoticeList(NoticeBean beans);

    }

    class TypePresenter extends BasePresenter<TypeView> {
        /**
         * Takes no arguments, and getNoticeCategray is called with nothing, unlike
         * ServiceTypePresenter, which sends pid and page.
         */
        public void getCategrayList() {
            ServiceFactory.createService(FactoryInters.class).getNoticeCategray()
                    .compose(new DefaultTransformer<List<CategrayBean>>())
                    .subscribe(new RxSubscriber<List<CategrayBean>>(mView) {
                        @Override
                        public void onNext(List<CategrayBean> beans) {
                            mView.getType(beans);
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }

    }

    class NoticeListPresenter extends BasePresenter<NoticeListView> {
        /**
         * page is an int and is boxed to Integer in the map; category_id and area_id stay Strings.
         */
        public void getNoticeList(String category_id, int page, String area_id) {
            final HashMap<String, Object> map = new HashMap<>();
            map.put("page", page);
            map.put("category_id", category_id);
            map.put("area_id", area_id);
            ServiceFactory.createService(FactoryInters.class).getNoticeList(map)
                    .compose(new DefaultTransformer<NoticeBean>())
                    .subscribe(new RxSubscriber<NoticeBean>(mView) {
                        @Override
                        public void onNext(NoticeBean beans) {
                            // The whole NoticeBean is passed on as received, not a list extracted
                            // from it.
                            mView.getNoticeList(beans);
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }
    }

}
