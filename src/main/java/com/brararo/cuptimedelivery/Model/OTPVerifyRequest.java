/*
 * Request body with five strings sent as otp, device_id, device_name, phone_number and fcm_token.
 * The setters fill it before it is serialised, and a setter never called leaves its key out
 * because Gson skips null fields by default. setFcm_token writes the field sent as fcm_token.
 */
package com.brararo.cuptimedelivery.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OTPVerifyRequest {
    @SerializedName("otp")
    @Expose
    private String otp;
    @SerializedName("device_id")
    @Expose
    private String deviceId;
    @SerializedName("device_name")
    @Expose
    private String deviceName;
    @SerializedName("phone_number")
    @Expose
    private String phoneNumber;
    @SerializedName("fcm_token")
    @Expose
    private String fcmToken;

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setFcm_token(String fcmToken) {
        this.fcmToken = fcmToken;
    }
}
