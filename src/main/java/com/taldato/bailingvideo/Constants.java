/*
 * Holds the video engine's fixed values: one shared instance that reports the SDK version string,
 * plus enums for transport, user role, channel actions, events and video profiles. ActionType and
 * EventType carry an explicit int read through their public value field, while the other enums
 * have only their names and ordinals.
 */
package com.taldato.bailingvideo;

/**
 * The engine's named values.
 */
public final class Constants {
    /**
     * Created when the class loads, so getInstance always returns the same object.
     */
    private static final Constants instance = new Constants();

    public static Constants getInstance() {
        return instance;
    }

    /**
     * Sent to the server with the check parameters before each join.
     */
    public String getSdkVersion() {
        return "1.0";
    }

    public enum TransportType {
        QUIC, TCP
    }

    public enum UserRole {
        Blink_User_Normal, Blink_User_Observer
    }

    /**
     * Channel indexes (header 22) and answer statuses (header 19) of channel management.
     */
    public enum ActionType {
        Accept(1), GetInviteUrl(4);

        public final int value;

        ActionType(int value) {
            this.value = value;
        }
    }

    public enum EventType {
        DegradeToObserver(2);

        public final int value;

        EventType(int value) {
            this.value = value;
        }
    }

    /**
     * These profiles have no explicit values, so each one's ordinal follows its declared order,
     * starting with the invalid entry at 0.
     */
    public enum VideoProfile {
        BLINK_VIDEO_PROFILE_INVALID,
        BLINK_VIDEO_PROFILE_144P_15f, BLINK_VIDEO_PROFILE_144P_24f, BLINK_VIDEO_PROFILE_144P_30f,
        BLINK_VIDEO_PROFILE_240P_15f, BLINK_VIDEO_PROFILE_240P_24f, BLINK_VIDEO_PROFILE_240P_30f,
        BLINK_VIDEO_PROFILE_360P_15f_1, BLINK_VIDEO_PROFILE_360P_24f_1, BLINK_VIDEO_PROFILE_360P_30f_1,
        BLINK_VIDEO_PROFILE_360P_15f_2, BLINK_VIDEO_PROFILE_360P_24f_2, BLINK_VIDEO_PROFILE_360P_30f_2,
        BLINK_VIDEO_PROFILE_480P_15f_1, BLINK_VIDEO_PROFILE_480P_24f_1, BLINK_VIDEO_PROFILE_480P_30f_1,
        BLINK_VIDEO_PROFILE_480P_15f_2, BLINK_VIDEO_PROFILE_480P_24f_2, BLINK_VIDEO_PROFILE_480P_30f_2,
        BLINK_VIDEO_PROFILE_720P_15f, BLINK_VIDEO_PROFILE_720P_24f, BLINK_VIDEO_PROFILE_720P_30f,
        BLINK_VIDEO_PROFILE_1080P_15f, BLINK_VIDEO_PROFILE_1080P_24f, BLINK_VIDEO_PROFILE_1080P_30f
    }
}
