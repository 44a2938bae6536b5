/*
 * Holds the mutable state of one picked image: its path, its position in the selection, a rotation
 * angle and a crop rectangle. Both constructors start with a fresh CroppingRect; the two-argument
 * one sets the angle to 0. Because the class is Serializable and croppingRect is not transient,
 * Java serialization writes the rectangle too, and fails with NotSerializableException if
 * CroppingRect cannot be serialized.
 */
package com.draranor.ocr.model.image2pdf;

import java.io.Serializable;

public class SelectedImage implements Serializable{
    // full image path
    private String imagePath;
    /**
     * Set by the caller; nothing here checks its range or keeps it unique across images.
     */
    private int imagePosition;
    /**
     * Stored as given, with no normalisation, so 450 stays 450 rather than becoming 90.
     */
    private float imageRotationAngle;
    // contains information about cropping rect
    private CroppingRect croppingRect;

    public SelectedImage(String imagePath, int imagePosition){
        this.imagePath = imagePath;
        this.imagePosition = imagePosition;
        this.imageRotationAngle = 0;
        croppingRect = new CroppingRect();
    }

    public SelectedImage(String imagePath, int imagePosition,float angle){
        this.imagePath = imagePath;
        this.imagePosition = imagePosition;
        this.imageRotationAngle = angle;
        croppingRect = new CroppingRect();
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public int getImagePosition() {
        return imagePosition;
    }

    public void setImagePosition(int imagePosition) {
        this.imagePosition = imagePosition;
    }

    public float getImageRotationAngle() {
        return imageRotationAngle;
    }

    public void setImageRotationAngle(float imageRotationAngle) {
        this.imageRotationAngle = imageRotationAngle;
    }

    /**
     * Returns the stored instance itself, so a caller that edits it changes this image's crop
     * directly.
     */
    public CroppingRect getCroppingRect() {
        return croppingRect;
    }

    /**
     * Accepts null, after which getCroppingRect returns null and toString prints "null".
     */
    public void setCroppingRect(CroppingRect croppingRect) {
        this.croppingRect = croppingRect;
    }

    @Override
    public String toString() {
        return "SelectedImage{" +
                "imagePath='" + imagePath + '\'' +
                ", imagePosition=" + imagePosition +
                ", imageRotationAngle=" + imageRotationAngle +
                ", croppingRect=" + croppingRect +
                '}';
    }
}
