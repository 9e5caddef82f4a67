/*
 * Turns each incoming Firebase Cloud Messaging message into a system notification on the "Main"
 * channel. A message whose data map has a "clickurl" key takes its title and body from that data
 * map and opens the URL with an ACTION_VIEW intent on tap. Any other message takes its title and
 * body from the notification payload and opens the Raisia activity with a launcher-style intent.
 * On Android 8 and later the channel is registered before each post, while older versions use the
 * builder without a channel. Any exception is logged and the message is dropped without a
 * notification.
 */
package com.mellenex.tv2;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;

import com.google.firebase.messaging.RemoteMessage;

import java.util.Random;

public class Notif extends FirebaseMessagingService {
    /**
     * FCM calls this for data messages, and for notification messages only while the app is in the
     * foreground, so background notification messages never reach this code.
     */
    @Override
    public final void onMessageReceived(final RemoteMessage message) {
        try {
            if (message.getData().containsKey("clickurl")) { // custom click

                Intent intent = new Intent(Intent.ACTION_VIEW);
                // containsKey has just passed, so getOrDefault returns the mapped value and its
                // null default is not used here.
                intent.setData(Uri.parse(message.getData().getOrDefault("clickurl", null)));

                // FLAG_IMMUTABLE is added from API 23 because Android 12 and later reject a
                // PendingIntent that has no mutability flag. Request code 0 is shared, but Intent
                // data takes part in PendingIntent matching, so different URLs still get distinct
                // PendingIntents.
                PendingIntent pendingIntent = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE) : PendingIntent.getActivity(getApplicationContext(), 0, intent, 0);
                // Registering a channel whose ID already exists is harmless. Its importance is not
                // raised on later calls, so IMPORTANCE_HIGH only takes effect when the channel is
                // first created.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    String channelId = "Main";
                    NotificationChannel channel = new NotificationChannel(channelId, "Main Notifications", NotificationManager.IMPORTANCE_HIGH);
                    NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
                    notificationManager.createNotificationChannel(channel);
                    Notification.Builder builder = new Notification.Builder(getApplicationContext(), channelId);
                    // A missing "title" or "body" key gives null, which leaves that line of the
                    // notification empty.
                    builder.setContentTitle((CharSequence) message.getData().getOrDefault("title", null));
                    builder.setContentText((CharSequence) message.getData().getOrDefault("body", null));
                    builder.setSmallIcon(R.mipmap.ic_launcher);
                    builder.setChannelId(channelId);
                    builder.setColor(Color.parseColor("#c4192e"));
                    builder.setAutoCancel(true);
                    builder.setContentIntent(pendingIntent);

                    // nextInt(Integer.MAX_VALUE) returns 0 to MAX_VALUE-1, so adding 1 gives an ID
                    // from 1 to MAX_VALUE without overflow. For example, 2147483646 becomes
                    // 2147483647. A fresh random ID per message makes notifications stack instead
                    // of replacing each other.
                    notificationManager.notify((new Random()).nextInt(Integer.MAX_VALUE) + 1, builder.build());
                } else {
                    // Before API 26 the builder has no channel constructor or setChannelId, so the
                    // channel steps are left out. Every other setting matches the branch above.
                    Notification.Builder builder = new Notification.Builder(getApplicationContext());
                    builder.setContentTitle((CharSequence) message.getData().getOrDefault("title", null));
                    builder.setContentText((CharSequence) message.getData().getOrDefault("body", null));
                    builder.setSmallIcon(R.mipmap.ic_launcher);
                    builder.setAutoCancel(true);
                    builder.setColor(Color.parseColor("#c4192e"));
                    builder.setContentIntent(pendingIntent);
                    final NotificationManager manager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
                    manager.notify((new Random()).nextInt(Integer.MAX_VALUE) + 1, builder.build());

                }
            }
            else {

                // The intent to Raisia is identical every time, so all of these notifications
                // share one PendingIntent, and FLAG_UPDATE_CURRENT keeps it up to date.
                PendingIntent pendingIntent = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.getActivity(getApplicationContext(), 0, (new Intent(getApplicationContext(), Raisia.class)).setAction(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE) : PendingIntent.getActivity(getApplicationContext(), 0, (new Intent(getApplicationContext(), Raisia.class)).setAction(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK), 0);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    String channelId = "Main";
                    NotificationChannel channel = new NotificationChannel(channelId, "Main Notifications", NotificationManager.IMPORTANCE_HIGH); //IMPORTANCE_HIGH
                    NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
                    notificationManager.createNotificationChannel(channel);
                    Notification.Builder builder = new Notification.Builder(getApplicationContext(), channelId);
                    // getNotification() returns null for a data-only message without "clickurl".
                    // The resulting NullPointerException is caught below, so no notification is
                    // posted.
                    builder.setContentTitle(message.getNotification().getTitle());
                    builder.setContentText(message.getNotification().getBody());
                    builder.setSmallIcon(R.mipmap.ic_launcher);
                    builder.setChannelId(channelId);
                    builder.setColor(Color.parseColor("#c4192e"));
                    builder.setAutoCancel(true);
                    builder.setContentIntent(pendingIntent);

                    notificationManager.notify((new Random()).nextInt(Integer.MAX_VALUE) + 1, builder.build());

                } else {
                    Notification.Builder builder = new Notification.Builder(getApplicationContext());
                    builder.setContentTitle(message.getNotification().getTitle());
                    builder.setContentText(message.getNotification().getBody());
                    builder.setSmallIcon(R.mipmap.ic_launcher);
                    builder.setAutoCancel(true);
                    builder.setColor(Color.parseColor("#c4192e"));
                    builder.setContentIntent(pendingIntent);
                    final NotificationManager manager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
                    manager.notify((new Random()).nextInt(Integer.MAX_VALUE) + 1, builder.build());

                }
            }
        } catch (Exception e) {
            // Every failure ends here, whether a missing payload, a bad URL or a notification
            // manager error. It is only logged, and the sender is not told.
            Log.e("Notif", "notification failed", e);
        }
    }
}
