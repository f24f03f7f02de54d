/*
 * Pairs a delivery executive id with an fcm_token value under those snake_case JSON keys, so Gson
 * can serialize both from one object.
 */
package com.brararo.cuptimedelivery.Model.DeliverySession;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeliverySessionRequest {

    @SerializedName("delivery_executive_id")
    @Expose
    private String deliveryExecutiveId;

    /**
     * Stored exactly as set, and a null token is left out of the output by a default Gson
     * instance.
     */
    @SerializedName("fcm_token")
    @Expose
    private String fcmToken;

    public String getDeliveryExecutiveId() {
        return deliveryExecutiveId;
    }

    public void setDeliveryExecutiveId(String deliveryExecutiveId) {
        this.deliveryExecutiveId = deliveryExecutiveId;
    }

    public String getFcmToken() {
        return fcmToken;
    }

    public void setFcmToken(String fcmToken) {
        this.fcmToken = fcmToken;
    }

}
