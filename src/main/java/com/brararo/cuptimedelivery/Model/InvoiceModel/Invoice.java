/*
 * One invoice as listed by the server and read by Gson, plus a local isCheck flag with its own
 * getter and setter.
 */
package com.brararo.cuptimedelivery.Model.InvoiceModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Invoice {
    @SerializedName("invoice_id")
    @Expose
    private String invoiceId;
    @SerializedName("invoice_date")
    @Expose
    private String invoiceDate;
    @SerializedName("total_amount")
    @Expose
    private String totalAmount;
    @SerializedName("payment_status")
    @Expose
    private String paymentStatus;
    @SerializedName("business_name")
    @Expose
    private String businessName;
    @SerializedName("invoice_type")
    @Expose
    private String invoiceType;
    private boolean isCheck;

    public String getInvoiceId() {
        return invoiceId;
    }

    public String getInvoiceDate() {
        return invoiceDate;
    }

    /**
     * The amount is kept as a string, so it must be parsed before it can be summed.
     */
    public String getTotalAmount() {
        return totalAmount;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public String getBusinessName() {
        return businessName;
    }

    public String getInvoiceType() {
        return invoiceType;
    }

    public boolean getIs_check() {
        return isCheck;
    }

    public void setIs_check(boolean isCheck) {
        this.isCheck = isCheck;
    }
}
