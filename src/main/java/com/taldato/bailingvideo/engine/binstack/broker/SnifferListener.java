/*
 * Callback through which SnifferBroker delivers the sniffer list, parsed or empty.
 */
package com.taldato.bailingvideo.engine.binstack.broker;

import com.taldato.bailingvideo.engine.binstack.json.module.SnifferNotifyModule;

import java.util.List;

public interface SnifferListener {
    public void onSnifferList(List<SnifferNotifyModule> snifferList);
}
