/*
 * Carries a delivery executive id and a status string under the JSON keys delivery_executive_id
 * and status, both set through setters and handled by Gson.
 */
package com.brararo.cuptimedelivery.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeliverStartRequest {
    @SerializedName("delivery_executive_id")
    @Expose
    private String deliveryExecutiveId;
    /**
     * The status value is a free string and is not checked against any set of allowed values here.
     */
    @SerializedName("status")
    @Expose
    private String status;

    public String getDeliveryExecutiveId() {
        return deliveryExecutiveId;
    }

    public void setDeliveryExecutiveId(String deliveryExecutiveId) {
        this.deliveryExecutiveId = deliveryExecutiveId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
