/*
 * Gson target for the text read from one image. The text comes in four variants: single-column and
 * multi-column layout, each as raw text and as a formatted version from the keys ending in "_doc".
 * Callers choose which variant to use, and any of the four may be null if its key is absent. The
 * index ties the result to an image. An absent index reads as 0, the same value as a real first
 * index.
 */
package com.draranor.ocr.model.piocrApiModels;

import com.google.gson.annotations.SerializedName;

public class ScanResult {
    @SerializedName("single_column_text")
    private String singleColumnRawText;

    @SerializedName("single_column_text_doc")
    private String singleColumnFormattedText;

    @SerializedName("multi_column_text")
    private String multiColumnRawText;

    @SerializedName("multi_column_text_doc")
    private String multiColumnFormattedText;

    /**
     * Primitive int, so a missing "index" leaves 0 rather than null; nothing here checks it
     * against the number of images.
     */
    @SerializedName("index")
    private int index;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getSingleColumnRawText() {
        return singleColumnRawText;
    }

    public void setSingleColumnRawText(String singleColumnRawText) {
        this.singleColumnRawText = singleColumnRawText;
    }

    public String getSingleColumnFormattedText() {
        return singleColumnFormattedText;
    }

    public void setSingleColumnFormattedText(String singleColumnFormattedText) {
        this.singleColumnFormattedText = singleColumnFormattedText;
    }

    public String getMultiColumnRawText() {
        return multiColumnRawText;
    }

    public void setMultiColumnRawText(String multiColumnRawText) {
        this.multiColumnRawText = multiColumnRawText;
    }

    public String getMultiColumnFormattedText() {
        return multiColumnFormattedText;
    }

    public void setMultiColumnFormattedText(String multiColumnFormattedText) {
        this.multiColumnFormattedText = multiColumnFormattedText;
    }

    /**
     * Prints all four texts in full, so the output can be as long as the scanned pages.
     */
    @Override
    public String toString() {
        return "ScanResult{" +
                "index=" + index +
                ", singleColumnRawText='" + singleColumnRawText + '\'' +
                ", singleColumnFormattedText='" + singleColumnFormattedText + '\'' +
                ", multiColumnRawText='" + multiColumnRawText + '\'' +
                ", multiColumnFormattedText='" + multiColumnFormattedText + '\'' +
                '}';
    }
}
