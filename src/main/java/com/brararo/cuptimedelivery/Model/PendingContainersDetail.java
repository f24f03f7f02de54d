/*
 * Holds one delivered container record mapped from JSON keys prefixed pending_container_delivered_
 * through Gson annotations. It has no explicit constructor, so Gson uses the default one to create
 * an instance and then fills each field by key. Keys missing from the JSON leave their fields
 * null. Every field has a getter and a setter, and none of them checks or converts values.
 */
package com.brararo.cuptimedelivery.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PendingContainersDetail {

    /**
     * Boxed Integer rather than int, so an absent or null id stays null instead of becoming 0, and
     * unboxing it into an int without a null check throws a NullPointerException.
     */
    @SerializedName("pending_container_delivered_id")
    @Expose
    private Integer pendingContainerDeliveredId;
    /**
     * Typed as Object, so Gson stores a JSON string as a String and a number such as 3 as the
     * Double 3.0, and callers must check the type before casting.
     */
    @SerializedName("pending_container_delivered_qrcode")
    @Expose
    private Object pendingContainerDeliveredQrcode;
    @SerializedName("pending_container_delivered_date")
    @Expose
    private String pendingContainerDeliveredDate;
    @SerializedName("pending_container_delivered_session")
    @Expose
    private String pendingContainerDeliveredSession;
    @SerializedName("pending_container_delivered_category")
    @Expose
    private String pendingContainerDeliveredCategory;
    /**
     * The category id is kept as a String, so Gson reads a JSON number here as its text; for
     * example 7 becomes "7".
     */
    @SerializedName("pending_container_delivered_category_id")
    @Expose
    private String pendingContainerDeliveredCategoryId;
    @SerializedName("pending_container_delivered_sizename")
    @Expose
    private String pendingContainerDeliveredSizename;
    @SerializedName("pending_container_delivered_unit")
    @Expose
    private String pendingContainerDeliveredUnit;

    /**
     * Returns null when the id was never set or was absent from the JSON.
     */
    public Integer getPendingContainerDeliveredId() {
        return pendingContainerDeliveredId;
    }

    public void setPendingContainerDeliveredId(Integer pendingContainerDeliveredId) {
        this.pendingContainerDeliveredId = pendingContainerDeliveredId;
    }

    public Object getPendingContainerDeliveredQrcode() {
        return pendingContainerDeliveredQrcode;
    }

    public void setPendingContainerDeliveredQrcode(Object pendingContainerDeliveredQrcode) {
        this.pendingContainerDeliveredQrcode = pendingContainerDeliveredQrcode;
    }

    public String getPendingContainerDeliveredDate() {
        return pendingContainerDeliveredDate;
    }

    public void setPendingContainerDeliveredDate(String pendingContainerDeliveredDate) {
        this.pendingContainerDeliveredDate = pendingContainerDeliveredDate;
    }

    public String getPendingContainerDeliveredSession() {
        return pendingContainerDeliveredSession;
    }

    public void setPendingContainerDeliveredSession(String pendingContainerDeliveredSession) {
        this.pendingContainerDeliveredSession = pendingContainerDeliveredSession;
    }

    public String getPendingContainerDeliveredCategory() {
        return pendingContainerDeliveredCategory;
    }

    public void setPendingContainerDeliveredCategory(String pendingContainerDeliveredCategory) {
        this.pendingContainerDeliveredCategory = pendingContainerDeliveredCategory;
    }

    public String getPendingContainerDeliveredCategoryId() {
        return pendingContainerDeliveredCategoryId;
    }

    public void setPendingContainerDeliveredCategoryId(String pendingContainerDeliveredCategoryId) {
        this.pendingContainerDeliveredCategoryId = pendingContainerDeliveredCategoryId;
    }

    public String getPendingContainerDeliveredSizename() {
        return pendingContainerDeliveredSizename;
    }

    public void setPendingContainerDeliveredSizename(String pendingContainerDeliveredSizename) {
        this.pendingContainerDeliveredSizename = pendingContainerDeliveredSizename;
    }

    public String getPendingContainerDeliveredUnit() {
        return pendingContainerDeliveredUnit;
    }

    public void setPendingContainerDeliveredUnit(String pendingContainerDeliveredUnit) {
        this.pendingContainerDeliveredUnit = pendingContainerDeliveredUnit;
    }

}
