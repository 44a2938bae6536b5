/*
 * Gson target for a user's account and purchase state. It carries one-time and subscription scan
 * totals and usage, subscribed and banned flags, status text with a numeric code, subscription
 * product, token and platform, a separate token and platform, two timestamps and a user id.
 * subscriptionValidity, lastRefillTime and currentTime are boxed Long values, so they stay null
 * when their keys are missing, while the primitive counters fall back to 0. Nothing here computes
 * the remaining scans. A caller taking total minus used gets, for example, 50 - 12 = 38, and
 * nothing stops the result going negative if used exceeds total.
 */
package com.draranor.ocr.model.piocrApiModels;

import com.google.gson.annotations.SerializedName;

public class UserPurchaseInfo {
    @SerializedName("subscription_validity")
    private Long subscriptionValidity;

    /**
     * Paired with oneTimeUsedScan below; both default to 0 when missing.
     */
    @SerializedName("one_time_total_scan")
    private long oneTimePurchasedScan;

    @SerializedName("one_time_used_scan")
    private long oneTimeUsedScan;

    /**
     * Paired with subscriptionUsedScan as the subscription counterpart of the one-time counts.
     */
    @SerializedName("subscription_total_scan")
    private long subscriptionPurchasedScan;

    @SerializedName("subscription_used_scan")
    private long subscriptionUsedScan;

    /**
     * Gson reads it by the name is_subscribed, so the "is" prefix of the field does not affect
     * mapping; the accessors are isSubscribedUser and setSubscribedUser.
     */
    @SerializedName("is_subscribed")
    private boolean isSubscribedUser;

    @SerializedName("is_banned")
    private boolean isBannedUser;

    @SerializedName("subscription_status")
    private String subscriptionStatus;

    @SerializedName("status_message")
    private String statusMessage;

    /**
     * Primitive int, so an absent code reads as 0.
     */
    @SerializedName("status_message_code")
    private int statusMessageCode;

    @SerializedName("subscription_product_id")
    private String subscriptionProductId;

    @SerializedName("subscription_purchase_token")
    private String subscriptionPurchaseToken;

    @SerializedName("subscription_platform")
    private String subscriptionPlatform;

    @SerializedName("token")
    private String token;

    @SerializedName("platform")
    private String platform;

    /**
     * Boxed, like currentTime below, so null is kept when the key is absent or null; the unit is
     * whatever the JSON sends.
     */
    @SerializedName("last_refill_time")
    private Long lastRefillTime;

    /**
     * Comes from the JSON, not from the device clock, so comparing it with lastRefillTime uses
     * values from the same source.
     */
    @SerializedName("current_time")
    private Long currentTime;

    /**
     * Primitive, so a missing user_id reads as 0.
     */
    @SerializedName("user_id")
    private long userId;

    public long getOneTimePurchasedScan() {
        return oneTimePurchasedScan;
    }

    public void setOneTimePurchasedScan(long oneTimePurchasedScan) {
        this.oneTimePurchasedScan = oneTimePurchasedScan;
    }

    public long getOneTimeUsedScan() {
        return oneTimeUsedScan;
    }

    public void setOneTimeUsedScan(long oneTimeUsedScan) {
        this.oneTimeUsedScan = oneTimeUsedScan;
    }

    public long getSubscriptionPurchasedScan() {
        return subscriptionPurchasedScan;
    }

    public void setSubscriptionPurchasedScan(long subscriptionPurchasedScan) {
        this.subscriptionPurchasedScan = subscriptionPurchasedScan;
    }

    public long getSubscriptionUsedScan() {
        return subscriptionUsedScan;
    }

    public void setSubscriptionUsedScan(long subscriptionUsedScan) {
        this.subscriptionUsedScan = subscriptionUsedScan;
    }

    public boolean isSubscribedUser() {
        return isSubscribedUser;
    }

    public void setSubscribedUser(boolean subscribedUser) {
        isSubscribedUser = subscribedUser;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    public String getSubscriptionProductId() {
        return subscriptionProductId;
    }

    public void setSubscriptionProductId(String subscriptionProductId) {
        this.subscriptionProductId = subscriptionProductId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public Long getLastRefillTime() {
        return lastRefillTime;
    }

    /**
     * Overloads setLastRefillTime(Long) further down. A primitive long argument picks this
     * version, a Long argument picks the boxed one, and a null literal can only match the boxed
     * one; both assign the same field.
     */
    public void setLastRefillTime(long lastRefillTime) {
        this.lastRefillTime = lastRefillTime;
    }

    public Long getCurrentTime() {
        return currentTime;
    }

    /**
     * Overloads setCurrentTime(Long) below with the same resolution: primitive long here, and Long
     * or null in the boxed version.
     */
    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public String getSubscriptionPurchaseToken() {
        return subscriptionPurchaseToken;
    }

    public void setSubscriptionPurchaseToken(String subscriptionPurchaseToken) {
        this.subscriptionPurchaseToken = subscriptionPurchaseToken;
    }

    public void setLastRefillTime(Long lastRefillTime) {
        this.lastRefillTime = lastRefillTime;
    }

    public void setCurrentTime(Long currentTime) {
        this.currentTime = currentTime;
    }

    /**
     * Includes both token fields in full and leaves out userId.
     */
    @Override
    public String toString() {
        return "UserPurchaseInfo{" +
                "oneTimePurchasedScan=" + oneTimePurchasedScan +
                ", oneTimeUsedScan=" + oneTimeUsedScan +
                ", subscriptionPurchasedScan=" + subscriptionPurchasedScan +
                ", subscriptionUsedScan=" + subscriptionUsedScan +
                ", isSubscribedUser=" + isSubscribedUser +
                ", isBannedUser=" + isBannedUser +
                ", subscriptionStatus='" + subscriptionStatus + '\'' +
                ", statusMessage='" + statusMessage + '\'' +
                ", statusMessageCode=" + statusMessageCode +
                ", subscriptionProductId='" + subscriptionProductId + '\'' +
                ", subscriptionPurchaseToken='" + subscriptionPurchaseToken + '\'' +
                ", subscriptionPlatform='" + subscriptionPlatform + '\'' +
                ", token='" + token + '\'' +
                ", platform='" + platform + '\'' +
                ", lastRefillTime=" + lastRefillTime +
                ", currentTime=" + currentTime +
                ", subscriptionValidity=" + subscriptionValidity +
                '}';
    }

    public void setBannedUser(boolean bannedUser) {
        isBannedUser = bannedUser;
    }

    public boolean isBannedUser() {
        return isBannedUser;
    }

    public String getSubscriptionStatus() {
        return subscriptionStatus;
    }

    public void setSubscriptionStatus(String subscriptionStatus) {
        this.subscriptionStatus = subscriptionStatus;
    }

    public String getSubscriptionPlatform() {
        return subscriptionPlatform;
    }

    public void setSubscriptionPlatform(String subscriptionPlatform) {
        this.subscriptionPlatform = subscriptionPlatform;
    }

    /**
     * May return null; see subscriptionValidity.
     */
    public Long getSubscriptionValidity() {
        return subscriptionValidity;
    }

    public void setSubscriptionValidity(Long subscriptionValidity) {
        this.subscriptionValidity = subscriptionValidity;
    }

    public int getStatusMessageCode() {
        return statusMessageCode;
    }

    public void setStatusMessageCode(int statusMessageCode) {
        this.statusMessageCode = statusMessageCode;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
