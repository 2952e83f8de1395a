package com.evsalia.secretchat.im;

import android.media.AudioManager;
import android.media.SoundPool;

/**
 * Holds the SoundPool that preloads the app's short sounds (the outgoing call ring).
 */
public final class SoundManager {
    public SoundManager parentManager;
    public SoundPool soundPool = new SoundPool(1, AudioManager.STREAM_VOICE_CALL, 0);

    public static final class Holder {
        private static final SoundManager instance = new SoundManager();

        public static SoundManager getInstance() {
            return instance;
        }
    }
}
