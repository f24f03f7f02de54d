/*
 * Tests sign in through the shared base helpers, then check the today and completed tabs of
 * HomeActivity and the screens their rows open. Backend data is changed by editing the JSON that
 * backend.data() returns, through stop and customer101, and a reload through pull or a fresh
 * HomeActivity then shows the change. The base class resets that data before each test. The tall
 * h2000dp configuration gives every row room to be laid out, which assertRows needs because it
 * counts the RecyclerView's child views.
 */
package com.brararo.cuptimedelivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brararo.cuptimedelivery.Adapter.TodayListAdapter;
import com.brararo.cuptimedelivery.Fragment.Complete;
import com.brararo.cuptimedelivery.Fragment.To_Deliver;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ncorti.slidetoact.SlideToActView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

/**
 * Today's and the completed list, starting the run, row actions, customer location.
 */
@Config(qualifiers = "h2000dp")
public class DeliveriesTest extends AppTestBase {

    @Test
    public void todayListShowsPendingStopsAndPullReloadsIt() throws Exception {
        HomeActivity home = signIn(EXECUTIVE);
        View today = fragment(home, To_Deliver.class).getView();
        assertRows(today, R.id.delive_list, "Green Leaf Cafe|Anita Rao|12 Anna Salai, Chennai|Not Started",
                "Sunrise Bakery|Mohan Das|4 Gandhi Road, Chennai|Not Started", "Hotel Saravana|Lakshmi N|27 Mount Road, Chennai|Not Started");
        assertShown(today, R.id.btnslide, true);
        assertShown(today, R.id.tvNodata, false);
        assertShown(fragment(home, Complete.class).getView(), R.id.tvNodata, true);

        // Marking stop 2 Completed in the backend drops Sunrise Bakery from today's list once the
        // list is pulled.
        stop(2).addProperty("delivery_status", "Completed");
        pull(today);
        assertRows(today, R.id.delive_list, "Green Leaf Cafe|Anita Rao|12 Anna Salai, Chennai|Not Started",
                "Hotel Saravana|Lakshmi N|27 Mount Road, Chennai|Not Started");

        // a stop with no product items has no status, so neither tab lists it
        stop(3).add("product_items", new JsonArray());
        // A fresh HomeActivity loads both tabs again: Complete now lists stop 2, and stop 3 shows
        // in neither.
        HomeActivity again = Robolectric.buildActivity(HomeActivity.class).setup().get();
        settle();
        assertRows(fragment(again, To_Deliver.class).getView(), R.id.delive_list, "Green Leaf Cafe|Anita Rao|12 Anna Salai, Chennai|Not Started");
        assertRows(fragment(again, Complete.class).getView(), R.id.completed_list, "Sunrise Bakery|Mohan Das|4 Gandhi Road, Chennai|Completed");
    }

    @Test
    public void withOnlyACompletedStopTodayIsEmptyAndCompleteListsIt() throws Exception {
        // This number's only stop is already Completed, so today's tab shows the no-data text and
        // hides both the list and the slider.
        HomeActivity home = signIn(EXECUTIVE_WITHOUT_STOPS);
        View today = fragment(home, To_Deliver.class).getView();
        assertShown(today, R.id.tvNodata, true);
        assertShown(today, R.id.delive_list, false);
        assertShown(today, R.id.btnslide, false);
        View done = fragment(home, Complete.class).getView();
        assertShown(done, R.id.tvNodata, false);
        assertRows(done, R.id.completed_list, "Blue Bell Mess|Karthik S|8 Lake View Road, Chennai|Completed");
    }

    @Test
    public void slidingStartsTheRunAndHidesTheSlider() throws Exception {
        HomeActivity home = signIn(EXECUTIVE);
        View today = fragment(home, To_Deliver.class).getView();
        ((SlideToActView) today.findViewById(R.id.btnslide)).completeSlider();
        // Advances looper time by 5 seconds so the slider's delayed completion callback runs
        // before settle waits for the request.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        settle();
        assertEquals("Delivery started", ShadowToast.getTextOfLatestToast());
        // The backend data shows that the start request set stops 1 to 3 to Started.
        for (int id = 1; id <= 3; id++)
            assertEquals("Started", stop(id).get("delivery_status").getAsString());
        assertRows(today, R.id.delive_list, "Green Leaf Cafe|Anita Rao|12 Anna Salai, Chennai|Started",
                "Sunrise Bakery|Mohan Das|4 Gandhi Road, Chennai|Started", "Hotel Saravana|Lakshmi N|27 Mount Road, Chennai|Started");
        assertShown(today, R.id.btnslide, false);

        // the reply arrives after the tab is gone
        To_Deliver tab = fragment(home, To_Deliver.class);
        // Sends the start request, then removes the tab before its reply is handled; the test
        // passes if handling that reply throws nothing.
        tab.deliverStart();
        home.getSupportFragmentManager().beginTransaction().remove(tab).commitNow();
        settle();
    }

    @Test
    public void rowActionsOpenDetailsDialerMapsAndAddress() throws Exception {
        // Child 2 is the third row, Hotel Saravana; it exists only because the tall screen lays
        // out all rows.
        View row = ((RecyclerView) fragment(signIn(EXECUTIVE), To_Deliver.class).getView().findViewById(R.id.delive_list)).getChildAt(2);
        Intent details = click(row, R.id.lyt_to_deliver);
        assertEquals(DeliverDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The extras carry stop 3's user id, session and business name.
        assertEquals("103", details.getStringExtra("user_id"));
        assertEquals("M,E", details.getStringExtra("session"));
        assertEquals("Hotel Saravana", details.getStringExtra("businessname"));

        Intent dial = click(row, R.id.lytCall);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:9000000103", dial.getDataString());
        Intent maps = click(row, R.id.lytDirection);
        assertEquals(Intent.ACTION_VIEW, maps.getAction());
        // The maps link contains loc: followed by the customer's latitude and longitude.
        assertTrue(maps.getDataString(), maps.getDataString().contains("loc:13.0569,80.2425"));

        Intent address = click(row, R.id.tv_update_customer_address);
        assertEquals(AddressActivity.class.getName(), address.getComponent().getClassName());
        assertEquals("103", address.getStringExtra("user_id"));
        // The address action also stores the customer's coordinates in TodayListAdapter's static
        // fields, compared here with a delta of 0.
        assertEquals(13.0569, TodayListAdapter.latitude, 0);
        assertEquals(80.2425, TodayListAdapter.longitude, 0);
    }

    @Test
    public void confirmingSendsTheDeviceLocationOnlyWhenKnown() throws Exception {
        View today = fragment(signIn(EXECUTIVE), To_Deliver.class).getView();
        Intent open = click(((RecyclerView) today.findViewById(R.id.delive_list)).getChildAt(0), R.id.tv_update_customer_address);
        AddressActivity screen = Robolectric.buildActivity(AddressActivity.class, open).setup().get();
        // The screen shows customer 101's stored coordinates as latitude, comma, longitude.
        assertEquals("13.0604, 80.2496", text(screen, R.id.tv_address));

        screen.findViewById(R.id.bt_confirm_location).performClick();
        // Without location permission, the confirm click shows the ResultNotFound toast.
        assertEquals(screen.getString(R.string.ResultNotFound), ShadowToast.getTextOfLatestToast());
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Reset so that the next assertion proves the second click showed the toast again, rather
        // than reading the first one.
        ShadowToast.reset();
        screen.findViewById(R.id.bt_confirm_location).performClick();
        settle();
        assertEquals(screen.getString(R.string.ResultNotFound), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        // With permission but no known fix, the screen stays open and the backend keeps the old
        // latitude.
        assertEquals("13.0604", customer101().get("latitude").getAsString());

        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(13.1);
        here.setLongitude(80.3);
        // This simulated fix of 13.1, 80.3 becomes the device location the next confirm uses.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        screen.findViewById(R.id.bt_confirm_location).performClick();
        settle();
        assertEquals("Customer location updated", ShadowToast.getTextOfLatestToast());
        // Success finishes the screen; a pull then shows the new coordinates in row 0's maps link.
        assertTrue(screen.isFinishing());
        pull(today);
        Intent maps = click(((RecyclerView) today.findViewById(R.id.delive_list)).getChildAt(0), R.id.lytDirection);
        assertTrue(maps.getDataString(), maps.getDataString().contains("loc:13.1,80.3"));
    }

    private static JsonObject customer101() {
        // Returns the first customers entry, which these tests treat as customer 101. The object
        // is the backend's own, so edits change its later replies.
        return backend.data().getAsJsonArray("customers").get(0).getAsJsonObject();
    }

    private static JsonObject stop(int id) {
        // Ids are 1-based: stop(2) reads index 1 of the stops array, edited in place like
        // customer101.
        return backend.data().getAsJsonArray("stops").get(id - 1).getAsJsonObject();
    }

    private Intent click(View row, int id) {
        // Returns the intent the click started, taken from the application's queue of started
        // activities, or null when nothing was started.
        row.findViewById(id).performClick();
        return shadowOf(app).getNextStartedActivity();
    }

    private static void pull(View tab) throws Exception {
        // Calls the listener that SwipeRefreshLayout keeps in its private mListener field, as a
        // pull gesture would, then settles for the reload.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(tab.findViewById(R.id.pullToRefresh))).onRefresh();
        settle();
    }

    private static void assertShown(View tab, int id, boolean shown) {
        assertEquals(shown ? View.VISIBLE : View.GONE, tab.findViewById(id).getVisibility());
    }

    private static void assertRows(View tab, int list, String... rows) {
        RecyclerView recycler = tab.findViewById(list);
        // The row count must match exactly, so an extra or missing stop fails before any text is
        // compared.
        assertEquals(rows.length, recycler.getChildCount());
        for (int i = 0; i < rows.length; i++) {
            View row = recycler.getChildAt(i);
            // Each row reads as business name, contact person, address and status joined by |,
            // e.g. Green Leaf Cafe|Anita Rao|12 Anna Salai, Chennai|Not Started.
            assertEquals(rows[i], String.join("|", text(row, R.id.tv_business_name), text(row, R.id.tv_contact_persion),
                    text(row, R.id.tv_address), text(row, R.id.tv_deliver_status)));
        }
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
