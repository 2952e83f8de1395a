/*
 * Holds one user's id, nickname, start time and state, all set by the constructor; only the id is
 * private and it is not exposed by this class.
 */
package com.taldato.bailingvideo.engine.binstack.util;

public final class UserInfo {

    // 用户标识
    private String userID;
    public long startTime;
    public int state;
    
    // 昵称
    public String userName;
    
    public UserInfo(String id, String nick, long now, int state) {
        
        this.userID = id;
        
        this.startTime = now;
        this.state = state;
        
        this.userName = nick;
        
    }
    
}
