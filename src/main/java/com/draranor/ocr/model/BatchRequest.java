/*
 * Bundles a source file path with one form of the image to scan: a FirebaseVisionImage, a
 * multipart request part, or a merged Bitmap. Each constructor fills only its own image form and
 * leaves the other two null, so the getter that returns non-null shows which constructor built the
 * request. An ImageScanRequest and a map of merged canvas paths can be attached afterward through
 * setters.
 */
package com.draranor.ocr.model;

import android.graphics.Bitmap;

import com.google.firebase.ml.vision.common.FirebaseVisionImage;
import com.draranor.ocr.model.piocrApiModels.ImageScanRequest;

import java.util.Map;

import okhttp3.MultipartBody;

public class BatchRequest {
    /**
     * Has no initializer, so it stays null unless the first constructor or its setter supplies it.
     */
    private FirebaseVisionImage firebaseVisionImage;
    private ImageScanRequest imageScanRequest = null;
    /**
     * Has no setter, so only the second constructor can give it a value.
     */
    private MultipartBody.Part imageRequestPart = null;
    private Bitmap mergedImageInCanvas = null;
    private Map<Integer, String> mergedCanvasPaths = null;
    private String sourceFilePath;

    public BatchRequest(String sourceFilePath, FirebaseVisionImage firebaseVisionImage) {
        this.sourceFilePath = sourceFilePath;
        this.firebaseVisionImage = firebaseVisionImage;
    }

    public BatchRequest(String sourceFilePath, MultipartBody.Part imageRequestPart) {
        this.imageRequestPart = imageRequestPart;
        this.sourceFilePath = sourceFilePath;
    }

    public BatchRequest(String sourceFilePath, Bitmap mergedImageInCanvas) {
        this.mergedImageInCanvas = mergedImageInCanvas;
        this.sourceFilePath = sourceFilePath;
    }

    public String getSourceFilePath() {
        return sourceFilePath;
    }

    public void setSourceFilePath(String sourceFilePath) {
        this.sourceFilePath = sourceFilePath;
    }

    public FirebaseVisionImage getFirebaseVisionImage() {
        return firebaseVisionImage;
    }

    public void setFirebaseVisionImage(FirebaseVisionImage firebaseVisionImage) {
        this.firebaseVisionImage = firebaseVisionImage;
    }

    public Bitmap getMergedImageInCanvas() {
        return mergedImageInCanvas;
    }

    public void setMergedImageInCanvas(Bitmap mergedImageInCanvas) {
        this.mergedImageInCanvas = mergedImageInCanvas;
    }

    public ImageScanRequest getImageScanRequest() {
        return imageScanRequest;
    }

    public void setImageScanRequest(ImageScanRequest imageScanRequest) {
        this.imageScanRequest = imageScanRequest;
    }

    /**
     * Maps integer keys to path strings. The reference passed in is stored as is, so later changes
     * the caller makes to that map show through the getter.
     */
    public void setMergedCanvasPaths(Map<Integer, String> mergedCanvasPaths) {
        this.mergedCanvasPaths = mergedCanvasPaths;
    }

    public Map<Integer, String> getMergedCanvasPaths() {
        return mergedCanvasPaths;
    }

    public MultipartBody.Part getImageRequestPart() {
        return imageRequestPart;
    }
}
