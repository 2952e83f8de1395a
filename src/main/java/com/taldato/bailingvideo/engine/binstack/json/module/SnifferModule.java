package com.taldato.bailingvideo.engine.binstack.json.module;

/**
 * One ping result of the sniffer report: the host and the delay of each reply in ms (-1 for a
 * lost one).
 */
public final class SnifferModule {
    public String HostAddr;
    public float[] ArrayDelay;
}
