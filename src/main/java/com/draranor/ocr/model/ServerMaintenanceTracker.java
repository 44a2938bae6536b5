/*
 * Stores a last-updated time and four durations kept in seconds. Each duration has a matching
 * InMillis getter that multiplies by 1000 without changing the stored value. The class does no
 * arithmetic between fields. The three-argument constructor leaves the start and end values at 0,
 * and the no-argument constructor leaves every field at 0.
 */
package com.draranor.ocr.model;

public class ServerMaintenanceTracker {
    /**
     * No unit conversion is applied to this value; unlike the four second fields, it has no
     * InMillis getter.
     */
    private long lastUpdatedTime;
    private long remainingSecFromCurrent;
    private long maintenanceDuration;
    private long maintenanceStartFromCurrent;
    private long maintenanceEndFromCurrent;

    public ServerMaintenanceTracker(long lastUpdatedTime, long remainingSecFromCurrent, long maintenanceDuration) {
        this.lastUpdatedTime = lastUpdatedTime;
        this.remainingSecFromCurrent = remainingSecFromCurrent;
        this.maintenanceDuration = maintenanceDuration;
    }

    public ServerMaintenanceTracker(long lastUpdatedTime, long remainingSecFromCurrent, long maintenanceDuration, long maintenanceStartFromCurrent, long maintenanceEndFromCurrent) {
        this.lastUpdatedTime = lastUpdatedTime;
        this.remainingSecFromCurrent = remainingSecFromCurrent;
        this.maintenanceDuration = maintenanceDuration;
        this.maintenanceStartFromCurrent = maintenanceStartFromCurrent;
        this.maintenanceEndFromCurrent = maintenanceEndFromCurrent;
    }

    public ServerMaintenanceTracker() {
    }

    public long getLastUpdatedTime() {
        return lastUpdatedTime;
    }

    public void setLastUpdatedTime(long lastUpdatedTime) {
        this.lastUpdatedTime = lastUpdatedTime;
    }

    public long getRemainingSecFromCurrent() {
        return remainingSecFromCurrent;
    }

    /**
     * Converts the stored seconds to milliseconds, for example 90 becomes 90000, and a negative
     * value stays negative.
     */
    public long getRemainingTimeInMillis() {
        return remainingSecFromCurrent * 1000;
    }

    public void setRemainingSecFromCurrent(long remainingSecFromCurrent) {
        this.remainingSecFromCurrent = remainingSecFromCurrent;
    }

    public long getMaintenanceDuration() {
        return maintenanceDuration;
    }

    /**
     * Uses the same conversion as the remaining-time getter, so a duration of 1800 gives 1800000.
     */
    public long getMaintenanceDurationInMillis() {
        return maintenanceDuration * 1000;
    }

    public void setMaintenanceDuration(long maintenanceDuration) {
        this.maintenanceDuration = maintenanceDuration;
    }

    public long getMaintenanceStartFromCurrent() {
        return maintenanceStartFromCurrent;
    }

    /**
     * Returns 0 when the object was built with the three-argument or empty constructor and the
     * start value was never set.
     */
    public long getMaintenanceStartFromCurrentInMillis() {
        return maintenanceStartFromCurrent * 1000;
    }

    public void setMaintenanceStartFromCurrent(long maintenanceStartFromCurrent) {
        this.maintenanceStartFromCurrent = maintenanceStartFromCurrent;
    }

    public long getMaintenanceEndFromCurrent() {
        return maintenanceEndFromCurrent;
    }

    /**
     * Like the start value, this is 0 unless the five-argument constructor or its setter supplied
     * it, and its setter takes seconds, not milliseconds.
     */
    public long getMaintenanceEndFromCurrentInMillis() {
        return maintenanceEndFromCurrent * 1000;
    }

    public void setMaintenanceEndFromCurrent(long maintenanceEndFromCurrent) {
        this.maintenanceEndFromCurrent = maintenanceEndFromCurrent;
    }

    @Override
    public String toString() {
        return "ServerMaintenanceTracker{" +
                "lastUpdatedTime=" + lastUpdatedTime +
                ", remainingSecFromCurrent=" + remainingSecFromCurrent +
                ", maintenanceDuration=" + maintenanceDuration +
                ", maintenanceStartFromCurrent=" + maintenanceStartFromCurrent +
                ", maintenanceEndFromCurrent=" + maintenanceEndFromCurrent +
                '}';
    }
}
