/*
 * Reports the progress of a batch scan: counts of items done, to scan, succeeded and failed, plus
 * a source path and detected text. Instances are made through the nested Builder, whose build call
 * hands itself to a constructor that copies each field once. After that, the object changes only
 * through its own setters. Because the class is Serializable, all six fields go into its
 * serialized form. No check ties the counts to one another, so done is not forced to equal success
 * plus failed.
 */
package com.draranor.ocr.model;

import java.io.Serializable;

public class ScanningProgress implements Serializable {
    private int totalDone;
    private int totalToScan;
    private int totalFailedScan;
    private int totalSuccessScan;
    private String sourceFilePath;
    private String detectedText;

    /**
     * Public, so a Builder can also be passed in directly. The builder's totalSuccessfulScan lands
     * in totalSuccessScan. The values are copied here, so later changes to the builder do not
     * reach this object.
     */
    public ScanningProgress(Builder builder) {
        this.totalDone = builder.totalDone;
        this.totalToScan = builder.totalToScan;
        this.sourceFilePath = builder.sourceFilePath;
        this.detectedText = builder.detectedText;
        this.totalSuccessScan = builder.totalSuccessfulScan;
        this.totalFailedScan = builder.totalFailedScan;
    }

    public int getTotalDone() {
        return totalDone;
    }

    public void setTotalDone(int totalDone) {
        this.totalDone = totalDone;
    }

    public int getTotalToScan() {
        return totalToScan;
    }

    public void setTotalToScan(int totalToScan) {
        this.totalToScan = totalToScan;
    }

    public String getSourceFilePath() {
        return sourceFilePath;
    }

    public void setSourceFilePath(String sourceFilePath) {
        this.sourceFilePath = sourceFilePath;
    }

    public String getDetectedText() {
        return detectedText;
    }

    public int getTotalFailedScan() {
        return totalFailedScan;
    }

    public void setTotalFailedScan(int totalFailedScan) {
        this.totalFailedScan = totalFailedScan;
    }

    public int getTotalSuccessScan() {
        return totalSuccessScan;
    }

    public void setTotalSuccessScan(int totalSuccessScan) {
        this.totalSuccessScan = totalSuccessScan;
    }

    public void setDetectedText(String detectedText) {
        this.detectedText = detectedText;
    }

    @Override
    public String toString() {
        return "ScanningProgress{" +
                "totalDone=" + totalDone +
                ", totalToScan=" + totalToScan +
                ", totalFailedScan=" + totalFailedScan +
                ", totalSuccessScan=" + totalSuccessScan +
                ", sourceFilePath='" + sourceFilePath + '\'' +
                ", detectedText='" + detectedText + '\'' +
                '}';
    }

    /**
     * Counters default to 0 and strings to null, so new Builder().build() with no setters gives a
     * progress object with every count at 0 and both strings null.
     */
    public static class Builder{
        private int totalDone = 0;
        private int totalToScan = 0;
        private int totalSuccessfulScan = 0;
        private int totalFailedScan = 0;
        private String sourceFilePath;
        private String detectedText;

        public Builder setTotalDone(int totalDone) {
            this.totalDone = totalDone;
            return this;
        }

        public Builder setTotalToScan(int totalToScan) {
            this.totalToScan = totalToScan;
            return this;
        }

        public Builder setSourceFilePath(String sourceFilePath) {
            this.sourceFilePath = sourceFilePath;
            return this;
        }

        public Builder setDetectedText(String detectedText) {
            this.detectedText = detectedText;
            return this;
        }

        public Builder setTotalSuccessfulScan(int totalSuccessfulScan){
            this.totalSuccessfulScan = totalSuccessfulScan;
            return this;
        }

        public Builder setTotalFailedScan(int failedScan){
            this.totalFailedScan = failedScan;
            return this;
        }

        /**
         * Each call makes a new instance from the builder's current values, so one builder can
         * produce several snapshots. For example, build, then setTotalDone(3), then build again
         * gives two objects whose totalDone values are 0 and 3.
         */
        public ScanningProgress build(){
            return new ScanningProgress(this);
        }
    }
}
