/*
 * Keeps the state of the camera screen: mode flags, the project folder path, the flash setting and
 * the images captured so far. On a fresh start the flags and path come from intent extras through
 * bindMembersFromIntent. After the screen is recreated they come from a Bundle through
 * restoreFlagsFromInstanceState, which reads the keys that saveFlagInOutState writes. Captured
 * images are added one at a time through appendInCapturedImagePaths. New file names come from
 * getPathForNewImage, which needs the project path to be bound first.
 */
package com.draranor.ocr.providers.memberProviders.activityMemberProviders;

import android.content.Intent;
import android.os.Bundle;

import com.draranor.ocr.model.image2pdf.SelectedImage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CameraMemberProviders {
   private boolean forAppending = false; // for appending to an existing project
   private String existingProjectPath; // project path of the existing project
   private boolean flashEnabled = false;
   private boolean forCreatingNewDocument = false;
   private String capturedImagePath;
   private List<SelectedImage> capturedImageList = new ArrayList<>();
   /**
    * Starts at 1, the same default restoreFlagsFromInstanceState uses when the key is absent.
    */
   private int imageSelectionMode = 1;
   private boolean forScanning;

   public boolean isForAppending() {
      return forAppending;
   }

   public void setForAppending(boolean forAppending) {
      this.forAppending = forAppending;
   }



   /**
    * Sets only the three mode flags and the project path, so flashEnabled and imageSelectionMode
    * keep their current values; a missing path extra leaves existingProjectPath null.
    */
   public void bindMembersFromIntent(Intent intent){
      forAppending  = intent.getBooleanExtra("for_adding_more_image",false);
      forScanning  = intent.getBooleanExtra("for_scanning",false);
      forCreatingNewDocument = intent.getBooleanExtra("for_creating_new_document",false);
      existingProjectPath = intent.getStringExtra("temp_dir_path");
   }

   public String getExistingProjectPath() {
      return existingProjectPath;
   }

   public void setExistingProjectPath(String existingProjectPath) {
      this.existingProjectPath = existingProjectPath;
   }

   /**
    * The captured image list and capturedImagePath are not part of the saved state, and this
    * method leaves them untouched.
    */
   public void restoreFlagsFromInstanceState(Bundle savedInstanceState) {
      forAppending = savedInstanceState.getBoolean("for_adding_more_image",false);
      forScanning = savedInstanceState.getBoolean("for_scanning",false);
      flashEnabled = savedInstanceState.getBoolean("flash_enabled",false);
      forCreatingNewDocument = savedInstanceState.getBoolean("for_creating_new_document",false);
      // The selection mode int is stored under the batch_mode_enabled key.
      imageSelectionMode = savedInstanceState.getInt("batch_mode_enabled",1);
      existingProjectPath = savedInstanceState.getString("temp_dir_path",null);
   }

   public void saveFlagInOutState(Bundle outState) {
      outState.putBoolean("for_adding_more_image",forAppending);
      outState.putBoolean("for_scanning",forScanning);
      outState.putBoolean("flash_enabled",flashEnabled);
      outState.putBoolean("for_creating_new_document",forCreatingNewDocument);
      // forAppending is written a second time under another key, which
      // restoreFlagsFromInstanceState does not read back.
      outState.putBoolean("for_appending_captured_image",forAppending);
      outState.putString("temp_dir_path",existingProjectPath);
      outState.putInt("batch_mode_enabled",imageSelectionMode);
   }

   @Override
   public String toString() {
      return "CameraMemberProviders{" +
              "forAppendingImage=" + forAppending +
              ", existingProjectPath='" + existingProjectPath + '\'' +
              '}';
   }

   public int getImageSelectionMode() {
      return imageSelectionMode;
   }

   public void setImageSelectionMode(int imageSelectionMode) {
      this.imageSelectionMode = imageSelectionMode;
   }

   public List<SelectedImage> getCapturedImageList() {
      return capturedImageList;
   }

   public void appendInCapturedImagePaths(String imagePath) {
      // The list size before adding equals the index the new entry will take, so the first image
      // gets 0, the second 1, and so on.
      SelectedImage newSelectedImage = new SelectedImage(imagePath,capturedImageList.size());
      capturedImageList.add(newSelectedImage);
   }

   public int getTotalCapturedImage() {
      return capturedImageList.size();
   }

   public String getCapturedImagePath() {
      return capturedImagePath;
   }

   public void setCapturedImagePath(String capturedImagePath) {
      this.capturedImagePath = capturedImagePath;
   }

   public boolean isForCreatingNewDocument() {
      return forCreatingNewDocument;
   }

   public void setForCreatingNewDocument(boolean forCreatingNewDocument) {
      this.forCreatingNewDocument = forCreatingNewDocument;
   }

   public boolean isFlashEnabled() {
      return flashEnabled;
   }

   public void setFlashEnabled(boolean flashEnabled) {
      this.flashEnabled = flashEnabled;
   }

   public boolean isForScanning() {
      return forScanning;
   }

   public void setForScanning(boolean forScanning) {
      this.forScanning = forScanning;
   }

   public void toggleFlashMode() {
      flashEnabled = !flashEnabled;
   }

   public String getPathForNewImage() {
      // Joins the project path and a name built from the current time, e.g.
      // <project>/img_<millis>.jpg; with no path set, the string starts with "null".
      return getExistingProjectPath() + File.separator + "img_" + System.currentTimeMillis() + ".jpg";
   }
}
