// Stand-in for the RongCloud push SDK (no registry serves it). There is no push service in-process; the client
// keeps the one setting the app makes.
package io.rong.push;

import android.content.Context;

public class RongPushClient {
    private static boolean showPushContent;

    /** Whether a push notification shows the message text (true) or only that a message came. */
    public static void updatePushContentShowStatus(Context context, boolean show) {
        showPushContent = show;
    }

    public static boolean isPushContentShown() {
        return showPushContent;
    }

    public enum ConversationType {
        PRIVATE(1), GROUP(3), SYSTEM(6), APP_PUBLIC_SERVICE(7), PUBLIC_SERVICE(8);

        private final int value;

        ConversationType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /** The type with this value, PRIVATE when none has it. */
        public static ConversationType setValue(int value) {
            for (ConversationType type : values()) {
                if (type.value == value) {
                    return type;
                }
            }
            return PRIVATE;
        }
    }
}
