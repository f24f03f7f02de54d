/*
 * Request body sent with the keys user_id, latitude and longitude, all as strings. Each setter
 * fills one field, and any field left unset is omitted from the JSON.
 */
package com.brararo.cuptimedelivery.Model.UserLocationUpdate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserUpdateDeliveryRequest {
    @SerializedName("user_id")
    @Expose
    private String userId;
    @SerializedName("latitude")
    @Expose
    private String latitude;
    @SerializedName("longitude")
    @Expose
    private String longitude;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
