/*
 * Keeps the counters tp and up, reachable directly and through getTotalPurchased and getTotalUsed,
 * plus four private scan counters with their own accessors. toMap puts only tp and up in the map,
 * under keys of the same names, while toString prints all six values.
 */
package com.draranor.ocr.firebaseutil.model;

import java.util.HashMap;
import java.util.Map;

public class Usage implements MapConverter{
    /**
     * Public and also reached through getTotalPurchased and setTotalPurchased, so a write by
     * either path changes the same value.
     */
    public long tp;
    /**
     * getTotalUsed and setTotalUsed read and write this same field.
     */
    public long up;
    /**
     * Defaults to 0, like the other three scan counters, because neither constructor sets them.
     */
    private long oneTimePurchasedScan;
    private long oneTimeUsedScan;
    private long subscriptionPurchasedScan;
    private long subscriptionUsedScan;

    public Usage() {
    }

    public Usage(long tp, long up) {
        this.tp = tp;
        this.up = up;
    }

    public long getTotalPurchased() {
        return tp;
    }

    public long getTotalUsed() {
        return up;
    }

    public void setTotalPurchased(long tp) {
        this.tp = tp;
    }

    public void setTotalUsed(long up) {
        this.up = up;
    }

    /**
     * Builds a new HashMap on each call with exactly two entries, the long values boxed. The four
     * scan counters are left out.
     */
    @Override
    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("tp", tp);
        map.put("up", up);
        return map;
    }

    @Override
    public String toString() {
        return "Usage{" +
                "tp=" + tp +
                ", up=" + up +
                ", oneTimePurchasedScan=" + oneTimePurchasedScan +
                ", oneTimeUsedScan=" + oneTimeUsedScan +
                ", subscriptionPurchasedScan=" + subscriptionPurchasedScan +
                ", subscriptionUsedScan=" + subscriptionUsedScan +
                '}';
    }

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
}
