/*
 * Keeps the state of the captured-image preview screen: one captured image path, an optional list
 * of images with a current position, project and document paths, mode flags and an output PDF
 * name. On a fresh start bindMembersFromIntent fills the paths, flags and position from extras.
 * restoreFlagsFromInstanceState also brings back the image list and PDF name, which only
 * saveFlagInOutState stores. The rotate methods and image lookups work on that list, so it must be
 * set through setSelectedImages or restored before they are called.
 */
package com.draranor.ocr.providers.memberProviders.activityMemberProviders;

import android.content.Intent;
import android.os.Bundle;

import com.draranor.ocr.model.image2pdf.SelectedImage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CapturedImagePreviewMemberProvider {

    private String capturedImagePath;
    private List<SelectedImage> selectedImages;
    private String existingProjectPath;
    private String documentPath;
    private boolean batchModeEnabled = false;
    private boolean forAppending = false;
    private boolean forEditingImage;
    private int imagePosition = 0;
    private boolean forCreatingNewDocument = false;
    private String outputPDFName;

    /**
     * Neither the image list nor outputPDFName comes from the intent; both stay as they are, which
     * is null on a new instance.
     */
    public void bindMembersFromIntent(Intent intent){
        capturedImagePath = intent.getStringExtra("captured_image_path");
        existingProjectPath  = intent.getStringExtra("temp_dir_path");
        documentPath = intent.getStringExtra("document_path");
        batchModeEnabled = intent.getBooleanExtra("batch_mode_enabled",false);
        forAppending = intent.getBooleanExtra("for_adding_more_image",false);
        forEditingImage = intent.getBooleanExtra("for_editing_image",false);
        forCreatingNewDocument = intent.getBooleanExtra("for_creating_new_document",false);
        imagePosition = intent.getIntExtra("batch_image_position", 0);
    }

    public void restoreFlagsFromInstanceState(Bundle savedInstanceState) {
        // Unchecked cast: the bundle value is assumed to be the list that saveFlagInOutState
        // stored.
        selectedImages = (List<SelectedImage>) savedInstanceState.getSerializable("batch_captured_image_path_list");
        capturedImagePath = savedInstanceState.getString("captured_image_path");
        outputPDFName = savedInstanceState.getString("output_pdf_name");
        existingProjectPath = savedInstanceState.getString("temp_dir_path");
        documentPath  = savedInstanceState.getString("document_path");
        batchModeEnabled = savedInstanceState.getBoolean("batch_mode_enabled",false);
        forEditingImage = savedInstanceState.getBoolean("for_editing_image",false);
        forAppending = savedInstanceState.getBoolean("for_adding_more_image",false);
        forCreatingNewDocument = savedInstanceState.getBoolean("for_creating_new_document",false);
        imagePosition = savedInstanceState.getInt("batch_image_position", 0);
    }

    public void saveFlagInOutState(Bundle outState) {
        // This cast requires the list given to setSelectedImages to be an ArrayList or null; any
        // other List type throws ClassCastException here.
        outState.putSerializable("batch_captured_image_path_list", (ArrayList<SelectedImage>) selectedImages);
        outState.putString("captured_image_path",capturedImagePath);
        outState.putString("temp_dir_path",existingProjectPath);
        outState.putString("document_path",documentPath);
        outState.putBoolean("batch_mode_enabled", batchModeEnabled);
        outState.putBoolean("for_adding_more_image",forAppending);
        outState.putBoolean("for_creating_new_document", forCreatingNewDocument);
        outState.putBoolean("for_editing_image", forEditingImage);
        outState.putInt("batch_image_position", imagePosition);
        outState.putString("output_pdf_name", outputPDFName);
    }

    public List<SelectedImage> getSelectedImages() {
        return selectedImages;
    }

    public void setSelectedImages(List<SelectedImage> selectedImages) {
        this.selectedImages = selectedImages;
    }

    public String getCapturedImagePath() {
        return capturedImagePath;
    }

    public void setCapturedImagePath(String capturedImagePath) {
        this.capturedImagePath = capturedImagePath;
    }

    public String getExistingProjectPath() {
        return existingProjectPath;
    }

    public void setExistingProjectPath(String existingProjectPath) {
        this.existingProjectPath = existingProjectPath;
    }

    public boolean isBatchModeEnabled() {
        return batchModeEnabled;
    }

    public void setBatchModeEnabled(boolean batchModeEnabled) {
        this.batchModeEnabled = batchModeEnabled;
    }

    public boolean isForAppending() {
        return forAppending;
    }

    public void setForAppending(boolean forAppending) {
        this.forAppending = forAppending;
    }

    public boolean isForCreatingNewDocument() {
        return forCreatingNewDocument;
    }

    public void setForCreatingNewDocument(boolean forCreatingNewDocument) {
        this.forCreatingNewDocument = forCreatingNewDocument;
    }

    /**
     * Adds 90 degrees and wraps at 360, so repeated calls cycle 0, 90, 180, 270, 0; any result of
     * 360 or more becomes 0, not the remainder. The argument is an index into the list, not the
     * stored imagePosition.
     */
    public void rotateLeft(int imagePosition){
        SelectedImage currentImage = selectedImages.get(imagePosition);
        float currentImageRotationAngle = currentImage.getImageRotationAngle();
        float newImageRotationAngle = (float) (currentImageRotationAngle + 90);
        if(newImageRotationAngle>=360){
            newImageRotationAngle = 0;
        }
        currentImage.setImageRotationAngle(newImageRotationAngle);
    }

    public void rotateRight(int imagePosition){
        SelectedImage currentImage = selectedImages.get(imagePosition);
        float currentImageRotationAngle = currentImage.getImageRotationAngle();
        // 0 is treated as 360 so that subtracting 90 gives 270; repeated calls cycle 0, 270, 180,
        // 90, 0, the reverse of rotateLeft.
        float newImageRotationAngle = currentImageRotationAngle == 0? 360: currentImageRotationAngle;
        newImageRotationAngle = (float) (newImageRotationAngle -90);
        // Clamps anything at or below zero to 0, e.g. 90 - 90 gives 0, and a negative start angle
        // also ends at 0.
        if(newImageRotationAngle<=0){
            newImageRotationAngle =0;
        }
        currentImage.setImageRotationAngle(newImageRotationAngle);
    }

    public SelectedImage getImageAt(int position){
        return selectedImages.get(position);
    }

    /**
     * Uses the stored imagePosition, so it throws IndexOutOfBoundsException if that position is
     * past the end of the list.
     */
    public SelectedImage getCurrentImage() {
        return selectedImages.get(imagePosition);
    }

    /**
     * Builds a new one-element list around capturedImagePath on each call; it does not touch
     * selectedImages.
     */
    public List<SelectedImage> getSingleImageAsList() {
        List<SelectedImage> images = new ArrayList<>();
        images.add(new SelectedImage(capturedImagePath, 0, 0));
        return images;
    }

    public String getDocumentPath() {
        return documentPath;
    }

    public void setDocumentPath(String documentPath) {
        this.documentPath = documentPath;
    }

    public int getImagePosition() {
        return imagePosition;
    }

    public void setImagePosition(int imagePosition) {
        this.imagePosition = imagePosition;
    }

    public boolean isForEditingImage() {
        return forEditingImage;
    }

    public void setForEditingImage(boolean forEditingImage) {
        this.forEditingImage = forEditingImage;
    }

    public String getOutputPDFName() {
        // The name is stored without an extension and .pdf is added here, so passing this result
        // back to the setter gives name.pdf.pdf; if the name was never set, this returns
        // "null.pdf".
        return outputPDFName + ".pdf";
    }

    public void setOutputPDFName(String outputPDFName) {
        this.outputPDFName = outputPDFName;
    }

    public String getDocumentName() {
        // Returns the last segment of documentPath, e.g. /a/b/scan.pdf gives scan.pdf; a null
        // documentPath makes the File constructor throw NullPointerException.
        File docFile  = new File(documentPath);
        return docFile.getName();
    }
}
