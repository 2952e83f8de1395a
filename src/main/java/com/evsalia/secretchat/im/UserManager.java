package com.evsalia.secretchat.im;

import com.comm.lib.storage.Prefs;
import com.evsalia.secretchat.bean.response.UserInfoBean;
import com.google.gson.Gson;

/**
 * The logged-in user, kept in Prefs under "USER" so SApplication restores it at the next start.
 */
public final class UserManager {
    public static final String KEY_USER = "USER";

    public UserInfoBean userInfo;
    public Gson gson = new Gson();

    public static final class Holder {
        private static final UserManager instance = new UserManager();

        public static UserManager getInstance() {
            return instance;
        }
    }

    public static UserManager getInstance() {
        return Holder.getInstance();
    }

    public boolean isLoggedIn() {
        return userInfo != null;
    }

    /**
     * Stores the user and connects to IM with its token.
     */
    public void login(UserInfoBean user) {
        userInfo = user;
        saveUserToPrefs();
        ImManager.getInstance().connect();
    }

    public void updateUser(UserInfoBean user) {
        userInfo = user;
        saveUserToPrefs();
    }

    public void saveUserToPrefs() {
        Prefs.Holder.getInstance().putString(KEY_USER, userInfo == null ? null : gson.toJson(userInfo));
    }

    public void logout() {
        userInfo = null;
        saveUserToPrefs();
        ImManager.logout();
    }
}
