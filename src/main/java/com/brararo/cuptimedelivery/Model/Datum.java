/*
 * One customer stop as the server sends it, filled in by Gson from the snake_case key on each
 * field and read through getters. Besides identity and contact fields it carries amounts as
 * strings, product items and pending containers as nested lists, and the address and coordinates
 * as strings. Gson can use the no-argument constructor. The long constructor sets every field
 * except isInvoiceAvail, which stays null on objects built that way.
 */
package com.brararo.cuptimedelivery.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Datum {
    @SerializedName("user_id")
    @Expose
    private String userId;
    @SerializedName("business_name")
    @Expose
    private String businessName;
    @SerializedName("customer_number")
    @Expose
    private String customerNumber;
    @SerializedName("contact_person")
    @Expose
    private String contactPerson;
    @SerializedName("payment_type")
    @Expose
    private String paymentType;
    /**
     * Amounts are kept as received strings, so any arithmetic on them needs parsing first.
     */
    @SerializedName("payable_amount")
    @Expose
    private String payableAmount;
    @SerializedName("pending_amount")
    @Expose
    private String pendingAmount;
    @SerializedName("delivery_executive_id")
    @Expose
    private String deliveryExecutiveId;
    @SerializedName("delivery_executive_name")
    @Expose
    private String deliveryExecutiveName;
    @SerializedName("delivery_location")
    @Expose
    private String deliveryLocation;
    @SerializedName("delivery_session")
    @Expose
    private String deliverySession;
    @SerializedName("product_items")
    @Expose
    private List<ProductItem> productItems;
    @SerializedName("pending_containers_details")
    @Expose
    private List<PendingContainersDetail> pendingContainersDetails;
    @SerializedName("delivery_address")
    @Expose
    private String deliveryAddress;
    /**
     * Coordinates stay as strings. The longitude key is spelled "longtitiude" and must match the
     * JSON exactly, or the field stays null.
     */
    @SerializedName("latitude")
    @Expose
    private String latitude;
    @SerializedName("longtitiude")
    @Expose
    private String longtitiude;
    /**
     * A boxed Integer, so a missing key gives null rather than 0.
     */
    @SerializedName("is_invoice_avail")
    @Expose
    private Integer isInvoiceAvail;

    public Datum() {
    }

    /**
     * Parameters follow the field order above, and isInvoiceAvail has no parameter.
     */
    public Datum(String userId, String businessName, String customerNumber, String contactPerson, String paymentType, String payableAmount, String pendingAmount, String deliveryExecutiveId, String deliveryExecutiveName, String deliveryLocation, String deliverySession, List<ProductItem> productItems, List<PendingContainersDetail> pendingContainersDetails, String deliveryAddress, String latitude, String longtitiude) {
        this.userId = userId;
        this.businessName = businessName;
        this.customerNumber = customerNumber;
        this.contactPerson = contactPerson;
        this.paymentType = paymentType;
        this.payableAmount = payableAmount;
        this.pendingAmount = pendingAmount;
        this.deliveryExecutiveId = deliveryExecutiveId;
        this.deliveryExecutiveName = deliveryExecutiveName;
        this.deliveryLocation = deliveryLocation;
        this.deliverySession = deliverySession;
        this.productItems = productItems;
        this.pendingContainersDetails = pendingContainersDetails;
        this.deliveryAddress = deliveryAddress;
        this.latitude = latitude;
        this.longtitiude = longtitiude;
    }

    public String getUserId() {
        return userId;
    }

    public String getBusinessName() {
        return businessName;
    }

    public String getCustomerNumber() {
        return customerNumber;
    }

    public String getContactPerson() {
        return contactPerson;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public String getPayableAmount() {
        return payableAmount;
    }

    public String getPendingAmount() {
        return pendingAmount;
    }

    public String getDeliveryExecutiveId() {
        return deliveryExecutiveId;
    }

    public String getDeliveryExecutiveName() {
        return deliveryExecutiveName;
    }

    public String getDeliveryLocation() {
        return deliveryLocation;
    }

    public String getDeliverySession() {
        return deliverySession;
    }

    public List<ProductItem> getProductItems() {
        return productItems;
    }

    public List<PendingContainersDetail> getPendingContainersDetails() {
        return pendingContainersDetails;
    }

    public String getDeliveryAddress() {
        return deliveryAddress;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongtitiude() {
        return longtitiude;
    }

    /**
     * The getter name uses the underscore form while the field is isInvoiceAvail; both refer to
     * the "is_invoice_avail" key.
     */
    public Integer getIs_invoice_avail() {
        return isInvoiceAvail;
    }
}
