package com.evsalia.secretchat.api;

import com.comm.lib.b.a_2;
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

import io.a.i_2;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * SAPI -- service apis
 * <p>
 * business or profile or other api.
 */
public interface SAPI {
    String BASE_URL = "http://server.example:9880";

    //================================配置，升级================================
    /**
     * 检测升级信息 -- check app update
     */
    @POST("api/2/update/v1/check")
    i_2<a_2<UpdateBean>> checkVersion(@Body BaseRequest baseRequest);

    /**
     * so库下载后回执 -- so download has complete
     */
    @POST("api/2/log/v1/SODownloaded")
    i_2<a_2<Boolean>> soDownloaded(@Body SODownloadedRequest downloadedRequest);

    /**
     * 激活统计
     */
    @POST("api/2/log/v1/active")
    i_2<a_2<Boolean>> active(@Body ActiveRequest activeRequest);


    //================================登录，注册相关================================
    /**
     * 发送短信验证码 -- send sms for login
     */
    @POST("api/2/user/v1/getSmsCode")
    i_2<a_2<Boolean>> getSmsCode(@Body SmsCodeRequest smsCodeRequest);

    /**
     * 手机号短信登录
     */
    @POST("api/2/user/v1/login/mobile")
    i_2<a_2<UserInfoBean>> loginMobile(@Body LoginMobileRequest loginMobileRequest);

    /**
     * 手机号一键登录
     */
    @POST("api/2/user/v1/login/mobileOnekey")
    i_2<a_2<UserInfoBean>> mobileOnekey(@Body LoginMobileRequest loginMobileRequest);

    /**
     * 微信登录
     */
    @POST("api/2/user/v1/login/wx")
    i_2<a_2<UserInfoBean>> loginWx(@Body LoginWxRequest loginWXRequest);

    /**
     *
     * 获取oss的sts. 无需登录
     */
    @POST("api/2/other/v1/ossToken/noLogin")
    i_2<a_2<OssToken>> getOssTokenNoLogin();

    /**
     * 注册配置信息
     */
    @POST("api/2/user/v1/regConfig")
    i_2<a_2<RegConfigBean>> regConfig(@Body BaseRequest config);

    /**
     * 用户选择手机注册
     */
    @POST("api/2/log/v1/choose_mobile_reg")
    i_2<a_2<Boolean>> chooseMobileReg(@Body BaseRequest config);

    /**
     * 获取随机昵称
     */
    @POST("api/2/user/v1/getNickname")
    i_2<a_2<RandomNickNameBean>> getNickname(@Body String gender);

    /**
     * 保存注册信息
     */
    @POST("api/2/user/v1/saveReg")
    i_2<a_2<UserInfoBean>> saveReg(@Body SaveRegRequest config);

    /**
     * 打招呼
     */
    @POST("api/2/user/v1/greet")
    i_2<a_2<Boolean>> greet(@Body String userId);

    /**
     * 更新头像
     */
    @POST("api/2/user/v1/updateAvatar")
    i_2<a_2<Boolean>> updateAvatar(@Body UpdateAvatarRequest config);

    /**
     * 设置一句话
     */
    @POST("api/2/user/v1/setSentence")
    i_2<a_2<Boolean>> setSentence(@Body SentenceRequest config);

    //================================主页相关================================
    /**
     * 返回附近的用户
     */
    @POST("api/2/home/v1/home/near")
    i_2<a_2<ListHomeWithNearResponse>> getNearbyUsers(@Body HomeWithNearRequest request);
    /**
     * 返回推荐的用户
     */
    @POST("api/2/home/v1/home/filter")
    i_2<a_2<ListHomeWithFilterResponse>> getRecommendUsers(@Body HomeWithFilterRequest request);

    /**
     * 一键速配（语音随机配对）
     */
    @POST("api/2/home/v1/matchVoiceCall")
    i_2<a_2<MatchVoiceCallResponse>> matchVoiceCall();

    /**
     * 一键打招呼
     */
    @POST("api/2/home/v1/oneKeyGreet")
    i_2<a_2<Boolean>> oneKeyGreet(@Body OneKeyGreetRequest oneKeyGreetRequest);

    //================================发现相关================================
    @POST("api/2/home/v2/home/filter")
    i_2<a_2<HomeUserBean>> getFindData(@Body FindRequest request);
    @POST("api/2/home/v1/home/banner")
    i_2<a_2<BannerResponse>> getFindBanner();

    //================================推荐相关================================
    @POST("api/2/home/v1/home/banner")
    i_2<a_2<BannerResponse>> getRecommendBanner();

    /**
     * 偶遇
     */
    @POST("api/2/home/v2/tapit")
    i_2<a_2<List<MeetBean>>> tapit();

    //================================个人页相关================================
    /**
     * 上报位置信息
     */
    @POST("api/2/user/v1/lbs_location")
    i_2<a_2<String>> registerLbs(@Body LbsLocationRequest request);


    /**
     * 获取用户详情
     */
    @POST("api/2/user/v1/detail")
    i_2<a_2<UserDetailResponse>> getUserDetail(@Body String userId);

    /**
     * 获取聊天前信息 -- get before chat info
     */
    @POST("api/2/msg/v1/beforeMsgChat")
    i_2<a_2<BeforeChatInfoResponse>> getMsgChat(@Body String userId);

    /**
     * 语音通话前获取通话信息
     */
    @POST("api/2/msg/v1/beforeVoiceCall")
    i_2<a_2<BeforeChatInfoResponse>> getVoiceChat(@Body String userId);

    /**
     * 举报成员
     */
    @POST("api/2/user/v1/report")
    i_2<a_2<Boolean>> report(@Body ReportRequest request);

    /**
     * 屏蔽该用户
     */
    @POST("api/2/user/v1/block")
    i_2<a_2<Boolean>> block(@Body String userId);

    /**
     * 取消屏蔽该用户
     */
    @POST("api/2/user/v1/unblock")
    i_2<a_2<Boolean>> unblock(@Body String userId);

    /**
     * 加关注
     */
    @POST("api/2/user/v1/follow")
    i_2<a_2<Boolean>> follow(@Body String userId);

    /**
     * 录音记录列表
     */
    @POST("api/2/msg/v1/audioRecordList")
    i_2<a_2<AudioRecordResponse>> getAudioRecord(@Body PagerRequest request);

    /**
     * 获取单条录音记录
     */
    @POST("api/2/msg/v1/audioRecord")
    i_2<a_2<AudioRecordVO>> getAudioRecord(@Body String userId);

    /**
     * 主播评价录音
     */
    @POST("api/2/msg/v1/audioComment")
    i_2<a_2<Boolean>> comment(@Body AnchorCommentRequest request);

    /**
     * 获取默认背景图
     */
    @POST("api/2/yue/v1/getDefaultBgPic")
    i_2<a_2<String>> getDefaultBgPic(@Body GetDefaultBgPicRequest request);

    /**
     * 检测是否需要挂断
     */
    @POST("api/2/msg/v1/checkNeedHangUp")
    i_2<a_2<Boolean>> checkNeedHangUp(@Body CheckNeedHangUpRequest request);


    //================================个人中心================================
    /**
     * 个人中心
     */
    @POST("api/2/userCenter/v1/detail")
    i_2<a_2<UserInfoBean>> getUserInfo();

    /**
     * 修改个人资料
     */
    @POST("api/2/userCenter/v1/modifyProfile")
    i_2<a_2<UserInfoBean>> modifyProfile(@Body ChangeProfileRequest profileRequest);

    /**
     * 获取金币列表
     */
    @POST("api/2/other/v1/coins")
    i_2<a_2<ListCoinsResponse>> getCoinsList(@Body ListCoinsRequest request);

    /**
     * 屏蔽名单
     */
    @POST("api/2/userCenter/v1/block/users")
    i_2<a_2<List<BlockUserResponse>>> getBlockUser(@Body PagerRequest request);

    /**
     * 每日签到详情页
     */
    @POST("api/2/userCenter/v1/dailyCheckInDetail")
    i_2<a_2<DailyCheckInDetailResponse>> getSignInData();

    /**
     * 金币记录
     */
    @POST("api/2/userCenter/v1/coinRecord")
    i_2<a_2<CoinRecordResponse>> coinRecord(@Body RecordRequest request);

    /**
     * 每日签到
     */
    @POST("api/2/userCenter/v1/checkIn")
    i_2<a_2<CheckInResponse>> checkIn();

    /**
     * 我的等级
     */
    @POST("api/2/userCenter/v1/myLevel")
    i_2<a_2<MyLevelResponse>> getMyLevel();

    /**
     * 积分记录
     */
    @POST("api/2/userCenter/v1/pointRecord")
    i_2<a_2<PointRecordResponse>> getPointRecordList(@Body PagerRequest request);

    /**
     * 积分
     */
    @POST("api/2/userCenter/v1/myPoints")
    i_2<a_2<MyPointsResponse>> getMyPoints();

    /**
     * 我的动态
     */
    @POST("api/2/userCenter/v1/moments")
    i_2<a_2<List<MomentBean>>> getMoments(@Body PagerRequest request);

    /**
     * 我的访客
     */
    @POST("api/2/userCenter/v1/visitors")
    i_2<a_2<VisitorUserResponse>> getMyVisitors();

    /**
     * 我的关注
     */
    @POST("api/2/userCenter/v1/myFollow")
    i_2<a_2<MyFollowResponse>> getMyFollow(@Body PagerRequest pagerRequest);

    /**
     * 我的粉丝
     */
    @POST("api/2/userCenter/v1/myFans")
    i_2<a_2<MyFansResponse>> getMyFans(@Body PagerRequest pagerRequest);

    /**
     * 认证进度
     */
    @POST("api/2/userCenter/v1/verifyProgress")
    i_2<a_2<Integer>> verifyProgress();

    /**
     *礼物墙
     */
    @POST("api/2/userCenter/v1/myGifts")
    i_2<a_2<MyGiftsResponse>> getMyGifts();

    /**
     * 语音价格范围
     */
    @POST("api/2/userCenter/v1/voicePriceScope")
    i_2<a_2<VoicePriceScopeResponse>> getVoicePriceScope();

    /**
     * 切换语音状态
     */
    @POST("api/2/userCenter/v1/switchVoiceCall")
    i_2<a_2<Boolean>> switchVoiceCall();

    /**
     * 主播验证申请第二步
     */
    @POST("api/2/userCenter/v1/anchor_verify/step2")
    i_2<a_2<Boolean>> anchorVerifyStep2(@Body AnchorVerifyRequest request);

    /**
     * 主播验证申请第三步
     */
    @POST("api/2/userCenter/v1/anchor_verify/step3")
    i_2<a_2<Boolean>> anchorVerifyStep3(@Body AnchorVerifyRequest request);

    /**
     * 主播验证申请第四步
     */
    @POST("api/2/userCenter/v1/anchor_verify/step4")
    i_2<a_2<Boolean>> anchorVerifyStep4(@Body AnchorVerifyRequest request);

    /**
     * 主播验证申请第五步
     */
    @POST("api/2/userCenter/v1/anchor_verify/step5")
    i_2<a_2<Boolean>> anchorVerifyStep5(@Body AnchorVerifyRequest request);

    /**
     * 主播验证申请第六步
     */
    @POST("api/2/userCenter/v1/anchor_verify/step6")
    i_2<a_2<Boolean>> anchorVerifyStep6(@Body AnchorVerifyRequest request);

    /**
     * 充值记录
     */
    @POST("api/2/userCenter/v1/rechargeRecord")
    i_2<a_2<RechargeRecordResponse>> rechargeRecord(@Body PagerRequest request);

    /**
     * 我的钱包
     */
    @POST("api/2/userCenter/v1/myWallet")
    i_2<a_2<MyWalletResponse>> getMyWallet();

    /**
     * 相册增加图片
     */
    @POST("api/2/userCenter/v1/photos/add")
    i_2<a_2<PersonalMediaResponse>> photosAdd(@Body MediaKeyRequest request);

    /**
     * 相册删除图片
     */
    @POST("api/2/userCenter/v1/photos/delete")
    i_2<a_2<PersonalMediaResponse>> photosDelete(@Body MediaKeyRequest request);

    /**
     * 绑定提现方式
     */
    @POST("api/2/userCenter/v1/bindWithdrawWay")
    i_2<a_2<Boolean>> bindWithdrawWay(@Body BindWithdrawWayRequest request);

    /**
     * 提现
     */
    @POST("api/2/userCenter/v1/commitWithdraw")
    i_2<a_2<Boolean>> commitWithdraw(@Body CommitWithdrawRequest request);

    /**
     * 主播端选择语音接听价格
     */
    @POST("api/2/userCenter/v1/updateVoicePrice")
    i_2<a_2<Boolean>> updateVoicePrice(@Body UpdateVoicePriceRequest request);

    /**
     * 切换消息收费/免费
     */
    @POST("api/2/userCenter/v1/switchMsgCharge")
    i_2<a_2<Boolean>> switchMsgCharge();

    /**
     * 返回动态详情页
     */
    @POST("api/2/moment/v1/view")
    i_2<a_2<MomentBean>> momentDetail(@Body String momentId);

    /**
     * 发布动态
     */
    @POST("api/2/moment/v1/new")
    i_2<a_2<Boolean>> publishMoment(@Body PublishMomentRequest request);

    /**
     * 删除动态
     */
    @POST("api/2/moment/v1/m")
    i_2<a_2<Boolean>> deleteMoment(@Body String momentId);

    /**
     * 返回动态筛选列表页
     */
    @POST("api/2/moment/v1/filter")
    i_2<a_2<List<MomentBean>>> momentFilter(@Body MomentRequest request);

    /**
     * 动态评论
     */
    @POST("api/2/moment/v1/cmt")
    i_2<a_2<MomentBean>> momentCmt(@Body CommentMomentRequest commentMomentRequest);

    /**
     * 动态点赞
     */
    @POST("api/2/moment/v1/p")
    i_2<a_2<PraiseBean>> praiseCmt(@Body String momentId);

    /**
     * 支付拦截埋点
     */
    @POST("api/2/log/v1/pay_icept")
    i_2<a_2<Boolean>> payIcept();

    //================================相亲相关================================
    /**
     * 相亲 -- 主题全部页
     */
    @POST("api/2/yue/v1/themeLv1")
    i_2<a_2<List<DatingThemeBean>>> getDatingTheme(@Body PagerRequest request);

    /**
     * 相亲 -- 主题展开页
     */
    @POST("api/2/yue/v1/themeLv2")
    i_2<a_2<DatingThemeLv2Bean>> getDatingThemeLv2(@Body String themeId);

    /**
     * 相亲 -- 主题详情
     */
    @POST("api/2/yue/v1/themeDetail")
    i_2<a_2<DatingThemeDetailBean>> getThemeDetail(@Body String themeId);

    /**
     * 相亲 -- 获取约详情
     */
    @POST("api/2/yue/v1/detail")
    i_2<a_2<DatingDetailBean>> getDatingDetail(@Body String yueId);

    /**
     * 约，提交申请
     */
    @POST("api/2/yue/v1/apply")
    i_2<a_2<Boolean>> datingApply(@Body DatingApplyRequest datingApply);

    /**
     * 取消约
     */
    @POST("api/2/yue/v1/cancel_apply")
    i_2<a_2<Boolean>> cancelApply(@Body DatingApplyRequest datingApply);

    /**
     * 主题感兴趣与否
     */
    @POST("api/2/yue/v1/interestOrNot")
    i_2<a_2<Boolean>> themeLike(@Body String datingId);

    /**
     * 我发布的约
     */
    @POST("api/2/user/v1/appointment/my")
    i_2<a_2<List<MyDatingBean>>> getMyDatingPublish(@Body MyDatingRequest request);

    /**
     * 发布约
     */
    @POST("api/2/yue/v1/publish")
    i_2<a_2<Boolean>> publishDating(@Body PublishDatingRequest publishDating);

    /**
     * 约列表筛选
     */
    @POST("api/2/yue/v1/filter")
    i_2<a_2<List<DatingBean>>> getDatingList(@Body DatingRequest datingRequest);


    /**
     * 推荐主题列表
     */
    @POST("api/2/yue/v1/recommendTheme")
    i_2<a_2<List<SimpleThemeBean>>> getRecommendTheme(@Body RecommendThemeRequest datingRequest);

    //===========================yf列表===============================
    @POST("api/2/gift/v1/yfList")
    i_2<a_2<YfListResponse>> getYfList(@Body PagerRequest request);


    //===========================送礼物===============================
    @POST("api/2/gift/v1/giftList")
    i_2<a_2<List<GiftListResponse>>> giftList();

    @POST("api/2/gift/v1/ranking")
    i_2<a_2<RankingResponse>> getRanking(@Body RankingRequest rankingRequest);

    @POST("api/2/gift/v1/sendGift")
    i_2<a_2<Boolean>> sendGift(@Body SendGiftRequest sendGiftRequest);

    /**
     * 发送祝福
     */
    @POST("api/2/gift/v1/bless")
    i_2<a_2<Boolean>> bless(@Body String msg);

    //===========================vip充值===============================
    /**
     * 1.0支付首页
     * */
    @POST("api/2/pay/listVips/V1")
    i_2<a_2<VipPurchaseBean>> getiVipPageData();

    /**
     * 2.0支付首页
     * */
    @POST("api/2/pay/listVips/V2")
    i_2<a_2<ListVipsResponse>> getiVipV2PageData();

    /**
     * 微信支付
     */
    @POST("api/2/pay/wxpay")
    i_2<a_2<WeixinPayResult>> wxpay(@Body PayRequest weixinPayRequest);

    /**
     * 阿里支付
     */
    @POST("api/2/pay/alipay")
    i_2<a_2<AlipayResult>> alipay(@Body PayRequest authPayRequest);

    //===========================其他===============================
    /**
     * 获取语音验证码
     */
    @POST("api/2/user/v1/getVmsCode")
    i_2<a_2<Boolean>> getVmsCode(@Body SmsCodeRequest smsCodeRequest);

    /**
     * 校验短信验证码
     */
    @POST("api/2/user/v1/verifySmsCode")
    i_2<a_2<String>> verifySmsCode(@Body VerifySmsCodeRequest smsCodeRequest);

    /**
     *
     * 获取oss的sts
     */
    @POST("api/2/other/v1/ossToken")
    i_2<a_2<OssToken>> getOssToken();

    /**
     * 获取提现记录
     */
    @POST("api/2/userCenter/v1/withdrawRecord")
    i_2<a_2<WithdrawRecordResponse>> withdrawRecord(@Body WithdrawRecordRequest withdrawRecordRequest);

    /**
     * 锁屏上报
     */
    @POST("api/2/msg/v1/lockscreen")
    i_2<a_2<Boolean>> lockscreen(@Body LockscreenRequest lockscreenRequest);

    /**
     * 获取so下载信息
     */
    @POST("api/2/update/v1/getSOInfo")
    i_2<a_2<SOInfoResponse>> getSoInfo(@Body BaseRequest baseRequest);

    /**
     * Voice 挂断通话
     */
    @POST("api/2/msg/v1/callHangUp")
    i_2<a_2<Boolean>> callHangUp(@Body CallHangUpRequest request);

    /**
     * Voice 发起语音通话邀请
     */
    @POST("api/2/msg/v1/callInvite")
    i_2<a_2<Boolean>> callInvite(@Body UserIdRequest request);

    /**
     * Voice 撤回已读回执
     */
    @POST("api/2/msg/v1/recallReadReceipt")
    i_2<a_2<Boolean>> recallReadReceipt(@Body RecallReadReceiptRequest request);

    /**
     * Voice 选择答案后服务器数据
     */
    @POST("api/2/msg/v1/choose_answer")
    i_2<a_2<Boolean>> chooseAnswer(@Body ChooseAnswerRequest request);

    /**
     * 搜索结果页
     */
    @POST("api/2/home/v1/home/search")
    i_2<a_2<SearchResponse>> searchUser(@Body String keywords);

    /**
     * 反馈
     */
    @POST("api/2/userCenter/v1/feedback")
    i_2<a_2<Boolean>> feedback(@Body FeedbackRequest request);

    /**
     * 微信配置
     */
    @POST("api/2/user/v1/wxConfig")
    i_2<a_2<WxConfigResponse>> wxConfig(@Body BaseRequest request);

    /**
     * 绑定微信
     */
    @POST("api/2/userCenter/v1/bind_wx")
    i_2<a_2<UserInfoBean>> bindWx(@Body LoginWxRequest request);

    /**
     *
     * 首次激活上报
     */
    @POST("/api/2/log/v1/firstActive")
    i_2<a_2<Boolean>> firstActive(@Body BaseRequest baseRequest);

    /**
     * 跳转到首页
     */
    @POST("api/2/log/v1/to_index")
    i_2<a_2<Boolean>> toIndex();

    /**
     * 跳转到消息页
     */
    @POST("api/2/log/v1/to_msg")
    i_2<a_2<Boolean>> toMsg();

    /**
     * 跳转到消息盒子页
     */
    @POST("api/2/log/v1/to_msg_box")
    i_2<a_2<Boolean>> toMsgBox();

    @POST("api/2/log/v1/send_msg")
    i_2<a_2<Boolean>> sendMsg(@Body String baseRequest);

}
