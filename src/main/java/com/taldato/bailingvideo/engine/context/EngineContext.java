package com.taldato.bailingvideo.engine.context;

import android.content.Context;

import com.taldato.bailingvideo.Constants;
import com.taldato.bailingvideo.engine.broadcast.EventBroadcaster;

/**
 * The engine's process-wide state: the app context (set by the app before the engine is used),
 * the event broadcaster, the peer connection client and the settings.
 */
public final class EngineContext {
    public static Context appContext;

    private static EngineContext instance;

    public final EventBroadcaster broadcaster;

    public final PeerConnectionClient peerConnectionClient = new PeerConnectionClient();

    private EngineContext() {
        broadcaster = new EventBroadcaster(appContext);
    }

    public static synchronized EngineContext getInstance() {
        if (instance == null) {
            instance = new EngineContext();
        }
        return instance;
    }

    public static class EngineSettings {
        public static Constants.TransportType transportType = Constants.TransportType.TCP;
        public static Constants.UserRole userRole = Constants.UserRole.Blink_User_Normal;
        /**
         * Sends the local user id with the join (header 32), which names the user to the server.
         */
        public static boolean sendUserName = true;
        public static boolean audioOnly;
        public static boolean ewbAvailable;
        public static String userID = "";
        public static int videoWidth = 640;
        public static int videoHeight = 480;
        public static int profileMinBitrate;
        public static int profileMaxBitrate;
    }

    /**
     * The local side of the call's peer connection; here it holds the local role.
     */
    public static final class PeerConnectionClient {
        /**
         * Turns the local user into an observer (true) or back into a normal user (false); the next
         * join sends the role.
         */
        public void changeToObserverOrNormal(boolean observer) {
            EngineSettings.userRole = observer ? Constants.UserRole.Blink_User_Observer
                    : Constants.UserRole.Blink_User_Normal;
        }
    }
}
