/*
 * Tracks billing state for one-to-one calls and, as the registered call listener, reacts to
 * connect and disconnect events. initCallParams registers the listener and loads balance and
 * prices; onCallConnected starts a Timer that runs CoinChargeTask every minute, which charges
 * normal-role users locally, asks the server whether to end the call and posts any forced hang-up
 * to the main thread. coin and voicePrice are read and changed from the timer thread as well as by
 * callers.
 */
package com.evsalia.secretchat.im;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.SurfaceView;

import com.comm.lib.app.AppManager;
import com.comm.lib.util.HandlerUtils;
import com.comm.lib.util.ToastUtil;
import com.orhanobut.logger.Logger;
import com.evsalia.secretchat.bean.emums.MsgEnableRule;
import com.evsalia.secretchat.bean.emums.Role;
import com.evsalia.secretchat.remote.ImRemote;
import com.evsalia.secretchat.view.activity.message.SSingleCallActivity;
import com.evsalia.secretchat.view.activity.other.AppraiseActivity;

import io.rong.callkit.RongCallProxy;
import io.rong.calllib.IRongCallListener;
import io.rong.calllib.RongCallClient;
import io.rong.calllib.RongCallCommon;
import io.rong.calllib.RongCallSession;

import java.util.Timer;
import java.util.TimerTask;

public final class CallManager implements IRongCallListener
{
    /**
     * Non-null only between onCallConnected and stopTimer; each connect cancels the previous timer
     * before making a new one.
     */
    private Timer timer;

    /**
     * Lowered by voicePrice each minute by CoinChargeTask; point is only used in the message
     * checks.
     */
    public int coin;
    public int point;
    public int msgPrice;
    public int voicePrice;
    public String uid;

    public static final class CallManagerHolder
    {
        /**
         * The JVM creates INSTANCE once, when the holder class is first used, so both getInstance
         * methods return the same object.
         */
        private static final CallManager INSTANCE = new CallManager();
        public static CallManager getInstance() { return INSTANCE; }
    }

    public static CallManager getInstance() { return CallManagerHolder.getInstance(); }

    public void initCallParams(int coin, int point, int msgPrice, int voicePrice, String uid)
    {
        RongCallProxy.getInstance().setmAppCallListener(this);

        this.msgPrice = msgPrice;
        this.uid = uid;

        // 通话已在进行中时保留当前余额与价格
        if (RongCallClient.getInstance() != null)
        {
            RongCallSession session = RongCallClient.getInstance().getCallSession();
            // A whole second since activeTime counts as a running call: 1500 ms gives 1500/1000 =
            // 1 and keeps the old values, while 800 ms gives 0 and overwrites them; msgPrice and
            // uid are updated either way.
            if (session != null && session.getActiveTime() != 0
                    && (System.currentTimeMillis() - session.getActiveTime())/1000 > 0)
            {
                return;
            }
        }

        this.coin = coin;
        this.point = point;
        this.voicePrice = voicePrice;
    }

    /**
     * Takes count from the chat's balance and from the stored user's coins.
     */
    public
    void deductCoins(int count)
    {
        // No bound is checked here; CoinChargeTask checks coin >= voicePrice before calling.
        coin -= count;
        UserManager.Holder.getInstance().userInfo.setCoins(UserManager.Holder.getInstance().userInfo.getCoins() - count);
        UserManager.Holder.getInstance().saveUserToPrefs();
    }

    public
    MsgEnableRule checkMsgEnableRule(String targetId)
    {
        if (UserManager.Holder.getInstance().userInfo.getRole() == Role.ANCHOR)
        {
            return MsgEnableRule.NORMAL;
        }

        if (!TextUtils.equals(uid, targetId))
        {
            return MsgEnableRule.OTHERS;
        }

        if (!UserManager.Holder.getInstance().userInfo.isVip())
        {
            return MsgEnableRule.NOT_VIP;
        }

        if (coin + point < msgPrice)
        {
            return MsgEnableRule.COIN_POINT;
        }

        // Rejects an exact sum that neither balance covers alone: price 10, coin 6 and point 4
        // pass the check above yet return COIN_POINT, while coin 6 and point 5 return NORMAL.
        if (coin < msgPrice && point < msgPrice && coin + point == msgPrice)
        {
            return MsgEnableRule.COIN_POINT;
        }

        return MsgEnableRule.NORMAL;

    }

    private
    void stopTimer()
    {
        // cancel stops future runs but lets a run in progress finish; once the field is cleared,
        // further calls do nothing.
        if (timer != null)
        {
            timer.cancel();
            timer = null;
        }
    }

    private
    void hangUpForInsufficientBalance()
    {
        final String content;
        Role role = UserManager.Holder.getInstance().userInfo.getRole();
        boolean isAnchor = role == Role.ANCHOR;

        if (isAnchor)
        {
            content = "对方余额不足，已挂断!";
        }
        else
        {
            content = "余额不足，已挂断!";
        }
        DialogHolder.dismiss();

        ToastUtil.show(AppManager.getInstance().currentActivity(), content);
        stopTimer();

        // With the call screen in front, hang-up goes through its button handler; otherwise the
        // static hangUp ends the call.
        if (AppManager.getInstance().currentActivity() instanceof SSingleCallActivity)
        {
            SSingleCallActivity singleActivity = (SSingleCallActivity) AppManager.getInstance().currentActivity();
            singleActivity.onHangupBtnClick(null);
        }
        else
        {
            hangUp();
        }
    }

    public static
    void hangUp()
    {
        // Returns quietly when no client or session exists, so it can be called after a call has
        // ended.
        if (RongCallClient.getInstance() == null)
        {
            return;
        }

        RongCallSession callSession = RongCallClient.getInstance().getCallSession();
        if (callSession == null)
        {
            return;
        }

        ImRemote.Holder.getInstance().callHangUp(callSession.getCallId());
        RongCallClient.getInstance().hangUpCall(callSession.getCallId());

        // Only normal users connected for at least a full second are sent to AppraiseActivity,
        // with the call id under "callId" and the current activity as the launch context.
        if (UserManager.Holder.getInstance().userInfo.getRole() == Role.NORMAL)
        {
            if (callSession != null && callSession.getActiveTime() != 0
                    && (System.currentTimeMillis() - callSession.getActiveTime())/1000 > 0)
            {
                final Context context = AppManager.getInstance().currentActivity();
                Intent intent = new Intent(context, AppraiseActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("callId", callSession.getCallId());
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        }

    }

    @Override
    public void onCallOutgoing(RongCallSession callSession, SurfaceView surfaceView)
    {

    }

    @Override
    public void onCallConnected(RongCallSession callSession, SurfaceView surfaceView)
    {
        Logger.i("开始连接");
        stopTimer();
        timer = new Timer();
        // A zero delay charges at connect time, then every 60 000 ms, so a call lasting 2.5
        // minutes is charged at 0, 60 and 120 s.
        timer.schedule(new CoinChargeTask(), 0, 60*1000);
    }

    @Override
    public void onCallDisconnected(RongCallSession callSession, RongCallCommon.CallDisconnectedReason callDisconnectedReason)
    {
        Logger.i("断开连接");
        // Stopping the timer first prevents charges after the call ends.
        stopTimer();
        hangUp();
    }

    @Override
    public void onMediaTypeChanged(String userId, RongCallCommon.CallMediaType callMediaType, SurfaceView surfaceView)
    {

    }

    @Override
    public void onError(RongCallCommon.CallErrorCode callErrorCode)
    {

    }

    @Override
    public void onRemoteUserRinging(String userId)
    {

    }

    @Override
    public void onRemoteUserInvited(String userId, RongCallCommon.CallMediaType callMediaType)
    {

    }

    @Override
    public void onRemoteUserJoined(String userId, RongCallCommon.CallMediaType callMediaType, int userType, SurfaceView surfaceView)
    {

    }

    @Override
    public void onRemoteUserLeft(String userId, RongCallCommon.CallDisconnectedReason callDisconnectedReason)
    {

    }

    @Override
    public void onRemoteCameraDisabled(String userId, boolean disabled)
    {

    }

    @Override
    public void onNetWorkLossRate(int lossRate)
    {

    }

    @Override
    public void onNotifyAnswerObserverRequestBecomeNormalUser(String userId, long status)
    {

    }

    @Override
    public void onNotifyUpgradeObserverToNormalUser()
    {

    }

    @Override
    public void onNotifyDegradeNormalUserToObserver(String userId)
    {

    }

    @Override
    public void onWhiteBoardURL(String url)
    {

    }

    @Override
    public void onNotifyHostControlUserDevice(String userId, int deviceType, int state)
    {}

    @Override
    public void onNotifySharingScreen(String userId, boolean isSharing)
    {

    }

    // 通话中每分钟扣费一次
    final
    class CoinChargeTask extends TimerTask
    {
        @Override
        public void run()
        {
            // Runs on the Timer's thread, so hang-ups are posted to the main handler; anchors skip
            // the charge but still reach the server check.
            if (UserManager.Holder.getInstance().userInfo.getRole() == Role.NORMAL)
            {
                // A balance equal to the price is still charged: coin 20 and price 20 leave 0, and
                // the next run hangs up without asking the server.
                if (coin < voicePrice)
                {
                    HandlerUtils.getMainHandler().post(() -> hangUpForInsufficientBalance());
                    return;
                }
                else
                {
                    Logger.i("当前钻石：" + coin);
                    deductCoins(voicePrice);
                }
            }

            if (RongCallClient.getInstance() != null)
            {
                final RongCallSession session = RongCallClient.getInstance().getCallSession();
                if (session == null)
                {
                    return;
                }

                final String callId = session.getCallId();
                Logger.e(callId);
                // A true answer in handleBalanceResult triggers the same hang-up as a local
                // shortfall.
                ImRemote.Holder.getInstance().checkNeedHangUp(callId, this::handleBalanceResult);
            }
        }

        private
        void handleBalanceResult(Boolean need) throws Exception
        {
            if (need)
            {
                HandlerUtils.getMainHandler().post(() -> hangUpForInsufficientBalance());
            }
        }
    }
}
