package com.sollevex.mom.api;

import com.sollevex.mom.base.BaseBean;
import com.sollevex.mom.bean.AliOssBean;
import com.sollevex.mom.bean.AnchorEvaluateBean;
import com.sollevex.mom.bean.AnchorStatusSetResultBean;
import com.sollevex.mom.bean.AuthStatusBean;
import com.sollevex.mom.bean.BannerBean;
import com.sollevex.mom.bean.BlacklistBean;
import com.sollevex.mom.bean.BlacklistStatusBean;
import com.sollevex.mom.bean.CallRecordBean;
import com.sollevex.mom.bean.ChargeItemBean;
import com.sollevex.mom.bean.ChargeRecordBean;
import com.sollevex.mom.bean.CommentRecordBean;
import com.sollevex.mom.bean.FansBean;
import com.sollevex.mom.bean.ForChatAmountBean;
import com.sollevex.mom.bean.ForChatUserBean;
import com.sollevex.mom.bean.GiftBean;
import com.sollevex.mom.bean.GiftCostBean;
import com.sollevex.mom.bean.GiftSendResultBean;
import com.sollevex.mom.bean.GradeInfoBean;
import com.sollevex.mom.bean.GradeIntroduceBean;
import com.sollevex.mom.bean.GreetStatusBean;
import com.sollevex.mom.bean.IntegralBean;
import com.sollevex.mom.bean.JoinChatResultBean;
import com.sollevex.mom.bean.LivePriceBean;
import com.sollevex.mom.bean.LoginInfoBean;
import com.sollevex.mom.bean.NearbyPersonBean;
import com.sollevex.mom.bean.PersonalInfoBean;
import com.sollevex.mom.bean.PhotoBean;
import com.sollevex.mom.bean.RankBean;
import com.sollevex.mom.bean.RecomendBean;
import com.sollevex.mom.bean.RecordBean;
import com.sollevex.mom.bean.RevenueBean;
import com.sollevex.mom.bean.SmsVerfiyCodeBean;
import com.sollevex.mom.bean.StarBean;
import com.sollevex.mom.bean.SubVideoCommentBean;
import com.sollevex.mom.bean.TagBean;
import com.sollevex.mom.bean.TiktokVideoBean;
import com.sollevex.mom.bean.UserInfoBean;
import com.sollevex.mom.bean.VersionInfoBean;
import com.sollevex.mom.bean.VideoBean;
import com.sollevex.mom.bean.VideoCallAgreeBean;
import com.sollevex.mom.bean.VideoCallBean;
import com.sollevex.mom.bean.VideoCallCostBean;
import com.sollevex.mom.bean.VideoCommentBean;
import com.sollevex.mom.bean.VoiceBean;
import com.sollevex.mom.bean.VoiceRecordInfoBean;
import com.sollevex.mom.bean.VoiceReleaseLimitBean;
import com.sollevex.mom.bean.WeChatPayResultBean;
import com.sollevex.mom.bean.WithdrawInfoBean;
import com.sollevex.mom.bean.WithdrawRecordBean;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

/**
 * Every path here is relative, with no leading slash, so Retrofit resolves it against the base URL
 * given when this interface is created. Adding a leading slash would resolve from the host root
 * instead and drop any path segment of the base URL.
 */
public interface ApiService {
    /**
     * 隐私协议
     */
    String PRIVACY_PROTOCOL = "http://page.pages-one.example/appPrivacyAgreement";

    /**
     * 注册协议
     */
    String REGIST_PROTOCOL = "http://page.pages-one.example/appRegisterAgreement";

    /**
     * 充值协议
     */
    String RECHARGE_PROTOCOL = "http://page.pages-one.example/appPayAgreement";

    /**
     * 认证协议
     */
    String CERTIFY_PROTOCOL = "http://page.pages-two.example/authAgreement";

    /**
     * 会员协议
     */
    String PRIVILEGE_PROTOCOL = "http://page.pages-two.example/vipAgreement";


    /**
     * 钻石说明
     */
    String DIAMOND_PROTOCOL = "http://page.pages-one.example/integralAgreement";


    /**
     * 用户手机号登录，如果该手机号未注册过，则自动注册
     *
     * @param phone     手机号
     * @param smsCode   短信验证码
     * @param channelId
     * @param uId
     * @return
     */
    @GET("member/login")
    Observable<BaseBean<LoginInfoBean>> login(@Query("mobile") String phone, @Query("code") String smsCode, @Query("channelId") String channelId, @Query("uId") String uId);

    /**
     * 快捷登录，使用令牌登录
     *
     * @param token     令牌
     * @param channelId
     * @param uId
     * @return
     */
    @POST("member/quickLogin")
    public Observable<BaseBean<LoginInfoBean>> quickLogin(@Query("token") String token, @Query("channelId") String channelId, @Query("uId") String uId);


    /**
     * 令牌自动登录。即App首页读取本地保存的登录信息(主要是Token)，使用token自动登录
     *
     * @param memberId 用户ID
     * @param token    令牌
     * @return
     */
    @POST("member/token-login")
    public Observable<BaseBean<LoginInfoBean>> tokenLogin(@Query("MID") String memberId, @Query("token") String token);

    /**
     * 微信登录，首次登录时按openid自动注册
     *
     * @param params 微信授权返回的用户信息
     * @return
     */
    @FormUrlEncoded
    @POST("member/wechat-login")
    Observable<BaseBean<LoginInfoBean>> loginByWechat(@FieldMap HashMap<String, String> params);


    /**
     * 发送短信验证码，填写手机号，点击获取验证码，调用接口
     *
     * @param phoneNumber 手机号
     * @param smsType     短信类型
     * @return
     */
    @POST("sms-send")
    Observable<BaseBean<SmsVerfiyCodeBean>> getSmsVerifyCode(@Query("mobile") String phoneNumber, @Query("type") String smsType);


    /**
     * 绑定手机号
     *
     * @param phoneNumber 手机号
     * @param smsCode     短信验证码
     * @return
     */
    @POST("member/bind-mobile")
    Observable<BaseBean<Object>> bindMobilePhone(@Query("mobile") String phoneNumber, @Query("code") String smsCode);


    /**
     * 补件个人信息，填写用户性别、头像、昵称，调用接口
     *
     * @param headSrc  头像url
     * @param sex      性别
     * @param nickName 昵称
     * @return
     */
    @POST("member/register-personal")
    Observable<BaseBean<LoginInfoBean>> perfectPersonalInfo(@Query("photo") String headSrc, @Query("sex") String sex, @Query("nickname") String nickName);


    /**
     * 检测新版本
     *
     * @return
     */
    @GET("app/version")
    Observable<BaseBean> checkNewestVersion();


    /**
     * 上传地理位置信息
     *
     * @param province  省份
     * @param city      城市
     * @param latitude  纬度
     * @param longitude 经度
     * @return
     */
    @POST("member/update-location")
    Observable<BaseBean<Object>> submitUserLocate(@Query("province") String province, @Query("city") String city, @Query("latitude") String latitude, @Query("longitude") String longitude);


    /**
     * 申请主播
     * 请求参数说明：
     * anchorTypeId：主播类型
     * age：年龄
     * city：城市
     * labels：个人标签 逗号分开
     * photo：头像
     * province：省份
     * realName：真实姓名
     * sex：性别
     * signature：个性签名
     * wechat：微信
     *
     * @param params 请求参数
     * @return
     */
    @FormUrlEncoded
    @PUT("member/apply")
    public Observable<BaseBean> applyAuth(@FieldMap HashMap<String, String> params);


    /**
     * 查询个人认证信息状态，请求接口，如果未认证，进入认证页面
     *
     * @return memberStatus  1待审批，2审批通过，3未通过重新申请
     */
    @GET("member/apply-status")
    Observable<BaseBean<AuthStatusBean>> checkAuthStatus();


    /**
     * 上传音视频与图片
     * 上传阿里OSS，获取上传需要的密钥信息sts-cert
     *
     * @return
     */
    @GET("sts-cert")
    Observable<BaseBean<AliOssBean>> getAliOssConfig();


    /**
     * 查询个人信息
     *
     * @param memberId 用户ID
     * @param targetId 对方用户ID
     * @return 用户信息bean
     */
    @GET("member/show-detail")
    Observable<BaseBean<PersonalInfoBean>> checkUserInfo(@Query("MID") String memberId, @Query("targetId") String targetId);


    /**
     * 修改个人资料
     */
    @FormUrlEncoded
    @PUT("member/update")
    public Observable<BaseBean> updateUserInfo(@FieldMap HashMap<String, String> params);


    /**
     * 发布照片
     *
     * @param photoPath 照片url
     */
    @GET("member-photo/release")
    Observable<BaseBean<PhotoBean>> uploadPhoto(@Query("photoPath") String photoPath, @Query("width") int width, @Query("height") int height);


    /**
     * 删除照片
     *
     * @param photoId 照片ID
     * @return
     */
    @GET("member-photo/delete")
    Observable<BaseBean> deletePhoto(@Query("id") int photoId);


    /**
     * 查询照片列表
     *
     * @param memberId  用户ID
     * @param pageIndex 页码
     * @return
     */
    @GET("member-photo/page-query")
    Observable<BaseBean<List<PhotoBean>>> getPhotoList(@Query("memberId") String memberId, @Query("pageIndex") int pageIndex);


    /**
     * 查询视频列表
     *
     * @param memberId  用户ID
     * @param pageIndex 页数索引
     * @return
     */
    @GET("member-video/page-query")
    Observable<BaseBean<List<VideoBean>>> getVideoList(@Query("memberId") String memberId, @Query("pageIndex") int pageIndex);


    /**
     * 发布视频
     *
     * @return video bean
     */
    @GET("member-video/release")
    Observable<BaseBean<VideoBean>> uploadVideo(@Query("memberId") String memberId, @Query("videoPath") String videoPath, @Query("describe") String describe, @Query("province") String province, @Query("city") String city, @Query("latitude") String latitude, @Query("longitude") String longitude);


    /**
     * 删除视频
     *
     * @param videoId 视频ID
     */
    @GET("member-video/delete")
    Observable<BaseBean> deleteVideo(@Query("videoId") int videoId);


    /**
     * 查询视频评论
     *
     * @param videoId   视频ID
     * @param pageIndex 页数索引
     * @return
     */
    @GET("member-video/comment/page-query")
    Observable<BaseBean<List<VideoCommentBean>>> getVideoCommentList(@Query("videoId") int videoId, @Query("pageIndex") int pageIndex);


    /***
     * 提交视频评论
     * @param videoId 视频ID
     * @param content 评论内容
     * @return
     */
    @POST("member-video/comment/release")
    Observable<BaseBean<VideoCommentBean>> submitVideoComment(@Query("videoId") int videoId, @Query("content") String content);


    /**
     * 喜欢视频
     *
     * @param videoId  视频ID
     * @param likeFlag 1喜欢 0不喜欢
     * @return
     */
    @GET("member-video/like")
    Observable<BaseBean<Object>> starVideo(@Query("videoId") int videoId, @Query("likeFlag") String likeFlag);


    /**
     * 查询二级评论列表
     *
     * @param rootCommentId 主评论ID
     * @return
     */
    @GET("member-video/comment/sub/page-query")
    Observable<BaseBean<List<SubVideoCommentBean>>> getSubCommentList(@Query("rootCommentId") int rootCommentId, @Query("pageIndex") int pageIndex);


    /**
     * 二级评论回复接口
     *
     * @param parentId 一级评论ID
     * @param content  回复内容
     * @return
     */
    @POST("member-video/comment/sub/release")
    Observable<BaseBean<SubVideoCommentBean>> replyVideoComment(@Query("parentCommentId") int parentId, @Query("content") String content);


    /**
     * 点赞评论
     *
     * @param commentId 评论ID
     * @param likeFlag  1喜欢 0不喜欢
     * @return
     */
    @GET("member-video/comment/like")
    Observable<BaseBean<Object>> starComment(@Query("commentId") int commentId, @Query("likeFlag") String likeFlag);


    /**
     * 浏览推荐视频
     *
     * @param pageIndex 页数索引
     * @return
     */
    @POST("member-video/recommend")
    Observable<BaseBean<List<TiktokVideoBean>>> getAllVideoList(@Query("pageIndex") int pageIndex);


    /**
     * 查询主播列表接口
     * pageIndex
     * type    3我喜欢的 2喜欢我的 5收到的礼物，返回的主播ID与type=3接口一致
     *
     * @param pageIndex 页数索引
     * @param queryType 判断查询哪个列表
     * @return
     */
    @GET("member-favorite/page-query")
    Observable<BaseBean<List<FansBean>>> getFansList(@Query("pageIndex") int pageIndex, @Query("type") String queryType);


    /**
     * 关注取关接口
     *
     * @param anchorId 主播ID
     * @param op       op add 表示添加 del 表示删除
     * @return
     */
    @POST("member-favorite/set")
    Observable<BaseBean> addAttention(@Query("anchorId") int anchorId, @Query("op") String op);


    /**
     * 查询最受欢迎主播接口
     *
     * @return
     */
    @POST("member/searchTipList")
    Observable<BaseBean<List<FansBean>>> getSearchRecommendAnchor();


    /**
     * 搜索主播接口
     *
     * @param keyWords  关键字
     * @param pageIndex 页数索引
     * @return
     */
    @POST("anchors/search")
    Observable<BaseBean<List<FansBean>>> searchAnchor(@Query("keyWords") String keyWords, @Query("pageIndex") int pageIndex);


    /**
     * 查询标签列表接口
     *
     * @param dictType sex：性别 label：用户标签 anchor_type：主播类型
     * @return
     */
    @GET("system-dict/type")
    Observable<BaseBean<List<TagBean>>> getTagList(@Query("type") String dictType);


    /**
     * 查询主播推荐列表接口
     *
     * @param pageIndex 页数索引
     * @return
     */
    @GET("anchors/page-query")
    Observable<BaseBean<List<RecomendBean>>> getRecommendlist(@Query("pageIndex") int pageIndex);


    /**
     * 查询主播视频通话费率
     *
     * @return
     */
    @GET("live-price/list")
    Observable<BaseBean<List<LivePriceBean>>> getLivePricelist();


    /**
     * 查询通话价格列表
     *
     * @return
     */
    @GET("live-price/list")
    Observable<BaseBean<List<LivePriceBean>>> getPriceList();


    /**
     * 查询礼物列表
     *
     * @return
     */
    @GET("gift/query-all")
    Observable<BaseBean<List<GiftBean>>> getGiftList();


    /**
     * 设置主播通话价格
     *
     * @param memberId 主播ID
     * @param price    价格
     * @return
     */
    @POST("anchors/price")
    Observable<BaseBean<Object>> setLivePrice(@Query("memberId") String memberId, @Query("price") String price);


    /**
     * 主播状态设置接口
     *
     * @param status 状态 0繁忙 1空闲 2勿扰 3离线
     * @return
     */
    @POST("anchors/status")
    Observable<BaseBean<AnchorStatusSetResultBean>> setAnchorStatus(@Query("status") int status);



    /**
     * 视频聊天发送请求
     *
     * @param memberId 主播或用户ID （主播发起,memberId传主播id）
     * @param type     1视频聊天列表  2切换到聊天列表
     * @return
     */
    @GET("member/sking/chat/apply-chat")
    Observable<BaseBean<VideoCallBean>> sendForChatRequest(@Query("memberId") String memberId, @Query("type") String type);


    /**
     * 查询等待聊天列表接口
     *
     * @param pageIndex 页数索引
     * @return
     */
    @GET("member/sking/chat/list")
    Observable<BaseBean<List<ForChatUserBean>>> getForChatList(@Query("pageIndex") int pageIndex);


    /**
     * 接受视频聊天
     *
     * @param MID      主播ID
     * @param memberId 用户ID
     * @return
     */
    @GET("live/accept-chat")
    Observable<BaseBean<VideoCallAgreeBean>> agreeVideoChat(@Query("MID") String MID, @Query("memberId") String memberId);

    /**
     * 主播接受用户
     *
     * @param anchorId 主播ID
     * @return
     */
    @GET("member/sking/chat/anchorMemberChat")
    Observable<BaseBean<VideoCallAgreeBean>> agreeCallByUser(@Query("anchorId") String anchorId);

    /**
     * 用户取消呼叫接口
     *
     * @param MID      用户ID
     * @param anchorId 主播ID
     * @return
     */
    @GET("live/cancel-chat-member")
    Observable<BaseBean<Object>> cancelVideoCallByUser(@Query("MID") String MID, @Query("anchorId") String anchorId);

    /**
     * 主播取消呼叫接口
     *
     * @param memberId 用户ID
     * @return
     */
    @GET("member/sking/chat/cancelChatMember")
    Observable<BaseBean<VideoCallBean>> cancelVideoChatByAnchor(@Query("memberId") String memberId);

    /**
     * 主播拒绝接口
     *
     * @param mid      用户ID
     * @param memberId 主播ID
     * @return
     */
    @GET("live/cancel-chat-anchor")
    Observable<BaseBean<Object>> refuseVideoChatByAnchor(@Query("MID") String mid, @Query("memberId") String memberId);

    /**
     * 用户拒绝主播呼叫接口
     *
     * @param anchorId 主播ID
     * @return
     */
    @GET("member/sking/chat/cancelChatByToMember")
    Observable<BaseBean<Object>> refuseCallByUser(@Query("anchorId") String anchorId);


    /**
     * 查询提现记录列表
     */
    @POST("promotion-user/cash-log")
    Observable<BaseBean<List<WithdrawRecordBean>>> getWithdrawList(@Query("MID") String memberId, @Query("descType") int descType, @Query("pageIndex") int pageIndex);


    /**
     * 获取支付宝下单信息
     *
     * @param channel    渠道
     * @param exchangeId 钻石兑换预设ID
     *
     * @return 下单信息
     */
    @GET("pay-order/alipay-generate")
    Observable<BaseBean<String>> getAliPayInfo(@Query("channel") String channel, @Query("exchangeId") int exchangeId);


    /**
     * 获取微信下单信息
     *
     * @param channel    渠道
     * @param exchangeId 钻石兑换预设ID
     *
     * @return WeChatPayResultBean
     */
    @GET("pay-order/wxPay-generate")
    Observable<BaseBean<WeChatPayResultBean>> getWeixinPayInfo(@Query("channel") String channel, @Query("exchangeId") int exchangeId);


    /**
     * 查询代充规则列表
     *
     * @param type 0vip登录页显示，默认包含type=0规则  1钻石充值页面
     * @return
     */
    @GET("pay-order/exchange-list")
    Observable<BaseBean<List<ChargeItemBean>>> getChargePackageList(@Query("type") int type);

    /**
     * 提交用户提现申请
     *
     * @param MID      用户ID
     * @param amount   金额
     * @param alipay   账号
     * @param realName 姓名
     * @return
     */
    @POST("anchor-cash/apply")
    Observable<BaseBean<Object>> submitWithdraw(@Query("memberId") String MID, @Query("amount") String amount, @Query("alipay") String alipay, @Query("realName") String realName);


    /**
     * 查询积分提现账户信息接口
     *
     * @param memberId 用户ID
     * @return
     */
    @GET("anchor-cash/account-info")
    Observable<BaseBean<WithdrawInfoBean>> getAnchorWithdrawInfo(@Query("MID") String memberId);


    /**
     * 查询主播排行榜
     *
     * @return
     */
    @POST("member/anchorList")
    Observable<BaseBean<RankBean>> getAnchorRankList();


    /**
     * 获取等级规则列表
     */
    @POST("vip-info/queryGrade")
    Observable<BaseBean<List<GradeIntroduceBean>>> getGradeIntroduce();


    /**
     * 查询用户榜
     */
    @POST("member/memberList")
    public Observable<BaseBean<RankBean>> getUserRankList();


    /**
     * 查询积分钻石记录列表
     *
     * @param descType  收入/支出：收入0 支出1
     * @param queryType 查询积分还是钻石：0积分 1切换到钻石
     * @param pageIndex 页数索引
     * @return
     */
    @POST("gift-log/page-query")
    Observable<BaseBean<List<IntegralBean>>> getIntegralList(@Query("descType") int descType, @Query("queryType") int queryType, @Query("pageIndex") int pageIndex);


    /**
     * 钻石代充消费记录列表
     * <p>
     * descType: 0 界面充值1消费
     *
     * @return
     */
    @GET("pay-order/page-query")
    Observable<BaseBean<List<ChargeRecordBean>>> getChargeRecordList(@Query("MID") String memberId, @Query("descType") int descType, @Query("pageIndex") int pageIndex);


    /**
     * 删除钻石代充充值记录
     */
    @GET("pay-order/removeAll")
    Observable<BaseBean<Object>> removeChargeRecord();


    /**
     * 视频通话（音视频）费用记录列表
     *
     * @param MID       用户ID
     * @param pageIndex 页数索引
     * @param onlyCost  descType
     * @param onlyGet   queryType
     * @return
     */
    @GET("live-room/page-query-consumed")
    public Observable<BaseBean<List<VideoCallCostBean>>> getVideoCallCostList(@Query("MID") String MID, @Query("descType") String onlyCost, @Query("pageIndex") int pageIndex, @Query("queryType") String onlyGet);


    /**
     * 删除视频通话记录
     *
     * @param MID 用户ID
     * @return
     */
    @GET("live-room/remove-all")
    public Observable<BaseBean<Object>> removeVideoCallCostRecord(@Query("MID") String MID);


    /**
     * 礼物消费记录列表
     *
     * @param MID       用户ID
     * @param pageIndex 页数索引
     * @param onlyCost  descType
     * @param onlyGet   queryType
     * @return
     */
    @GET("gift-log/page-query")
    public Observable<BaseBean<List<GiftCostBean>>> getGiftCostList(@Query("MID") String MID, @Query("descType") String onlyCost, @Query("pageIndex") int pageIndex, @Query("queryType") String onlyGet);


    /**
     * 删除礼物消费记录
     *
     * @param MID 用户ID
     * @return
     */
    @GET("gift-log/remove-all")
    public Observable<BaseBean<Object>> removeAllGiftCostRecord(@Query("MID") String MID);


    /**
     * 查询问候状态接口
     *
     * @return
     */
    @POST("member/greetedStatus")
    public Observable<BaseBean<GreetStatusBean>> getGreetStatus();


    /**
     * 赠送礼物
     *
     * @param memberId    用户ID
     * @param anchorId    主播ID
     * @param giftId      礼物ID
     * @param giftNum     礼物数量
     * @param roomId      房间ID 调视频接口返回
     * @param userVoiceId ：1主播声音 2用户声音
     * @return
     */
    @POST("gift/give")
    public Observable<BaseBean<GiftSendResultBean>> sendGift(@Query("MID") String memberId, @Query("anchorId") String anchorId, @Query("giftId") int giftId, @Query("number") int giftNum, @Query("roomId") int roomId, @Query("type") String userVoiceId);


    /**
     * 获取收益数据
     *
     * @param roomId 房间ID
     * @return
     */
    @GET("live-room/income")
    public Observable<BaseBean<RevenueBean>> getCallRevenue(@Query("roomId") String roomId);


    /**
     * 用户提交呼叫
     *
     * @param MID      用户ID
     * @param anchorId 被呼叫人的id
     * @return
     */
    @GET("live/apply-chat")
    public Observable<BaseBean<VideoCallBean>> sendVideoChatRequest(@Query("MID") String MID, @Query("anchorId") String anchorId);


    /**
     * 主播发起呼叫
     *
     * @param memberId 被呼叫用户ID
     * @return
     */
    @GET("live/anchor-apply-chat")
    public Observable<BaseBean<VideoCallBean>> sendVideoChatRequest(@Query("memberId") String memberId);


    /**
     * 用户保持在线
     *
     * @return
     */
    @POST("member-online/keep")
    public Observable<BaseBean<Object>> keepOnline();


    /**
     * 主播通话在线校验
     *
     * @param roomId 房间ID
     * @return
     */
    @GET("live/online-verifyAnchor")
    public Observable<BaseBean<Object>> anchorOnlineVerfiy(@Query("roomId") int roomId);


    /**
     * 用户通话在线校验
     *
     * @param roomId 房间ID
     * @return
     */
    @GET("live/online-verifyMember")
    public Observable<BaseBean<Object>> userOnlineVerfiy(@Query("roomId") int roomId);


    /**
     * 主播结束通话
     *
     * @param roomId 房间ID
     * @return
     */
    @GET("live/stop-chat-anchor")
    public Observable<BaseBean<Object>> closeLiveRoomByAnchor(@Query("roomId") int roomId);


    /**
     * 用户结束通话
     *
     * @param roomId 房间ID
     * @return
     */
    @GET("live/stop-chat-member")
    public Observable<BaseBean<Object>> closeLiveRoomByUser(@Query("roomId") int roomId);


    /**
     * 提交通话评价
     *
     * @param anchorId          主播ID
     * @param memberId          ：用户ID
     * @param evaluateLabelId   标签ID
     * @param roomId            房间ID
     * @param type              类型：1音视频 2语音聊天
     * @return
     */
    @POST("anchor-evaluate/save")
    public Observable<BaseBean<Object>> commitCallEvaluate(@Query("anchorId") String anchorId, @Query("memberId") String memberId, @Query("evaluateLabelId") String evaluateLabelId, @Query("roomId") String roomId, @Query("type") String type);


    /**
     * 查询评价列表
     *
     * @param anchorId  主播ID
     * @param pageIndex
     * @param type      类型：1音视频 2语音聊天
     * @return
     */
    @GET("anchor-evaluate/page-query")
    public Observable<BaseBean<List<AnchorEvaluateBean>>> getAnchorEvaluateList(@Query("anchorId") String anchorId, @Query("pageIndex") int pageIndex, @Query("type") int type);


    /**
     * 查询附近的人
     *
     * @param pageIndex 页码
     * @param sex       0 男 1女 2全部
     * @return
     */
    @POST("anchors/query-nearby")
    Observable<BaseBean<List<NearbyPersonBean>>> getNearbyList(@Query("pageIndex") int pageIndex, @Query("sex") String sex);


    /**
     * 获取首页轮播图
     *
     * @param appId 程序ID
     * @return
     */
    @GET("banner/all")
    Observable<BaseBean<List<BannerBean>>> getBannerlist(@Query("appId") String appId);


    /**
     * 根据用户ID，选择性获取其他用户信息
     *
     * @param userId   用户ID，对应token的返回字段
     * @param targetId 对方用户ID
     * @return
     */
    @GET("member/show-detail")
    Observable<BaseBean<UserInfoBean>> getUserInfo(@Query("MID") String userId, @Query("targetId") String targetId);


    /**
     * 获取版本信息
     *
     * @return
     */
    @POST("app/version")
    Observable<BaseBean<VersionInfoBean>> getVersionInfo();


    /**
     * 打招呼
     *
     * @return
     */
    @POST("member/greeted")
    Observable<BaseBean<Object>> greet();


    /**
     * 查询我的等级信息
     *
     * @param memberId 用户ID
     */
    @GET("h5/my-grade")
    Observable<BaseBean<GradeInfoBean>> getMyGradeInfo(@Query("memberId") String memberId);


    /**
     * 加入等待聊天
     *
     * @return
     */
    @POST("member/sking/chat/saveSkingChat")
    Observable<BaseBean<JoinChatResultBean>> joinChat(@Query("skingV") String skingV);


    /**
     * 查询用户等待聊天状态
     *
     * @return
     */
    @POST("member/sking/chat/userAskingStatus")
    Observable<BaseBean<JoinChatResultBean>> getForChatStatus();


    /**
     * 查询等待聊天统计信息
     *
     * @return
     */
    @GET("member/sking/chat/queryCount")
    Observable<BaseBean<ForChatAmountBean>> getForChatTotalAmount();


    /**
     * 添加用户到黑名单中
     *
     * @param userId  用户ID
     * @param blackId 被拉黑用户ID
     * @return
     */
    @POST("blacklist")
    Observable<BaseBean<Object>> addBlacklist(@Query("MID") String userId, @Query("blackMemberId") String blackId);


    /**
     * 移出黑名单
     *
     * @return
     */
    @GET("blacklist/remove")
    Observable<BaseBean<Object>> removeBlacklist(@Query("blackId") String blackId);


    /**
     * 查询我的黑名单列表
     *
     * @return
     */
    @GET("blacklist/page-query")
    Observable<BaseBean<List<BlacklistBean>>> getBlacklist(@Query("MID") String userId, @Query("pageIndex") int pageIndex);


    /**
     * 查询主播通话记录列表
     *
     * @return
     */
    @GET("live-room/page-query")
    Observable<BaseBean<List<CallRecordBean>>> getCallRecordlist(@Query("pageIndex") int pageIndex);


    /**
     * 查询点赞情况
     *
     * @param pageIndex
     * @return
     */
    @GET("member-like/page-query")
    Observable<BaseBean<List<StarBean>>> getFabulouslist(@Query("pageIndex") int pageIndex);


    /**
     * 查询评论列表
     *
     * @param pageIndex
     * @return
     */
    @GET("member-comment/page-query")
    Observable<BaseBean<List<CommentRecordBean>>> getCommentMsglist(@Query("pageIndex") int pageIndex);


    /**
     * 举报用户
     *
     * @param operatormobile
     * @return
     */
    @POST("member-report")
    Observable<BaseBean<Object>> reportUser(@Query("MID") String userId, @Query("reportMemberId") String reportMemberId, @Query("operatorMobile") String operatormobile, @Query("reason") String reason);


    /**
     * 查询黑名单状态
     *
     * @param blackId
     * @return
     */
    @GET("blacklist/has-black")
    Observable<BaseBean<BlacklistStatusBean>> hasAddBlacklist(@Query("blackMemberId") String blackId, @Query("operatorId") String operatorId);


    /**
     * 查询主播语音列表
     *
     * @param pageIndex 页码
     * @return
     */
    @POST("voice/pageQueryAll")
    Observable<BaseBean<List<VoiceBean>>> getVoiceList(@Query("pageIndex") int pageIndex);


    /**
     * 查询主播语音收藏列表
     *
     * @param pageIndex 页码
     * @return
     */
    @POST("voice/pageQueryFavorite")
    Observable<BaseBean<List<VoiceBean>>> getFavoriteVoiceList(@Query("pageIndex") int pageIndex);


    /**
     * 查询主播语音发布列表
     *
     * @param pageIndex 页码
     * @return
     */
    @POST("voice/pageQueryRelease")
    Observable<BaseBean<List<RecordBean>>> getMyReleaseVoiceList(@Query("pageIndex") int pageIndex);


    /**
     * 主播语音喜欢/取消喜欢接口
     *
     * @param voiceId  语音ID
     * @param likeFlag 1 喜欢 0取消喜欢
     * @return
     */
    @POST("voice/like")
    Observable<BaseBean<Object>> setVoiceLike(@Query("voiceId") int voiceId, @Query("likeFlag") int likeFlag);


    /**
     * 查询发布语音状态
     *
     * @return
     */
    @POST("voice/dayCount")
    Observable<BaseBean<VoiceReleaseLimitBean>> verifyVoiceReleaseLimit();


    /**
     * 语音发布完成之后状态通知
     *
     * @param voiceInfoId
     * @return
     */
    @POST("voice/release")
    Observable<BaseBean<Object>> releaseVoice(@Query("duration") int duration, @Query("filePath") String filePath, @Query("userType") String userType, @Query("voiceInfoId") int voiceInfoId);


    /**
     * 语音浏览
     *
     * @param voiceId
     * @return
     */
    @POST("voice/browse")
    Observable<BaseBean<Object>> browseVoice(@Query("voiceId") int voiceId);


    /**
     * 查询主播语音记录
     *
     * @return
     */
    @POST("voice/voiceInfoAll")
    Observable<BaseBean<List<VoiceRecordInfoBean>>> getVoiceRecordInfo();


    /**
     * 删除语音
     *
     * @param voiceId
     * @return
     */
    @POST("voice/delete")
    Observable<BaseBean<Object>> voiceDelete(@Query("voiceId") int voiceId);
}
