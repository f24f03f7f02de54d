/*
 * Robolectric tests that feed FirebaseMessageReceiver raw message bundles. A data-only message
 * posts no notification. One with notification fields posts exactly one, whose custom view shows
 * its title and body and whose tap opens HomeActivity.
 */
package com.brararo.cuptimedelivery;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brararo.cuptimedelivery.AppConfig.FirebaseMessageReceiver;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

/**
 * Push notifications.
 */
public class PushTest extends AppTestBase {

    @Test
    public void notificationMessagePostsOneOpeningHomeAndDataOnlyNone() {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Bundle data = new Bundle();
        data.putString("from", "server");
        data.putString("delivery_id", "1");
        receive(data);
        assertEquals(0, shadowOf(manager).getAllNotifications().size());

        Bundle b = new Bundle();
        // The gcm.n. keys are what RemoteMessage reads as a notification payload.
        b.putString("gcm.n.e", "1");
        b.putString("gcm.n.title", "New stop");
        b.putString("gcm.n.body", "Green Leaf Cafe added");
        receive(b);
        List<Notification> all = shadowOf(manager).getAllNotifications();
        assertEquals(1, all.size());
        // contentView is a RemoteViews, so it is inflated into a throwaway FrameLayout to read the
        // title and message views.
        View v = all.get(0).contentView.apply(app, new FrameLayout(app));
        assertEquals("New stop", ((TextView) v.findViewById(R.id.title)).getText().toString());
        assertEquals("Green Leaf Cafe added", ((TextView) v.findViewById(R.id.message)).getText().toString());
        assertEquals(HomeActivity.class.getName(),
                shadowOf(all.get(0).contentIntent).getSavedIntent().getComponent().getClassName());
    }

    /**
     * Building the service through Robolectric gives it a context before the bundle is wrapped in
     * a RemoteMessage and delivered.
     */
    static void receive(Bundle b) {
        Robolectric.buildService(FirebaseMessageReceiver.class).create().get().onMessageReceived(new RemoteMessage(b));
    }
}
