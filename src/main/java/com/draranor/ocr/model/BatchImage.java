/*
 * Describes one image in a batch: its index, file path, state code, a data string, a crop
 * rectangle and a rotation angle. It is passed between Android components as a Parcelable.
 * writeToParcel and the private Parcel constructor handle the same four fields in the same order:
 * index, path, state, then data. The crop rectangle and rotation angle are not written, so an
 * instance rebuilt through CREATOR has a null crop and an angle of 0.
 */
package com.draranor.ocr.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.draranor.ocr.model.image2pdf.CroppingRect;

public class BatchImage implements Parcelable {
    /**
     * The four state codes have distinct values. A new instance starts at NONE, and setState
     * stores any int without checking it against these codes.
     */
    public static final int NONE = 4;
    public static final int SUCCEED = 1;
    public static final int FAILED = 2;
    public static final int PROCESSING = 8;


    private int mIndex;
    private String mImagePath;
    private int mState = NONE;
    private String mData;
    private CroppingRect croppingRect;
    private float rotationAngle = 0.f;

    public BatchImage() {
    }

    /**
     * Reads in exactly the order that writeToParcel writes. Swapping two writes without swapping
     * the matching reads would put values into the wrong fields.
     */
    private BatchImage(Parcel in) {
        mIndex = in.readInt();
        mImagePath = in.readString();
        mState = in.readInt();
        mData = in.readString();
    }

    public void setIndex(int mIndex) {
        this.mIndex = mIndex;
    }

    public void setImagePath(String mImagePath) {
        this.mImagePath = mImagePath;
    }

    public void setState(int mState) {
        this.mState = mState;
    }

    public void setData(String mData) {
        this.mData = mData;
    }

    public int getIndex() {
        return mIndex;
    }

    public String getImagePath() {
        return mImagePath;
    }

    public int getState() {
        return mState;
    }

    public String getData() {
        return mData;
    }

    public CroppingRect getCroppingRect() {
        return croppingRect;
    }

    public void setCroppingRect(CroppingRect croppingRect) {
        this.croppingRect = croppingRect;
    }

    public float getRotationAngle() {
        return rotationAngle;
    }

    public void setRotationAngle(float rotationAngle) {
        this.rotationAngle = rotationAngle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeInt(mIndex);
        dest.writeString(mImagePath);
        dest.writeInt(mState);
        dest.writeString(mData);
    }

    /**
     * CREATOR is the static field Android looks up to rebuild instances. newArray only allocates,
     * so every slot starts null.
     */
    public static final Creator<BatchImage> CREATOR = new Creator<BatchImage>() {
        @Override
        public BatchImage createFromParcel(Parcel source) {
            return new BatchImage(source);
        }

        @Override
        public BatchImage[] newArray(int size) {
            return new BatchImage[size];
        }
    };

    @Override
    public String toString() {
        return "BatchImage{" +
                "mIndex=" + mIndex +
                ", mImagePath='" + mImagePath + '\'' +
                ", mState=" + mState +
                ", mData='" + mData + '\'' +
                '}';
    }
}
