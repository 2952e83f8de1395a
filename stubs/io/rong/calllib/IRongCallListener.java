// Stand-in for the RongCloud Call SDK (no registry serves it): the events of a call.
package io.rong.calllib;

import android.view.SurfaceView;

public interface IRongCallListener {
    void onCallOutgoing(RongCallSession callSession, SurfaceView localVideo);

    void onCallConnected(RongCallSession callSession, SurfaceView localVideo);

    void onCallDisconnected(RongCallSession callSession, RongCallCommon.CallDisconnectedReason reason);

    void onRemoteUserRinging(String userId);

    void onRemoteUserJoined(String userId, RongCallCommon.CallMediaType mediaType, int userType, SurfaceView remoteVideo);

    void onRemoteUserInvited(String userId, RongCallCommon.CallMediaType mediaType);

    void onRemoteUserLeft(String userId, RongCallCommon.CallDisconnectedReason reason);

    void onMediaTypeChanged(String userId, RongCallCommon.CallMediaType mediaType, SurfaceView video);

    void onError(RongCallCommon.CallErrorCode errorCode);

    void onRemoteCameraDisabled(String userId, boolean disabled);

    void onWhiteBoardURL(String url);

    void onNetWorkLossRate(int lossRate);

    void onNotifySharingScreen(String userId, boolean isSharing);

    void onNotifyDegradeNormalUserToObserver(String userId);

    void onNotifyAnswerObserverRequestBecomeNormalUser(String userId, long status);

    void onNotifyUpgradeObserverToNormalUser();

    void onNotifyHostControlUserDevice(String userId, int deviceType, int state);
}
