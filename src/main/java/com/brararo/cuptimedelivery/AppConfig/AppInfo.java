/*
 * Static helpers shared by the activities: a one-button message dialog and a lookup of the
 * device's last known location. showAlert and showAlertBackpressed both build the same dialog
 * through showDialog and differ only in whether OK also calls the activity's onBackPressed.
 * getLastLocation returns null early when permission is missing, so callers need only a null
 * check.
 */
package com.brararo.cuptimedelivery.AppConfig;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.brararo.cuptimedelivery.R;

public class AppInfo {

    public static void showAlert(String msg, Activity activity) {
        showDialog(msg, activity, false);
    }

    /**
     * Like showAlert, but OK also takes the activity back.
     */
    public static void showAlertBackpressed(String msg, Activity activity) {
        showDialog(msg, activity, true);
    }

    private static void showDialog(String msg, final Activity activity, final boolean backPressed) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Non-cancelable, so back and outside taps leave it open; the OK button is the only way to
        // close it.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.custom_dialogbox);
        // The transparent window background lets the custom layout's own shape show around the
        // content.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView message = dialog.findViewById(R.id.tv_message);
        message.setText(msg);

        Button btn_ok = dialog.findViewById(R.id.btn_ok);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // The dialog is dismissed first, so it is closed whether or not the activity is
                // then taken back.
                if (backPressed)
                    activity.onBackPressed();
            }
        });
        dialog.show();
    }

    /**
     * The device's last known location, or null when it is unknown or location permission is not
     * granted.
     */
    public static Location getLastLocation(Context context) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)
            return null;
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // The GPS fix is preferred and the network provider's cached fix is used only when GPS has
        // none. Nothing here requests fresh updates, so the result can be old.
        Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (location == null)
            location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        return location;
    }
}
