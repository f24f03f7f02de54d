/*
 * The run method starts the local backend and points the app at it. It then alternates command,
 * which acts on the screen, with step, which settles network traffic, follows the activities the
 * app started or finished, and calls show to print and picture the result. The stack of activity
 * controllers mirrors the task's back stack, and its head is the screen on view; open pushes onto
 * it and step pops from it. settle is the shared wait on OkHttp and the main looper that every
 * step uses.
 */
package com.brararo.cuptimedelivery;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.brararo.cuptimedelivery.ServerConfig.APIClient;
import com.brararo.cuptimedelivery.ServerConfig.API;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.FirebaseApp;
import com.ncorti.slidetoact.SlideToActView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

import backend.Backend;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

/**
 * The start: stands in for the phone. It starts the backend stand-in (stubs/backend) on this
 * machine, points API.BaseURL at it, initialises Firebase as a phone does at process start, and
 * launches the app's launcher activity under Robolectric. After each step it prints the texts the
 * screen shows and saves a PNG of it in target/screens; then it reads commands from standard input
 * (see HELP).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class StartApp {
    static final String HELP = "commands: type ID TEXT | click ID [N] | tab N | slide ID | scan CODE | location LAT LNG | back | quit";

    /**
     * The head is the activity on screen. Controllers are kept so lifecycles can be driven later,
     * and an empty stack means the app closed.
     */
    final ArrayDeque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /**
     * Intent last sent to the scanner activity; scan answers it, so the scanner must be open
     * first.
     */
    Intent scanner;
    int shot;

    /**
     * Runs this class through JUnit so Robolectric sets up Android, prints each failure's trace,
     * and exits with 0 on success and 1 otherwise.
     */
    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        // Retrofit and OkHttp then answer on the main looper, as on a phone.
        System.setProperty("java.vm.name", "Dalvik");
        Result result = JUnitCore.runClasses(StartApp.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * Runs the main looper until no request of the app is in flight and every reply was handled.
     */
    public static void settle() throws InterruptedException {
        // Retrofit built without its own client uses an OkHttpClient as its call factory, so this
        // cast holds; the dispatcher counts the running asynchronous calls.
        Dispatcher dispatcher = ((OkHttpClient) APIClient.getClient().callFactory()).dispatcher();
        // After 15 seconds it returns without an error, leaving the screen as it is.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            // Sampled before idling, because idling may run a handler that enqueues a new call.
            // The loop settles only on zero both before and after; for example, 0 before, a
            // handler sends one call, 1 after, so the loop goes round again.
            boolean quiet = dispatcher.runningCallsCount() == 0;
            shadowOf(Looper.getMainLooper()).idle();
            if (quiet && dispatcher.runningCallsCount() == 0)
                return;
            Thread.sleep(10);
        }
    }

    @Test
    public void run() throws Exception {
        // The port comes from the system property port, or 0 when it is unset; the port actually
        // bound is read back from backend.port().
        Backend backend = Backend.start(Integer.getInteger("port", 0), "stubs/backend/data.json");
        // Must come before the first APIClient.getClient call, because the client keeps the URL it
        // was built with.
        API.BaseURL = "http://127.0.0.1:" + backend.port() + "/public/api/";
        System.out.println("backend stand-in at " + API.BaseURL);
        Application app = RuntimeEnvironment.getApplication();
        FirebaseApp.initializeApp(app);
        open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        step();
        System.out.println(HELP);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; stack.size() > 0 && (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            // Limit 3 keeps spaces in the last word: "type et_mobile a b" gives type, et_mobile
            // and "a b".
            String[] w = line.trim().split(" ", 3);
            try {
                command(w);
                step();
            } catch (Exception e) {
                System.out.println("! " + e + "\n" + HELP);
            }
        }
        backend.stop();
    }

    void command(String[] w) {
        Activity top = stack.peek().get();
        switch (w[0]) {
            case "type": ((TextView) find(w[1], 0)).setText(w.length > 2 ? w[2] : ""); break;
            // N is zero-based among the shown views with that id, so "click lytCall 2" hits the
            // third row's.
            case "click": find(w[1], w.length > 2 ? Integer.parseInt(w[2]) : 0).performClick(); break;
            case "tab": ((TabLayout) find("tabLayout", 0)).getTabAt(Integer.parseInt(w[1])).select(); break;
            case "slide":
                ((SlideToActView) find(w[1], 0)).completeSlider();
                // Advances the main looper's clock by 5 seconds so callbacks the slider posts with
                // a delay get to run.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
                break;
            case "scan":
                // Answers the request the top activity made with this intent, returning RESULT_OK
                // with the code as SCAN_RESULT.
                shadowOf(top).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", w[1]));
                break;
            case "location":
                Application app = RuntimeEnvironment.getApplication();
                // Permission comes first; simulateLocation then sets the GPS provider's location
                // and passes it to its listeners.
                shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
                Location location = new Location(LocationManager.GPS_PROVIDER);
                location.setLatitude(Double.parseDouble(w[1]));
                location.setLongitude(Double.parseDouble(w[2]));
                shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
                break;
            case "back":
                // A dialog showing over the top activity takes back first, as it would on a phone.
                Dialog dialog = dialog();
                if (dialog != null)
                    dialog.onBackPressed();
                else
                    top.onBackPressed();
                break;
            default: throw new IllegalArgumentException("unknown command " + w[0]);
        }
    }

    void open(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // An activity that finishes as it starts another ends the task here, as this app's
        // finishAffinity calls do on a phone.
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0 || (!stack.isEmpty() && stack.peek().get().isFinishing())) {
            while (!stack.isEmpty())
                stack.pop().pause().stop().destroy();
        } else if (!stack.isEmpty()) {
            // The old top stays below the new activity, so step can restart and resume it later.
            stack.peek().pause().stop();
        }
        stack.push(Robolectric.buildActivity(type, intent).setup());
    }

    /**
     * Settles, follows the activities the app started or finished, then shows the screen.
     */
    void step() throws Exception {
        settle();
        Application app = RuntimeEnvironment.getApplication();
        // Settles after each intent, since a new activity may start another at once, and repeats
        // until no start is queued.
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; settle()) {
            // Implicit intents have no component; these and intents to other packages are printed,
            // not opened.
            if (next.getComponent() == null || !next.getComponent().getPackageName().equals(app.getPackageName())) {
                System.out.println("started outside the app: " + next.getAction() + " " + next.getDataString());
            } else if (next.getComponent().getClassName().equals(AnyOrientationCaptureActivity.class.getName())) {
                // The scanner itself is not built; its intent is kept for the scan command.
                scanner = next;
                System.out.println("the scanner is open: answer with scan CODE");
            } else {
                open(next);
            }
        }
        // Each finished activity is popped and the one below is restarted and resumed, as back
        // does; resuming may send requests, so it settles again.
        while (!stack.isEmpty() && stack.peek().get().isFinishing()) {
            stack.pop().pause().stop().destroy();
            if (!stack.isEmpty())
                stack.peek().restart().resume();
            settle();
        }
        if (stack.isEmpty()) {
            System.out.println("the app closed");
            return;
        }
        show();
    }

    void show() throws Exception {
        Activity top = stack.peek().get();
        Dialog dialog = dialog();
        View root = dialog != null ? dialog.getWindow().getDecorView() : top.getWindow().getDecorView();
        // drawn first: drawing also brings a pager's scroll up to date
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        System.out.println("== " + top.getClass().getSimpleName() + (root == top.getWindow().getDecorView() ? "" : " (dialog)"));
        List<View> views = new ArrayList<>();
        collect(root, views);
        for (View v : views) {
            // Only text views that are shown with some part on screen are listed, so rows scrolled
            // off are skipped.
            if (v instanceof TextView && v.isShown() && v.getGlobalVisibleRect(new Rect())) {
                TextView t = (TextView) v;
                // The prefix is the resource entry name, the same ID that type and click take.
                String id = v.getId() == View.NO_ID ? "" : v.getResources().getResourceEntryName(v.getId()) + ": ";
                // Empty text falls back to the hint in parentheses, or to nothing when there is no
                // hint.
                String text = t.getText().length() > 0 ? t.getText().toString() : t.getHint() == null ? "" : "(" + t.getHint() + ")";
                System.out.println("  " + id + text + (t.getError() != null ? "  [error: " + t.getError() + "]" : ""));
            }
        }
        // Reset after printing, so each toast is reported by one step only.
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
            ShadowToast.reset();
        }
        File file = new File("target/screens/" + String.format("%02d", ++shot) + "-" + top.getClass().getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  picture: " + file.getPath());
    }

    /**
     * The topmost dialog still showing over the top activity, if any.
     */
    Dialog dialog() {
        // Searches newest first, climbing each context's wrapper chain to its Activity. Only a
        // showing dialog of the top activity counts, so dialogs of stopped activities below are
        // ignored.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Context context = shown.get(i).isShowing() ? shown.get(i).getContext() : null;
            while (context instanceof ContextWrapper && !(context instanceof Activity))
                context = ((ContextWrapper) context).getBaseContext();
            if (context == stack.peek().get())
                return shown.get(i);
        }
        return null;
    }

    View find(String id, int n) {
        Activity top = stack.peek().get();
        // An unknown name gives 0, which matches no view, so get(n) throws and the run loop
        // reports it.
        int res = top.getResources().getIdentifier(id, "id", top.getPackageName());
        Dialog dialog = dialog();
        List<View> views = new ArrayList<>();
        collect(dialog != null ? dialog.getWindow().getDecorView() : top.getWindow().getDecorView(), views);
        // The remaining views stay in depth-first order, parent before child, and that order is
        // what N counts.
        views.removeIf(v -> v.getId() != res || !v.isShown());
        return views.get(n);
    }

    static void collect(View view, List<View> views) {
        views.add(view);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = ((ViewGroup) view).getChildAt(i);
                // of a pager's pages, only the one on screen
                if (!(view instanceof ViewPager) || Math.abs(child.getLeft() - view.getScrollX()) < view.getWidth() / 2)
                    collect(child, views);
            }
    }
}
