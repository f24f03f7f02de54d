/*
 * Read-only record that Gson fills from JSON objects with the keys delivery_id, delivery_status,
 * category_name, product_name, product_unit, delivery_session and product_cost. Only delivery_id
 * is numeric, as an Integer that is null when the key is absent. The rest arrive as strings, cost
 * included, so any arithmetic on the cost has to parse it first.
 */
package com.brararo.cuptimedelivery.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductItem {
    @SerializedName("delivery_id")
    @Expose
    private Integer deliveryId;
    @SerializedName("delivery_status")
    @Expose
    private String deliveryStatus;
    @SerializedName("category_name")
    @Expose
    private String categoryName;
    @SerializedName("product_name")
    @Expose
    private String productName;
    @SerializedName("product_unit")
    @Expose
    private String productUnit;
    @SerializedName("delivery_session")
    @Expose
    private String deliverySession;
    @SerializedName("product_cost")
    @Expose
    private String productCost;

    public Integer getDeliveryId() {
        return deliveryId;
    }

    public String getDeliveryStatus() {
        return deliveryStatus;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductUnit() {
        return productUnit;
    }

    public String getDeliverySession() {
        return deliverySession;
    }

    public String getProductCost() {
        return productCost;
    }
}
