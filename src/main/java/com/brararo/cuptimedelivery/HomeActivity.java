/*
 * Home screen after sign-in: two pager tabs backed by TabAdapter, plus server calls for session
 * validation, location reporting and logout. onCreate creates the static Session first, because
 * the request builders and the tab fragments read the executive's id from it. It then links the
 * TabLayout and ViewPager so each follows the other. Finally it queues UserSessionDataCheck and
 * UpdateLocation without waiting on either. onRequestPermissionsResult repeats UpdateLocation only
 * after a grant. Logout calls session.logout from both callbacks, so it runs even when the server
 * can't be reached.
 */
package com.brararo.cuptimedelivery;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.brararo.cuptimedelivery.Adapter.TabAdapter;
import com.brararo.cuptimedelivery.AppConfig.AppInfo;
import com.brararo.cuptimedelivery.AppConfig.Session;
import com.brararo.cuptimedelivery.Model.DeliverySession.DeliverySessionRequest;
import com.brararo.cuptimedelivery.Model.DeliverySession.DeliverySessionResponse;
import com.brararo.cuptimedelivery.Model.LocationRequest;
import com.brararo.cuptimedelivery.Model.LocationResponse;
import com.brararo.cuptimedelivery.Model.LogoutRequest;
import com.brararo.cuptimedelivery.Model.LogoutResponse;
import com.brararo.cuptimedelivery.ServerConfig.APIClient;
import com.brararo.cuptimedelivery.ServerConfig.APIInterface;
import com.google.android.material.tabs.TabLayout;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The signed-in executive's home: the To Deliver and Completed tabs, the session check and the
 * location report on start, and logout.
 */
public class HomeActivity extends AppCompatActivity {
    /**
     * Set before the tabs load; the fragments and DeliverDetailsActivity read the executive from it.
     */
    public static Session session;
    TabLayout tabLayout;
    ViewPager viewPager;
    ImageView iv_logout;
    private APIInterface mAPIService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        setContentView(R.layout.activity_home);
        // Reassigned on every onCreate, replacing any Session left by an earlier instance of this
        // activity.
        session = new Session(getApplicationContext());
        mAPIService = APIClient.getClient().create(APIInterface.class);

        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
        iv_logout = findViewById(R.id.iv_logout);

        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.ToDeliver)));
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.completed)));
        // The adapter gets tabLayout.getTabCount(), which is 2 after the two addTab calls above.
        viewPager.setAdapter(new TabAdapter(this, getSupportFragmentManager(), tabLayout.getTabCount()));
        // These two listeners keep swipes and tab taps in step: a swipe moves the tab indicator,
        // and a tab tap moves the pager.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));

        iv_logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logout();
            }
        });

        UserSessionDataCheck();
        UpdateLocation();
    }

    /**
     * Any status but 200 means the server holds another session for this executive.
     */
    public void UserSessionDataCheck() {
        DeliverySessionRequest deliverySessionRequest = new DeliverySessionRequest();
        // The executive id and FCM token are read from the session under Session.key_user_id and
        // Session.key_fcm.
        deliverySessionRequest.setDeliveryExecutiveId(session.getData(Session.key_user_id));
        deliverySessionRequest.setFcmToken(session.getData(Session.key_fcm));
        mAPIService.UserSessionDataCheck(deliverySessionRequest).enqueue(new Callback<DeliverySessionResponse>() {
            @Override
            public void onResponse(Call<DeliverySessionResponse> call, Response<DeliverySessionResponse> response) {
                // An HTTP error leaves the session alone; only a 2xx reply whose body status is
                // not 200 passes the activity to session.logout.
                if (response.isSuccessful() && response.body().getStatus() != 200) {
                    session.logout(HomeActivity.this);
                }
            }

            // A network failure is ignored, so an unreachable server never ends the session from
            // here.
            @Override
            public void onFailure(Call<DeliverySessionResponse> call, Throwable t) {
            }
        });
    }

    /**
     * Reports the device's last known location; without location permission it asks for it and
     * sends nothing.
     */
    public void UpdateLocation() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // onRequestPermissionsResult does not check request code 1; it treats every result the
            // same way.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            return;
        }
        Location location = AppInfo.getLastLocation(this);
        // With no cached fix nothing is sent, and there is no retry until UpdateLocation runs
        // again.
        if (location == null)
            return;
        LocationRequest locationRequest = new LocationRequest();
        locationRequest.setDeliveryExecutiveId(session.getData(Session.key_user_id));
        locationRequest.setLatitude(String.valueOf(location.getLatitude()));
        locationRequest.setLongitude(String.valueOf(location.getLongitude()));
        // Both callbacks are empty, so the outcome of the report is never shown to the executive.
        mAPIService.UpdateLocation(locationRequest).enqueue(new Callback<LocationResponse>() {
            @Override
            public void onResponse(Call<LocationResponse> call, Response<LocationResponse> response) {
            }

            @Override
            public void onFailure(Call<LocationResponse> call, Throwable t) {
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Empty grantResults means the request was interrupted; then, as with a denial, nothing is
        // retried.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            UpdateLocation();
    }

    public void Logout() {
        LogoutRequest logoutRequest = new LogoutRequest();
        logoutRequest.setDeliveryExecutiveId(session.getData(Session.key_user_id));
        mAPIService.logout(logoutRequest).enqueue(new Callback<LogoutResponse>() {
            @Override
            public void onResponse(Call<LogoutResponse> call, Response<LogoutResponse> response) {
                // Any reply, even an error status, is followed by session.logout.
                session.logout(HomeActivity.this);
            }

            @Override
            public void onFailure(Call<LogoutResponse> call, Throwable t) {
                session.logout(HomeActivity.this);
            }
        });
    }
}
