/*
 * Declares the Retrofit service contract the app uses to talk to its photography backend: each
 * abstract method describes one HTTP request, and each constant is an absolute web-page link. When
 * Retrofit builds an implementation, it resolves each method's relative path against its base URL,
 * turns the annotated parameters into form fields or query parameters, and returns an RxJava 1
 * Observable that emits the response parsed into HttpResult around the declared payload type. Most
 * calls are form-encoded POSTs; two are GETs that carry their argument as a query parameter. Image
 * upload is a two-step sequence: first request a file token, then build the upload address by
 * appending that token to the upload link constant. Several paths are declared more than once,
 * with different parameter or result types, so one endpoint can be read as different bean shapes.
 */
package com.dw.resphotograph.api;

import com.dw.resphotograph.bean.ActiveBean;
import com.dw.resphotograph.bean.ActiveDetailBean;
import com.dw.resphotograph.bean.ActiveEntity;
import com.dw.resphotograph.bean.ActiveRecommendBean;
import com.dw.resphotograph.bean.ActiveRegNumberEntity;
import com.dw.resphotograph.bean.AlertBean;
import com.dw.resphotograph.bean.AliBean;
import com.dw.resphotograph.bean.ArticleBean;
import com.dw.resphotograph.bean.AuthIdentityInfoBean;
import com.dw.resphotograph.bean.AuthInfoBean;
import com.dw.resphotograph.bean.BannerBean;
import com.dw.resphotograph.bean.CActiveOrderStatusNumBean;
import com.dw.resphotograph.bean.CModelCardEntity;
import com.dw.resphotograph.bean.CMyServiceSaleOrderEntity;
import com.dw.resphotograph.bean.CNoticeEntity;
import com.dw.resphotograph.bean.CNoticeMemberEntity;
import com.dw.resphotograph.bean.CNoticeOrderDetail;
import com.dw.resphotograph.bean.COrderActiveDetailBean;
import com.dw.resphotograph.bean.COrderStatusNumBean;
import com.dw.resphotograph.bean.CPromoteDetailBean;
import com.dw.resphotograph.bean.CSaleServiceOrderDetailBean;
import com.dw.resphotograph.bean.CVipBean;
import com.dw.resphotograph.bean.CWorksCardEntity;
import com.dw.resphotograph.bean.CardListBean;
import com.dw.resphotograph.bean.CategoryPlateBean;
import com.dw.resphotograph.bean.CategrayBean;
import com.dw.resphotograph.bean.CategroyEntity;
import com.dw.resphotograph.bean.CityBean;
import com.dw.resphotograph.bean.ClubDetailBean;
import com.dw.resphotograph.bean.CollectActivitesBean;
import com.dw.resphotograph.bean.CollectServiceBean;
import com.dw.resphotograph.bean.CreateNoticeResult;
import com.dw.resphotograph.bean.DrawTicketBean;
import com.dw.resphotograph.bean.FeedBackBean;
import com.dw.resphotograph.bean.FieldEntity;
import com.dw.resphotograph.bean.FriendsBean;
import com.dw.resphotograph.bean.HomeBean;
import com.dw.resphotograph.bean.HomeClubBean;
import com.dw.resphotograph.bean.HomeSpecialBean;
import com.dw.resphotograph.bean.HomeSuggestBean;
import com.dw.resphotograph.bean.ImageCodeBean;
import com.dw.resphotograph.bean.IntegralBean;
import com.dw.resphotograph.bean.JoinBean;
import com.dw.resphotograph.bean.LikeResultBean;
import com.dw.resphotograph.bean.LoginBean;
import com.dw.resphotograph.bean.MActiveDetailBean;
import com.dw.resphotograph.bean.MProductDetailBean;
import com.dw.resphotograph.bean.MServiceDetailBean;
import com.dw.resphotograph.bean.MSpecialBean;
import com.dw.resphotograph.bean.MarkBean;
import com.dw.resphotograph.bean.MessageBean;
import com.dw.resphotograph.bean.MessageCenterBean;
import com.dw.resphotograph.bean.MessageDetailsBean;
import com.dw.resphotograph.bean.ModelCardDetailBean;
import com.dw.resphotograph.bean.NearPeopleBean;
import com.dw.resphotograph.bean.NearProductBean;
import com.dw.resphotograph.bean.NoticeBean;
import com.dw.resphotograph.bean.NoticeDetailBean;
import com.dw.resphotograph.bean.OrderActiveBean;
import com.dw.resphotograph.bean.OrderCommitBean;
import com.dw.resphotograph.bean.OrderNoticeBean;
import com.dw.resphotograph.bean.OrderServiceBean;
import com.dw.resphotograph.bean.OrderShareBean;
import com.dw.resphotograph.bean.ProductCommentBean;
import com.dw.resphotograph.bean.PromoteBean;
import com.dw.resphotograph.bean.PubCardResultBean;
import com.dw.resphotograph.bean.PubWorksResultBean;
import com.dw.resphotograph.bean.PublishData;
import com.dw.resphotograph.bean.RankBean;
import com.dw.resphotograph.bean.ServiceBean;
import com.dw.resphotograph.bean.ServiceDetailBean;
import com.dw.resphotograph.bean.ServiceEntity;
import com.dw.resphotograph.bean.TemplateEntity;
import com.dw.resphotograph.bean.TopResultBean;
import com.dw.resphotograph.bean.UpImgBean;
import com.dw.resphotograph.bean.UserHomeBean;
import com.dw.resphotograph.bean.UserIdentityBean;
import com.dw.resphotograph.bean.UserInfoBean;
import com.dw.resphotograph.bean.UserVideoListBean;
import com.dw.resphotograph.bean.UserWorksBean;
import com.dw.resphotograph.bean.VideoBean;
import com.dw.resphotograph.bean.VideoListBean;
import com.dw.resphotograph.bean.VoteDetailBean;
import com.dw.resphotograph.bean.VoteEntity;
import com.dw.resphotograph.bean.VoteListEntity;
import com.dw.resphotograph.bean.WalletDetailBean;
import com.dw.resphotograph.bean.WorksCardDetailBean;
import com.dw.resphotograph.bean.WorksCommunionBean;
import com.dw.resphotograph.bean.specialDetailBean;
import com.ixvirel.bean.HttpResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface FactoryInters {

    /**认证身份说明链接*/
    String authIdentityNote="https://www.photoshoot.example/public/member/app/member/home/authIdentityNote?identity_id=";
    /**
     * Unlike the other links, this one points at a separate file host and ends with an open query
     * parameter, so it is incomplete until a token is appended. The token is concatenated directly
     * after the trailing equals sign, so it goes into the query string exactly as returned, with
     * no encoding added by this constant. An upload therefore needs a fresh getFileToken result
     * before the address can be built.
     */
    String addTempImg="https://file.photoshoot.example/public/image/upload?token=";//上传图片地址，后接文件令牌
    /**注册协议链接*/
    String registerAgreement="https://www.photoshoot.example/public/member/app/register/agreement";
    /**
     * This is a complete page address with no trailing parameter, so callers use it as-is, for
     * example in an in-app web view. Being an interface constant, it is a compile-time String that
     * any class can read as FactoryInters.rechargeNote without creating a Retrofit instance.
     */
    String rechargeNote="https://www.photoshoot.example/public/member/app/rechargeDesc/index";
    /**
     * This is a fixed absolute link, not a Retrofit path, so the base URL configured on the
     * Retrofit builder has no effect on it. Changing the host means editing this literal and the
     * other link constants separately.
     */
    String aboutUs="https://www.photoshoot.example/public/member/app/home/aboutus";
    /**
     * This is a plain page link with no appended parameters. Any version-specific content must be
     * chosen on the server side, because the client passes nothing to identify itself.
     */
    String appUpdate="https://www.photoshoot.example/public/member/app/home/versionUpdate";//版本更新升级描述链接
    /**
     * This is a complete address, like rechargeNote, under the same member home path family as
     * aboutUs and gradeDescription. It needs no identifier or token appended before use.
     */
    String withdrawNote="https://www.photoshoot.example/public/member/app/home/withdrawalDescription";

    /**
     * This fixed page link takes no parameters, so every user is shown the same address. Any
     * per-user difference would have to come from session state on the server, not from this
     * string.
     */
    String gradeDescription="https://www.photoshoot.example/public/member/app/home/gradeDescription";
    /**
     * This link sits under a servicer path segment rather than the member segment used by the
     * other links. It is still a complete address that needs nothing appended before use.
     */
    String portrait="https://www.photoshoot.example/public/servicer/app/store/portrait";

    /**登录*/
    @FormUrlEncoded
    @POST("member/app/login")
    Observable<HttpResult<LoginBean>> login(@FieldMap Map<String, Object> map);
    /**获取图片验证码*/
    @POST("member/app/captcha")
    Observable<HttpResult<ImageCodeBean>> getImageCode();
    /**获取短息验证码*/
    @FormUrlEncoded
    @POST(" member/app/mobile/verifyCode")
    Observable<HttpResult<Object>> getSmsCode(@FieldMap Map<String, Object> map);
    /**注册*/
    @FormUrlEncoded
    @POST("member/app/register/index")
    Observable<HttpResult<Object>> register(@FieldMap Map<String, Object> map);
    /**绑定手机号码*/
    @FormUrlEncoded
    @POST("member/app/register/bind")
    Observable<HttpResult<LoginBean>> registerBind(@FieldMap Map<String, Object> map);
    /**忘记密码*/
    @FormUrlEncoded
    @POST("member/app/login/forgetPasswrod")
    Observable<HttpResult<Object>> forgetPasswrod(@FieldMap Map<String, Object> map);
    /**身份列表*/
    @POST("member/app/home/identityList")
    Observable<HttpResult<List<UserIdentityBean>>> getIdentityList();
    /**我的身份列表*/
    @POST("member/app/member/home/identityList")
    Observable<HttpResult<List<UserIdentityBean>>> getMyIdentityList();
    /**保存我的身份*/
    @FormUrlEncoded
    @POST("member/app/member/home/saveIdentity")
    Observable<HttpResult<Object>> saveIdentity(@Field("identity_ids") String identity_ids);
    /**获取文件上传令牌*/
    @POST("member/app/member/home/fileToken")
    Observable<HttpResult<String>> getFileToken();//返回文件令牌，上传时拼接在 addTempImg 之后
    /**上传媒体获取配置列表*/
    @POST("member/app/works/publishData")
    Observable<HttpResult<PublishData>> voteActiveList();//获取配置列表
    /**作品和作品集创建保存接口*/
    @FormUrlEncoded
    @POST("member/app/works/publishInfo")
    Observable<HttpResult<PubWorksResultBean>> publishWorks(@FieldMap Map<String, Object> map);
    /**发布图片作品集*/
    @FormUrlEncoded
    @POST("member/app/works/makeAlbum")
    Observable<HttpResult<List<UpImgBean>>> ModelCardAlbum(@Field("id") String share_img_id);

    /**首页首推和推荐接口a.首推*/
    @FormUrlEncoded
    @POST("member/app/dynamic/list")
    Observable<HttpResult<List<HomeBean>>> getHomeList(@FieldMap HashMap<String, Object> map);
    /**banner广告便利*/
    @FormUrlEncoded
    @POST("member/app/advert/index")
    Observable<HttpResult<List<BannerBean>>> getBanner(@FieldMap HashMap<String, Object> map);
    /**获取活动项目列表*/
    @FormUrlEncoded
    @POST("member/app/member/activity/itemList")
    Observable<HttpResult<List<FieldEntity>>> getFieldList(@Field("activity_id") String activity_id);

    /**获取项目的报名成员列表*/
    @FormUrlEncoded
    @POST("member/app/member/activity/orderJoinList")
    Observable<HttpResult<List<ActiveRegNumberEntity>>> getFieldMember(@Field("item_id") String id, @Field("page") int page,
                                                                      @Field("status") String status);

    /**活动分类*/
    @POST("member/app/activity/category/index")
    Observable<HttpResult<List<CategroyEntity>>> activeCategory();

    /**获取城市列表*/
    @POST("member/app/home/areaList")
    Observable<HttpResult<List<CityBean>>> getCityList();
    /**服务专题分类列表*/
    @FormUrlEncoded
    @POST("member/app/service/home/getSpecialTopicCategoryIdList")
    Observable<HttpResult<List<HomeSpecialBean>>> getServiceSpecialList(@FieldMap HashMap<String, Object> map);
    @POST("member/app/activity/category/index")
    Observable<HttpResult<Object>> getActiveCategroy();
    /**活动列表*/
    @FormUrlEncoded
    @POST("member/app/activity/home/getList")
    Observable<HttpResult<ActiveBean>> getActiveList(@FieldMap HashMap<String, Object> map);
    /**活动推荐列表*/
    @FormUrlEncoded
    @POST("member/app/activity/home/getRecommendList")
    Observable<HttpResult<List<ActiveRecommendBean>>> getActiveRecommendList(@FieldMap HashMap<String, Object> map);
    /**活动分类*/
    @POST("member/app/activity/category/index")
    Observable<HttpResult<List<CategrayBean>>> getActiveCategray();
    /**活动详情*/
    @FormUrlEncoded
    @POST("member/app/activity/home/info")
    Observable<HttpResult<ActiveDetailBean>> getActiveInfo(@Field("id") String id);
    /**活动详情*/
    @FormUrlEncoded
    @POST("member/app/activity/home/info")
    Observable<HttpResult<MActiveDetailBean>> getActiveInfo(@FieldMap HashMap<String, Object> map);

    /**服务分类*/
    @FormUrlEncoded
    @POST("member/app/service/category/index")
    Observable<HttpResult<List<CategrayBean>>> getCategrayList(@FieldMap HashMap<String, Object> map);
    /**服务专题封面*/
    @FormUrlEncoded
    @POST("member/app/service/home/getSpecialTopicList")
    Observable<HttpResult<List<HomeSpecialBean>>> getSpecialServiceList(@Field("area_id") String area_id);
    /**服务专题列表*/
    @FormUrlEncoded
    @POST("member/app/service/home/getSpecialTopicOneList")
    Observable<HttpResult<MSpecialBean>> getSpecialServiceList(@FieldMap HashMap<String, Object> map);
    /**服务推荐列表*/
    @FormUrlEncoded
    @POST("member/app/service/home/getRecommendList")
    Observable<HttpResult<List<HomeSuggestBean>>> getSuggestServiceList(@FieldMap HashMap<String, Object> map);
    /**服务列表*/
    @FormUrlEncoded
    @POST("member/app/service/home/getList")
    Observable<HttpResult<ServiceBean>> getServiceList(@FieldMap HashMap<String, Object> map);

    /**服务详情*/
    @FormUrlEncoded
    @POST("member/app/service/home/getInfo")
    Observable<HttpResult<ServiceDetailBean>> getServiceInfo(@Field("id") String id, @Field("longitude") String longitude,
                                                             @Field("latitude") String latitude);
    /**服务详情*/
    @FormUrlEncoded
    @POST("member/app/service/home/getInfo")
    Observable<HttpResult<MServiceDetailBean>> getServiceInfo(@FieldMap HashMap<String, Object> map);

    /**修改个人信息*/
    @FormUrlEncoded
    @POST("member/app/member/home/saveBase")
    Observable<HttpResult<Object>> editUserInfo(@FieldMap Map<String, Object> map);
    /***附近的人*/
    @FormUrlEncoded
    @POST("member/app/member/home/nearby")
    Observable<HttpResult<NearPeopleBean>> getNearPeoplr(@FieldMap HashMap<String, Object> map);
    /**附近的作品*/
    @FormUrlEncoded
    @POST("member/app/works/nearby")
    Observable<HttpResult<NearProductBean>> getNearProduct(@FieldMap HashMap<String, Object> map);
    /**查看个人模型卡片*/
    @FormUrlEncoded
    @POST("member/app/member/ModelCard/getList")
    Observable<HttpResult<List<CModelCardEntity>>> personInfoModelCard(@Field("member_id") String member_id);
    /**个人作品集列表*/
    @FormUrlEncoded
    @POST("member/app/home/mworksList")
    Observable<HttpResult<List<UserWorksBean>>> userWorksList(@Field("mid") String mid,@Field("status") String status,
                                                              @Field("page") int page);
    /**保存服务*/
    @FormUrlEncoded
    @POST("member/app/service/home/save")
    Observable<HttpResult<Object>> publishService(@FieldMap Map<String, Object> map);
    /**作品列表*/
    @FormUrlEncoded
    @POST("member/app/member/home/worksList")
    Observable<HttpResult<List<UserWorksBean>>> myWorksList(@Field("page") int page);

    /**获取作品详情*/
    @FormUrlEncoded
    @POST("member/app/works/worksInfo")
    Observable<HttpResult<MProductDetailBean>> getProductInfo(@FieldMap HashMap<String, Object> map);

    /**模型卡片详情*/
    @FormUrlEncoded
    @POST("member/app/member/ModelCard/info")
    Observable<HttpResult<ModelCardDetailBean>> getModelCardInfo(@Field("id") String id);
    /**会员价格*/
    @POST("member/app/member/home/buyMemberInfo")
    Observable<HttpResult<CVipBean>> vipInfo();
    /**服务订单各状态数量*/
    @POST("member/app/member/service/orderStatusNum")
    Observable<HttpResult<List<COrderStatusNumBean>>> getServiceOrderStatusNum();
    /**服务订单支付*/
    @FormUrlEncoded
    @POST("member/app/pay/order")
    Observable<HttpResult<OrderCommitBean>> commitOrder(@FieldMap HashMap<String, Object> map);
    /**余额支付*/
    @FormUrlEncoded
    @POST("member/app/pay/blance")
    Observable<HttpResult<Object>> balancePay(@FieldMap HashMap<String, Object> map);
    /**服务分类列表*/
    @FormUrlEncoded
    @POST("member/app/service/category/index")
    Observable<HttpResult<List<PublishData.CateListEntity>>> getServiceCategroy(@Field("page") int page,
                                                                                @Field("pid") String pid);

    /**编辑活动描述*/
    @FormUrlEncoded
    @POST("member/app/activity/home/saveDescription")
    Observable<HttpResult<Object>> saveActivityDescription(@Field("id") String id,
                                                           @Field("description") String description);

    /***************************************活动******************************************************/
    /**活动订单列表*/
    @FormUrlEncoded
    @POST("member/app/member/activity/order")
    Observable<HttpResult<List<OrderActiveBean>>> activeOrderList(@Field("status") String status, @Field("page") int page);
    /**改变活动订单状态*/
    @FormUrlEncoded
    @POST("member/app/member/activity/orderStatus")
    Observable<HttpResult<Object>> changeStatus(@Field("code") String code
                                                          ,@Field("status") String status);
    /** 改变活动项目状态0停用1启用*/
    @FormUrlEncoded
    @POST("member/app/member/activity/itemChangeStatus")
    Observable<HttpResult<Object>> changeItemsStatus(@Field("id") String code
            ,@Field("status") int status);

    /**活动订单详情*/
    @FormUrlEncoded
    @POST("member/app/member/activity/orderInfo")
    Observable<HttpResult<COrderActiveDetailBean>> getActiveOrderDetail(@Field("code") String code);
    /**活动订单各状态数量*/
    @POST("member/app/member/activity/getOrderTotalGroupByStatus")
    Observable<HttpResult<CActiveOrderStatusNumBean>> getActiveOrderStatusNum();
    /**我的活动列表*/
    @FormUrlEncoded
    @POST("member/app/member/activity/index")
    Observable<HttpResult<List<ActiveEntity>>> getMyActiveList(@Field("status") String status,@Field("page") int page);

    /**活动订单删除*/
    @FormUrlEncoded
    @POST("member/app/member/activity/orderDelete")
    Observable<HttpResult<Object>> activeOrderDelect(@Field("code") String code);
    /**
     * Deletes an activity by its id, whereas activeOrderDelect removes an activity order keyed by
     * its code. Passing an order code here, or an activity id there, targets the wrong kind of
     * record. The result is untyped Object, so success can only be judged from the HttpResult
     * wrapper.
     */
    @FormUrlEncoded
    @POST("member/app/member/activity/delete")
    Observable<HttpResult<Object>> delectActive(@Field("id") String id);

    /**服务上下架*/
    @FormUrlEncoded
    @POST("member/app/member/service/changeStatus")
    Observable<HttpResult<Object>> serviceShelf(@Field("id") String id,
                                               @Field("status") String status);
    /**活动编辑或创建*/
    @FormUrlEncoded
    @POST("member/app/activity/home/save")
    Observable<HttpResult<Object>> saveActive(@FieldMap Map<String, Object> map);
    /**发布活动*/
    @FormUrlEncoded
    @POST("member/app/member/activity/send")
    Observable<HttpResult<Object>> publicActive(@Field("id") String id);
    /**获取文章分类*/
    @POST("member/app/article/category")
    Observable<HttpResult<List<CategrayBean>>> getArticleCategray();
    /**获取文章列表*/
    @FormUrlEncoded
    @POST("member/app/article/list")
    Observable<HttpResult<List<ArticleBean>>> getArticleList(@FieldMap HashMap<String, Object> map);
    /**根据ID获取文章信息*/
    @GET("member/app/article/info")
    Observable<HttpResult<ArticleBean>> getArticleInfo(@Query("id") String id);

    /**获取作品分类版块*/
    @FormUrlEncoded
    @POST("member/app/works/categoryPlate")
    Observable<HttpResult<CategoryPlateBean>> categoryPlate(@FieldMap Map<String, Object> map);

    /***********************************************************************************搭讪*********************************************/
    /**服务详情搭讪*/
    @FormUrlEncoded
    @POST("member/app/service/home/ask")
    Observable<HttpResult<String>> serviceAsk(@FieldMap HashMap<String, Object> map);
    /**获取im 用户sign*/
    @GET("member/app/home/getTimUserSign")
    Observable<HttpResult<String>> getTimUserSign(@Query("identifier") String identifier);

    /** 查看便捷服务订单列表*/
    @FormUrlEncoded
    @POST("member/app/member/service/orderList")
    Observable<HttpResult<List<OrderServiceBean>>> serviceOrderList(@Field("status") String status, @Field("page") int page);

    /** 查看便捷服务订单详情*/
    @FormUrlEncoded
    @POST("member/app/member/service/orderInfo")
    Observable<HttpResult<CSaleServiceOrderDetailBean>> serviceOrderDetail(@Field("id") String id, @Field("page") int page);

    /** 服务订单分享信息*/
    @FormUrlEncoded
    @POST("member/app/member/service/shareInfo")
    Observable<HttpResult<OrderShareBean>> getOrderShare(@FieldMap HashMap<String, Object> map);

    /** 便捷服务订单确认签到*/
    @FormUrlEncoded
    @POST("member/app/member/service/orderSign")
    Observable<HttpResult<Object>> serviceOrderSign(@Field("id") String id);

    /** 便捷服务订单催单*/
    @FormUrlEncoded
    @POST("member/app/member/service/orderUrge")
    Observable<HttpResult<Object>> serviceOrderUrge(@Field("id") String id);

    /** 删除我的销售的服务订单*/
    @FormUrlEncoded
    @POST("member/app/member/service/orderDelete")
    Observable<HttpResult<Object>> delectServiceSaleOrder(@Field("id") String id,@Field("page") int page);
    /** 查看我销售的服务订单列表*/
    @FormUrlEncoded
    @POST("member/app/member/service/orderSaleList")
    Observable<HttpResult<List<CMyServiceSaleOrderEntity>>> getSaleServiceOrder(@Field("page") int page, @Field("status") String status);

    /** 确认接单*/
    @FormUrlEncoded
    @POST("member/app/member/service/orderRecept")
    Observable<HttpResult<Object>> receiptServiceSaleOrder(@Field("id") String id);

    /** 删除我的服务*/
    @FormUrlEncoded
    @POST("member/app/member/service/delete")
    Observable<HttpResult<Object>> delectService(@Field("id") String id);

    /** 判断购买或者搭讪*/
    @FormUrlEncoded
    @POST("member/app/service/home/isAllowBuyOrAsk")
    Observable<HttpResult<AlertBean>> isAllowBuyOrAsk(@FieldMap HashMap<String, Object> map);
    /** 收藏添加*/
    @FormUrlEncoded
    @POST("member/app/member/collection/add")
    Observable<HttpResult<Object>> addCollection(@Field("type") int type,@Field("id") String id);
    /** 取消收藏*/
    @FormUrlEncoded
    @POST("member/app/member/collection/cancel")
    Observable<HttpResult<Object>> cancelCollection(@Field("type") int type,@Field("id") String id);
    /** 收藏我的服务*/
    @FormUrlEncoded
    @POST("member/app/member/collection/index")
    Observable<HttpResult<List<CollectServiceBean>>> collectService(@Field("type") int type, @Field("page") int page);
    /** 收藏我的作品集*/
    @FormUrlEncoded
    @POST("member/app/member/collection/index")
    Observable<HttpResult<List<UserWorksBean>>> collectWorks(@Field("type") int type,@Field("page") int page);
    /** 收藏我的活动*/
    @FormUrlEncoded
    @POST("member/app/member/collection/index")
    Observable<HttpResult<List<CollectActivitesBean>>> collectActivites(@Field("type") int type,@Field("page") int page);
    /** 获取关注和粉丝*/
    @FormUrlEncoded
    @POST("member/app/member/home/followFansList")
    Observable<HttpResult<List<FriendsBean>>> followFansList(@Field("type") String type, @Field("page") int page);
    /**关注和取消*/
    @FormUrlEncoded
    @POST("member/app/member/home/operationFollow")
    Observable<HttpResult<Integer>> operationFollow(@FieldMap HashMap<String, Object> map);
    /**编辑和新建模型卡片*/
    @FormUrlEncoded
    @POST("member/app/member/ModelCard/save")
    Observable<HttpResult<Object>> saveModelCard(@FieldMap Map<String, Object> map);

    /**作品评论列表*/
    @FormUrlEncoded
    @POST("member/app/works/worksCommentList")
    Observable<HttpResult<List<ProductCommentBean>>> getProductCommentList(@FieldMap HashMap<String, Object> map);
    /**作品评论点赞列表*/
    @FormUrlEncoded
    @POST("member/app/works/worksLikeList")
    Observable<HttpResult<List<ProductCommentBean>>> getProductLikeList(@FieldMap HashMap<String, Object> map);
    /**作品评论打赏列表*/
    @FormUrlEncoded
    @POST("member/app/works/worksRewardList")
    Observable<HttpResult<List<ProductCommentBean>>> getProductPayList(@FieldMap HashMap<String, Object> map);

    /**作品评论*/
    @FormUrlEncoded
    @POST("member/app/works/worksComment")
    Observable<HttpResult<Object>> productComment(@FieldMap HashMap<String, Object> map);

    /**后台积分排行或者人气排行列表*/
    @FormUrlEncoded
    @POST("member/app/leaderboard/index")
    Observable<HttpResult<List<RankBean>>> getRankList(@FieldMap HashMap<String, Object> map);


    /**作品点赞*/
    @FormUrlEncoded
    @POST("member/app/works/worksLike")
    Observable<HttpResult<LikeResultBean>> productLike(@FieldMap HashMap<String, Object> map);
    /**作品集删除*/
    @FormUrlEncoded
    @POST("member/app/works/worksDelete")
    Observable<HttpResult<Object>> productDelete(@FieldMap HashMap<String, Object> map);
    /**作品集视频首页推荐申请*/
    @FormUrlEncoded
    @POST("member/app/works/toIndexTop")
    Observable<HttpResult<Object>> productIndexTop(@FieldMap HashMap<String, Object> map);
    /**作品集视频分类推荐申请*/
    @FormUrlEncoded
    @POST("member/app/works/toCategoryTop")
    Observable<HttpResult<Object>> productCategoryTop(@FieldMap HashMap<String, Object> map);
    /**活动视频头条推荐费用*/
    @FormUrlEncoded
    @POST("member/app/works/groupToTop")
    Observable<HttpResult<TopResultBean>> productGroupToTop(@FieldMap HashMap<String, Object> map);
    /**活动视频精品推荐费用*/
    @FormUrlEncoded
    @POST("member/app/works/groupToCream")
    Observable<HttpResult<TopResultBean>> productGroupToCream(@FieldMap HashMap<String, Object> map);
    /**灵感分类推荐费用*/
    @FormUrlEncoded
    @POST("member/app/works/categoryToRecommend")
    Observable<HttpResult<TopResultBean>> productCategoryToRecommend(@FieldMap HashMap<String, Object> map);
    /**灵感分类精品推荐费用*/
    @FormUrlEncoded
    @POST("member/app/works/categoryToCream")
    Observable<HttpResult<TopResultBean>> productCategoryToCream(@FieldMap HashMap<String, Object> map);
    /**作品集打赏参数*/
    @FormUrlEncoded
    @POST("member/app/pay/getOnLineWorksRewardPayData")
    Observable<HttpResult<OrderCommitBean>> productParams(@FieldMap HashMap<String, Object> map);
    /**设置打赏*/
    @FormUrlEncoded
    @POST("member/app/works/toReward")
    Observable<HttpResult<Object>> productReward(@FieldMap HashMap<String, Object> map);

    /**设置模型卡片分享*/
    @FormUrlEncoded
    @POST("member/app/member/modelCard/setShare")
    Observable<HttpResult<Object>> modelCardShare(@Field("id") String id);
    /**设置作品卡片分享*/
    @FormUrlEncoded
    @POST("member/app/member/worksCard/setShare")
    Observable<HttpResult<Object>> worksShare(@Field("id") String id);
    /**获取模型卡片*/
    @FormUrlEncoded
    @POST("member/app/member/modelCard/getAll")
    Observable<HttpResult<List<CModelCardEntity>>> modelCards(@Field("member_id") String id);

    /**我的作品集卡片*/
    @POST("member/app/member/worksCard/getAll")
    Observable<HttpResult<List<CWorksCardEntity>>> myWorksCard();
    /**卡片模板*/
    @POST("member/app/member/ModelCard/getTemplate")
    Observable<HttpResult<List<TemplateEntity>>> getTemplate();
    /**创建或编辑作品集卡片*/
    @FormUrlEncoded
    @POST("member/app/member/worksCard/save")
    Observable<HttpResult<PubCardResultBean>> saveWorksCard(@Field("id") String id,@Field("template_id") String tid,@Field("image") String image);
    /**作品集卡片详情*/
    @FormUrlEncoded
    @POST("member/app/member/worksCard/info")
    Observable<HttpResult<WorksCardDetailBean>> getWorksCardDetail(@Field("id") String id);

    /***********************************************************************************活动帖子*********************************************/
    /** 获取指定帖子详情*/
    @FormUrlEncoded
    @POST("member/app/announcement/home/getInfo")
    Observable<HttpResult<NoticeDetailBean>> getNoticeInfo(@FieldMap HashMap<String, Object> map);
    /**获取指定帖子列表*/
    @FormUrlEncoded
    @POST("member/app/announcement/home/getList")
    Observable<HttpResult<NoticeBean>> getNoticeList(@FieldMap HashMap<String, Object> map);
    /**帖子分类***/
    @POST("member/app/announcement/category/index")
    Observable<HttpResult<List<CategrayBean>>> getNoticeCategray();

    /**我的帖子列表*/
    @FormUrlEncoded
    @POST("member/app/member/announcement/index")
    Observable<HttpResult<List<CNoticeEntity>>> getMyNotices(@Field("page") int page, @Field("status") String status);
    /**操作我的帖子***
     id 帖子id
     删除
     member/app/announcement/home/delete
     结束
     member/app/announcement/home/complete
     关闭
     member/app/announcement/home/close
     * ***/
    @FormUrlEncoded
    @POST("member/app/announcement/home/delete")
    Observable<HttpResult<Object>> delectPublishNotice(@Field("id") String id);

    /**
     * Sends the same single id field as delectPublishNotice and differs only in its path. Which
     * operation runs on the post depends entirely on the endpoint chosen, not on any flag in the
     * request body.
     */
    @FormUrlEncoded
    @POST("member/app/announcement/home/complete")
    Observable<HttpResult<Object>> completeNotice(@Field("id") String id);

    /**
     * Follows the same pattern as completeNotice, with one id form field and an untyped Object
     * result. The caller reads the HttpResult wrapper to find out whether the server accepted the
     * close request.
     */
    @FormUrlEncoded
    @POST("member/app/announcement/home/close")
    Observable<HttpResult<Object>> closeNotice(@Field("id") String id);

    /**创建和编辑帖子*/
    @FormUrlEncoded
    @POST("member/app/announcement/home/create")
    Observable<HttpResult<CreateNoticeResult>> createNotice(@FieldMap Map<String, Object> map);
    /**获取参见人员列表***/
    @FormUrlEncoded
    @POST("member/app/member/announcement/joinList")
    Observable<HttpResult<List<CNoticeMemberEntity>>> getNoticeMember(@Field("id") String id, @Field("page") int page);
    /**删除帖子参与人*/
    @FormUrlEncoded
    @POST("member/app/member/announcement/joinDelete")
    Observable<HttpResult<Object>> delectNoticeMember(@Field("announcement_id") String announcement_id, @Field("member_id") String member_id);
    /**帖子参与人或者用户未审核帖子参与***/
    @FormUrlEncoded
    @POST("member/app/member/announcement/joinList")
    Observable<HttpResult<List<JoinBean>>> joinList(@FieldMap HashMap<String, Object> map);

    /**用户参与或者修改活动信息***/
    @FormUrlEncoded
    @POST("member/app/member/announcement/join")
    Observable<HttpResult<Object>> joinNotice(@FieldMap HashMap<String, Object> map);
    /**我参与的帖子列表*/
    @FormUrlEncoded
    @POST("member/app/member/announcement/joinOrderList")
    Observable<HttpResult<List<OrderNoticeBean>>> joinOrderList(@Field("status") String status, @Field("page") int page);

    /**查看我参与帖子详情***/
    @FormUrlEncoded
    @POST("member/app/member/announcement/joinOrderInfo")
    Observable<HttpResult<CNoticeOrderDetail>> getNoticeOrderDetail(@Field("announcement_id") String id, @Field("member_id") String page);
    /**取消帖子参与***/
    @FormUrlEncoded
    @POST("member/app/member/announcement/joinCancel")
    Observable<HttpResult<Object>> cancelNoticeJoin(@Field("announcement_id") String id);

    /***************************************多媒体**********************************************/
    /**视频列表**/
    @FormUrlEncoded
    @POST("member/app/video/getList")
    Observable<HttpResult<VideoListBean>> getVideoList(@FieldMap HashMap<String, Object> map);
    /**视频详情**/
    @FormUrlEncoded
    @POST("member/app/video/getInfo")
    Observable<HttpResult<VideoBean>> getVideoInfo(@FieldMap HashMap<String, Object> map);

    /***************************************消息**********************************************/

    /**消息中心**/
    @POST("member/app/member/home/messageCenter")
    Observable<HttpResult<MessageCenterBean>> messageCenter();

    /**消息列表**/
    @FormUrlEncoded
    @POST("member/app/member/home/messageList")
    Observable<HttpResult<List<MessageBean>>> messageList(@Field("type") String type, @Field("page") int page);

    /**消息详情**/
    @FormUrlEncoded
    @POST("member/app/member/home/messageInfo")
    Observable<HttpResult<MessageDetailsBean>> messageInfo(@Field("id") String id);

    /**删除消息**/
    @FormUrlEncoded
    @POST("member/app/member/home/messageDelete")
    Observable<HttpResult<Object>> messageDelete(@Field("id") String id);

    /*****************************************专题******************************************/
    /** 获取指定专题详情*/
    @FormUrlEncoded
    @POST("member/app/works/specialInfo")
    Observable<HttpResult<specialDetailBean>> specialInfo(@Field("id") String id,@Field("page") int page);

    /*********************************作品集组队*************************************************/
    /**作品集组队列表**/
    @FormUrlEncoded
    @POST("member/app/works/groupList")
    Observable<HttpResult<HomeClubBean>> groupList(@Field("keywords") String keywords, @Field("page") int page);

    /**作品集组队详情**/
    @FormUrlEncoded
    @POST("member/app/works/groupInfo")
    Observable<HttpResult<ClubDetailBean>> groupInfo(@FieldMap Map<String, Object> map);
    /**作品集组队加入**/
    @FormUrlEncoded
    @POST("member/app/works/joinGroup")
    Observable<HttpResult<Object>> joinGroup(@Field("id") String id);

    /**作品集组队退出**/
    @FormUrlEncoded
    @POST("member/app/works/outGroup")
    Observable<HttpResult<Object>> exitGroup(@Field("id") String id);

    /**作品交流**/
    @FormUrlEncoded
    @POST("member/app/works/communion")
    Observable<HttpResult<WorksCommunionBean>> exchangeOfWorks(@FieldMap HashMap<String, Object> map);

    /***********************************通用方法****************************************************/
    /**获取举报分类*/
    @FormUrlEncoded
    @POST("member/app/home/getReportCate")
    Observable<HttpResult<List<String>>> getReportCate(@FieldMap HashMap<String, Object> map);
    /**提交举报*/
    @FormUrlEncoded
    @POST("member/app/member/home/reportSubmit")
    Observable<HttpResult<Object>> reportSubmit(@FieldMap HashMap<String, Object> map);
    /**帖子分类*/
    @POST("member/app/announcement/category/index")
    Observable<HttpResult<List<CategroyEntity>>> noticeCategroy();

    /**投票*/
    @FormUrlEncoded
    @POST("member/app/works/toVote")
    Observable<HttpResult<Object>> vote(@Field("id") String id,@Field("memberId") String memberId,
                                        @Field("worksId") String worksId);
    /**投票详情*/
    @FormUrlEncoded
    @POST("member/app/works/voteInfo")
    Observable<HttpResult<VoteDetailBean>> getVoteDetail(@Field("id") String id);
    /**投票列表*/
    @FormUrlEncoded
    @POST("member/app/works/voteList")
    Observable<HttpResult<List<VoteEntity>>> getVoteList(@Field("type") int type, @Field("page") int page);
    /**投票参与作品列表*/
    @FormUrlEncoded
    @POST("member/app/works/voteMemberWorksList")
    Observable<HttpResult<List<VoteListEntity>>> getVoteList(@Field("id") String id, @Field("type") int type,
                                                             @Field("page") int page);
    /**报名投票*/
    @FormUrlEncoded
    @POST("member/app/works/signUpVote")
    Observable<HttpResult<Object>> signUpVote(@Field("voteId") String voteId, @Field("worksId") String worksId);

    /**************************************用户赛事打赏***********************************************/
    /**抽奖券***/
    @FormUrlEncoded
    @POST("member/app/works/voteCanvass")
    Observable<HttpResult<DrawTicketBean>> drawTicket(@Field("id") String id,@Field("toMemberId") String toMemberId,
                                                           @Field("worksId") String worksId);

    /***********************************积分，提现，帮助中心****************************************************/
    /**我的积分***/
    @FormUrlEncoded
    @POST("member/app/member/home/integralInfo")
    Observable<HttpResult<IntegralBean>> integralInfo(@Field("page") int page);

    /**添加意见反馈***/
    @FormUrlEncoded
    @POST("member/app/member/home/feedback")
    Observable<HttpResult<Object>> addFeedBack(@Field("content") String content);
    /**意见反馈列表***/
    @FormUrlEncoded
    @POST("member/app/member/home/feedbackList")
    Observable<HttpResult<List<FeedBackBean>>> fedbackList(@Field("page") int page);
    /**获取实名认证信息***/
    @POST("member/app/member/home/authInfo")
    Observable<HttpResult<AuthInfoBean>> getAuthInfo();
    /**绑定支付宝***/
    @FormUrlEncoded
    @POST("member/app/member/home/bindZhifubao")
    Observable<HttpResult<Object>> bindZhifubao(@FieldMap Map<String, Object> map);
    /**获取支付宝收款信息***/
    @FormUrlEncoded
    @POST("member/app/member/home/getZhifubao")
    Observable<HttpResult<AliBean>> getZhifubao(@FieldMap Map<String, Object> map);
    /**提现申请***/
    @FormUrlEncoded
    @POST("member/app/member/home/withdrawal")
    Observable<HttpResult<Object>> withdraw(@FieldMap Map<String,Object> map);
    /**余额明细***/
    @FormUrlEncoded
    @POST("member/app/member/home/balanceInfo")
    Observable<HttpResult<WalletDetailBean>> balanceInfo(@Field("page") int page);
    /**编辑实名认证信息***/
    @FormUrlEncoded
    @POST("member/app/member/home/auth")
    Observable<HttpResult<Object>> authAutonym(@FieldMap Map<String,Object> map);

    /**首页签到***/
    @POST("member/app/member/home/sign")
    Observable<HttpResult<MarkBean>> homeMark();
    /**获取认证的详情***/
    @FormUrlEncoded
    @POST("member/app/member/home/authIdentityInfo")
    Observable<HttpResult<AuthIdentityInfoBean>> authIdentityInfo(@Field("identity_id") String identity_id);
    /**保存认证资料***/
    @FormUrlEncoded
    @POST("member/app/member/home/authIdentity")
    Observable<HttpResult<Object>> memberAuthIdentity(@FieldMap Map<String,Object> map);
    /**设置支付密码***/
    @FormUrlEncoded
    @POST("member/app/member/home/setPayPassword")
    Observable<HttpResult<Object>> setPayPassword(@FieldMap Map<String,Object> map);

    /**保存常用地址***/
    @FormUrlEncoded
    @POST("member/app/member/home/saveAddress")
    Observable<HttpResult<Object>> saveOptenAddress(@Field("longitude") String longitude,@Field("latitude") String latitude,
                                                    @Field("address") String address);
    /**用户信息***/
    @POST("member/app/member/home/index")
    Observable<HttpResult<UserInfoBean>> userInfo();

    /************************************个人中心***************************************************/
    /**用户服务列表**/
    @FormUrlEncoded
    @POST("member/app/member/service/index")
    Observable<HttpResult<List<ServiceEntity>>> userService(@FieldMap HashMap<String, Object> map);
    /**我的服务列表**/
    @FormUrlEncoded
    @POST("member/app/member/service/index")
    Observable<HttpResult<List<ServiceEntity>>> getMyServiceList(@Field("sort") String sort, @Field("page") int page,
                                                                 @Field("status") String status);
    /**个人视频列表*/
    @FormUrlEncoded
    @POST("member/app/home/mvideoList")
    Observable<HttpResult<List<UserVideoListBean>>> mvideoList(@Field("mid") String mid, @Field("page") int page);
    /**个人卡片*/
    @FormUrlEncoded
    @POST("member/app/member/home/getCardList")
    Observable<HttpResult<List<CardListBean>>> getCardList(@Field("memberId") String memberId, @Field("page") int page);
    /**推广信息*/
    @POST("member/app/member/home/promotionInfo")
    Observable<HttpResult<PromoteBean>> promotionInfo();
    /**推广明细列表*/
    @FormUrlEncoded
    @POST("member/app/member/home/promotionList")
    Observable<HttpResult<CPromoteDetailBean>> promotionList(@Field("type") String type, @Field("page") int page,
                                                             @Field("days") String days);

    /***********************************首页****************************************************/
    /**个人主页信息*/
    @FormUrlEncoded
    @POST("member/app/home/mhomePage")
    Observable<HttpResult<UserHomeBean>> userHomeInfo(@Field("member_id") String mid);


}
