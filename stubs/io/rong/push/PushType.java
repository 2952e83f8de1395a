// Stand-in for the RongCloud push SDK (no registry serves it): the channel a push came through.
package io.rong.push;

public enum PushType {
    RONG;

    public String getName() {
        return name();
    }
}
