package com.draranor.ocr.model.piocrApiModels;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the purchase verification call. It is also cached as JSON for the last subscription
 * purchase, so it reads back with Gson.
 */
public class InAppPurchaseRequest {
    @SerializedName("order_id")
    String orderId;

    @SerializedName("product_token")
    String productToken;

    @SerializedName("product_id")
    String productId;

    @SerializedName("platform")
    String platform;

    @SerializedName("is_subscription")
    boolean isSubscription;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setProductToken(String productToken) {
        this.productToken = productToken;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public boolean getIsSubscription() {
        return isSubscription;
    }

    public void setIsSubscription(boolean isSubscription) {
        this.isSubscription = isSubscription;
    }
}
