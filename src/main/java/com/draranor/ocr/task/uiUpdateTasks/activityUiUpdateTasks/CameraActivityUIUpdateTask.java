/*
 * Updates the camera screen. It switches the highlight between single and batch capture buttons
 * and confirms the choice with a centred custom toast. It shows the captured-image stack with its
 * counter and a blinking hint, and it toggles flash through the bound camera view's configuration,
 * swapping the button icon to match. A separate android.hardware.Camera field is read only by
 * releaseCamera and getFlashOnParameter. bindView must come before any method that touches
 * screenView.
 */
package com.draranor.ocr.task.uiUpdateTasks.activityUiUpdateTasks;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.firebase.ui.auth.R;
import com.draranor.ocr.ui.views.screenViews.activityScreenView.camera.CameraScreenView;

import io.fotoapparat.configuration.UpdateConfiguration;
import io.fotoapparat.selector.FlashSelectorsKt;

import java.util.List;

public class CameraActivityUIUpdateTask {
    private static final String TAG = CameraActivityUIUpdateTask.class.getSimpleName();
    private Activity activity;
    private CameraScreenView screenView;
    /**
     * The releaseCamera and getFlashOnParameter methods both read this field.
     */
    private Camera camera;

    public CameraActivityUIUpdateTask(Activity activity) {
        this.activity = activity;
    }

    public void bindView(CameraScreenView screenView){
        this.screenView = screenView;
    }

    /**
     * A selectionMood of 1 highlights single, and 2 highlights batch. Any other value, such as 3,
     * changes neither button but still shows a toast, which falls into the batch branch of
     * showCustomToast.
     */
    public void updateImageSelectionMood(int selectionMood){
        if(selectionMood == 1){
            screenView.getSingleImageButton().setTextColor(activity.getResources().getColor(R.color.colorAccent));
            screenView.getSingleImageButton().setCompoundDrawablesWithIntrinsicBounds(null,activity.getResources().getDrawable(com.draranor.image_to_text_OCR_scanner.R.drawable.single_image_selected),null,null);
            screenView.getBatchImageButton().setTextColor(activity.getResources().getColor(com.cyvirex.promolab.R.color.white));
            screenView.getBatchImageButton().setCompoundDrawablesWithIntrinsicBounds(null,activity.getResources().getDrawable(com.draranor.image_to_text_OCR_scanner.R.drawable.batch_white),null,null);
        }else if(selectionMood == 2){
            screenView.getBatchImageButton().setTextColor(activity.getResources().getColor(R.color.colorAccent));
            screenView.getBatchImageButton().setCompoundDrawablesWithIntrinsicBounds(null,activity.getResources().getDrawable(com.draranor.image_to_text_OCR_scanner.R.drawable.batch_selected),null,null);

            screenView.getSingleImageButton().setTextColor(activity.getResources().getColor(com.cyvirex.promolab.R.color.white));
            screenView.getSingleImageButton().setCompoundDrawablesWithIntrinsicBounds(null,activity.getResources().getDrawable(com.draranor.image_to_text_OCR_scanner.R.drawable.single_image),null,null);
        }

        showCustomToast(selectionMood);
    }

    private void showCustomToast(int selectionMood) {
        // With a null root the inflated layout is not attached, and its root layout parameters are
        // not applied, which suits a toast view.
        View toastLayout = activity.getLayoutInflater().inflate(com.draranor.image_to_text_OCR_scanner.R.layout.image_mood_toast_layout, null, false);

        String toastText;
        Drawable toastImage;
        if(selectionMood == 1){
            toastText = activity.getResources().getString(com.draranor.image_to_text_OCR_scanner.R.string.single_mode_selected);
            toastImage = activity.getResources().getDrawable(com.draranor.image_to_text_OCR_scanner.R.drawable.single_image);
        }else {
            toastText =   activity.getResources().getString(com.draranor.image_to_text_OCR_scanner.R.string.batch_mode_selected);
            toastImage = activity.getResources().getDrawable(com.draranor.image_to_text_OCR_scanner.R.drawable.batch_white);
        }

        TextView displayTextTV = toastLayout.findViewById(com.draranor.image_to_text_OCR_scanner.R.id.image_mode_text);
        ImageView displayImageIV = toastLayout.findViewById(com.draranor.image_to_text_OCR_scanner.R.id.image_mode_icon);

        displayTextTV.setText(toastText);
        displayImageIV.setImageDrawable(toastImage);

        // A Toast built with the constructor needs setView before show, which is why the inflated
        // layout is attached first.
        Toast customToast = new Toast(activity);
        customToast.setView(toastLayout);
        customToast.setDuration(Toast.LENGTH_SHORT);
        customToast.setGravity(Gravity.CENTER, 0, 0);

        customToast.show();
    }

    /**
     * The preview is stopped before the camera is released. Any exception is swallowed, so a
     * second call, which hits a null camera, has no effect.
     */
    public void releaseCamera() {
        try {
            camera.stopPreview();
            camera.release();
            camera = null;
        } catch (Exception e) {
        }
    }

    /**
     * The right panel is swapped for the batch options, which also starts the hint blinking, and
     * then the newest image is loaded into the stack view. The count is concatenated with "" so
     * that setText receives text; passing the int directly would select the resource-id overload.
     */
    public void updateCapturedImageStackView(String imagePath, int numberOfImagesCaptured) {
        hideRightButtonPanel();
        showBatchModeOptions();
        Glide.with(activity).load(imagePath).into(screenView.getBatchModeImageStackView());
        screenView.getBatchModeImageCounterView().setText(
                numberOfImagesCaptured+ "");
    }

    public void hideRightButtonPanel(){
        screenView.getRightButtonPanel().setVisibility(View.GONE);
    }

    public void showRightButtonPanel(){
        screenView.getRightButtonPanel().setVisibility(View.VISIBLE);
    }

    public void hideBatchModeOptions(){
        screenView.getBatchModeOptionPanel().setVisibility(View.GONE);
    }

    public void showBatchModeOptions(){
        screenView.getBatchModeOptionPanel().setVisibility(View.VISIBLE);
        blinkCameraStackMessage();
    }

    /**
     * Each fade lasts 1000 ms and REVERSE plays it back, so one visible-to-invisible-and-back
     * cycle takes about 2 s. INFINITE keeps it running until the view's animation is cleared.
     */
    public void blinkCameraStackMessage(){
        Animation animation = new AlphaAnimation((float) 0.0, 1); //fade from invisible to visible
        animation.setDuration(1000); //1 second duration for each animation cycle
        animation.setStartOffset(20); //20ms
        animation.setRepeatMode(Animation.REVERSE); //animation will start from end point once ended.
        animation.setRepeatCount(Animation.INFINITE);

        screenView.getImageStackMessage().startAnimation(animation);

    }

    /**
     * Turning flash on selects torch mode and off selects off. The icon then shows the action the
     * next tap will perform: flash_off while the torch is lit.
     */
    public void toggleFlashMode(boolean flashOn){
        screenView.getFotoapparat().updateConfiguration(
                UpdateConfiguration.builder()
                        .flash(flashOn?
                                FlashSelectorsKt.torch() :
                                FlashSelectorsKt.off())
                        .build()
        );
        int flashIconResource = flashOn ?
                com.draranor.image_to_text_OCR_scanner.R.drawable.flash_off_white : com.draranor.image_to_text_OCR_scanner.R.drawable.flash_on_white;
        screenView.getFlashButton().setCompoundDrawablesWithIntrinsicBounds(null,
                activity.getResources().getDrawable(flashIconResource),
                null,
                null);
    }

    /**
     * When flashOn is false the result is FLASH_MODE_OFF. When it is true, the modes are tried in
     * the order torch, then on, then auto, and a RuntimeException is thrown when the supported
     * list contains none of them.
     */
    private String getFlashOnParameter(boolean flashOn){
        if(!flashOn){
            return Camera.Parameters.FLASH_MODE_OFF;
        }else {
            List<String> flashModes = camera.getParameters().getSupportedFlashModes();
            if(flashModes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
                return Camera.Parameters.FLASH_MODE_TORCH;
            }else if(flashModes.contains(Camera.Parameters.FLASH_MODE_ON)) {
                return Camera.Parameters.FLASH_MODE_ON;
            }else {
                if(flashModes.contains(Camera.Parameters.FLASH_MODE_AUTO)) {
                    return Camera.Parameters.FLASH_MODE_AUTO;
                }
            }
            throw new RuntimeException();
        }
    }
}
