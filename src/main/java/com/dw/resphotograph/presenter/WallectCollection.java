/*
 * Groups four wallet screens, each with its own View interface and presenter: balance history,
 * top-up order creation, binding an account through bindZhifubao, and withdrawal. Every presenter
 * builds a FactoryInters service through ServiceFactory, composes the call with DefaultTransformer
 * and subscribes with an RxSubscriber bound to its own mView. Because each presenter is
 * parameterized with a single view type, it can reach only that view's callbacks. Request
 * parameters go out as string-keyed maps, successful replies are forwarded to the view, and every
 * failure falls back to the base RxSubscriber handling alone.
 */
package com.dw.resphotograph.presenter;

import com.dw.resphotograph.api.FactoryInters;
import com.dw.resphotograph.bean.AliBean;
import com.dw.resphotograph.bean.OrderCommitBean;
import com.dw.resphotograph.bean.WalletDetailBean;
import com.ixvirel.basemvp.BasePresenter;
import com.ixvirel.basemvp.BaseView;
import com.ixvirel.http.ServiceFactory;
import com.ixvirel.http.exception.ApiException;
import com.ixvirel.subscribers.RxSubscriber;
import com.ixvirel.transformer.DefaultTransformer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface WallectCollection {
    interface View extends BaseView {
        /**
         * Receives the balance and the detail items as separate arguments, both taken from one
         * WalletDetailBean.
         */
        void setWalletDetail(String balance, List<WalletDetailBean.ListBean> list);
    }

    interface RechargeView extends BaseView {
        void getPayParams(OrderCommitBean orderCommit);
    }

    interface BindAliView extends BaseView {
        void bindSuccess();
    }

    interface WithdrawView extends BaseView {
        void getAliInfo(AliBean aliBean);

        void commit();
    }

    class Presenter extends BasePresenter<View> {
        /**
         * page selects which slice of the history is loaded. The reply is unpacked here rather
         * than in the view, so the view never sees WalletDetailBean itself.
         */
        public void getWalletDetails(int page) {
            ServiceFactory.createService(FactoryInters.class).balanceInfo(page).compose(new DefaultTransformer<>()).subscribe(new RxSubscriber<WalletDetailBean>(mView) {
                @Override
                public void onNext(WalletDetailBean data) {
                    mView.setWalletDetail(data.getBalance(), data.getList());
                }

                @Override
                protected void onError(ApiException ex) {
                    super.onError(ex);
                }
            });
        }
    }

    class RechargePresenter extends BasePresenter<RechargeView> {
        /**
         * amount goes under money as a string, and type is fixed to 1 for every order this
         * presenter creates. The returned OrderCommitBean is handed to RechargeView.getPayParams
         * unchanged.
         */
        public void getPayParams(String amount) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("money", amount);
            map.put("type", 1);
            ServiceFactory.createService(FactoryInters.class).commitOrder(map).compose(new DefaultTransformer<>()).subscribe(new RxSubscriber<OrderCommitBean>(mView) {
                @Override
                public void onNext(OrderCommitBean data) {
                    mView.getPayParams(data);
                }

                @Override
                protected void onError(ApiException ex) {
                    super.onError(ex);
                }
            });
        }
    }

    class BindALiPresenter extends BasePresenter<BindAliView> {
        /**
         * account, name and mobile are sent under keys of the same names with no local validation.
         * Any successful reply, whatever its body, triggers bindSuccess.
         */
        public void bindZhifubao(String account, String name, String mobile) {
            Map<String, Object> map = new HashMap<>();
            map.put("account", account);
            map.put("name", name);
            map.put("mobile", mobile);
            ServiceFactory.createService(FactoryInters.class).bindZhifubao(map).compose(new DefaultTransformer<>()).subscribe(new RxSubscriber<Object>(mView) {
                @Override
                public void onNext(Object data) {
                    mView.bindSuccess();
                }

                @Override
                protected void onError(ApiException ex) {
                    super.onError(ex);
                }
            });
        }
    }


    class WithDrawPresenter extends BasePresenter<WithdrawView> {
        public void getALiInfo() {
            // The map is sent with no entries, and the AliBean reply goes straight to
            // WithdrawView.getAliInfo.
            Map<String, Object> map = new HashMap<>();
            ServiceFactory.createService(FactoryInters.class).getZhifubao(map).compose(new DefaultTransformer<>()).subscribe(new RxSubscriber<AliBean>(mView) {
                @Override
                public void onNext(AliBean data) {
                    mView.getAliInfo(data);
                }

                @Override
                protected void onError(ApiException ex) {
                    super.onError(ex);
                }
            });
        }

        /**
         * amount goes under money and payPsw under paypwd in a single request. No local check is
         * made, so an empty amount or password is still sent.
         */
        public void commit(String amount, String payPsw) {
            Map<String, Object> map = new HashMap<>();
            map.put("money", amount);
            map.put("paypwd", payPsw);
            ServiceFactory.createService(FactoryInters.class).withdraw(map).compose(new DefaultTransformer<>()).subscribe(new RxSubscriber<Object>(mView) {
                @Override
                public void onNext(Object data) {
                    // The reply body is ignored; a successful response alone calls commit().
                    mView.commit();
                }

                @Override
                protected void onError(ApiException ex) {
                    super.onError(ex);
                }
            });
        }
    }
}
