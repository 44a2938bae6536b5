/*
 * Updates the captured-image preview screen: a pager over the selected images, previous and next
 * arrows that hide at either end, and the filter, crop and rotate tool buttons. Selecting one tool
 * clears the highlight on the others, and moving to another image closes the filter menu and
 * clears crop and rotate, so tool state does not carry across images. The adapter owns the image
 * list and the per-position cropping flags, and the current position is read from the screen view
 * rather than stored here.
 */
package com.draranor.ocr.task.uiUpdateTasks.activityUiUpdateTasks;

import android.app.Activity;
import android.view.View;

import com.bumptech.glide.Glide;
import com.draranor.image_to_text_OCR_scanner.R;
import com.draranor.ocr.model.image2pdf.SelectedImage;
import com.draranor.ocr.ui.views.screenViews.activityScreenView.camera.CapturedImagePreviewScreenView;

import java.util.List;

public class CapturedImagePreviewUIUpdateTask {
    private Activity activity;
    private CapturedImagePreviewScreenView screenView;

    public CapturedImagePreviewUIUpdateTask(Activity activity) {
        this.activity = activity;
    }

    public void bindView(CapturedImagePreviewScreenView screenView){
        this.screenView = screenView;
    }

    public void bindCapturedImageList(List<SelectedImage> imageList) {
        screenView.getImagePreviewAdapter().bindImages(imageList);
    }

    /**
     * The pager jumps without animation. With 3 images, k=0 hides previous and shows next, k=1
     * shows both, and k=2 hides next. With a single image and k=0, both arrows are hidden.
     */
    public void movePagerToImagePosition(int k) {
        screenView.getImageViewPager().setCurrentItem(k, false);
        if(k == 0){
            screenView.getPreviousImageButton().setVisibility(View.GONE);
        } else{
            screenView.getPreviousImageButton().setVisibility(View.VISIBLE);
        }
        if(k == screenView.getImagePreviewAdapter().getCount()-1){
            screenView.getNextImageButton().setVisibility(View.GONE);
        } else {
            screenView.getNextImageButton().setVisibility(View.VISIBLE);
        }
    }

    /**
     * This only adjusts the arrows and does not move the pager. With 4 images, k=3 shows previous
     * and hides next.
     */
    public void handleNextPreviousIconVisibility(int k) {
        // This early exit fires only when the adapter holds exactly one item. Both arrows are
        // then hidden whatever k is.
        if(screenView.getImagePreviewAdapter().getCount()-1 == 0){
            screenView.getPreviousImageButton().setVisibility(View.GONE);
            screenView.getNextImageButton().setVisibility(View.GONE);
            return;
        }
        if(k == 0){
            screenView.getPreviousImageButton().setVisibility(View.GONE);
        } else{
            screenView.getPreviousImageButton().setVisibility(View.VISIBLE);
        }
        if(k == screenView.getImagePreviewAdapter().getCount()-1){
            screenView.getNextImageButton().setVisibility(View.GONE);
        } else {
            screenView.getNextImageButton().setVisibility(View.VISIBLE);
        }
    }

    public void bindCapturedImage(String imagePath) {
        Glide.with(activity).load(imagePath).into(screenView.getCapturedImageView());
    }

    /**
     * A true value labels the button with the save string, and false labels it with the done
     * string.
     */
    public void setSaveButtonText(boolean doWeNeedToDelete){
        if(doWeNeedToDelete){
            screenView.getSaveButton().setText(activity.getResources().getString(R.string.save));
        }else{
            screenView.getSaveButton().setText(activity.getResources().getString(R.string.done));
        }
    }

    /**
     * The bounds check keeps the position within 0..count-1, so a tap on the last image does
     * nothing.
     */
    public void showNextImage() {
        int currentImagePosition = screenView.getCurrentImagePosition();
        if (currentImagePosition < screenView.getImagePreviewAdapter().getCount()-1){
            currentImagePosition++;
            movePagerToImagePosition(currentImagePosition);
            hideFilterMenu();
            unSelectCropMenu();
            unSelectRotateMenu();
        }
    }

    public void showPreviousImage() {
        int currentImagePosition = screenView.getCurrentImagePosition();
        if (currentImagePosition > 0){
            currentImagePosition--;
            movePagerToImagePosition(currentImagePosition);
            hideFilterMenu();
            unSelectCropMenu();
            unSelectRotateMenu();
        }
    }

    /**
     * Only VISIBLE and GONE are handled, so a container that is INVISIBLE is left unchanged.
     * Opening the filter menu also clears the rotate and crop highlights.
     */
    public void toggleFilterMenu() {
        int visibility = screenView.getFilterMenuContainer().getVisibility();
        if(visibility == View.VISIBLE){
            screenView.getFilterMenuContainer().setVisibility(View.GONE);
            unSelectFilterMenu();
        }else if(visibility == View.GONE){
            screenView.getFilterMenuContainer().setVisibility(View.VISIBLE);
            selectFilterMenu();
            unSelectRotateMenu();
            unSelectCropMenu();
        }
    }

    public void hideFilterMenu() {
        int visibility = screenView.getFilterMenuContainer().getVisibility();
        if(visibility == View.VISIBLE){
            screenView.getFilterMenuContainer().setVisibility(View.GONE);
            unSelectFilterMenu();
        }
    }

    /**
     * The drawables here are loaded with Activity.getDrawable, which requires API level 21 or
     * higher.
     */
    public void selectRotateMenu(){
        hideFilterMenu();
        unSelectCropMenu();
        screenView.getLeftRotateButton().setCompoundDrawablesWithIntrinsicBounds(null,
                activity.getDrawable(R.drawable.rotate_left_primary_color),
                null,null);
        screenView.getLeftRotateButton().setTextColor(activity.getResources().getColor(com.jaygoo.widget.R.color.colorPrimary));
    }

    public void unSelectRotateMenu(){
        screenView.getLeftRotateButton().setCompoundDrawablesWithIntrinsicBounds(null,
                activity.getDrawable(R.drawable.rotate_left_white),
                null,null);
        screenView.getLeftRotateButton().setTextColor(activity.getResources().getColor(com.cyvirex.promolab.R.color.white));
    }

    /**
     * The flag is toggled first and read afterwards, so the value tested is the state now in
     * effect. A null flag is treated as not cropping.
     */
    public void toggleCropMenu() {
        int currentImagePosition = screenView.getCurrentImagePosition();
        screenView.getImagePreviewAdapter().toggleCroppingFlagAt(currentImagePosition);
        Boolean previousCroppingStatus =
                screenView.getImagePreviewAdapter().getCroppingFlagAt(currentImagePosition);
        if(previousCroppingStatus !=null && previousCroppingStatus){
            selectCropMenu();
        }else {
            unSelectCropMenu();
        }
    }

    public void selectCropMenu(){
        hideFilterMenu();
        unSelectRotateMenu();
        screenView.getCropButton().setCompoundDrawablesWithIntrinsicBounds(null,
                activity.getDrawable(R.drawable.crop_all_primary_color),
                null,null);
        screenView.getCropButton().setTextColor(activity.getResources().getColor(com.jaygoo.widget.R.color.colorPrimary));
    }

    public void unSelectCropMenu(){
        screenView.getCropButton().setCompoundDrawablesWithIntrinsicBounds(null,
                activity.getDrawable(R.drawable.crop_all_white),
                null,null);
        screenView.getCropButton().setTextColor(activity.getResources().getColor(com.cyvirex.promolab.R.color.white));
    }

    public void selectFilterMenu(){
        screenView.getFilterButton().setCompoundDrawablesWithIntrinsicBounds(null,
                activity.getDrawable(R.drawable.filter_primary_color),
                null,null);
        screenView.getFilterButton().setTextColor(activity.getResources().getColor(com.jaygoo.widget.R.color.colorPrimary));
    }

    public void unSelectFilterMenu(){
        screenView.getFilterButton().setCompoundDrawablesWithIntrinsicBounds(null,
                activity.getDrawable(R.drawable.filter_white),
                null,null);
        screenView.getFilterButton().setTextColor(activity.getResources().getColor(com.cyvirex.promolab.R.color.white));
    }

    /**
     * Removal is delegated to the adapter, and this method does not refresh the arrow visibility.
     */
    public void updateUIAfterDeletingImage(SelectedImage selectedImage) {
        screenView.getImagePreviewAdapter().removeImage(selectedImage);
    }
}
