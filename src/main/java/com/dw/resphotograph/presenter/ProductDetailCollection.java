/*
 * Groups five view and presenter pairs for a work's detail screen: the detail with its follow,
 * delete, like, top, featured and collect actions; posting a comment; the comment, reward and like
 * user lists; reporting; and reward payment. Every presenter method either builds a fresh HashMap
 * or passes its arguments directly, calls one FactoryInters endpoint and applies
 * DefaultTransformer. Each forwards success to one view callback and leaves errors to the base
 * RxSubscriber. Where several requests share a callback, a fixed integer tells them apart, such as
 * productTop(1) versus productTop(2), and handSuccess(2) after adding versus handSuccess(1) after
 * cancelling. For payment, getPayParams fetches an OrderCommitBean and hands back the payType it
 * was given, while productReward submits the reward with a pay password.
 */
package com.dw.resphotograph.presenter;

import com.dw.resphotograph.api.FactoryInters;
import com.dw.resphotograph.bean.LikeResultBean;
import com.dw.resphotograph.bean.MProductDetailBean;
import com.dw.resphotograph.bean.OrderCommitBean;
import com.dw.resphotograph.bean.ProductCommentBean;
import com.dw.resphotograph.bean.TopResultBean;
import com.ixvirel.basemvp.BasePresenter;
import com.ixvirel.basemvp.BaseView;
import com.ixvirel.http.ServiceFactory;
import com.ixvirel.http.exception.ApiException;
import com.ixvirel.subscribers.RxSubscriber;
import com.ixvirel.transformer.DefaultTransformer;

import java.util.HashMap;
import java.util.List;

public interface ProductDetailCollection {

    /**
     * Success callbacks for ProductPresenter. Several are shared by more than one request and told
     * apart by their int argument, and none of them reports errors.
     */
    interface ProductView extends BaseView {

        //获取成功
        void getDetail(MProductDetailBean data);

        //关注操作成功
        void operationFollow(int status);

        //删除成功
        void delete();

        //置顶:{1:先锋推荐, 2:摄影指数}
        void productTop(int tpye);

        //推荐、入精、动态置顶{1、推荐作品 2、作品入精 3、动态置顶 4、动态入精}
        void productOtherTop(TopResultBean data, int tpye);

        /**
         * Receives the LikeResultBean from productLike as returned; the presenter does not read
         * it, so applying whatever like state it carries is left to the view.
         */
        void likeProudct(LikeResultBean data);

        //收藏成功1取消 2添加
        void handSuccess(int status);

    }

    /**
     * Holds no fields of its own and each method is independent, so a like and a follow request,
     * for example, may be in flight at once and complete in either order.
     */
    class ProductPresenter extends BasePresenter<ProductView> {

        //获取作品详情
        public void getProduct(String id, double latitude, double longitude) {
            // latitude and longitude are boxed to Double and sent with the id; no range check is
            // made here, so 0.0 or any other value is passed through.
            HashMap<String, Object> map = new HashMap<>();
            map.put("id", id);
            map.put("latitude", latitude);
            map.put("longitude", longitude);
            ServiceFactory.createService(FactoryInters.class).getProductInfo(map)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<MProductDetailBean>(mView) {
                        @Override
                        public void onNext(MProductDetailBean data) {
                            // The whole MProductDetailBean is handed over and nothing is cached,
                            // so each getProduct call issues a new request.
                            mView.getDetail(data);
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }

        //关注操作
        public void operationFollow(String userId) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("to_member_id", userId);
            // The server's Integer result is forwarded unchanged to operationFollow; the presenter
            // does not interpret it.
            ServiceFactory.createService(FactoryInters.class).operationFollow(map)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<Integer>(mView) {
                        @Override
                        public void onNext(Integer data) {
                            mView.operationFollow(data);
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }

        //删除作品
        public void delete(String id) {
            HashMap<String, Object> map = new HashMap<>();
            // Keys differ by endpoint. delete, productCategoryTop and the recommend, cream and
            // group calls send works_id, while getProduct, likeProudct and productIndexTop send
            // id.
            map.put("works_id", id);
            ServiceFactory.createService(FactoryInters.class).productDelete(map)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<Object>(mView) {
                        @Override
                        public void onNext(Object data) {
                            // Only signals that deletion succeeded; the callback carries no id, so
                            // the view must already know which work was removed.
                            mView.delete();
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }

        //点赞
        public void likeProudct(String id) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("id", id);
            // The result goes straight to the view; likeProudct in UserPresenter sends the same
            // request with the same key.
            ServiceFactory.createService(FactoryInters.class).productLike(map)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<LikeResultBean>(mView) {
                        @Override
                        public void onNext(LikeResultBean data) {
                            mView.likeProudct(data);
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }

        //作品置顶
        public void productCategoryTop(String id) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("works_id", id);
            ServiceFactory.createService(FactoryInters.class).productCategoryTop(map)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<Object>(mView) {
                        @Override
                        public void onNext(Object data) {
                            // 1 tells productTop that the category top finished; productIndexTop
                            // uses 2 for the same callback.
                            mView.productTop(1);
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }

        //摄影指数置顶
        public void productIndexTop(String id) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("id", id);
            ServiceFactory.createService(FactoryInters.class).productIndexTop(map)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<Object>(mView) {
                        @Override
                        public void onNext(Object data) {
                            // 2 marks the index top, so the view can tell it apart from
                            // productCategoryTop's 1.
                            mView.productTop(2);
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }

        //推荐作品
        public void productCategoryToRecommend(String works_id) {
            // The four methods from here share productOtherTop and differ only in endpoint and in
            // the type passed: recommend 1, category cream 2, group top 3 and group cream 4,
            // matching the codes listed on the view. Each also passes on the server's
            // TopResultBean.
            HashMap<String, Object> map = new HashMap<>();
            map.put("works_id", works_id);
            ServiceFactory.createService(FactoryInters.class).productCategoryToRecommend(map)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<TopResultBean>(mView) {
                        @Override
                        public void onNext(TopResultBean data) {
                            mView.productOtherTop(data, 1);
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }

        //作品入精
        public void productCategoryToCream(String works_id) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("works_id", works_id);
            ServiceFactory.createService(FactoryInters.class).productCategoryToCream(map)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<TopResultBean>(mView) {
                        @Override
                        public void onNext(TopResultBean data) {
                            mView.productOtherTop(data, 2);
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }

        //动态置顶
        public void productGroupToTop(String works_id) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("works_id", works_id);
            ServiceFactory.createService(FactoryInters.class).productGroupToTop(map)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<TopResultBean>(mView) {
                        @Override
                        public void onNext(TopResultBean data) {
                            mView.productOtherTop(data, 3);
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }

        //动态入精
        public void productGroupToCream(String works_id) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("works_id", works_id);
            ServiceFactory.createService(FactoryInters.class).productGroupToCream(map)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<TopResultBean>(mView) {
                        @Override
                        public void onNext(TopResultBean data) {
                            mView.productOtherTop(data, 4);
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }

        //收藏
        public void addCollect(int type, String id) {
            // type and id are passed as separate arguments rather than in a map, and type is not
            // checked here. On success the view gets 2, the code its comment gives for adding.
            ServiceFactory.createService(FactoryInters.class).addCollection(type, id)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<Object>(mView) {
                        @Override
                        public void onNext(Object data) {
                            mView.handSuccess(2);
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }

        //取消收藏
        public void cancelCollect(int type, String id) {
            ServiceFactory.createService(FactoryInters.class).cancelCollection(type, id)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<Object>(mView) {
                        @Override
                        public void onNext(Object data) {
                            // 1 is the cancel code, so handSuccess(2) followed by handSuccess(1)
                            // means added and then removed; the presenter does not track the
                            // current state itself.
                            mView.handSuccess(1);
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }

    }


    /**
     * Only signals that a comment was posted; the view gets no data back and is not told the
     * content or the works id.
     */
    interface AddCommentView extends BaseView {
        void comment();

    }

    class AddCommentPresenter extends BasePresenter<AddCommentView> {

        public void comment(String works_id, String content) {
            // works_id and content are sent as given, and content is not trimmed or checked for
            // empty at this point.
            HashMap<String, Object> map = new HashMap<>();
            map.put("works_id", works_id);
            map.put("content", content);
            ServiceFactory.createService(FactoryInters.class).productComment(map)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<Object>(mView) {
                        @Override
                        public void onNext(Object data) {
                            mView.comment();
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }
    }

    interface UserView extends BaseView {
        void userList(List<ProductCommentBean> list);

        /**
         * Lets the user-list screen like the work as well; it receives the same LikeResultBean
         * type as ProductView.likeProudct.
         */
        void likeProudct(LikeResultBean data);
    }

    /**
     * 评论、点赞、打赏列表
     */
    class UserPresenter extends BasePresenter<UserView> {

        //评论列表
        public void commentList(String id, int page) {
            // commentList, payList and likeList send the same two keys, works_id and page, and all
            // three deliver ProductCommentBean items through userList. The callback itself does
            // not say which list a page belongs to, so the caller has to remember which method it
            // called.
            HashMap<String, Object> map = new HashMap<>();
            map.put("works_id", id);
            map.put("page", page);
            ServiceFactory.createService(FactoryInters.class).getProductCommentList(map)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<List<ProductCommentBean>>(mView) {
                        @Override
                        public void onNext(List<ProductCommentBean> data) {
                            mView.userList(data);
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }

        //打赏列表
        public void payList(String id, int page) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("works_id", id);
            map.put("page", page);
            ServiceFactory.createService(FactoryInters.class).getProductPayList(map)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<List<ProductCommentBean>>(mView) {
                        @Override
                        public void onNext(List<ProductCommentBean> data) {
                            mView.userList(data);
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }

        //点赞列表
        public void likeList(String id, int page) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("works_id", id);
            map.put("page", page);
            ServiceFactory.createService(FactoryInters.class).getProductLikeList(map)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<List<ProductCommentBean>>(mView) {
                        @Override
                        public void onNext(List<ProductCommentBean> data) {
                            mView.userList(data);
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }

        //点赞
        public void likeProudct(String id) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("id", id);
            // Same endpoint and key as ProductPresenter.likeProudct, but the result goes to
            // UserView.
            ServiceFactory.createService(FactoryInters.class).productLike(map)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<LikeResultBean>(mView) {
                        @Override
                        public void onNext(LikeResultBean data) {
                            mView.likeProudct(data);
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }
    }


    /**
     * reportSubmit signals success with no data, while getReportCate receives the categories for
     * the requested type as a list of strings.
     */
    interface ReportView extends BaseView {
        void reportSubmit();

        void getReportCate(List<String> data);
    }

    /**
     * 举报
     */
    class ReportPresenter extends BasePresenter<ReportView> {

        //提交举报
        public void reportSubmit(String type, String object_id, String cate_id, String content) {
            // cate_id is sent under the key cate, while type, object_id and content keep their own
            // names.
            HashMap<String, Object> map = new HashMap<>();
            map.put("type", type);
            map.put("object_id", object_id);
            map.put("cate", cate_id);
            map.put("content", content);
            ServiceFactory.createService(FactoryInters.class).reportSubmit(map)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<Object>(mView) {
                        @Override
                        public void onNext(Object data) {
                            mView.reportSubmit();
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }

        //获取举报分类
        public void getReportCate(String type) {
            HashMap<String, Object> map = new HashMap<>();
            // Only type is sent, so the categories returned depend on type alone.
            map.put("type", type);
            ServiceFactory.createService(FactoryInters.class).getReportCate(map)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<List<String>>(mView) {
                        @Override
                        public void onNext(List<String> data) {
                            // The list is forwarded as received, so an empty list reaches the view
                            // unchanged.
                            mView.getReportCate(data);
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }
    }



    /**
     * getParams receives the server's OrderCommitBean together with the payType that was passed to
     * getPayParams, a value that request does not send.
     */
    interface PayView extends BaseView {
        void getParams(OrderCommitBean data, int payType);

        void paySuccess();
    }

    /**
     * 打赏
     */
    class PayPresenter extends BasePresenter<PayView> {

        //获取支付参数
        public void getPayParams(int payType, String worksId, String amount) {
            // payType is not put in the map; the subscriber captures it and hands it back with the
            // result, so a call with payType 2 yields getParams(data, 2).
            HashMap<String, Object> map = new HashMap<>();
            map.put("worksId", worksId);
            map.put("amount", amount);
            ServiceFactory.createService(FactoryInters.class).productParams(map)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<OrderCommitBean>(mView) {
                        @Override
                        public void onNext(OrderCommitBean data) {
                            mView.getParams(data, payType);
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }

        //打赏
        public void productReward(int payType, String id, String amount, String pay_password) {
            HashMap<String, Object> map = new HashMap<>();
            // Unlike getPayParams, this request sends payType and uses the key id instead of
            // worksId. amount stays a String and is sent unchanged, with no parsing or range check
            // here.
            map.put("payType", payType);
            map.put("id", id);
            map.put("amount", amount);
            map.put("pay_password", pay_password);
            ServiceFactory.createService(FactoryInters.class).productReward(map)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<Object>(mView) {
                        @Override
                        public void onNext(Object data) {
                            // The view learns only that the reward went through; no result data is
                            // passed on.
                            mView.paySuccess();
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }

    }

}
