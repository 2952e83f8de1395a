// Stand-in for the RongCloud CallKit (no registry serves it): hands each call event to the app's listener
// (setmAppCallListener) and to the call screen's (setCallListener), on the main looper.
package io.rong.callkit;

import android.os.Handler;
import android.os.Looper;

import io.rong.calllib.IRongCallListener;

public class RongCallProxy {
    private static final RongCallProxy instance = new RongCallProxy();
    private IRongCallListener mAppCallListener;
    private IRongCallListener mCallListener;

    public static RongCallProxy getInstance() {
        return instance;
    }

    public void setmAppCallListener(IRongCallListener listener) {
        mAppCallListener = listener;
    }

    /** The call screen's listener. */
    public void setCallListener(IRongCallListener listener) {
        mCallListener = listener;
    }

    /** Delivers an event to the app's listener, then the screen's, as they are when it runs. */
    public void post(final Event event) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mAppCallListener != null) {
                event.to(mAppCallListener);
            }
            if (mCallListener != null) {
                event.to(mCallListener);
            }
        });
    }

    public interface Event {
        void to(IRongCallListener listener);
    }
}
