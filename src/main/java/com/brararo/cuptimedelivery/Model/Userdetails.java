/*
 * Nested object that Gson reads from the userdetails key of OTPResponse, mapping user_id,
 * fullname, phone, location, emailaddress and deliveryimage. Every field is a string, user_id
 * included. There are only getters, so the object stays exactly as the JSON gave it, and absent
 * keys read as null.
 */
package com.brararo.cuptimedelivery.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Userdetails {
    @SerializedName("user_id")
    @Expose
    private String userId;
    @SerializedName("fullname")
    @Expose
    private String fullname;
    @SerializedName("phone")
    @Expose
    private String phone;
    @SerializedName("location")
    @Expose
    private String location;
    @SerializedName("emailaddress")
    @Expose
    private String emailaddress;
    @SerializedName("deliveryimage")
    @Expose
    private String deliveryimage;

    public String getUserId() {
        return userId;
    }

    public String getFullname() {
        return fullname;
    }

    public String getPhone() {
        return phone;
    }

    public String getLocation() {
        return location;
    }

    public String getEmailaddress() {
        return emailaddress;
    }

    public String getDeliveryimage() {
        return deliveryimage;
    }
}
