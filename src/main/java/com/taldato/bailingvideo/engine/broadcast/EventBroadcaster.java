package com.taldato.bailingvideo.engine.broadcast;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

/**
 * Sends the engine's events inside the app as local broadcasts: the Intent's action is the event,
 * with the extras "action" (the event), "type" (1048579 success, 1048580 failure) and, for an
 * error, "code".
 */
public final class EventBroadcaster {
    public final LocalBroadcastManager broadcastManager;

    public EventBroadcaster(Context context) {
        broadcastManager = LocalBroadcastManager.getInstance(context);
    }

    public void sendMessage(String action, int type) {
        Intent intent = new Intent(action);
        intent.putExtra("action", action);
        intent.putExtra("type", type);
        broadcastManager.sendBroadcast(intent);
    }

    public void sendError(String action, int code) {
        Intent intent = new Intent(action);
        intent.putExtra("action", action);
        intent.putExtra("type", 1048580);
        intent.putExtra("code", code);
        broadcastManager.sendBroadcast(intent);
    }
}
