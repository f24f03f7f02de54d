/*
 * Holds one collected container record that Gson reads from or writes to JSON, plus four local
 * string fields that carry no serialization annotations. Gson fills the seven annotated fields by
 * their snake_case keys, while callers set the four string fields through the long constructor or
 * the setters. The shorter constructor leaves those four fields null, and the no-argument
 * constructor leaves every field null until setters or Gson assign them.
 */
package com.brararo.cuptimedelivery.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CollectedPendingContainersDetail {

    String strBusinessname;
    String strUserID;
    String strSession;
    String strDeliverID;

    public String getStrBusinessname() {
        return strBusinessname;
    }

    public void setStrBusinessname(String strBusinessname) {
        this.strBusinessname = strBusinessname;
    }

    public String getStrUserID() {
        return strUserID;
    }

    public void setStrUserID(String strUserID) {
        this.strUserID = strUserID;
    }

    public String getStrSession() {
        return strSession;
    }

    public void setStrSession(String strSession) {
        this.strSession = strSession;
    }

    public String getStrDeliverID() {
        return strDeliverID;
    }

    public void setStrDeliverID(String strDeliverID) {
        this.strDeliverID = strDeliverID;
    }

    /**
     * Typed as Object so Gson accepts any JSON value here: a JSON string becomes a String, a
     * number such as 5 becomes the Double 5.0, an object becomes a map and null stays null, so
     * callers must check the runtime type before casting.
     */
    @SerializedName("pending_container_collected_qrcode")
    @Expose
    private Object pendingContainerCollectedQrcode;
    /**
     * Date and session are kept as the raw JSON strings, and this class does no parsing or format
     * check on them.
     */
    @SerializedName("pending_container_collected_date")
    @Expose
    private String pendingContainerCollectedDate;
    @SerializedName("pending_container_collected_session")
    @Expose
    private String pendingContainerCollectedSession;
    @SerializedName("pending_container_collected_category")
    @Expose
    private String pendingContainerCollectedCategory;
    @SerializedName("pending_container_collected_category_id")
    @Expose
    private String pendingContainerCollectedCategoryId;
    @SerializedName("pending_container_collected_sizename")
    @Expose
    private String pendingContainerCollectedSizename;
    @SerializedName("pending_container_collected_unit")
    @Expose
    private String pendingContainerCollectedUnit;

    /**
     * The only constructor that fills the four unannotated strings together with the container
     * data; every argument, null included, is stored as given.
     */
    public CollectedPendingContainersDetail(String strBusinessname, String strUserID, String strSession, String strDeliverID, Object pendingContainerCollectedQrcode, String pendingContainerCollectedDate, String pendingContainerCollectedSession, String pendingContainerCollectedCategory, String pendingContainerCollectedCategoryId, String pendingContainerCollectedSizename, String pendingContainerCollectedUnit) {

        this.strBusinessname = strBusinessname;
        this.strUserID = strUserID;
        this.strSession = strSession;
        this.strDeliverID = strDeliverID;
        this.pendingContainerCollectedQrcode = pendingContainerCollectedQrcode;
        this.pendingContainerCollectedDate = pendingContainerCollectedDate;
        this.pendingContainerCollectedSession = pendingContainerCollectedSession;
        this.pendingContainerCollectedCategory = pendingContainerCollectedCategory;
        this.pendingContainerCollectedCategoryId = pendingContainerCollectedCategoryId;
        this.pendingContainerCollectedSizename = pendingContainerCollectedSizename;
        this.pendingContainerCollectedUnit = pendingContainerCollectedUnit;
    }

    /**
     * Sets only the seven JSON-backed fields, so strBusinessname, strUserID, strSession and
     * strDeliverID stay null until their setters are called.
     */
    public CollectedPendingContainersDetail(Object pendingContainerCollectedQrcode, String pendingContainerCollectedDate, String pendingContainerCollectedSession, String pendingContainerCollectedCategory, String pendingContainerCollectedCategoryId, String pendingContainerCollectedSizename, String pendingContainerCollectedUnit) {

        this.pendingContainerCollectedQrcode = pendingContainerCollectedQrcode;
        this.pendingContainerCollectedDate = pendingContainerCollectedDate;
        this.pendingContainerCollectedSession = pendingContainerCollectedSession;
        this.pendingContainerCollectedCategory = pendingContainerCollectedCategory;
        this.pendingContainerCollectedCategoryId = pendingContainerCollectedCategoryId;
        this.pendingContainerCollectedSizename = pendingContainerCollectedSizename;
        this.pendingContainerCollectedUnit = pendingContainerCollectedUnit;
    }

    /**
     * Gson uses this constructor when building an instance from JSON and then writes each matching
     * key into its field, so any key absent from the JSON leaves its field null.
     */
    public CollectedPendingContainersDetail() {
    }

    /**
     * Returns the stored reference without conversion, so its runtime type is whatever Gson or the
     * caller put there.
     */
    public Object getPendingContainerCollectedQrcode() {
        return pendingContainerCollectedQrcode;
    }

    /**
     * Accepts any object, and Gson writes it back out by its runtime type: a String becomes a JSON
     * string and a Map becomes a JSON object.
     */
    public void setPendingContainerCollectedQrcode(Object pendingContainerCollectedQrcode) {
        this.pendingContainerCollectedQrcode = pendingContainerCollectedQrcode;
    }

    public String getPendingContainerCollectedDate() {
        return pendingContainerCollectedDate;
    }

    public void setPendingContainerCollectedDate(String pendingContainerCollectedDate) {
        this.pendingContainerCollectedDate = pendingContainerCollectedDate;
    }

    public String getPendingContainerCollectedSession() {
        return pendingContainerCollectedSession;
    }

    public void setPendingContainerCollectedSession(String pendingContainerCollectedSession) {
        this.pendingContainerCollectedSession = pendingContainerCollectedSession;
    }

    public String getPendingContainerCollectedCategory() {
        return pendingContainerCollectedCategory;
    }

    public void setPendingContainerCollectedCategory(String pendingContainerCollectedCategory) {
        this.pendingContainerCollectedCategory = pendingContainerCollectedCategory;
    }

    public String getPendingContainerCollectedCategoryId() {
        return pendingContainerCollectedCategoryId;
    }

    public void setPendingContainerCollectedCategoryId(String pendingContainerCollectedCategoryId) {
        this.pendingContainerCollectedCategoryId = pendingContainerCollectedCategoryId;
    }

    public String getPendingContainerCollectedSizename() {
        return pendingContainerCollectedSizename;
    }

    public void setPendingContainerCollectedSizename(String pendingContainerCollectedSizename) {
        this.pendingContainerCollectedSizename = pendingContainerCollectedSizename;
    }

    public String getPendingContainerCollectedUnit() {
        return pendingContainerCollectedUnit;
    }

    public void setPendingContainerCollectedUnit(String pendingContainerCollectedUnit) {
        this.pendingContainerCollectedUnit = pendingContainerCollectedUnit;
    }

}
