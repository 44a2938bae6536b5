/*
 * Keeps the state of the image filter screen: a single captured image path, a list of images, the
 * project path and three flags. Unlike the other providers in this package, it receives the image
 * list itself as a serialized intent extra. The same six values are saved to and restored from a
 * Bundle under matching keys. getTotalCapturedImage and hasNoImageToPreview read the list, so it
 * must first come from the intent, the bundle or the setter.
 */
package com.draranor.ocr.providers.memberProviders.activityMemberProviders;

import android.content.Intent;
import android.os.Bundle;

import com.draranor.ocr.model.image2pdf.SelectedImage;

import java.util.ArrayList;
import java.util.List;

public class ImageFilterMemberProvider {
    private String capturedImagePath;
    private List<SelectedImage> capturedImageList;
    private boolean batchModeEnabled = false;
    private boolean forAppending = false;
    private String existingProjectPath;
    private boolean forCreatingNewDoc = false;


    /**
     * Reads all six values from the extras; a missing string extra becomes null and a missing
     * boolean becomes false.
     */
    public void bindMembersFromIntent(Intent intent){
        capturedImagePath = intent.getStringExtra("captured_image_path");
        existingProjectPath  = intent.getStringExtra("temp_dir_path");
        // Unchecked cast; if the extra is absent the list is null and the count methods below
        // throw NullPointerException.
        capturedImageList  = (List<SelectedImage>) intent.getSerializableExtra("batch_captured_image_path_list");
        batchModeEnabled  = intent.getBooleanExtra("batch_mode_enabled",false);
        forAppending  = intent.getBooleanExtra("for_adding_more_image",false);
        forCreatingNewDoc  = intent.getBooleanExtra("for_creating_new_document", false);
    }

    /**
     * Mirrors bindMembersFromIntent but reads the bundle written by saveFlagInOutState, so the
     * list survives recreation.
     */
    public void restoreFlagsFromInstanceState(Bundle savedInstanceState) {
        capturedImagePath = savedInstanceState.getString("captured_image_path");
        existingProjectPath = savedInstanceState.getString("temp_dir_path");
        capturedImageList = (List<SelectedImage>) savedInstanceState.getSerializable("batch_captured_image_path_list");
        batchModeEnabled = savedInstanceState.getBoolean("batch_mode_enabled",false);
        forAppending = savedInstanceState.getBoolean("for_adding_more_image",false);
        forCreatingNewDoc = savedInstanceState.getBoolean("for_creating_new_document", false);
    }

    public void saveFlagInOutState(Bundle outState) {
        outState.putString("captured_image_path",capturedImagePath);
        outState.putString("temp_dir_path",existingProjectPath);
        // The list set here must be an ArrayList or null, since other List types fail this cast.
        outState.putSerializable("batch_captured_image_path_list", (ArrayList<SelectedImage>) capturedImageList);
        outState.putBoolean("batch_mode_enabled", batchModeEnabled);
        outState.putBoolean("for_adding_more_image",forAppending);
        outState.putBoolean("for_creating_new_document", forCreatingNewDoc);
    }

    public String getCapturedImagePath() {
        return capturedImagePath;
    }

    public void setCapturedImagePath(String capturedImagePath) {
        this.capturedImagePath = capturedImagePath;
    }

    public List<SelectedImage> getCapturedImageList() {
        return capturedImageList;
    }

    public void setCapturedImageList(List<SelectedImage> capturedImagePathList) {
        this.capturedImageList = capturedImagePathList;
    }

    public boolean isBatchModeEnabled() {
        return batchModeEnabled;
    }

    public void setBatchModeEnabled(boolean batchModeEnabled) {
        this.batchModeEnabled = batchModeEnabled;
    }

    public String getExistingProjectPath() {
        return existingProjectPath;
    }

    public boolean isForAppending() {
        return forAppending;
    }

    public void setExistingProjectPath(String existingProjectPath) {
        this.existingProjectPath = existingProjectPath;
    }

    public void setForAppending(boolean forAppending) {
        this.forAppending = forAppending;
    }

    public boolean isForCreatingNewDoc() {
        return forCreatingNewDoc;
    }

    public void setForCreatingNewDoc(boolean forCreatingNewDoc) {
        this.forCreatingNewDoc = forCreatingNewDoc;
    }

    public int getTotalCapturedImage() {
        return capturedImageList.size();
    }

    /**
     * True only for an empty list: size 0 gives true and size 1 gives false; List.size is never
     * negative, so the <= test works the same as == 0.
     */
    public boolean hasNoImageToPreview() {
        return (getTotalCapturedImage()<= 0);
    }
}
