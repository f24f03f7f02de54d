/*
 * Entry point of the sign-in flow. onCreate checks the stored session before inflating any layout.
 * A logged-in executive is sent straight to HomeActivity, and this activity finishes so back does
 * not return here. Otherwise the login button checks the number locally, and Login sends it to the
 * server. When the reply's status is 200, Login opens OTPActivity with the number as the "mobile"
 * extra.
 */
package com.brararo.cuptimedelivery;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.brararo.cuptimedelivery.AppConfig.Session;
import com.brararo.cuptimedelivery.Model.LoginRequest;
import com.brararo.cuptimedelivery.Model.LoginResponse;
import com.brararo.cuptimedelivery.ServerConfig.APIClient;
import com.brararo.cuptimedelivery.ServerConfig.APIInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The launcher. A stored session goes straight on to HomeActivity; otherwise the mobile number is
 * sent to get an OTP.
 */
public class LoginActivity extends AppCompatActivity {
    EditText et_mobile;
    Button bt_login;
    LinearLayout lytProgress_start;
    private APIInterface mAPIService;
    Session session;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        session = new Session(getApplicationContext());
        if (session.isUserLoggedIn()) {
            startActivity(new Intent(LoginActivity.this, HomeActivity.class));
            finish();
            // Returning here skips setContentView, so the views below are never looked up for this
            // short-lived instance.
            return;
        }
        setContentView(R.layout.activity_login);
        mAPIService = APIClient.getClient().create(APIInterface.class);

        et_mobile = findViewById(R.id.et_mobile);
        bt_login = findViewById(R.id.bt_login);
        lytProgress_start = findViewById(R.id.lytProgress_start);

        bt_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String strMobile = et_mobile.getText().toString().trim();
                // The check runs after trim, so a field that holds only spaces counts as empty.
                if (strMobile.equals("")) {
                    et_mobile.setError(getString(R.string.Entermobilenumber));
                    et_mobile.requestFocus();
                } else if (!strMobile.matches("[0-9]{10}")) {
                    et_mobile.setError(getString(R.string.Entervalidmobilenumber));
                    et_mobile.requestFocus();
                } else {
                    Login(strMobile);
                }
            }
        });
    }

    public void Login(String strMobile) {
        LoginRequest loginRequest = new LoginRequest();
        loginRequest.setPhoneNumber(strMobile);

        Call<LoginResponse> call = mAPIService.login(loginRequest);
        lytProgress_start.setVisibility(View.VISIBLE);
        // The button is hidden while the request runs so the number cannot be sent twice; both
        // callbacks show it again.
        bt_login.setVisibility(View.GONE);
        call.enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                lytProgress_start.setVisibility(View.GONE);
                bt_login.setVisibility(View.VISIBLE);
                if (response.isSuccessful()) {
                    LoginResponse loginResponse = response.body();
                    if (loginResponse.getStatus() == 200) {
                        // This activity is not finished here, so leaving OTPActivity returns to
                        // the number entry.
                        startActivity(new Intent(LoginActivity.this, OTPActivity.class).putExtra("mobile", strMobile));
                    } else {
                        // A non-200 status in the body shows the server's own message; an HTTP
                        // error reply shows nothing.
                        Toast.makeText(getApplicationContext(), loginResponse.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                lytProgress_start.setVisibility(View.GONE);
                bt_login.setVisibility(View.VISIBLE);
                Toast.makeText(getApplicationContext(), getString(R.string.ServerResposeiswrong), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
