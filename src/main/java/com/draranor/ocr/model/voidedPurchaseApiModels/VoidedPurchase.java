/*
 * Mutable record of one voided purchase: seven fields, each with a plain getter and setter, and no
 * validation or derived values beyond Java's own defaults (null for the strings, 0 for the
 * numbers).
 */
package com.draranor.ocr.model.voidedPurchaseApiModels;

public class VoidedPurchase {
    /**
     * These fields have package access, so classes in this package can read and write them
     * directly without going through the setters.
     */
    String kind;
    String purchaseToken;
    String orderId;
    long purchaseTimeMillis;
    long voidedTimeMillis;
    /**
     * The two int codes are stored as given; nothing here checks or interprets their values.
     */
    int voidedSource;
    int voidedReason;

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public void setPurchaseToken(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public long getPurchaseTimeMillis() {
        return purchaseTimeMillis;
    }

    public void setPurchaseTimeMillis(long purchaseTimeMillis) {
        this.purchaseTimeMillis = purchaseTimeMillis;
    }

    public long getVoidedTimeMillis() {
        return voidedTimeMillis;
    }

    public void setVoidedTimeMillis(long voidedTimeMillis) {
        this.voidedTimeMillis = voidedTimeMillis;
    }

    public int getVoidedSource() {
        return voidedSource;
    }

    public void setVoidedSource(int voidedSource) {
        this.voidedSource = voidedSource;
    }

    public int getVoidedReason() {
        return voidedReason;
    }

    public void setVoidedReason(int voidedReason) {
        this.voidedReason = voidedReason;
    }
}
