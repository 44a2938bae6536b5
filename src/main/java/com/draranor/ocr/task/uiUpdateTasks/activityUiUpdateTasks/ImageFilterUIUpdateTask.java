/*
 * Pushes captured images into the filter screen. The whole list goes to the preview adapter, a
 * single path is loaded by Glide into the large image view, and the entry at the current position
 * can be dropped. bindView must be called first.
 */
package com.draranor.ocr.task.uiUpdateTasks.activityUiUpdateTasks;

import android.app.Activity;

import com.bumptech.glide.Glide;
import com.draranor.ocr.model.image2pdf.SelectedImage;
import com.draranor.ocr.ui.views.screenViews.activityScreenView.camera.ImageFilterScreenView;

import java.util.List;

public class ImageFilterUIUpdateTask {
    private Activity activity;
    private ImageFilterScreenView screenView;

    public ImageFilterUIUpdateTask(Activity activity) {
        this.activity = activity;
    }

    public void bindView(ImageFilterScreenView screenView) {
        this.screenView = screenView;
    }

    public void bindCapturedImageList(List<SelectedImage> capturedImageList) {
        screenView.getImagePreviewAdapter().bindImages(capturedImageList);
    }

    /**
     * Glide loads the image off the main thread and sets it into the view when ready, tied to the
     * activity's lifecycle.
     */
    public void bindCapturedImage(String capturedImagePath) {
        Glide.with(activity)
                .load(capturedImagePath)
                .into(screenView.getCapturedImageView());
    }

    /**
     * Removes the adapter item at the screen view's current position; nothing here deletes the
     * file or changes any list held by the caller.
     */
    public void removeCapturedImageFromUI() {
        int currentIndex = screenView.getCurrentImagePosition();
        screenView.getImagePreviewAdapter().removeImageAt(currentIndex);
    }
}
