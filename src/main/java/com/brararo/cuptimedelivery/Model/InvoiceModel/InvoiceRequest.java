/*
 * The request body holds only the customer id, under the "user_id" key; InvoiceActivity fills it
 * from its intent extra.
 */
package com.brararo.cuptimedelivery.Model.InvoiceModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InvoiceRequest {
    @SerializedName("user_id")
    @Expose
    private String userId;

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
