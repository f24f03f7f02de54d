/*
 * Turns incoming Firebase Cloud Messaging messages that carry a notification payload into a local
 * system notification. onMessageReceived reads the title and body and hands them to
 * showNotification. showNotification builds a notification whose tap opens HomeActivity. It uses
 * the custom layout from getCustomDesign on Jelly Bean and later, creates the high-importance
 * channel on Oreo and later, and then posts the notification. Every post uses id 0, so a new
 * message replaces the one already showing.
 */
package com.brararo.cuptimedelivery.AppConfig;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.brararo.cuptimedelivery.HomeActivity;
import com.brararo.cuptimedelivery.R;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class FirebaseMessageReceiver extends FirebaseMessagingService{
    @Override
    public void onMessageReceived(RemoteMessage message) {
        String title, msg;
        // Messages with only a data payload have no notification part and are dropped here without
        // showing anything.
        if (message.getNotification() != null) {
            title = message.getNotification().getTitle();
            msg = message.getNotification().getBody();

            showNotification(title, msg);
        }
    }

    /**
     * Fills the notification layout's title, message and icon views; the layout must define those
     * three ids or the remote view fails when the notification is shown.
     */
    private RemoteViews getCustomDesign(String title, String msg){
        RemoteViews remoteViews = new RemoteViews(getApplicationContext().getPackageName(), R.layout.notification);
        remoteViews.setTextViewText(R.id.title, title);
        remoteViews.setTextViewText(R.id.message, msg);
        remoteViews.setImageViewResource(R.id.icon, R.drawable.logo);

        return  remoteViews;
    }

    public void showNotification(String title, String msg){

        String NOTIFICATION_CHANNEL_ID = "notification_channel";

        Intent intent = new Intent(this, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for every notification
        // instead of creating a new one per message.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);

        // The vibration pattern starts with a 1000 ms delay, then alternates 1000 ms on and off.
        // Because the id is always 0, setOnlyAlertOnce keeps a second message from alerting again
        // while the first is still showing. On Android 8.0 and later the channel's settings govern
        // alerts instead.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), NOTIFICATION_CHANNEL_ID)
                .setSmallIcon(R.drawable.logo)
                .setAutoCancel(true)
                .setVibrate(new long[]{1000, 1000, 1000, 1000, 1000})
                .setOnlyAlertOnce(true)
                .setContentIntent(pendingIntent);


        // The custom view replaces the standard title and text layout; the else branch only runs
        // below API 16.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            builder = builder.setContent(getCustomDesign(title, msg));
        } else {
            builder = builder.setContentTitle(title).setContentText(msg).setSmallIcon(R.drawable.logo);
        }

        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        // Channels are required from API 26; creating one that already exists does not reset the
        // user's settings for it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "web_app", NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        notificationManager.notify(0, builder.build());

    }

}
