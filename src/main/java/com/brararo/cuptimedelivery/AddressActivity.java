/*
 * Lets the delivery executive replace a customer's stored delivery coordinates with the device's
 * current position. onCreate reads the customer id from the "user_id" extra and shows the
 * coordinates that TodayListAdapter keeps in static fields. The confirm button calls
 * UpdateCustomerLocation, which reads the last known location through AppInfo.getLastLocation and
 * sends it with the id to the server through Retrofit. The screen closes once the server answers
 * with status 200. While the request is in flight the confirm button is hidden and a progress
 * layout is shown, and both callbacks swap them back.
 */
package com.brararo.cuptimedelivery;

import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.brararo.cuptimedelivery.Adapter.TodayListAdapter;
import com.brararo.cuptimedelivery.AppConfig.AppInfo;
import com.brararo.cuptimedelivery.Model.UserLocationUpdate.UserUpdateDeliveryRequest;
import com.brararo.cuptimedelivery.Model.UserLocationUpdate.UserUpdateResponse;
import com.brararo.cuptimedelivery.ServerConfig.APIClient;
import com.brararo.cuptimedelivery.ServerConfig.APIInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the stop's stored coordinates and, on confirm, makes the device's current location the
 * customer's new one.
 */
public class AddressActivity extends AppCompatActivity {
    ImageView iv_back;
    TextView tv_address;
    Button bt_confirm_location;
    LinearLayout lytProgress_start;
    /**
     * Customer id from the launching intent's "user_id" extra; it is null when the extra is
     * absent, and it goes into the update request as is.
     */
    String strUserID;
    private APIInterface mAPIService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Forces the light theme before the layout is inflated, as the other activities here also
        // do.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        setContentView(R.layout.activity_address);
        mAPIService = APIClient.getClient().create(APIInterface.class);
        strUserID = getIntent().getStringExtra("user_id");

        iv_back = findViewById(R.id.iv_back);
        tv_address = findViewById(R.id.tv_address);
        bt_confirm_location = findViewById(R.id.bt_confirm_location);
        lytProgress_start = findViewById(R.id.lytProgress_start);

        // Shows the stored pair as "latitude, longitude", e.g. "12.97, 77.59". The static fields
        // are read only once, here, so later changes to them do not show until the activity is
        // created again.
        tv_address.setText(TodayListAdapter.latitude + ", " + TodayListAdapter.longitude);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        bt_confirm_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UpdateCustomerLocation();
            }
        });
    }

    public void UpdateCustomerLocation() {
        // Null both when there is no cached fix and when fine location permission is missing, so
        // one toast covers both cases and no request is sent.
        Location location = AppInfo.getLastLocation(this);
        if (location == null) {
            Toast.makeText(getApplicationContext(), getString(R.string.ResultNotFound), Toast.LENGTH_SHORT).show();
            return;
        }
        UserUpdateDeliveryRequest userUpdateDeliveryRequest = new UserUpdateDeliveryRequest();
        userUpdateDeliveryRequest.setUserId(strUserID);
        // Coordinates go out as decimal strings from String.valueOf(double); for example, 12.9716
        // becomes "12.9716".
        userUpdateDeliveryRequest.setLatitude(String.valueOf(location.getLatitude()));
        userUpdateDeliveryRequest.setLongitude(String.valueOf(location.getLongitude()));

        Call<UserUpdateResponse> call = mAPIService.UpdateCustomerLocation(userUpdateDeliveryRequest);
        // Hiding the button until a callback runs keeps a second tap from sending a duplicate
        // request.
        lytProgress_start.setVisibility(View.VISIBLE);
        bt_confirm_location.setVisibility(View.GONE);
        call.enqueue(new Callback<UserUpdateResponse>() {
            @Override
            public void onResponse(Call<UserUpdateResponse> call, Response<UserUpdateResponse> response) {
                lytProgress_start.setVisibility(View.GONE);
                bt_confirm_location.setVisibility(View.VISIBLE);
                // An HTTP error status shows nothing; only a 2xx reply shows the server's message.
                if (response.isSuccessful()) {
                    Toast.makeText(getApplicationContext(), response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    // For any other status in the body the screen stays open, so the executive can
                    // confirm again.
                    if (response.body().getStatus() == 200)
                        finish();
                }
            }

            @Override
            public void onFailure(Call<UserUpdateResponse> call, Throwable t) {
                lytProgress_start.setVisibility(View.GONE);
                bt_confirm_location.setVisibility(View.VISIBLE);
                Toast.makeText(getApplicationContext(), getString(R.string.ServerResposeiswrong), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
