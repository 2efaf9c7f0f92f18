/*
 * Posts a local notification when an alarm scheduled by NativeProxy.registerLocalNotification
 * fires, reading the message and numeric ID from the broadcast's extras. Tapping the notification
 * opens the game through its launcher intent.
 */
package org.cocos2dx.lua.platform;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

/**
 * Fired by the alarms that NativeProxy.registerLocalNotification sets. It posts the message as a
 * notification that opens the game.
 */
public class AlarmReceiver extends BroadcastReceiver {
    /**
     * On Android O and later every notification must belong to a channel; this one ID is shared by
     * all local notifications.
     */
    private static final String CHANNEL_ID = "local_notification";

    @Override
    public void onReceive(Context context, Intent intent) {
        String msg = intent.getStringExtra("msg");
        // An intent without an "id" extra falls back to 0, so such alarms replace each other's
        // notification.
        int id = intent.getIntExtra("id", 0);
        Log.v("cocos2d-x", "jv-AlarmReceiver:  onReceive:" + id + " " + msg);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        CharSequence appName = context.getApplicationInfo().loadLabel(context.getPackageManager());
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists with the same values does nothing, so
            // repeating this on every alarm is harmless.
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, appName, NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }

        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Using the notification ID as the request code keeps one PendingIntent per ID instead of
        // reusing one across IDs.
        PendingIntent contentIntent = PendingIntent.getActivity(context, id, launchIntent, PendingIntent.FLAG_IMMUTABLE);
        builder.setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(appName)
                .setContentText(msg)
                .setAutoCancel(true)
                .setContentIntent(contentIntent);
        // Posting again with the same ID replaces the earlier notification rather than adding a
        // second one.
        notificationManager.notify(id, builder.build());
    }
}
