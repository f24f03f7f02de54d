/*
 * Robolectric tests of the home screen after signing in as EXECUTIVE. They check that the tabs
 * stay in step with the pager and that the start-up session check logs out once the server no
 * longer knows the stored token. They also cover the location report once fine-location permission
 * is held, and the logout button. Server state is read through the live JSON that backend returns,
 * or changed with post, which sends a request the way another device would.
 */
package com.brararo.cuptimedelivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import androidx.viewpager.widget.ViewPager;

import com.brararo.cuptimedelivery.Adapter.TabAdapter;
import com.brararo.cuptimedelivery.AppConfig.Session;
import com.brararo.cuptimedelivery.Fragment.Complete;
import com.brararo.cuptimedelivery.Fragment.To_Deliver;
import com.brararo.cuptimedelivery.ServerConfig.API;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * The home tabs, the session check, the location report and logging out.
 */
public class HomeTest extends AppTestBase {

    @Test
    public void homeShowsBothTabsInStepWithThePager() throws Exception {
        // The static field survives earlier tests in the run, so clearing it makes the user-id
        // check below prove that this sign-in set it.
        HomeActivity.session = null;
        HomeActivity home = signIn(EXECUTIVE);
        TabLayout tabs = home.findViewById(R.id.tabLayout);
        ViewPager pager = home.findViewById(R.id.viewPager);
        assertEquals(2, tabs.getTabCount());
        assertEquals("To Deliver", tabs.getTabAt(0).getText().toString());
        assertEquals("Completed", tabs.getTabAt(1).getText().toString());
        TabAdapter adapter = (TabAdapter) pager.getAdapter();
        assertEquals(2, adapter.getCount());
        assertTrue(adapter.getItem(0) instanceof To_Deliver);
        assertTrue(adapter.getItem(1) instanceof Complete);
        assertEquals("1", HomeActivity.session.getData(Session.key_user_id));

        // Both directions are checked: a tab selection moves the pager, and a pager move changes
        // the selected tab.
        tabs.getTabAt(1).select();
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(0);
        assertEquals(0, tabs.getSelectedTabPosition());
    }

    @Test
    public void sessionCheckLogsOutOnceTheServerEndedTheSession() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        HomeActivity home = signIn(EXECUTIVE);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(home.isFinishing());
        assertTrue(new Session(app).isUserLoggedIn());
        // A token the server never saw makes the next check answer 401; commit writes
        // synchronously, so the activity built next already sends "stale".
        app.getSharedPreferences(Session.preferenceName, 0).edit().putString(Session.key_fcm, "stale").commit();
        HomeActivity stale = Robolectric.buildActivity(HomeActivity.class).setup().get();
        settle();
        assertLoggedOut(stale);

        // This is a second way to end the session: after a fresh sign-in, a logout sent for
        // executive 1 from outside the app drops the server's token.
        signIn(EXECUTIVE);
        assertEquals(200, post("fcm_deliverylogout", null));
        HomeActivity again = Robolectric.buildActivity(HomeActivity.class).setup().get();
        settle();
        assertLoggedOut(again);
    }

    @Test
    public void startReportsTheLocationOnlyWithPermission() throws Exception {
        HomeActivity home = signIn(EXECUTIVE);
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION,
                shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
        // data() hands back the backend's live object, so this reference sees later location
        // updates without another lookup.
        JsonObject executive = backend.data().getAsJsonArray("executives").get(0).getAsJsonObject();
        assertNull(executive.get("latitude"));

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        locate(13.0827, 80.2707);
        // The permission callback is invoked by hand with request code 1, once the grant and the
        // simulated fix are in place.
        home.onRequestPermissionsResult(1, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_GRANTED});
        settle();
        assertEquals("13.0827", executive.get("latitude").getAsString());
        assertEquals("80.2707", executive.get("longitude").getAsString());

        locate(12.9716, 77.5946);
        // A new home built while the permission is held reports the newer fix on start.
        Robolectric.buildActivity(HomeActivity.class).setup();
        settle();
        assertEquals("12.9716", executive.get("latitude").getAsString());
        assertEquals("77.5946", executive.get("longitude").getAsString());
    }

    @Test
    public void logoutEndsTheServerSessionAndClearsTheUser() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        HomeActivity home = signIn(EXECUTIVE);
        String token = new Session(app).getData(Session.key_fcm);
        // 200 now and 401 after the click show that the app ended the server session too, not just
        // the local one.
        assertEquals(200, post("fcm_sessioncheck", token));
        home.findViewById(R.id.iv_logout).performClick();
        settle();
        assertLoggedOut(home);
        assertEquals(401, post("fcm_sessioncheck", token));
    }

    /**
     * Consumes the next started activity, so any earlier start must already be taken;
     * FLAG_ACTIVITY_CLEAR_TASK makes login replace the whole back stack.
     */
    void assertLoggedOut(Activity home) {
        Session session = new Session(app);
        assertFalse(session.isUserLoggedIn());
        assertEquals("", session.getData(Session.key_user_id));
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(home.isFinishing());
    }

    void locate(double latitude, double longitude) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(latitude);
        l.setLongitude(longitude);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(l);
    }

    /** Sends, as another device of executive 1 would, a request straight to the backend. */
    static int post(String path, String token) throws Exception {
        // A null token goes into the JSON as null, which the backend reads as an empty string.
        HttpURLConnection c = (HttpURLConnection) new URL(API.BaseURL + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        JsonObject in = new JsonObject();
        in.addProperty("delivery_executive_id", "1");
        in.addProperty("fcm_token", token);
        c.getOutputStream().write(in.toString().getBytes(StandardCharsets.UTF_8));
        try (Reader r = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            // The status is read from the JSON body: Backend.handle answers every routed path with
            // HTTP 200, so a 401 session reply still arrives as a readable body.
            return new Gson().fromJson(r, JsonObject.class).get("status").getAsInt();
        }
    }
}
