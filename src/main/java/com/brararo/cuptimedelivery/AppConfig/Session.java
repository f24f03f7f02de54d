/*
 * Keeps the logged-in executive's profile in private shared preferences and moves the user between
 * the login and home screens. addUserData writes every field plus a login flag, commits, and opens
 * HomeActivity. logout wipes every key and restarts on LoginActivity in a new task. isUserLoggedIn
 * reads the flag back.
 */
package com.brararo.cuptimedelivery.AppConfig;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.brararo.cuptimedelivery.HomeActivity;
import com.brararo.cuptimedelivery.LoginActivity;

/**
 * Wraps the BraraRo_Delivery SharedPreferences holding the logged-in executive's profile. Missing
 * keys read as an empty string.
 */
public class Session {

    public static final String preferenceName = "BraraRo_Delivery";

    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    /**
     * If the context is null, the exception is caught and preferences and editor stay null, so
     * every later call throws NullPointerException.
     */
    public Session(Context context) {
        try{
            this.context = context;
            preferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
            editor = preferences.edit();

        }catch (Exception e){
            e.printStackTrace();
        }

    }
    public String getData(String key){
        return preferences.getString(key, "");
    }
    Context context;

    // Shared pref keys...

    public static final String key_user_id = "user_id";
    public static final String key_full_name = "full_name";
    public static final String key_location = "location";
    public static final String key_phone = "phone";
    public static final String key_email_address = "email_address";
    public static final String key_delivery_image = "delivery_image";
    public static final String key_fcm = "fcmid";
    /**
     * Used only through String.valueOf, so the login flag is stored under the key "false".
     */
    public static final Boolean key_login = false;

    public void logout(final Activity activity){
        // Clears every key, including the FCM id and the login flag; commit writes synchronously,
        // so LoginActivity already sees empty preferences.
        editor.clear();
        editor.commit();
        Intent intent = new Intent(activity, LoginActivity.class);
        // Together these flags drop the whole back stack, so Back cannot return to screens from
        // the logged-in session.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        activity.finishAffinity();
    }

    public void addUserData(String user_id, String full_name, String location, String phone, String email_address, String delivery_image,String fcmid, final Activity activity){
        editor.putString(key_user_id, user_id);
        editor.putString(key_full_name, full_name);
        editor.putString(key_location, location);
        editor.putString(key_phone, phone);
        editor.putString(key_email_address, email_address);
        editor.putString(key_delivery_image, delivery_image);
        editor.putString(key_fcm, fcmid);
        // Stored under "false" (see key_login), the same key isUserLoggedIn reads.
        editor.putBoolean(String.valueOf(key_login), true);
        editor.commit();
        // Finishes this activity and those below it in the task, so Back from HomeActivity leaves
        // the app instead of returning to login.
        activity.finishAffinity();
        activity.startActivity(new Intent(activity, HomeActivity.class));
    }

    public boolean isUserLoggedIn(){
        // Reads false when the flag is absent, for example right after logout has cleared the
        // preferences.
        return preferences.getBoolean(String.valueOf(key_login), false);
    }


}
