/*
 * Request body that Gson writes with the keys delivery_executive_id, latitude and longitude. All
 * three are strings, so coordinates travel as text, and a field never set is left out because Gson
 * skips nulls by default.
 */
package com.brararo.cuptimedelivery.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LocationRequest {
    @SerializedName("delivery_executive_id")
    @Expose
    private String deliveryExecutiveId;
    @SerializedName("latitude")
    @Expose
    private String latitude;
    @SerializedName("longitude")
    @Expose
    private String longitude;

    public void setDeliveryExecutiveId(String deliveryExecutiveId) {
        this.deliveryExecutiveId = deliveryExecutiveId;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
