/*
 * Declares the app's HTTP API as a Retrofit service interface. Each method binds one POST path,
 * and Retrofit generates the implementation. That implementation serializes the @Body argument,
 * sends it, and decodes the reply into a BaseResponse wrapper whose payload type is the method's
 * generic argument. Every method returns an RxJava Observable, so no request goes out until
 * something subscribes, and each new subscription sends the request again. Methods with no
 * parameter send the POST with an empty body. Apart from the BASE_URL constant the interface holds
 * no state, and it enforces no order between calls, such as between the numbered anchor
 * verification steps.
 */
package com.evsalia.secretchat.api;

import com.comm.lib.bean.BaseResponse;
import com.evsalia.secretchat.bean.request.ActiveRequest;
import com.evsalia.secretchat.bean.request.AlipayResult;
import com.evsalia.secretchat.bean.request.AnchorCommentRequest;
import com.evsalia.secretchat.bean.request.AnchorVerifyRequest;
import com.evsalia.secretchat.bean.request.BaseRequest;
import com.evsalia.secretchat.bean.request.BindWithdrawWayRequest;
import com.evsalia.secretchat.bean.request.CallHangUpRequest;
import com.evsalia.secretchat.bean.request.ChangeProfileRequest;
import com.evsalia.secretchat.bean.request.CheckNeedHangUpRequest;
import com.evsalia.secretchat.bean.request.ChooseAnswerRequest;
import com.evsalia.secretchat.bean.request.CommentMomentRequest;
import com.evsalia.secretchat.bean.request.CommitWithdrawRequest;
import com.evsalia.secretchat.bean.request.DatingApplyRequest;
import com.evsalia.secretchat.bean.request.DatingRequest;
import com.evsalia.secretchat.bean.request.FeedbackRequest;
import com.evsalia.secretchat.bean.request.FindRequest;
import com.evsalia.secretchat.bean.request.GetDefaultBgPicRequest;
import com.evsalia.secretchat.bean.request.HomeWithFilterRequest;
import com.evsalia.secretchat.bean.request.HomeWithNearRequest;
import com.evsalia.secretchat.bean.request.LbsLocationRequest;
import com.evsalia.secretchat.bean.request.ListCoinsRequest;
import com.evsalia.secretchat.bean.request.LockscreenRequest;
import com.evsalia.secretchat.bean.request.LoginMobileRequest;
import com.evsalia.secretchat.bean.request.LoginWxRequest;
import com.evsalia.secretchat.bean.request.MediaKeyRequest;
import com.evsalia.secretchat.bean.request.MomentRequest;
import com.evsalia.secretchat.bean.request.MyDatingRequest;
import com.evsalia.secretchat.bean.request.OneKeyGreetRequest;
import com.evsalia.secretchat.bean.request.PagerRequest;
import com.evsalia.secretchat.bean.request.PayRequest;
import com.evsalia.secretchat.bean.request.PublishDatingRequest;
import com.evsalia.secretchat.bean.request.PublishMomentRequest;
import com.evsalia.secretchat.bean.request.RankingRequest;
import com.evsalia.secretchat.bean.request.RecallReadReceiptRequest;
import com.evsalia.secretchat.bean.request.RecommendThemeRequest;
import com.evsalia.secretchat.bean.request.RecordRequest;
import com.evsalia.secretchat.bean.request.ReportRequest;
import com.evsalia.secretchat.bean.request.SODownloadedRequest;
import com.evsalia.secretchat.bean.request.SaveRegRequest;
import com.evsalia.secretchat.bean.request.SendGiftRequest;
import com.evsalia.secretchat.bean.request.SentenceRequest;
import com.evsalia.secretchat.bean.request.SmsCodeRequest;
import com.evsalia.secretchat.bean.request.UpdateAvatarRequest;
import com.evsalia.secretchat.bean.request.UpdateVoicePriceRequest;
import com.evsalia.secretchat.bean.request.UserIdRequest;
import com.evsalia.secretchat.bean.request.VerifySmsCodeRequest;
import com.evsalia.secretchat.bean.request.WeixinPayResult;
import com.evsalia.secretchat.bean.request.WithdrawRecordRequest;
import com.evsalia.secretchat.bean.response.AudioRecordResponse;
import com.evsalia.secretchat.bean.response.AudioRecordVO;
import com.evsalia.secretchat.bean.response.BannerResponse;
import com.evsalia.secretchat.bean.response.BeforeChatInfoResponse;
import com.evsalia.secretchat.bean.response.BlockUserResponse;
import com.evsalia.secretchat.bean.response.CheckInResponse;
import com.evsalia.secretchat.bean.response.CoinRecordResponse;
import com.evsalia.secretchat.bean.response.DailyCheckInDetailResponse;
import com.evsalia.secretchat.bean.response.DatingBean;
import com.evsalia.secretchat.bean.response.DatingDetailBean;
import com.evsalia.secretchat.bean.response.DatingThemeBean;
import com.evsalia.secretchat.bean.response.DatingThemeDetailBean;
import com.evsalia.secretchat.bean.response.DatingThemeLv2Bean;
import com.evsalia.secretchat.bean.response.GiftListResponse;
import com.evsalia.secretchat.bean.response.HomeUserBean;
import com.evsalia.secretchat.bean.response.ListCoinsResponse;
import com.evsalia.secretchat.bean.response.ListHomeWithFilterResponse;
import com.evsalia.secretchat.bean.response.ListHomeWithNearResponse;
import com.evsalia.secretchat.bean.response.ListVipsResponse;
import com.evsalia.secretchat.bean.response.MatchVoiceCallResponse;
import com.evsalia.secretchat.bean.response.MeetBean;
import com.evsalia.secretchat.bean.response.MomentBean;
import com.evsalia.secretchat.bean.response.MyDatingBean;
import com.evsalia.secretchat.bean.response.MyFansResponse;
import com.evsalia.secretchat.bean.response.MyFollowResponse;
import com.evsalia.secretchat.bean.response.MyGiftsResponse;
import com.evsalia.secretchat.bean.response.MyLevelResponse;
import com.evsalia.secretchat.bean.response.MyPointsResponse;
import com.evsalia.secretchat.bean.response.MyWalletResponse;
import com.evsalia.secretchat.bean.response.OssToken;
import com.evsalia.secretchat.bean.response.PersonalMediaResponse;
import com.evsalia.secretchat.bean.response.PointRecordResponse;
import com.evsalia.secretchat.bean.response.PraiseBean;
import com.evsalia.secretchat.bean.response.RandomNickNameBean;
import com.evsalia.secretchat.bean.response.RankingResponse;
import com.evsalia.secretchat.bean.response.RechargeRecordResponse;
import com.evsalia.secretchat.bean.response.RegConfigBean;
import com.evsalia.secretchat.bean.response.SOInfoResponse;
import com.evsalia.secretchat.bean.response.SearchResponse;
import com.evsalia.secretchat.bean.response.SimpleThemeBean;
import com.evsalia.secretchat.bean.response.UpdateBean;
import com.evsalia.secretchat.bean.response.UserDetailResponse;
import com.evsalia.secretchat.bean.response.UserInfoBean;
import com.evsalia.secretchat.bean.response.VipPurchaseBean;
import com.evsalia.secretchat.bean.response.VisitorUserResponse;
import com.evsalia.secretchat.bean.response.VoicePriceScopeResponse;
import com.evsalia.secretchat.bean.response.WithdrawRecordResponse;
import com.evsalia.secretchat.bean.response.WxConfigResponse;
import com.evsalia.secretchat.bean.response.YfListResponse;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * SAPI -- service apis
 * <p>
 * business or profile or other api.
 */
public interface SAPI {
    /**
     * Interface fields are implicitly public static final, so this is a compile-time constant
     * readable as SAPI.BASE_URL. The relative paths below resolve against whatever base URL the
     * Retrofit instance is built with; with this value, "api/2/update/v1/check" becomes the host's
     * /api/2/update/v1/check. A path that starts with "/", as firstActive's does, resolves from
     * the host root instead. Here both forms reach the same URL only because this base has no path
     * segment of its own; a base ending in a sub-path would make them diverge.
     */
    String BASE_URL = "https://server.example:9880";

    //================================配置，升级================================
    /**
     * 检测升级信息 -- check app update
     */
    @POST("api/2/update/v1/check")
    Observable<BaseResponse<UpdateBean>> checkVersion(@Body BaseRequest baseRequest);

    /**
     * so库下载后回执 -- so download has complete
     */
    @POST("api/2/log/v1/SODownloaded")
    Observable<BaseResponse<Boolean>> soDownloaded(@Body SODownloadedRequest downloadedRequest);

    /**
     * 激活统计
     */
    @POST("api/2/log/v1/active")
    Observable<BaseResponse<Boolean>> active(@Body ActiveRequest activeRequest);


    //================================登录，注册相关================================
    /**
     * 发送短信验证码 -- send sms for login
     */
    @POST("api/2/user/v1/getSmsCode")
    Observable<BaseResponse<Boolean>> getSmsCode(@Body SmsCodeRequest smsCodeRequest);

    /**
     * 手机号短信登录
     */
    @POST("api/2/user/v1/login/mobile")
    Observable<BaseResponse<UserInfoBean>> loginMobile(@Body LoginMobileRequest loginMobileRequest);

    /**
     * 手机号一键登录
     */
    @POST("api/2/user/v1/login/mobileOnekey")
    Observable<BaseResponse<UserInfoBean>> mobileOnekey(@Body LoginMobileRequest loginMobileRequest);

    /**
     * 微信登录
     */
    @POST("api/2/user/v1/login/wx")
    Observable<BaseResponse<UserInfoBean>> loginWx(@Body LoginWxRequest loginWXRequest);

    /**
     *
     * 获取oss的sts. 无需登录
     */
    @POST("api/2/other/v1/ossToken/noLogin")
    Observable<BaseResponse<OssToken>> getOssTokenNoLogin();

    /**
     * 注册配置信息
     */
    @POST("api/2/user/v1/regConfig")
    Observable<BaseResponse<RegConfigBean>> regConfig(@Body BaseRequest config);

    /**
     * 用户选择手机注册
     */
    @POST("api/2/log/v1/choose_mobile_reg")
    Observable<BaseResponse<Boolean>> chooseMobileReg(@Body BaseRequest config);

    /**
     * 获取随机昵称
     */
    @POST("api/2/user/v1/getNickname")
    Observable<BaseResponse<RandomNickNameBean>> getNickname(@Body String gender);

    /**
     * 保存注册信息
     */
    @POST("api/2/user/v1/saveReg")
    Observable<BaseResponse<UserInfoBean>> saveReg(@Body SaveRegRequest config);

    /**
     * 打招呼
     */
    @POST("api/2/user/v1/greet")
    Observable<BaseResponse<Boolean>> greet(@Body String userId);

    /**
     * 更新头像
     */
    @POST("api/2/user/v1/updateAvatar")
    Observable<BaseResponse<Boolean>> updateAvatar(@Body UpdateAvatarRequest config);

    /**
     * 设置一句话
     */
    @POST("api/2/user/v1/setSentence")
    Observable<BaseResponse<Boolean>> setSentence(@Body SentenceRequest config);

    //================================主页相关================================
    /**
     * 返回附近的用户
     */
    @POST("api/2/home/v1/home/near")
    Observable<BaseResponse<ListHomeWithNearResponse>> getNearbyUsers(@Body HomeWithNearRequest request);
    /**
     * 返回推荐的用户
     */
    @POST("api/2/home/v1/home/filter")
    Observable<BaseResponse<ListHomeWithFilterResponse>> getRecommendUsers(@Body HomeWithFilterRequest request);

    /**
     * 一键速配（语音随机配对）
     */
    @POST("api/2/home/v1/matchVoiceCall")
    Observable<BaseResponse<MatchVoiceCallResponse>> matchVoiceCall();

    /**
     * 一键打招呼
     */
    @POST("api/2/home/v1/oneKeyGreet")
    Observable<BaseResponse<Boolean>> oneKeyGreet(@Body OneKeyGreetRequest oneKeyGreetRequest);

    //================================发现相关================================
    @POST("api/2/home/v2/home/filter")
    Observable<BaseResponse<HomeUserBean>> getFindData(@Body FindRequest request);
    /**
     * Posts to the same path as getRecommendBanner, and neither takes a body, so the two methods
     * send identical requests and decode into the same BannerResponse type. Which one a caller
     * picks changes nothing on the wire. Because the returned Observable is cold, each
     * subscription sends its own request, so subscribing to both methods costs two round trips for
     * the same data.
     */
    @POST("api/2/home/v1/home/banner")
    Observable<BaseResponse<BannerResponse>> getFindBanner();

    //================================推荐相关================================
    @POST("api/2/home/v1/home/banner")
    Observable<BaseResponse<BannerResponse>> getRecommendBanner();

    /**
     * 偶遇
     */
    @POST("api/2/home/v2/tapit")
    Observable<BaseResponse<List<MeetBean>>> tapit();

    //================================个人页相关================================
    /**
     * 上报位置信息
     */
    @POST("api/2/user/v1/lbs_location")
    Observable<BaseResponse<String>> registerLbs(@Body LbsLocationRequest request);


    /**
     * 获取用户详情
     */
    @POST("api/2/user/v1/detail")
    Observable<BaseResponse<UserDetailResponse>> getUserDetail(@Body String userId);

    /**
     * 获取聊天前信息 -- get before chat info
     */
    @POST("api/2/msg/v1/beforeMsgChat")
    Observable<BaseResponse<BeforeChatInfoResponse>> getMsgChat(@Body String userId);

    /**
     * 语音通话前获取通话信息
     */
    @POST("api/2/msg/v1/beforeVoiceCall")
    Observable<BaseResponse<BeforeChatInfoResponse>> getVoiceChat(@Body String userId);

    /**
     * 举报成员
     */
    @POST("api/2/user/v1/report")
    Observable<BaseResponse<Boolean>> report(@Body ReportRequest request);

    /**
     * 屏蔽该用户
     */
    @POST("api/2/user/v1/block")
    Observable<BaseResponse<Boolean>> block(@Body String userId);

    /**
     * 取消屏蔽该用户
     */
    @POST("api/2/user/v1/unblock")
    Observable<BaseResponse<Boolean>> unblock(@Body String userId);

    /**
     * 加关注
     */
    @POST("api/2/user/v1/follow")
    Observable<BaseResponse<Boolean>> follow(@Body String userId);

    /**
     * 录音记录列表
     */
    @POST("api/2/msg/v1/audioRecordList")
    Observable<BaseResponse<AudioRecordResponse>> getAudioRecord(@Body PagerRequest request);

    /**
     * 获取单条录音记录
     */
    @POST("api/2/msg/v1/audioRecord")
    Observable<BaseResponse<AudioRecordVO>> getAudioRecord(@Body String userId);

    /**
     * 主播评价录音
     */
    @POST("api/2/msg/v1/audioComment")
    Observable<BaseResponse<Boolean>> comment(@Body AnchorCommentRequest request);

    /**
     * 获取默认背景图
     */
    @POST("api/2/yue/v1/getDefaultBgPic")
    Observable<BaseResponse<String>> getDefaultBgPic(@Body GetDefaultBgPicRequest request);

    /**
     * 检测是否需要挂断
     */
    @POST("api/2/msg/v1/checkNeedHangUp")
    Observable<BaseResponse<Boolean>> checkNeedHangUp(@Body CheckNeedHangUpRequest request);


    //================================个人中心================================
    /**
     * 个人中心
     */
    @POST("api/2/userCenter/v1/detail")
    Observable<BaseResponse<UserInfoBean>> getUserInfo();

    /**
     * 修改个人资料
     */
    @POST("api/2/userCenter/v1/modifyProfile")
    Observable<BaseResponse<UserInfoBean>> modifyProfile(@Body ChangeProfileRequest profileRequest);

    /**
     * 获取金币列表
     */
    @POST("api/2/other/v1/coins")
    Observable<BaseResponse<ListCoinsResponse>> getCoinsList(@Body ListCoinsRequest request);

    /**
     * 屏蔽名单
     */
    @POST("api/2/userCenter/v1/block/users")
    Observable<BaseResponse<List<BlockUserResponse>>> getBlockUser(@Body PagerRequest request);

    /**
     * 每日签到详情页
     */
    @POST("api/2/userCenter/v1/dailyCheckInDetail")
    Observable<BaseResponse<DailyCheckInDetailResponse>> getSignInData();

    /**
     * 金币记录
     */
    @POST("api/2/userCenter/v1/coinRecord")
    Observable<BaseResponse<CoinRecordResponse>> coinRecord(@Body RecordRequest request);

    /**
     * 每日签到
     */
    @POST("api/2/userCenter/v1/checkIn")
    Observable<BaseResponse<CheckInResponse>> checkIn();

    /**
     * 我的等级
     */
    @POST("api/2/userCenter/v1/myLevel")
    Observable<BaseResponse<MyLevelResponse>> getMyLevel();

    /**
     * 积分记录
     */
    @POST("api/2/userCenter/v1/pointRecord")
    Observable<BaseResponse<PointRecordResponse>> getPointRecordList(@Body PagerRequest request);

    /**
     * 积分
     */
    @POST("api/2/userCenter/v1/myPoints")
    Observable<BaseResponse<MyPointsResponse>> getMyPoints();

    /**
     * 我的动态
     */
    @POST("api/2/userCenter/v1/moments")
    Observable<BaseResponse<List<MomentBean>>> getMoments(@Body PagerRequest request);

    /**
     * 我的访客
     */
    @POST("api/2/userCenter/v1/visitors")
    Observable<BaseResponse<VisitorUserResponse>> getMyVisitors();

    /**
     * 我的关注
     */
    @POST("api/2/userCenter/v1/myFollow")
    Observable<BaseResponse<MyFollowResponse>> getMyFollow(@Body PagerRequest pagerRequest);

    /**
     * 我的粉丝
     */
    @POST("api/2/userCenter/v1/myFans")
    Observable<BaseResponse<MyFansResponse>> getMyFans(@Body PagerRequest pagerRequest);

    /**
     * 认证进度
     */
    @POST("api/2/userCenter/v1/verifyProgress")
    Observable<BaseResponse<Integer>> verifyProgress();

    /**
     *礼物墙
     */
    @POST("api/2/userCenter/v1/myGifts")
    Observable<BaseResponse<MyGiftsResponse>> getMyGifts();

    /**
     * 语音价格范围
     */
    @POST("api/2/userCenter/v1/voicePriceScope")
    Observable<BaseResponse<VoicePriceScopeResponse>> getVoicePriceScope();

    /**
     * 切换语音状态
     */
    @POST("api/2/userCenter/v1/switchVoiceCall")
    Observable<BaseResponse<Boolean>> switchVoiceCall();

    /**
     * 主播验证申请第二步
     */
    @POST("api/2/userCenter/v1/anchor_verify/step2")
    Observable<BaseResponse<Boolean>> anchorVerifyStep2(@Body AnchorVerifyRequest request);

    /**
     * 主播验证申请第三步
     */
    @POST("api/2/userCenter/v1/anchor_verify/step3")
    Observable<BaseResponse<Boolean>> anchorVerifyStep3(@Body AnchorVerifyRequest request);

    /**
     * 主播验证申请第四步
     */
    @POST("api/2/userCenter/v1/anchor_verify/step4")
    Observable<BaseResponse<Boolean>> anchorVerifyStep4(@Body AnchorVerifyRequest request);

    /**
     * 主播验证申请第五步
     */
    @POST("api/2/userCenter/v1/anchor_verify/step5")
    Observable<BaseResponse<Boolean>> anchorVerifyStep5(@Body AnchorVerifyRequest request);

    /**
     * 主播验证申请第六步
     */
    @POST("api/2/userCenter/v1/anchor_verify/step6")
    Observable<BaseResponse<Boolean>> anchorVerifyStep6(@Body AnchorVerifyRequest request);

    /**
     * 充值记录
     */
    @POST("api/2/userCenter/v1/rechargeRecord")
    Observable<BaseResponse<RechargeRecordResponse>> rechargeRecord(@Body PagerRequest request);

    /**
     * 我的钱包
     */
    @POST("api/2/userCenter/v1/myWallet")
    Observable<BaseResponse<MyWalletResponse>> getMyWallet();

    /**
     * 相册增加图片
     */
    @POST("api/2/userCenter/v1/photos/add")
    Observable<BaseResponse<PersonalMediaResponse>> photosAdd(@Body MediaKeyRequest request);

    /**
     * 相册删除图片
     */
    @POST("api/2/userCenter/v1/photos/delete")
    Observable<BaseResponse<PersonalMediaResponse>> photosDelete(@Body MediaKeyRequest request);

    /**
     * 绑定提现方式
     */
    @POST("api/2/userCenter/v1/bindWithdrawWay")
    Observable<BaseResponse<Boolean>> bindWithdrawWay(@Body BindWithdrawWayRequest request);

    /**
     * 提现
     */
    @POST("api/2/userCenter/v1/commitWithdraw")
    Observable<BaseResponse<Boolean>> commitWithdraw(@Body CommitWithdrawRequest request);

    /**
     * 主播端选择语音接听价格
     */
    @POST("api/2/userCenter/v1/updateVoicePrice")
    Observable<BaseResponse<Boolean>> updateVoicePrice(@Body UpdateVoicePriceRequest request);

    /**
     * 切换消息收费/免费
     */
    @POST("api/2/userCenter/v1/switchMsgCharge")
    Observable<BaseResponse<Boolean>> switchMsgCharge();

    /**
     * 返回动态详情页
     */
    @POST("api/2/moment/v1/view")
    Observable<BaseResponse<MomentBean>> momentDetail(@Body String momentId);

    /**
     * 发布动态
     */
    @POST("api/2/moment/v1/new")
    Observable<BaseResponse<Boolean>> publishMoment(@Body PublishMomentRequest request);

    /**
     * 删除动态
     */
    @POST("api/2/moment/v1/m")
    Observable<BaseResponse<Boolean>> deleteMoment(@Body String momentId);

    /**
     * 返回动态筛选列表页
     */
    @POST("api/2/moment/v1/filter")
    Observable<BaseResponse<List<MomentBean>>> momentFilter(@Body MomentRequest request);

    /**
     * 动态评论
     */
    @POST("api/2/moment/v1/cmt")
    Observable<BaseResponse<MomentBean>> momentCmt(@Body CommentMomentRequest commentMomentRequest);

    /**
     * 动态点赞
     */
    @POST("api/2/moment/v1/p")
    Observable<BaseResponse<PraiseBean>> praiseCmt(@Body String momentId);

    /**
     * 支付拦截埋点
     */
    @POST("api/2/log/v1/pay_icept")
    Observable<BaseResponse<Boolean>> payIcept();

    //================================相亲相关================================
    /**
     * 相亲 -- 主题全部页
     */
    @POST("api/2/yue/v1/themeLv1")
    Observable<BaseResponse<List<DatingThemeBean>>> getDatingTheme(@Body PagerRequest request);

    /**
     * 相亲 -- 主题展开页
     */
    @POST("api/2/yue/v1/themeLv2")
    Observable<BaseResponse<DatingThemeLv2Bean>> getDatingThemeLv2(@Body String themeId);

    /**
     * 相亲 -- 主题详情
     */
    @POST("api/2/yue/v1/themeDetail")
    Observable<BaseResponse<DatingThemeDetailBean>> getThemeDetail(@Body String themeId);

    /**
     * 相亲 -- 获取约详情
     */
    @POST("api/2/yue/v1/detail")
    Observable<BaseResponse<DatingDetailBean>> getDatingDetail(@Body String yueId);

    /**
     * 约，提交申请
     */
    @POST("api/2/yue/v1/apply")
    Observable<BaseResponse<Boolean>> datingApply(@Body DatingApplyRequest datingApply);

    /**
     * 取消约
     */
    @POST("api/2/yue/v1/cancel_apply")
    Observable<BaseResponse<Boolean>> cancelApply(@Body DatingApplyRequest datingApply);

    /**
     * 主题感兴趣与否
     */
    @POST("api/2/yue/v1/interestOrNot")
    Observable<BaseResponse<Boolean>> themeLike(@Body String datingId);

    /**
     * 我发布的约
     */
    @POST("api/2/user/v1/appointment/my")
    Observable<BaseResponse<List<MyDatingBean>>> getMyDatingPublish(@Body MyDatingRequest request);

    /**
     * 发布约
     */
    @POST("api/2/yue/v1/publish")
    Observable<BaseResponse<Boolean>> publishDating(@Body PublishDatingRequest publishDating);

    /**
     * 约列表筛选
     */
    @POST("api/2/yue/v1/filter")
    Observable<BaseResponse<List<DatingBean>>> getDatingList(@Body DatingRequest datingRequest);


    /**
     * 推荐主题列表
     */
    @POST("api/2/yue/v1/recommendTheme")
    Observable<BaseResponse<List<SimpleThemeBean>>> getRecommendTheme(@Body RecommendThemeRequest datingRequest);

    //===========================yf列表===============================
    @POST("api/2/gift/v1/yfList")
    Observable<BaseResponse<YfListResponse>> getYfList(@Body PagerRequest request);


    //===========================送礼物===============================
    @POST("api/2/gift/v1/giftList")
    Observable<BaseResponse<List<GiftListResponse>>> giftList();

    @POST("api/2/gift/v1/ranking")
    Observable<BaseResponse<RankingResponse>> getRanking(@Body RankingRequest rankingRequest);

    /**
     * Each subscription to the returned Observable sends a fresh POST. Attaching a retry operator,
     * or subscribing from two observers, therefore repeats the sendGift request on the server.
     * Keeping to one subscription per user action keeps it to one request. The reply payload is
     * only a Boolean, so nothing else about the result comes back from this call.
     */
    @POST("api/2/gift/v1/sendGift")
    Observable<BaseResponse<Boolean>> sendGift(@Body SendGiftRequest sendGiftRequest);

    /**
     * 发送祝福
     */
    @POST("api/2/gift/v1/bless")
    Observable<BaseResponse<Boolean>> bless(@Body String msg);

    //===========================vip充值===============================
    /**
     * 1.0支付首页
     * */
    @POST("api/2/pay/listVips/V1")
    Observable<BaseResponse<VipPurchaseBean>> getiVipPageData();

    /**
     * 2.0支付首页
     * */
    @POST("api/2/pay/listVips/V2")
    Observable<BaseResponse<ListVipsResponse>> getiVipV2PageData();

    /**
     * 微信支付
     */
    @POST("api/2/pay/wxpay")
    Observable<BaseResponse<WeixinPayResult>> wxpay(@Body PayRequest weixinPayRequest);

    /**
     * 阿里支付
     */
    @POST("api/2/pay/alipay")
    Observable<BaseResponse<AlipayResult>> alipay(@Body PayRequest authPayRequest);

    //===========================其他===============================
    /**
     * 获取语音验证码
     */
    @POST("api/2/user/v1/getVmsCode")
    Observable<BaseResponse<Boolean>> getVmsCode(@Body SmsCodeRequest smsCodeRequest);

    /**
     * 校验短信验证码
     */
    @POST("api/2/user/v1/verifySmsCode")
    Observable<BaseResponse<String>> verifySmsCode(@Body VerifySmsCodeRequest smsCodeRequest);

    /**
     *
     * 获取oss的sts
     */
    @POST("api/2/other/v1/ossToken")
    Observable<BaseResponse<OssToken>> getOssToken();

    /**
     * 获取提现记录
     */
    @POST("api/2/userCenter/v1/withdrawRecord")
    Observable<BaseResponse<WithdrawRecordResponse>> withdrawRecord(@Body WithdrawRecordRequest withdrawRecordRequest);

    /**
     * 锁屏上报
     */
    @POST("api/2/msg/v1/lockscreen")
    Observable<BaseResponse<Boolean>> lockscreen(@Body LockscreenRequest lockscreenRequest);

    /**
     * 获取so下载信息
     */
    @POST("api/2/update/v1/getSOInfo")
    Observable<BaseResponse<SOInfoResponse>> getSoInfo(@Body BaseRequest baseRequest);

    /**
     * Voice 挂断通话
     */
    @POST("api/2/msg/v1/callHangUp")
    Observable<BaseResponse<Boolean>> callHangUp(@Body CallHangUpRequest request);

    /**
     * Voice 发起语音通话邀请
     */
    @POST("api/2/msg/v1/callInvite")
    Observable<BaseResponse<Boolean>> callInvite(@Body UserIdRequest request);

    /**
     * Voice 撤回已读回执
     */
    @POST("api/2/msg/v1/recallReadReceipt")
    Observable<BaseResponse<Boolean>> recallReadReceipt(@Body RecallReadReceiptRequest request);

    /**
     * Voice 选择答案后服务器数据
     */
    @POST("api/2/msg/v1/choose_answer")
    Observable<BaseResponse<Boolean>> chooseAnswer(@Body ChooseAnswerRequest request);

    /**
     * 搜索结果页
     */
    @POST("api/2/home/v1/home/search")
    Observable<BaseResponse<SearchResponse>> searchUser(@Body String keywords);

    /**
     * 反馈
     */
    @POST("api/2/userCenter/v1/feedback")
    Observable<BaseResponse<Boolean>> feedback(@Body FeedbackRequest request);

    /**
     * 微信配置
     */
    @POST("api/2/user/v1/wxConfig")
    Observable<BaseResponse<WxConfigResponse>> wxConfig(@Body BaseRequest request);

    /**
     * 绑定微信
     */
    @POST("api/2/userCenter/v1/bind_wx")
    Observable<BaseResponse<UserInfoBean>> bindWx(@Body LoginWxRequest request);

    /**
     *
     * 首次激活上报
     */
    @POST("/api/2/log/v1/firstActive")
    Observable<BaseResponse<Boolean>> firstActive(@Body BaseRequest baseRequest);

    /**
     * 跳转到首页
     */
    @POST("api/2/log/v1/to_index")
    Observable<BaseResponse<Boolean>> toIndex();

    /**
     * 跳转到消息页
     */
    @POST("api/2/log/v1/to_msg")
    Observable<BaseResponse<Boolean>> toMsg();

    /**
     * 跳转到消息盒子页
     */
    @POST("api/2/log/v1/to_msg_box")
    Observable<BaseResponse<Boolean>> toMsgBox();

    /**
     * The String is handed to the configured converter as the entire body, so its encoding on the
     * wire depends on that converter. A scalars converter sends the characters as plain text,
     * while a JSON converter such as Gson writes them as a quoted JSON string. The same holds for
     * every other method here that takes a bare String, such as greet, block, momentDetail or
     * searchUser.
     */
    @POST("api/2/log/v1/send_msg")
    Observable<BaseResponse<Boolean>> sendMsg(@Body String baseRequest);

}
