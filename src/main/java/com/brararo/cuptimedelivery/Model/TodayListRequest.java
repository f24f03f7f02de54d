/*
 * Sends the delivery_executive_id value as its only JSON key, and Gson creates instances through
 * the no-argument constructor and fills the field by that key.
 */
package com.brararo.cuptimedelivery.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TodayListRequest {

    @SerializedName("delivery_executive_id")
    @Expose
    private String deliveryExecutiveId;

    /**
     * No args constructor for use in serialization
     *
     */
    public TodayListRequest() {
    }

    public String getDeliveryExecutiveId() {
        return deliveryExecutiveId;
    }

    public void setDeliveryExecutiveId(String deliveryExecutiveId) {
        this.deliveryExecutiveId = deliveryExecutiveId;
    }

}
