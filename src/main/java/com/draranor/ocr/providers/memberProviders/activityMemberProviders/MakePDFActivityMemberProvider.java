/*
 * Keeps the state of the PDF-making screen: the working list of selected images, images captured
 * elsewhere, a pending batch of images to append, the project path and three mode flags. The flags
 * and path are bound from an intent or a Bundle, while the lists live only in memory and are not
 * saved. Appending takes two steps in order: setAppendedImages numbers the pending images after
 * the current list, then appendSelectedImage moves them onto the end of selectedImages.
 */
package com.draranor.ocr.providers.memberProviders.activityMemberProviders;

import android.content.Intent;
import android.os.Bundle;

import com.draranor.ocr.model.image2pdf.SelectedImage;
import com.draranor.ocr.util.helpers.image2pdfHelper.FileHelper;

import java.util.ArrayList;
import java.util.List;

public class MakePDFActivityMemberProvider {
   private List<SelectedImage> selectedImages;
   private List<SelectedImage> capturedImages;
   private List<SelectedImage> appendedImages;
   private String existingProjectPath;
   private static final String TAG = "MakePDFActivityMemberPr";
   private boolean forAppendingImage = false; // for appending to selectedImages
   private boolean forAppendingCapturedImage = false; // for appending from captured image
   private boolean forCreatingNewDoc = false;


   public boolean isForAppendingImage() {
      return forAppendingImage;
   }

   public void setForAppendingImage(boolean forAppendingImage) {
      this.forAppendingImage = forAppendingImage;
   }

   public String getExistingProjectPath() {
      return existingProjectPath;
   }

   public void setExistingProjectPath(String existingProjectPath) {
      this.existingProjectPath = existingProjectPath;
   }

   public List<SelectedImage> getSelectedImages() {
      return selectedImages;
   }

   public void setSelectedImages(List<SelectedImage> selectedImages) {
      this.selectedImages = selectedImages;
   }

   /**
    * Both selectedImages and appendedImages start as empty lists so the append calls work at once;
    * capturedImages stays null until an intent supplies paths.
    */
   public MakePDFActivityMemberProvider(){
      forAppendingImage = false;
      forAppendingCapturedImage = false;
      forCreatingNewDoc = false;
      selectedImages = new ArrayList<>();
      appendedImages = new ArrayList<>();
   }

   public void bindMemberFromIntent(Intent intent) {
      // A null intent leaves all the constructor defaults in place.
      if(intent!=null){
         forAppendingImage = intent.getBooleanExtra("for_adding_more_image",false);
         forCreatingNewDoc = intent.getBooleanExtra("for_creating_new_document", false);
         forAppendingCapturedImage = intent.getBooleanExtra("for_appending_captured_image", false);
         existingProjectPath = intent.getStringExtra("temp_dir_path");
         ArrayList<String> capturedImagePaths = intent.getStringArrayListExtra("captured_image_result");
         // Only when the extra is present are the paths turned into SelectedImage entries through
         // FileHelper; otherwise capturedImages keeps its previous value.
         if(capturedImagePaths!=null) {
            capturedImages = FileHelper.getSelectedImageListFromPaths(capturedImagePaths);
         }
      }
   }

   /**
    * Restores only the flags and the path; the image lists are not in the bundle and keep whatever
    * this instance holds.
    */
   public void restoreMembersFromInstanceState(Bundle savedInstanceState) {
      forAppendingImage = savedInstanceState.getBoolean("for_adding_more_image",false);
      forCreatingNewDoc = savedInstanceState.getBoolean("for_creating_new_document", false);
      forAppendingCapturedImage = savedInstanceState.getBoolean("for_appending_captured_image", false);
      existingProjectPath = savedInstanceState.getString("temp_dir_path");

   }

   public void saveFlagInOutState(Bundle outState) {
      outState.putBoolean("for_adding_more_image",forAppendingImage);
      outState.putBoolean("for_creating_new_document", forCreatingNewDoc);
      outState.putBoolean("for_appending_captured_image", forAppendingCapturedImage);
      outState.putString("temp_dir_path", existingProjectPath);
   }

    public void appendSelectedImage() {
       selectedImages.addAll(appendedImages);
       // Clearing empties the very list passed to setAppendedImages, since that list is stored
       // without copying.
       appendedImages.clear();
    }

   public List<SelectedImage> getAppendedImages() {
      return appendedImages;
   }

   public void setAppendedImages(List<SelectedImage> appendedImages) {
      // Numbering starts at the current size so appended images continue the sequence: with 3
      // selected images, two appended ones get positions 3 and 4. These match their indices after
      // appendSelectedImage, provided selectedImages does not change in between. The passed images
      // are changed in place.
      int currentIndex = selectedImages.size();
      for(SelectedImage image: appendedImages){
         image.setImagePosition(currentIndex);
         currentIndex +=1;
      }
      this.appendedImages = appendedImages;
   }

   public List<SelectedImage> getCapturedImages() {
      return capturedImages;
   }

   public void setCapturedImages(List<SelectedImage> capturedImages) {
      this.capturedImages = capturedImages;
   }

   public boolean isForAppendingCapturedImage() {
      return forAppendingCapturedImage;
   }

   public void setForAppendingCapturedImage(boolean forAppendingCapturedImage) {
      this.forAppendingCapturedImage = forAppendingCapturedImage;
   }

   public boolean isForCreatingNewDoc() {
      return forCreatingNewDoc;
   }

   public void setForCreatingNewDoc(boolean forCreatingNewDoc) {
      this.forCreatingNewDoc = forCreatingNewDoc;
   }
}
