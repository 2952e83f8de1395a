package com.evsalia.secretchat.im;

/**
 * Lets one gift animation play at a time: animating is set while one is on screen.
 */
public final class AnimationManager {
    public boolean animating;

    public static final class Holder {
        private static final AnimationManager instance = new AnimationManager();

        public static AnimationManager getInstance() {
            return instance;
        }
    }
}
