/*
 * Robolectric tests of a single stop, opened from the To_Deliver list into DeliverDetailsActivity.
 * They check its shown data and its dial, map and notification actions, and collecting pending
 * containers by typed or scanned code in PendingContainerActivity. They also check ticking
 * invoices in InvoiceActivity and completing the stop. The collection screens record into static
 * fields of DeliverDetailsActivity (collectedContainers and invoice), which the details screen
 * reads back after a pause and resume; completion sends them to the server. Results are checked in
 * the UI and in the backend's live JSON, which find searches.
 */
package com.brararo.cuptimedelivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brararo.cuptimedelivery.Fragment.Complete;
import com.brararo.cuptimedelivery.Fragment.To_Deliver;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ncorti.slidetoact.SlideToActView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * A stop's details, its pending containers, invoices and completion, and the
 * notifications screen.
 */
public class StopTest extends AppTestBase {

    @Test
    public void detailsShowTheStopAndOpenDialerMapsAndNotifications() throws Exception {
        HomeActivity home = signIn(EXECUTIVE);
        DeliverDetailsActivity d = open(home, 0).get();
        assertEquals("Green Leaf Cafe", text(d, R.id.tv_business_name));
        assertEquals("Anita Rao", text(d, R.id.tv_contact_persion));
        assertEquals("Anna Salai", text(d, R.id.tv_address));
        assertEquals("120", text(d, R.id.tvAmountforToday));
        assertEquals("500.0", text(d, R.id.tvTotalAmountToCollect));
        assertEquals("380.0", text(d, R.id.tvPendingAmount));
        // Stop 0 shows the payment choice and the invoice entry; the credit stop at row 1 hides
        // both.
        assertEquals(View.VISIBLE, d.findViewById(R.id.payment_type).getVisibility());
        assertEquals(View.VISIBLE, d.findViewById(R.id.lytInvoiceAmount).getVisibility());
        assertEquals("Not Started", text(d, R.id.tv_deliver_status));
        RecyclerView products = d.findViewById(R.id.productList);
        // getChildCount counts the rows laid out, so both product rows of stop 0 are on screen.
        assertEquals(2, products.getChildCount());
        assertEquals("Curd", rowText(products, 1, R.id.tv_product_name));
        // Each stop's delivery session picks the label: Morning here, Evening for row 1 and
        // MorningEvening for row 2.
        assertEquals(d.getString(R.string.Morning), rowText(products, 0, R.id.tv_status));

        d.findViewById(R.id.lytCall).performClick();
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:9000000101", dial.getDataString());
        d.findViewById(R.id.lytDirection).performClick();
        Intent maps = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, maps.getAction());
        assertEquals("http://maps.google.co.in/maps?q=Anna%20Salai", maps.getDataString());
        d.findViewById(R.id.iv_notification).performClick();
        NotificationActivity bell = next(NotificationActivity.class);
        bell.findViewById(R.id.iv_back).performClick();
        assertTrue(bell.isFinishing());

        DeliverDetailsActivity credit = open(home, 1).get();
        assertEquals("Sunrise Bakery", text(credit, R.id.tv_business_name));
        assertEquals(View.GONE, credit.findViewById(R.id.payment_type).getVisibility());
        assertEquals("800.0", text(credit, R.id.tvPendingAmount));
        assertEquals(View.GONE, credit.findViewById(R.id.lytInvoiceAmount).getVisibility());
        assertEquals(d.getString(R.string.Evening), rowText(credit.findViewById(R.id.productList), 0, R.id.tv_status));
        DeliverDetailsActivity both = open(home, 2).get();
        assertEquals(d.getString(R.string.MorningEvening), rowText(both.findViewById(R.id.productList), 0, R.id.tv_status));
    }

    @Test
    public void typedCodeIsCheckedAndAShortCountGoesThroughTheMissingStep() throws Exception {
        ActivityController<DeliverDetailsActivity> c = open(signIn(EXECUTIVE), 0);
        DeliverDetailsActivity d = c.get();
        d.findViewById(R.id.lytCollectContainer).performClick();
        // peek, unlike getNextStartedActivity, leaves the intent queued for next; its extras carry
        // customer 101, the business name and session "M".
        Intent intent = shadowOf(app).peekNextStartedActivity();
        assertEquals("101", intent.getStringExtra("user_id"));
        assertEquals("Green Leaf Cafe", intent.getStringExtra("businessname"));
        assertEquals("M", intent.getStringExtra("session"));
        PendingContainerActivity p = next(PendingContainerActivity.class);
        RecyclerView list = p.findViewById(R.id.PendingList);
        assertEquals(2, list.getChildCount());
        assertEquals("Milk", rowText(list, 0, R.id.tvCategoryname));
        assertEquals("2", rowText(list, 1, R.id.tvCount));

        // In typed entry the dialog refuses, in turn, an empty code, the code of another row
        // (CT1002 belongs to row 1), a missing count and a count above the row's 5.
        list.getChildAt(0).findViewById(R.id.lytCollect).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(p.getString(R.string.PleaseEnterContainerCode), msg(ok(dialog, "", "")));
        assertEquals(p.getString(R.string.InvalidContainerCode), msg(ok(dialog, "CT1002", "")));
        assertEquals(p.getString(R.string.PleaseEnterCollectedContainerCount), msg(ok(dialog, "CT1001", "")));
        assertEquals(p.getString(R.string.ContainerExceededtheMaximumCount), msg(ok(dialog, "CT1001", "6")));
        assertTrue(DeliverDetailsActivity.collectedContainers.isEmpty());

        // A valid code with 3 of 5 closes the dialog and opens the missing-container one: 5 to
        // collect, 3 collected, 5 - 3 = 2 missing.
        Dialog missing = ok(dialog, "CT1001", "3");
        assertFalse(dialog.isShowing());
        assertEquals("5", ((TextView) missing.findViewById(R.id.tvContainer_to_be_collect)).getText().toString());
        assertEquals("3", ((TextView) missing.findViewById(R.id.et_Total_container_collected)).getText().toString());
        assertEquals("2", ((TextView) missing.findViewById(R.id.et_missing_container)).getText().toString());
        missing.findViewById(R.id.btn_proceed).performClick();
        settle();
        assertEquals(1, DeliverDetailsActivity.collectedContainers.size());
        assertEquals("CT1001", DeliverDetailsActivity.collectedContainers.get(0).getPendingContainerCollectedQrcode());
        assertEquals("3", DeliverDetailsActivity.collectedContainers.get(0).getPendingContainerCollectedUnit());
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.lytCollected).getVisibility());
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.lytCollect).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.lytCollect).getVisibility());

        // The details screen reads the collected list when it resumes; with one of two rows
        // collected, it still asks to collect pending containers.
        c.pause().resume();
        assertEquals(d.getString(R.string.CollectPendingContainers), text(d, R.id.tvPendingContainerText));
    }

    @Test
    public void scannedCodeMustMatchAndCollectingAllTurnsTheDetailsButton() throws Exception {
        ActivityController<DeliverDetailsActivity> c = open(signIn(EXECUTIVE), 0);
        DeliverDetailsActivity d = c.get();
        d.findViewById(R.id.lytCollectContainer).performClick();
        PendingContainerActivity p = next(PendingContainerActivity.class);
        RecyclerView list = p.findViewById(R.id.PendingList);

        // A scanned code other than the row's own is refused with a mismatch message.
        assertEquals(p.getString(R.string.Containercodedoesnotmatch), msg(scan(p, list, 0, "CT1002")));
        Dialog count = scan(p, list, 0, "CT1001");
        // After a matching scan, entering the row's full 5 closes the dialog without the
        // missing-container step.
        assertEquals(View.GONE, count.findViewById(R.id.lyt_entercount).getVisibility());
        ((TextView) count.findViewById(R.id.etNoofContainers)).setText("5");
        count.findViewById(R.id.btn_ok).performClick();
        settle();
        assertFalse(count.isShowing());
        assertEquals(1, DeliverDetailsActivity.collectedContainers.size());
        assertEquals("5", DeliverDetailsActivity.collectedContainers.get(0).getPendingContainerCollectedUnit());
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.lytCollected).getVisibility());
        c.pause().resume();
        assertEquals(d.getString(R.string.CollectPendingContainers), text(d, R.id.tvPendingContainerText));

        // Collecting row 1 too, with its full 2, completes every row, so the details text turns to
        // collected.
        Dialog second = scan(p, list, 1, "CT1002");
        ((TextView) second.findViewById(R.id.etNoofContainers)).setText("2");
        second.findViewById(R.id.btn_ok).performClick();
        settle();
        c.pause().resume();
        assertEquals(d.getString(R.string.CollectedPendingContainers), text(d, R.id.tvPendingContainerText));
    }

    @Test
    public void tickedInvoicesAreCollectedWithTheirTotal() throws Exception {
        ActivityController<DeliverDetailsActivity> c = open(signIn(EXECUTIVE), 0);
        DeliverDetailsActivity d = c.get();
        d.findViewById(R.id.lytInvoiceAmount).performClick();
        assertEquals("101", shadowOf(app).peekNextStartedActivity().getStringExtra("user_id"));
        InvoiceActivity invoices = next(InvoiceActivity.class);
        RecyclerView list = invoices.findViewById(R.id.invoice_list);
        assertEquals(2, list.getChildCount());
        assertEquals("# Invoice 12", rowText(list, 0, R.id.tvInvoiceID));
        assertEquals("# Invoice 15", rowText(list, 1, R.id.tvInvoiceID));

        // Ticking adds the invoice id and amount to the static invoice map and refreshes the
        // total: 150.5, then 150.5 + 49.5 = 200.0 with both, then 49.5 once invoice 12 is unticked
        // and leaves the map.
        tick(list, 0);
        assertEquals(Map.of("12", "150.5"), DeliverDetailsActivity.invoice);
        assertEquals("150.5", text(invoices, R.id.tvTotalAmount));
        tick(list, 1);
        assertEquals("200.0", text(invoices, R.id.tvTotalAmount));
        tick(list, 0);
        assertEquals(Map.of("15", "49.5"), DeliverDetailsActivity.invoice);
        assertEquals("49.5", text(invoices, R.id.tvTotalAmount));
        c.pause().resume();
        assertEquals(d.getString(R.string.CollectedInvoiceAmount), text(d, R.id.tvInvoice));

        // Customer 102 has no unpaid invoices, so the screen shows the empty view instead of the
        // list.
        InvoiceActivity none = Robolectric.buildActivity(InvoiceActivity.class,
                new Intent(app, InvoiceActivity.class).putExtra("user_id", "102")).setup().get();
        settle();
        assertEquals(View.VISIBLE, none.findViewById(R.id.tvNodata).getVisibility());
        assertEquals(View.GONE, none.findViewById(R.id.invoice_list).getVisibility());

        // rows scrolled into view reuse the boxes of rows scrolled away
        JsonArray all = backend.data().getAsJsonArray("invoices");
        // Twelve copies of the first invoice, ids 20 to 31, go for customer 104 straight into the
        // live data, giving more rows than fit on screen; the invoice list request reads these
        // same objects.
        for (int id = 20; id < 32; id++) {
            JsonObject more = all.get(0).getAsJsonObject().deepCopy();
            more.addProperty("invoice_id", String.valueOf(id));
            more.addProperty("user_id", "104");
            all.add(more);
        }
        InvoiceActivity many = Robolectric.buildActivity(InvoiceActivity.class,
                new Intent(app, InvoiceActivity.class).putExtra("user_id", "104")).setup().get();
        settle();
        RecyclerView rows = many.findViewById(R.id.invoice_list);
        tick(rows, 0);
        // None of the rows on screen after the scroll may carry the tick given to row 0.
        rows.scrollBy(0, 10000);
        settle();
        for (int i = 0; i < rows.getChildCount(); i++)
            assertFalse(((CheckBox) rows.getChildAt(i).findViewById(R.id.ckInvoice)).isChecked());
    }

    @Test
    public void completingAStartedStopSendsItsCollectionsAndPaymentType() throws Exception {
        HomeActivity home = signIn(EXECUTIVE);
        DeliverDetailsActivity early = open(home, 0).get();
        // Before the slide, the app answers with its own not-started string and the server record
        // stays "Not Started".
        early.findViewById(R.id.bt_complete).performClick();
        settle();
        assertEquals(early.getString(R.string.Deliverynotyetstarted), msg(ShadowDialog.getLatestDialog()));
        assertEquals("Not Started", find("stops", "delivery_id", "1").get("delivery_status").getAsString());

        SlideToActView slider = fragment(home, To_Deliver.class).getView().findViewById(R.id.btnslide);
        // idleFor moves the main looper clock on five seconds, so any task posted with a delay up
        // to that runs before the list is read again.
        slider.completeSlider();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        settle();
        // This screen opens after the start but is kept aside; at the end it tries to complete the
        // stop again after d has done so.
        DeliverDetailsActivity stale = open(home, 0).get();
        ActivityController<DeliverDetailsActivity> c = open(home, 0);
        DeliverDetailsActivity d = c.get();
        assertEquals("Started", text(d, R.id.tv_deliver_status));
        // Collecting 3 of CT1001's 5, ticking both invoices (200.0 in all) and picking online
        // payment makes the completion carry all three kinds of data.
        d.findViewById(R.id.lytCollectContainer).performClick();
        PendingContainerActivity p = next(PendingContainerActivity.class);
        ((RecyclerView) p.findViewById(R.id.PendingList)).getChildAt(0).findViewById(R.id.lytCollect).performClick();
        ok(ShadowDialog.getLatestDialog(), "CT1001", "3").findViewById(R.id.btn_proceed).performClick();
        d.findViewById(R.id.lytInvoiceAmount).performClick();
        RecyclerView invoices = next(InvoiceActivity.class).findViewById(R.id.invoice_list);
        tick(invoices, 0);
        tick(invoices, 1);
        c.pause().resume();
        d.findViewById(R.id.rbOnline).performClick();

        d.findViewById(R.id.bt_complete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(d.getString(R.string.are_you_sure_want_to_deliver), msg(confirm));
        confirm.findViewById(R.id.btn_ok).performClick();
        settle();
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals(d.getString(R.string.DeliveryCompletedSuccessfully), msg(done));
        done.findViewById(R.id.btn_ok).performClick();
        assertTrue(d.isFinishing());

        JsonObject stop = find("stops", "delivery_id", "1");
        assertEquals("Completed", stop.get("delivery_status").getAsString());
        assertEquals("ONLINE", stop.get("collected_payment_type").getAsString());
        assertEquals("200.0", stop.get("collected_amount").getAsString());
        // The ids are compared as a set, so the order the app joins them in does not matter.
        assertEquals(Set.of("12", "15"), new HashSet<>(Arrays.asList(stop.get("collected_invoice_ids").getAsString().split(","))));
        JsonObject can = find("customers", "user_id", "101").getAsJsonArray("pending_containers_details").get(0).getAsJsonObject();
        assertEquals("CT1001", can.get("pending_container_delivered_qrcode").getAsString());
        // The server subtracts the collected units from the pending ones, 5 - 3 = 2; collecting
        // all 5 would remove the entry instead.
        assertEquals("2", can.get("pending_container_delivered_unit").getAsString());

        HomeActivity again = Robolectric.buildActivity(HomeActivity.class).setup().get();
        settle();
        RecyclerView completed = fragment(again, Complete.class).getView().findViewById(R.id.completed_list);
        assertEquals(1, completed.getChildCount());
        assertEquals("Green Leaf Cafe", rowText(completed, 0, R.id.tv_business_name));

        // The stale screen still holds "Started", so it reaches the confirm dialog; the server
        // then refuses the second completion.
        stale.findViewById(R.id.bt_complete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        settle();
        assertEquals("Delivery already completed", msg(ShadowDialog.getLatestDialog()));
    }

    /**
     * Scrolls the row into view and settles so its view holder exists, then clicks it and builds
     * DeliverDetailsActivity from the intent the click started. findViewHolderForAdapterPosition
     * addresses the row by adapter position, unlike getChildAt. The controller is returned so
     * tests can pause and resume the screen.
     */
    private ActivityController<DeliverDetailsActivity> open(HomeActivity home, int row) throws InterruptedException {
        RecyclerView list = fragment(home, To_Deliver.class).getView().findViewById(R.id.delive_list);
        list.scrollToPosition(row);
        settle();
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.lyt_to_deliver).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        ActivityController<DeliverDetailsActivity> c = Robolectric.buildActivity(DeliverDetailsActivity.class, intent).setup();
        settle();
        return c;
    }

    /**
     * Clicks the row's QR entry, checks that a capture screen was started for a result, then hands
     * back RESULT_OK with the code as SCAN_RESULT and returns the dialog that follows.
     */
    private Dialog scan(Activity p, RecyclerView list, int row, String code) {
        list.getChildAt(row).findViewById(R.id.lytPendingContainer_QR).performClick();
        ShadowActivity.IntentForResult r = shadowOf(p).getNextStartedActivityForResult();
        assertEquals(AnyOrientationCaptureActivity.class.getName(), r.intent.getComponent().getClassName());
        // The capture start is also queued on the application and is discarded there, so later
        // lookups of started activities don't return it.
        shadowOf(app).getNextStartedActivity();
        shadowOf(p).receiveResult(r.intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", code));
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Types the code and count, presses OK and returns whichever dialog is latest afterwards: the
     * one carrying the refusal message, or the missing-container dialog that an accepted short
     * count opens.
     */
    private static Dialog ok(Dialog dialog, String code, String count) {
        ((TextView) dialog.findViewById(R.id.etContainerscode)).setText(code);
        ((TextView) dialog.findViewById(R.id.etNoofContainers)).setText(count);
        dialog.findViewById(R.id.btn_ok).performClick();
        return ShadowDialog.getLatestDialog();
    }

    private static void tick(RecyclerView list, int row) throws InterruptedException {
        list.getChildAt(row).findViewById(R.id.ckInvoice).performClick();
        settle();
    }

    /**
     * Linear search of the backend's live array by string value; absence fails the test with the
     * array name and value instead of returning null.
     */
    private static JsonObject find(String array, String key, String value) {
        for (JsonElement e : backend.data().getAsJsonArray(array))
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) return e.getAsJsonObject();
        throw new AssertionError(array + " has no " + value);
    }

    private static String msg(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString();
    }

    /**
     * getChildAt indexes the rows attached to the RecyclerView, not adapter positions, so row
     * numbers match the data only while the list sits at its top.
     */
    private static String rowText(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }
}
