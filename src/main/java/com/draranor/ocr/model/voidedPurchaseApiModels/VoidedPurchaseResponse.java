/*
 * Holds the list of VoidedPurchase entries from one response; the list is null until set and is
 * returned as stored, not copied.
 */
package com.draranor.ocr.model.voidedPurchaseApiModels;

import java.util.List;

public class VoidedPurchaseResponse {
    List<VoidedPurchase> voidedPurchases;

    public List<VoidedPurchase> getVoidedPurchases() {
        return voidedPurchases;
    }

    public void setVoidedPurchases(List<VoidedPurchase> voidedPurchases) {
        this.voidedPurchases = voidedPurchases;
    }
}
