/*
 * Request body holding one field, sent as the JSON key phone_number; left out of the JSON while
 * null.
 */
package com.brararo.cuptimedelivery.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginRequest {
    @SerializedName("phone_number")
    @Expose
    private String phoneNumber;

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
