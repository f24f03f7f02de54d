/*
 * Robolectric tests of the way into the app. They cover the launcher opening LoginActivity, which
 * forwards to home when a session exists, and the mobile-number checks with the server's answer
 * for unknown and known numbers. They also cover OTP verification and resending. Expected OTPs are
 * read straight from backend, so no code is typed blindly.
 */
package com.brararo.cuptimedelivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.brararo.cuptimedelivery.AppConfig.PinView;
import com.brararo.cuptimedelivery.AppConfig.Session;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * The start, logging in, verifying and resending the OTP.
 */
public class SignInTest extends AppTestBase {

    @Test
    public void launcherShowsLoginWithoutSessionAndHomeWithOne() throws Exception {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        LoginActivity login = (LoginActivity) Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());
        assertEquals(login.getString(R.string.login), text(login, R.id.bt_login));
        assertNull(shadowOf(app).getNextStartedActivity());

        signIn(EXECUTIVE);
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
        // With a session stored, the login screen finishes itself at once and starts HomeActivity
        // instead.
        assertTrue(again.isFinishing());
        assertEquals(HomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loginChecksTheNumberAndOpensOtpForAKnownOne() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText mobile = login.findViewById(R.id.et_mobile);
        login.findViewById(R.id.bt_login).performClick();
        assertEquals(login.getString(R.string.Entermobilenumber), mobile.getError());
        // "98765 4321" has ten characters but only nine digits; it is refused on the device, as
        // the absence of any toast after settling shows.
        mobile.setText("98765 4321");
        login.findViewById(R.id.bt_login).performClick();
        settle();
        assertEquals(login.getString(R.string.Entervalidmobilenumber), mobile.getError());
        assertNull(ShadowToast.getLatestToast());

        // The number is well formed but absent from the executives, so the server answers "Mobile
        // number is not registered"; that text appears as a toast and nothing opens.
        mobile.setText("9000000000");
        login.findViewById(R.id.bt_login).performClick();
        settle();
        assertEquals("Mobile number is not registered", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());

        mobile.setText(EXECUTIVE);
        login.findViewById(R.id.bt_login).performClick();
        settle();
        Intent otp = shadowOf(app).getNextStartedActivity();
        assertEquals(OTPActivity.class.getName(), otp.getComponent().getClassName());
        assertEquals(EXECUTIVE, otp.getStringExtra("mobile"));
    }

    @Test
    public void verifyStoresTheUserOnlyForTheRightOtp() throws Exception {
        OTPActivity otp = openOtp(EXECUTIVE);
        PinView pin = otp.findViewById(R.id.pin_view);
        otp.findViewById(R.id.bt_verify).performClick();
        assertEquals(otp.getString(R.string.EnterOTP), pin.getError());
        pin.setText("12");
        otp.findViewById(R.id.bt_verify).performClick();
        assertEquals(otp.getString(R.string.EntervalidOTP), pin.getError());

        String right = backend.otp(EXECUTIVE);
        // This is any four-digit code other than the real one. Filling every digit submits without
        // pressing verify, since settling alone brings the toast.
        pin.setText(right.equals("0000") ? "1111" : "0000");
        settle();
        assertEquals("Invalid OTP", ShadowToast.getTextOfLatestToast());
        // A wrong code leaves the stored OTP in place on the server, so the right one still works
        // just after.
        assertEquals("", new Session(app).getData(Session.key_user_id));

        pin.setText(right);
        settle();
        Session session = new Session(app);
        assertTrue(session.isUserLoggedIn());
        assertEquals("1", session.getData(Session.key_user_id));
        assertEquals(EXECUTIVE, session.getData(Session.key_phone));
        assertEquals(HomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void resendIssuesANewOtpAndTheOldOneStopsWorking() throws Exception {
        OTPActivity otp = openOtp(EXECUTIVE);
        String old = backend.otp(EXECUTIVE);
        // Each resend draws a random code from 1000 to 9999, so the new one can equal the old (one
        // chance in 9000); the loop resends until they differ, so the old one can be shown to
        // fail.
        do {
            otp.findViewById(R.id.tv_resend).performClick();
            settle();
        } while (backend.otp(EXECUTIVE).equals(old));
        assertEquals("OTP resent to your mobile number", ShadowToast.getTextOfLatestToast());

        // The server keeps one code per phone, so the resend replaced the old one.
        type(otp, R.id.pin_view, old);
        settle();
        assertEquals("Invalid OTP", ShadowToast.getTextOfLatestToast());
        type(otp, R.id.pin_view, backend.otp(EXECUTIVE));
        settle();
        assertTrue(new Session(app).isUserLoggedIn());
    }
}
