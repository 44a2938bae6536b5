/*
 * Gson target for a scan reply: the per-image results, a flag saying whether any text was found,
 * two remaining-scan counts, the user's purchase info and a merged file name. A key missing from
 * the JSON leaves its default, which is null for the list, the object and the name, false for the
 * flag and 0 for the counts. A count of 0 therefore looks the same as an absent key.
 */
package com.draranor.ocr.model.piocrApiModels;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ImageScanResponse {
    /**
     * Each ScanResult carries its own index, and nothing here sorts the list or checks that it
     * lines up with the images sent.
     */
    @SerializedName("result")
    List<ScanResult> result;

    @SerializedName("text_found")
    boolean textFound;

    /**
     * Read from the key remaining_pro_scan.
     */
    @SerializedName("remaining_pro_scan")
    int remainingOneTimeProScan;

    @SerializedName("remaining_subscription_scan")
    int remainingSubscriptionProScan;

    @SerializedName("user_info")
    UserPurchaseInfo userPurchaseInfo;

    @SerializedName("merged_file_name")
    private String mergedFileName;

    public List<ScanResult> getResult() {
        return result;
    }

    public void setResult(List<ScanResult> result) {
        this.result = result;
    }

    public boolean isTextFound() {
        return textFound;
    }

    public void setTextFound(boolean textFound) {
        this.textFound = textFound;
    }

    public int getRemainingOneTimeProScan() {
        return remainingOneTimeProScan;
    }

    /**
     * The parameter name differs from the field, but the setter assigns remainingOneTimeProScan.
     */
    public void setRemainingOneTimeProScan(int remainingPro_scan) {
        this.remainingOneTimeProScan = remainingPro_scan;
    }

    public int getRemainingSubscriptionProScan() {
        return remainingSubscriptionProScan;
    }

    public void setRemainingSubscriptionProScan(int remainingSubscriptionProScan) {
        this.remainingSubscriptionProScan = remainingSubscriptionProScan;
    }

    public UserPurchaseInfo getUserPurchaseInfo() {
        return userPurchaseInfo;
    }

    public void setUserPurchaseInfo(UserPurchaseInfo userPurchaseInfo) {
        this.userPurchaseInfo = userPurchaseInfo;
    }

    public String getMergedFileName() {
        return mergedFileName;
    }

    public void setMergedFileName(String mergedFileName) {
        this.mergedFileName = mergedFileName;
    }

    /**
     * Leaves out the result list, so the scanned text does not appear in this output.
     */
    @Override
    public String toString() {
        return "ImageScanResponse{" +
                ", textFound=" + textFound +
                ", remainingOneTimeProScan=" + remainingOneTimeProScan +
                ", remainingSubscriptionProScan=" + remainingSubscriptionProScan +
                ", userPurchaseInfo=" + userPurchaseInfo +
                ", mergedFileName='" + mergedFileName + '\'' +
                '}';
    }
}
