/*
 * Invoice list reply read by Gson: a status, a message and the invoices under "data".
 * InvoiceActivity shows the list only when the status is 200 and the list is not empty.
 */
package com.brararo.cuptimedelivery.Model.InvoiceModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InvoiceResponse {
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("data")
    @Expose
    private List<Invoice> data;

    public Integer getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Null when the "data" key is missing from the JSON, rather than an empty list.
     */
    public List<Invoice> getData() {
        return data;
    }
}
