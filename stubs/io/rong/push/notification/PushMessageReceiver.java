// Stand-in for the RongCloud push SDK's notification receiver (no registry serves it): declared in the manifest
// for the io.rong.push.intent.MESSAGE_ARRIVED broadcast, it posts the notification of the PushNotificationMessage
// it carries (the "message" extra): the sender's name as its title, the push content as its text.
package io.rong.push.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

public class PushMessageReceiver extends BroadcastReceiver {
    static final String CHANNEL = "rc_notification_id";

    @Override
    public void onReceive(Context context, Intent intent) {
        PushNotificationMessage message = intent.getParcelableExtra("message");
        if (!"io.rong.push.intent.MESSAGE_ARRIVED".equals(intent.getAction()) || message == null) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, "消息", NotificationManager.IMPORTANCE_DEFAULT));
        }
        manager.notify(message.getTargetId(), 0, new NotificationCompat.Builder(context, CHANNEL)
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(message.getTargetUserName())
                .setContentText(message.getPushContent())
                .setAutoCancel(true)
                .build());
    }
}
