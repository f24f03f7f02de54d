/*
 * One finished delivery, described in snake_case keys that Gson takes from the @SerializedName
 * annotations. The class has setters and no getters, so the app fills it in and its values are
 * read only through serialization. The collected containers travel as a nested list of
 * CollectedPendingContainersDetail objects, and the invoice id, amount and payment type as
 * strings.
 */
package com.brararo.cuptimedelivery.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CompletedDelivery {
    @SerializedName("delivery_id")
    @Expose
    private Integer deliveryId;
    @SerializedName("delivery_date")
    @Expose
    private String deliveryDate;
    @SerializedName("business_name")
    @Expose
    private String businessName;
    @SerializedName("delivery_executive_id")
    @Expose
    private String deliveryExecutiveId;
    @SerializedName("delivery_executive_name")
    @Expose
    private String deliveryExecutiveName;
    @SerializedName("delivery_status")
    @Expose
    private String deliveryStatus;
    @SerializedName("user_id")
    @Expose
    private String userId;
    /**
     * Serialized as an array of objects under this key; if the list is null, Gson by default
     * leaves the key out.
     */
    @SerializedName("collected_pending_containers_details")
    @Expose
    private List<CollectedPendingContainersDetail> collectedPendingContainersDetails;
    @SerializedName("invoice_id")
    @Expose
    private String invoiceId;
    /**
     * The amount travels as a JSON string, not as a number.
     */
    @SerializedName("collected_amount")
    @Expose
    private String collectedAmount;
    @SerializedName("payment_type")
    @Expose
    private String paymentType;

    public void setDeliveryId(Integer deliveryId) {
        this.deliveryId = deliveryId;
    }

    public void setDeliveryDate(String deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public void setDeliveryExecutiveId(String deliveryExecutiveId) {
        this.deliveryExecutiveId = deliveryExecutiveId;
    }

    public void setDeliveryExecutiveName(String deliveryExecutiveName) {
        this.deliveryExecutiveName = deliveryExecutiveName;
    }

    public void setDeliveryStatus(String deliveryStatus) {
        this.deliveryStatus = deliveryStatus;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setCollectedPendingContainersDetails(List<CollectedPendingContainersDetail> collectedPendingContainersDetails) {
        this.collectedPendingContainersDetails = collectedPendingContainersDetails;
    }

    /**
     * Its name differs in style from the other setters, but it writes the same invoiceId field
     * that is sent as "invoice_id".
     */
    public void setInvoice_id(String invoiceId) {
        this.invoiceId = invoiceId;
    }

    public void setCollectedAmount(String collectedAmount) {
        this.collectedAmount = collectedAmount;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }
}
