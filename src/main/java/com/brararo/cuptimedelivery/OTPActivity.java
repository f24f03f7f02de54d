/*
 * Phone verification screen: it reads the mobile number from the launching intent, fetches a
 * Firebase messaging token in the background into FCMID, and accepts a four-character code typed
 * into a PinView. VerifyOTP sends the code with the device's ANDROID_ID, a device-name string, the
 * phone number and the token. A body status of 200 hands the returned user details to
 * Session.addUserData. ResendOTP asks the server to send a new code for the same number. Both
 * requests show the progress layout and hide the verify button until a callback runs, and the text
 * watcher reads that visibility to decide whether to auto-submit.
 */
package com.brararo.cuptimedelivery;

import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.brararo.cuptimedelivery.AppConfig.PinView;
import com.brararo.cuptimedelivery.AppConfig.Session;
import com.brararo.cuptimedelivery.Model.OTPResponse;
import com.brararo.cuptimedelivery.Model.OTPVerifyRequest;
import com.brararo.cuptimedelivery.Model.ResendRequest;
import com.brararo.cuptimedelivery.Model.ResendResponse;
import com.brararo.cuptimedelivery.Model.Userdetails;
import com.brararo.cuptimedelivery.ServerConfig.APIClient;
import com.brararo.cuptimedelivery.ServerConfig.APIInterface;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OTPActivity extends AppCompatActivity {
    TextView tv_resend, tv_mobile;
    /**
     * strMobile is set once from the intent extra and reused by both requests. FCMID changes only
     * when the token task succeeds.
     */
    String strMobile, FCMID = "";
    Button bt_verify;
    PinView pin_view;
    EditText et_mobile;
    private APIInterface mAPIService;
    Session session;
    ImageView img_back;
    LinearLayout lytProgress_start;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Forces the light theme for the app's default night mode before the layout is inflated.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        setContentView(R.layout.activity_otp);
        mAPIService = APIClient.getClient().create(APIInterface.class);
        session = new Session(getApplicationContext());
        // Must run before any listener below is attached, since every view field stays null until
        // Declarations binds it.
        Declarations();

        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(@NonNull Task<String> task) {
                        // A failed token fetch returns silently. FCMID then keeps its initial
                        // value, and that value is what VerifyOTP sends and stores.
                        if (!task.isSuccessful()) {
                            return;
                        }
                        FCMID = task.getResult();

                    }
                });


        tv_mobile.setText(" " + getIntent().getStringExtra("mobile"));
        tv_resend.setText(" " + getString(R.string.resend));
        // Read from the same extra as the label above; it is null if the launching intent carried
        // no "mobile" extra.
        strMobile = getIntent().getStringExtra("mobile");


        bt_verify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input and wrong length get different error strings: "123" gives
                // EntervalidOTP, while "1234" goes to VerifyOTP.
                if (pin_view.getText().toString().equals("")) {
                    pin_view.setError(getString(R.string.EnterOTP));
                    pin_view.requestFocus();
                    // Focus is requested first so that the implicit soft-keyboard request targets
                    // the PinView.
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(pin_view, InputMethodManager.SHOW_IMPLICIT);
                } else if (pin_view.getText().toString().length() != 4) {
                    pin_view.setError(getString(R.string.EntervalidOTP));
                    pin_view.requestFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(pin_view, InputMethodManager.SHOW_IMPLICIT);


                } else {
                    VerifyOTP();
                }
            }
        });

        tv_resend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ResendOTP();
            }
        });

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        pin_view.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Auto-submits whenever an edit leaves exactly four characters, the same length
                // the verify button demands, so no button tap is needed, unless a request is in
                // flight and the button hidden.
                if (pin_view.getText().length() == 4 && bt_verify.getVisibility() == View.VISIBLE) {
                    VerifyOTP();

                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
        });

    }

    public void Declarations() {
        tv_resend = findViewById(R.id.tv_resend);
        tv_mobile = findViewById(R.id.tv_mobile);
        img_back = findViewById(R.id.img_back);
        et_mobile = findViewById(R.id.et_mobile);
        bt_verify = findViewById(R.id.bt_verify);
        pin_view = findViewById(R.id.pin_view);
        lytProgress_start = findViewById(R.id.lytProgress_start);
    }


    /**
     * Builds the request from the current PinView text and calls verify_otp asynchronously. The
     * device id is the Settings.Secure ANDROID_ID and the device name is a string resource.
     */
    public void VerifyOTP() {
        OTPVerifyRequest otpVerifyRequest = new OTPVerifyRequest();
        otpVerifyRequest.setOtp(pin_view.getText().toString().trim());
        otpVerifyRequest.setDeviceId(Settings.Secure.getString(getApplicationContext().getContentResolver(),
                Settings.Secure.ANDROID_ID));
        otpVerifyRequest.setDeviceName(getString(R.string.Andriod));
        otpVerifyRequest.setPhoneNumber(strMobile);
        otpVerifyRequest.setFcm_token(FCMID);


        Call<OTPResponse> call = mAPIService.verify_otp(otpVerifyRequest);
        // Hiding the button also stops the text watcher from auto-submitting, so further edits
        // cannot start a second verify call while this one is pending.
        lytProgress_start.setVisibility(View.VISIBLE);
        bt_verify.setVisibility(View.GONE);
        call.enqueue(new Callback<OTPResponse>() {
            @Override
            public void onResponse(Call<OTPResponse> call, Response<OTPResponse> response) {
                // Both callbacks restore the progress layout and button before anything else, so
                // the screen is usable again whatever the outcome.
                lytProgress_start.setVisibility(View.GONE);
                bt_verify.setVisibility(View.VISIBLE);
                // A non-2xx HTTP response falls through with no message to the user; only a
                // successful response body is examined.
                if (response.isSuccessful()) {

                    OTPResponse otpResponse = response.body();

                    // This is the status field inside the response body, separate from the HTTP
                    // code checked above; any other value shows the server's msg instead.
                    if (otpResponse.getStatus() == 200) {

                        Userdetails userdetails = otpResponse.getUserdetails();
                        String strUserId = userdetails.getUserId().toString();
                        String strName = userdetails.getFullname().toString();
                        String strPhone = userdetails.getPhone().toString();
                        String strlocation = userdetails.getLocation().toString();
                        String stremail = userdetails.getEmailaddress().toString();
                        String strdelivery_image = userdetails.getDeliveryimage().toString();


                        // The activity is passed along with the extracted strings and the current
                        // FCMID.
                        session.addUserData(strUserId, strName, strlocation, strPhone, stremail, strdelivery_image, FCMID, OTPActivity.this);
                    } else {
                        Toast.makeText(getApplicationContext(), otpResponse.getMsg(), Toast.LENGTH_SHORT).show();
                    }


                }
            }

            @Override
            public void onFailure(Call<OTPResponse> call, Throwable t) {
                lytProgress_start.setVisibility(View.GONE);
                bt_verify.setVisibility(View.VISIBLE);
                // Retrofit calls onFailure for network errors or unexpected exceptions in creating
                // the request or processing the response; all of them show the same generic
                // message.
                Toast.makeText(getApplicationContext(), getString(R.string.ServerResposeiswrong), Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Sends only the stored phone number to resend_otp. It uses the same progress and button
     * toggling as VerifyOTP, so auto-submit also pauses while a resend is pending.
     */
    public void ResendOTP() {
        ResendRequest resendRequest = new ResendRequest();
        resendRequest.setPhoneNumber(strMobile);


        Call<ResendResponse> call = mAPIService.resend_otp(resendRequest);
        lytProgress_start.setVisibility(View.VISIBLE);
        bt_verify.setVisibility(View.GONE);
        call.enqueue(new Callback<ResendResponse>() {
            @Override
            public void onResponse(Call<ResendResponse> call, Response<ResendResponse> response) {
                lytProgress_start.setVisibility(View.GONE);
                bt_verify.setVisibility(View.VISIBLE);
                if (response.isSuccessful()) {

                    ResendResponse resendResponse = response.body();

                    // Both branches show the server's msg, so the body status changes nothing the
                    // user sees here.
                    if (resendResponse.getStatus() == 200) {
                        Toast.makeText(getApplicationContext(), resendResponse.getMsg(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getApplicationContext(), resendResponse.getMsg(), Toast.LENGTH_SHORT).show();
                    }


                }
            }

            @Override
            public void onFailure(Call<ResendResponse> call, Throwable t) {
                // Restores the screen on failure the same way onResponse does before showing the
                // generic error.
                lytProgress_start.setVisibility(View.GONE);
                bt_verify.setVisibility(View.VISIBLE);
                Toast.makeText(getApplicationContext(), getString(R.string.ServerResposeiswrong), Toast.LENGTH_SHORT).show();
            }
        });

    }

}
