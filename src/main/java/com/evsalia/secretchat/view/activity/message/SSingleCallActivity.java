/*
 * On create it reads the call info from RongCallKit, registers itself as the call listener and
 * wires the hang-up and gift buttons; onDestroy clears the listener. Of the listener callbacks
 * only two act: a connected call changes the state text and a disconnected one closes the screen.
 * The hang-up button and the recharge dialog's callback both go through onHangupBtnClick. The gift
 * button loads gifts from ImRemote and sends the chosen one to the intent's targetId.
 */
package com.evsalia.secretchat.view.activity.message;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import android.os.Bundle;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.comm.lib.rx.observer.ApiException;
import com.comm.lib.rx.transformer.RxTransformers;
import com.comm.lib.util.ToastUtil;
import com.comm.lib.view.widgets.DialogFactory;
import com.evsalia.secretchat.R;
import com.evsalia.secretchat.bean.emums.Role;
import com.evsalia.secretchat.bean.response.BeforeChatInfoResponse;
import com.evsalia.secretchat.im.CallManager;
import com.evsalia.secretchat.im.UserManager;
import com.evsalia.secretchat.listener.DebouncedClickListener;
import com.evsalia.secretchat.remote.ImRemote;
import com.evsalia.secretchat.view.widget.dialog.AppDialogs;

import io.rong.callkit.RongCallKit;
import io.rong.callkit.RongCallProxy;
import io.rong.calllib.IRongCallListener;
import io.rong.calllib.RongCallCommon;
import io.rong.calllib.RongCallSession;

/**
 * The one-to-one call screen, opened by RongCallKit.startSingleCall (actions SINGLEAUDIO/SINGLEVIDEO, extra
 * "targetId"): the callee, the call's state, the gift button and the hang-up button. A caller whose coins do not pay a minute
 * is offered to recharge, which hangs up.
 */
public class SSingleCallActivity extends RxAppCompatActivity implements IRongCallListener {
    /**
     * Set to the outgoing text on create and changed only when the call connects.
     */
    TextView stateText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_call);
        // The nickname, coins and voice price of this info are used below.
        BeforeChatInfoResponse info = RongCallKit.getCallInfo();
        ((TextView) findViewById(R.id.call_name)).setText(info.getNickname());
        stateText = findViewById(R.id.call_state);
        stateText.setText(R.string.call_outgoing);
        // Registered here and cleared in onDestroy, so call events reach this screen only while it
        // exists.
        RongCallProxy.getInstance().setCallListener(this);
        findViewById(R.id.call_hangup).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick() {
                onHangupBtnClick(stateText);
            }
        });
        // The target id is read from the intent on each tap.
        findViewById(R.id.call_gift).setOnClickListener(v -> showGifts(getIntent().getStringExtra("targetId")));
        // Only the NORMAL role is checked. For example, 5 coins against a voice price of 10 opens
        // the dialog, while 10 coins against 10 does not.
        if (UserManager.Holder.getInstance().userInfo.getRole() == Role.NORMAL && info.getCoins() < info.getVoicePrice()) {
            // The callback hangs up and closes whatever isCancel reports; a null view is passed.
            AppDialogs.showRechargeCallDialog(this, true, info, isCancel -> onHangupBtnClick(null));
        }
    }

    /**
     * The gift list; a chosen gift is sent to the callee while the loading dialog shows.
     */
    void showGifts(String targetId) {
        ImRemote remote = ImRemote.Holder.getInstance();
        // Loading errors are shown as a toast with ApiException's message, and no dialog opens.
        remote.sapi.giftList().compose(RxTransformers.schedulers(this)).subscribe(gifts ->
                AppDialogs.showGiftListDialog(this, gifts, null, gift -> {
                    // The loading dialog is created and shown before the send starts.
                    DialogFactory.createLoadingDialog(this, getString(R.string.waitting)).show();
                    remote.sendGift(this, gift, targetId);
                }), error -> ToastUtil.show(this, ApiException.of(error).message));
    }

    @Override
    protected void onDestroy() {
        RongCallProxy.getInstance().setCallListener(null);
        super.onDestroy();
    }

    /**
     * Ends the call as CallManager does (the server is told; a NORMAL caller rates a connected call) and closes.
     */
    public void onHangupBtnClick(View view) {
        // The view argument is not used, so callers may pass null. CallManager.hangUp is called
        // statically before the screen closes.
        CallManager.hangUp();
        finish();
    }

    @Override
    public void onCallConnected(RongCallSession callSession, SurfaceView surfaceView) {
        stateText.setText(R.string.call_connected);
    }

    @Override
    public void onCallDisconnected(RongCallSession callSession, RongCallCommon.CallDisconnectedReason reason) {
        // Any disconnect reason closes the screen.
        finish();
    }

    /**
     * This and every callback below do nothing, so the state text keeps whatever it last showed.
     */
    @Override
    public void onCallOutgoing(RongCallSession callSession, SurfaceView surfaceView) {
    }

    @Override
    public void onRemoteUserRinging(String userId) {
    }

    @Override
    public void onRemoteUserJoined(String userId, RongCallCommon.CallMediaType mediaType, int userType, SurfaceView surfaceView) {
    }

    @Override
    public void onRemoteUserInvited(String userId, RongCallCommon.CallMediaType mediaType) {
    }

    @Override
    public void onRemoteUserLeft(String userId, RongCallCommon.CallDisconnectedReason reason) {
    }

    @Override
    public void onMediaTypeChanged(String userId, RongCallCommon.CallMediaType mediaType, SurfaceView surfaceView) {
    }

    @Override
    public void onError(RongCallCommon.CallErrorCode errorCode) {
    }

    @Override
    public void onRemoteCameraDisabled(String userId, boolean disabled) {
    }

    @Override
    public void onWhiteBoardURL(String url) {
    }

    @Override
    public void onNetWorkLossRate(int lossRate) {
    }

    @Override
    public void onNotifySharingScreen(String userId, boolean isSharing) {
    }

    @Override
    public void onNotifyDegradeNormalUserToObserver(String userId) {
    }

    @Override
    public void onNotifyAnswerObserverRequestBecomeNormalUser(String userId, long timestamp) {
    }

    @Override
    public void onNotifyUpgradeObserverToNormalUser() {
    }

    @Override
    public void onNotifyHostControlUserDevice(String userId, int deviceType, int action) {
    }
}
