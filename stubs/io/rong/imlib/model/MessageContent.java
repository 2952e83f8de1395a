// Stand-in for the RongCloud IM SDK (no registry serves it): base of every message content.
package io.rong.imlib.model;

/**
 * A content travels as the bytes of encode(); each concrete type has a public constructor taking those bytes
 * and a MessageTag naming it. The user info is the sender's, attached when the sender chose to attach it.
 */
public abstract class MessageContent {
    private UserInfo userInfo;

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public abstract byte[] encode();
}
