/*
 * Schedules one reminder notification a few days ahead. All the work happens in the constructor:
 * it picks a random title and text, builds a notification whose tap and action both open
 * MainVpnAct, and attaches it as an extra to a broadcast for NotificationPublisher. AlarmManager
 * then fires that broadcast at the chosen time. Building the scheduler again replaces the pending
 * alarm rather than adding a second one.
 */
package app.notification

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.RingtoneManager

import androidx.core.app.NotificationCompat

import com.bravetro.proxy.turbovpn.NotificationPublisher
import com.bravetro.proxy.turbovpn.R
import com.bravetro.proxy.turbovpn.VPN_activity.MainVpnAct

import kotlin.random.Random

class NotificationScheduler(context: Context) {
    init {
        val notificationIntent = Intent(context, NotificationPublisher::class.java)
        // read from xml
        val notifications = context.resources.getStringArray(R.array.notification_title)
        val contents = context.resources.getStringArray(R.array.notification_text)

        // Any title may be picked; contents must have an entry at the same index.
        val idx = Random.nextInt(0, notifications.size)
        // The upper bound is exclusive, so day is 3 or 4.
        val day = Random.nextInt(3, 5)

        // fire a few days from now
        val future = System.currentTimeMillis() + (day * 24 * 60 * 60 * 1000)


        notificationIntent.putExtra("NOTIFICATION_ID", 2)
        val name = notifications[idx]
        val content = contents[idx]

        val builder = NotificationCompat.Builder(context, "App_channel-02").apply {
            setSmallIcon(R.drawable.ic_notification)
            setAutoCancel(true)
            setContentTitle(name)
            setContentText(content)
            setTicker(content)
            setStyle(NotificationCompat.BigTextStyle().bigText(content))
            setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
        }
        if (future > 0) {
            // The notification shows the planned fire time rather than the time it is posted.
            builder.setWhen(future)
        }
        // if user click in notification
        val pendingIntent = PendingIntent.getActivity(context, 1, Intent(context, MainVpnAct::class.java), PendingIntent.FLAG_UPDATE_CURRENT)
        // if user click in notification action through into the app
        builder.addAction(0, context.getString(R.string.connect_to_vpn), pendingIntent)

        builder.setLargeIcon(BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher_round))
        builder.setContentIntent(pendingIntent)
        val notification = builder.build()
        notificationIntent.putExtra("NOTIFICATION", notification)
        // Request code 0 with FLAG_UPDATE_CURRENT reuses any matching broadcast PendingIntent and
        // swaps in the new extras.
        val alarmIntent = PendingIntent.getBroadcast(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT)
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        try {
            // Clears an earlier alarm for the same PendingIntent; any exception is ignored so that
            // scheduling still goes ahead.
            alarmManager.cancel(alarmIntent)
        }
        catch (ex: Exception) {
        }
        // RTC_WAKEUP takes wall-clock millis and wakes the device to deliver the broadcast.
        alarmManager[AlarmManager.RTC_WAKEUP, future] = alarmIntent
    }
}
