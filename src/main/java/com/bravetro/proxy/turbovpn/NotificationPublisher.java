/*
 * Broadcast receiver that posts the Notification carried in the broadcast Intent under the int id
 * sent with it. On Android 8.0 and later it first registers a high-importance channel so the post
 * has a channel to use.
 */
package com.bravetro.proxy.turbovpn;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

// a simple BroadcastReceiver class that receives a Notification in its Intent and shows it.
public final class NotificationPublisher extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Object systemService = context != null ? context.getSystemService(Context.NOTIFICATION_SERVICE) : null;
        NotificationManager manager = (NotificationManager) (systemService instanceof NotificationManager ? systemService : null);
        // The extra key must be NOTIFICATION; a null intent, a missing extra or a value of another
        // type leaves notification null.
        Notification notification = intent != null ? (Notification) intent.getParcelableExtra("NOTIFICATION") : null;
        if (!(notification instanceof Notification)) {
            notification = null;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel =
                    new NotificationChannel("App_channel-02", "App_channel_name", NotificationManager.IMPORTANCE_HIGH);
            if (manager != null) {
                manager.createNotificationChannel(channel);
            }
        }
        // With no NOTIFICATION_ID extra the id falls back to 0, so posts sent without an id
        // replace one another.
        int notificationId = intent != null ? intent.getIntExtra("NOTIFICATION_ID", 0) : 0;
        if (manager != null) {
            manager.notify(notificationId, notification);
        }
    }
}
