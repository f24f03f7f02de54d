/*
 * Wraps the list sent or received under the completed_deliveries JSON key, and Gson fills the
 * field after calling the no-argument constructor.
 */
package com.brararo.cuptimedelivery.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CompletedDeliveryRequest {

    /**
     * Starts as null, and Gson leaves it null when the key is missing or JSON null, so callers
     * must check before iterating.
     */
    @SerializedName("completed_deliveries")
    @Expose
    private List<CompletedDelivery> completedDeliveries = null;

    /**
     * No args constructor for use in serialization
     *
     */
    public CompletedDeliveryRequest() {
    }

    public List<CompletedDelivery> getCompletedDeliveries() {
        return completedDeliveries;
    }

    public void setCompletedDeliveries(List<CompletedDelivery> completedDeliveries) {
        this.completedDeliveries = completedDeliveries;
    }

}
