/*
 * Gson target for a block of remotely supplied settings: an app link, a daily free-scan count, a
 * saving limit, a version, popup and update thresholds, maintenance timing, purchase info kept as
 * raw JSON, and a list of obsoleted versions. A key missing from the JSON leaves its int field at
 * 0 and its reference field at null, so callers must handle null from getIapInfo,
 * getObsoletedAppVersions and getUpdatedAppLink. Maintenance timing comes as two independent
 * pairs, a seconds-from-now offset with a duration and a start with an end relative to the current
 * time, and nothing here reconciles them.
 */
package com.draranor.ocr.model.piocrApiModels;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RemoteUtilityValues {

    @SerializedName("updated_app_link")
    String updatedAppLink;

    /**
     * Read from daily_free_scan; the setter's parameter is named dailyFreeScan but assigns this
     * field.
     */
    @SerializedName("daily_free_scan")
    int dailyFreeProScan;

    /**
     * Taken as sent from web_version_max_savings, with 0 when that key is absent.
     */
    @SerializedName("web_version_max_savings")
    int webVersionMaxSavings;

    @SerializedName("version")
    int version;

    /**
     * Read from max_saved_output_to_show_rateus_popup; no comparison against it happens in this
     * class.
     */
    @SerializedName("max_saved_output_to_show_rateus_popup")
    int rateUSPopupThreshold;

    @SerializedName("update_threshold")
    int updateThreshold;

    /**
     * The key names seconds from the current moment; nothing here converts it to a clock time, so
     * the caller must add it to its own notion of now.
     */
    @SerializedName("maintenance_sec_from_current")
    int maintenanceSecFromNow;

    /**
     * The unit is not stated in the key; it is stored as sent.
     */
    @SerializedName("maintenance_duration")
    int maintenanceDuration;

    /**
     * Kept as an untyped JsonObject, so its structure is left to whoever reads it, and the getter
     * returns the same instance, so changes made through it alter this object.
     */
    @SerializedName("iap_info")
    JsonObject iapInfo;

    /**
     * Null when the key is absent, otherwise in the order given in the JSON.
     */
    @SerializedName("obsoleted_versions")
    List<Integer> obsoletedAppVersions;

    /**
     * This pair and the seconds-plus-duration pair above are parsed separately; either may be 0
     * when its keys are missing.
     */
    @SerializedName("maintenance_start_from_current")
    int maintenanceStartFromCurrent;

    @SerializedName("maintenance_end_from_current")
    int maintenanceEndFromCurrent;

    public String getUpdatedAppLink() {
        return updatedAppLink;
    }

    public void setUpdatedAppLink(String updatedAppLink) {
        this.updatedAppLink = updatedAppLink;
    }

    public int getDailyFreeProScan() {
        return dailyFreeProScan;
    }

    public void setDailyFreeProScan(int dailyFreeScan) {
        this.dailyFreeProScan = dailyFreeScan;
    }

    public int getWebVersionMaxSavings() {
        return webVersionMaxSavings;
    }

    public void setWebVersionMaxSavings(int webVersionMaxSavings) {
        this.webVersionMaxSavings = webVersionMaxSavings;
    }

    public List<Integer> getObsoletedAppVersions() {
        return obsoletedAppVersions;
    }

    public void setObsoletedAppVersions(List<Integer> obsoletedAppVersions) {
        this.obsoletedAppVersions = obsoletedAppVersions;
    }

    public JsonObject getIapInfo() {
        return iapInfo;
    }

    public void setIapInfo(JsonObject iapInfo) {
        this.iapInfo = iapInfo;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public int getRateUSPopupThreshold() {
        return rateUSPopupThreshold;
    }

    public void setRateUSPopupThreshold(int rateUSPopupThreshold) {
        this.rateUSPopupThreshold = rateUSPopupThreshold;
    }

    public int getUpdateThreshold() {
        return updateThreshold;
    }

    public void setUpdateThreshold(int updateThreshold) {
        this.updateThreshold = updateThreshold;
    }

    public int getMaintenanceSecFromNow() {
        return maintenanceSecFromNow;
    }

    public void setMaintenanceSecFromNow(int maintenanceSecFromNow) {
        this.maintenanceSecFromNow = maintenanceSecFromNow;
    }

    public int getMaintenanceDuration() {
        return maintenanceDuration;
    }

    public void setMaintenanceDuration(int maintenanceDuration) {
        this.maintenanceDuration = maintenanceDuration;
    }

    public int getMaintenanceStartFromCurrent() {
        return maintenanceStartFromCurrent;
    }

    public void setMaintenanceStartFromCurrent(int maintenanceStartFromCurrent) {
        this.maintenanceStartFromCurrent = maintenanceStartFromCurrent;
    }

    public int getMaintenanceEndFromCurrent() {
        return maintenanceEndFromCurrent;
    }

    public void setMaintenanceEndFromCurrent(int maintenanceEndFromCurrent) {
        this.maintenanceEndFromCurrent = maintenanceEndFromCurrent;
    }

    /**
     * Prints all twelve fields, including the full iapInfo JSON.
     */
    @Override
    public String toString() {
        return "RemoteUtilityValues{" +
                "updatedAppLink='" + updatedAppLink + '\'' +
                ", dailyFreeProScan=" + dailyFreeProScan +
                ", webVersionMaxSavings=" + webVersionMaxSavings +
                ", version=" + version +
                ", rateUSPopupThreshold=" + rateUSPopupThreshold +
                ", updateThreshold=" + updateThreshold +
                ", maintenanceSecFromNow=" + maintenanceSecFromNow +
                ", maintenanceDuration=" + maintenanceDuration +
                ", iapInfo=" + iapInfo +
                ", obsoletedAppVersions=" + obsoletedAppVersions +
                ", maintenanceStartFromCurrent=" + maintenanceStartFromCurrent +
                ", maintenanceEndFromCurrent=" + maintenanceEndFromCurrent +
                '}';
    }
}
