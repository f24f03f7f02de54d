package com.brararo.cuptimedelivery;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brararo.cuptimedelivery.ServerConfig.API;
import com.google.firebase.FirebaseApp;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

/**
 * Starts the backend stand-in once, on this machine, and puts it and Firebase back to a clean
 * state before each test, as StartApp does for a run.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    static final String EXECUTIVE = "9876543210", EXECUTIVE_WITHOUT_STOPS = "9123456780";
    static Backend backend;
    Application app;

    @Before
    public void startBackend() {
        if (backend == null) {
            backend = Backend.start(0, "stubs/backend/data.json");
            API.BaseURL = "http://127.0.0.1:" + backend.port() + "/public/api/";
        }
        backend.reset();
        app = RuntimeEnvironment.getApplication();
        FirebaseApp.clearInstancesForTest();
        FirebaseApp.initializeApp(app);
        DeliverDetailsActivity.invoice.clear();
    }

    static void settle() throws InterruptedException {
        StartApp.settle();
    }

    /**
     * Launches, as the system would, the activity that the app started last; it must be of this type.
     */
    <T extends Activity> T next(Class<T> type) throws InterruptedException {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /**
     * Signs in through the login and OTP screens with the OTP the stand-in sent, ending on HomeActivity.
     */
    HomeActivity signIn(String mobile) throws InterruptedException {
        OTPActivity otp = openOtp(mobile);
        type(otp, R.id.pin_view, backend.otp(mobile));
        settle();
        return next(HomeActivity.class);
    }

    OTPActivity openOtp(String mobile) throws InterruptedException {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_mobile, mobile);
        login.findViewById(R.id.bt_login).performClick();
        settle();
        return next(OTPActivity.class);
    }

    static <F extends Fragment> F fragment(HomeActivity home, Class<F> type) {
        for (Fragment f : home.getSupportFragmentManager().getFragments())
            if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
