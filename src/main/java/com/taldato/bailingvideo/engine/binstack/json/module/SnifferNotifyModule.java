package com.taldato.bailingvideo.engine.binstack.json.module;

/**
 * One entry of the sniffer list sent by the server, keyed in its JSON by these field names.
 */
public final class SnifferNotifyModule {
    public String IP;
    public String Port;
    public String Interval;
    public String Count;
    public String PayloadSize;
}
