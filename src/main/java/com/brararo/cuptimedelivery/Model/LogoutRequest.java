/*
 * Sends a single delivery_executive_id value through Gson, and if the setter is never called a
 * default Gson instance omits the null field.
 */
package com.brararo.cuptimedelivery.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LogoutRequest {
    @SerializedName("delivery_executive_id")
    @Expose
    private String deliveryExecutiveId;

    public String getDeliveryExecutiveId() {
        return deliveryExecutiveId;
    }

    public void setDeliveryExecutiveId(String deliveryExecutiveId) {
        this.deliveryExecutiveId = deliveryExecutiveId;
    }
}
