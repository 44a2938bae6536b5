/*
 * Runs the screen that previews captured images, lets the user rotate, filter, crop or delete
 * them, and saves either the document's descriptor or a PDF built from it. The hosting activity
 * drives it: the constructor injects dependencies, bindView must come before onStart, onCreate
 * takes state from the bundle or the intent, and onStart loads a descriptor's image list in batch
 * mode or a single image path otherwise. Each edit changes the adapter's image list, which is then
 * written as JSON through DocumentDescriptorUpdatingTask. Saving a PDF goes name dialog,
 * descriptor write, descriptor re-read, then ImageToPDFConversionTask with a progress dialog.
 * memberProviders holds the shared state such as document path, selection and flags.
 */
package com.draranor.ocr.controller.activityController;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.draranor.image_to_text_OCR_scanner.R;
import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.AsyncTaskModule;
import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.DialogShowingTaskModule;
import com.draranor.ocr.constants.enums.FilterType;
import com.draranor.ocr.constants.values.AppConstants;
import com.draranor.ocr.controller.common.BaseController;
import com.draranor.ocr.model.image2pdf.FilterOption;
import com.draranor.ocr.model.image2pdf.SelectedImage;
import com.draranor.ocr.model.image2pdf.UnsavedPDFDocs;
import com.draranor.ocr.providers.memberProviders.activityMemberProviders.CapturedImagePreviewMemberProvider;
import com.draranor.ocr.task.dialogShowingTasks.Image2PdfProgressDialogShowingTask;
import com.draranor.ocr.task.dialogShowingTasks.ImageToPDFNameDialogShowingTasks;
import com.draranor.ocr.task.imageProcessingTask.CroppedImageSavingTask;
import com.draranor.ocr.task.imageToPDFTasks.ImageToPDFConversionTask;
import com.draranor.ocr.task.imageToPDFTasks.existingDocumentUpdateTasks.DocumentDescriptorReadingTask;
import com.draranor.ocr.task.imageToPDFTasks.existingDocumentUpdateTasks.DocumentDescriptorUpdatingTask;
import com.draranor.ocr.task.imageToPDFTasks.existingDocumentUpdateTasks.DocumentRenamingTask;
import com.draranor.ocr.task.uiUpdateTasks.activityUiUpdateTasks.CapturedImagePreviewUIUpdateTask;
import com.draranor.ocr.task.uiUpdateTasks.navigationTasks.ActivityNavigationTask;
import com.draranor.ocr.task.utilityTasks.DialogManagementTask;
import com.draranor.ocr.ui.adapter.FilterOptionListAdapter;
import com.draranor.ocr.ui.views.screenViews.activityScreenView.camera.CapturedImagePreviewScreenView;
import com.draranor.ocr.ui.views.screens.activityScreen.CapturedImagePreviewScreen;
import com.draranor.ocr.util.AppSharedPref;
import com.draranor.ocr.util.BitmapUtil;
import com.draranor.ocr.util.helpers.image2pdfHelper.FileHelper;
import com.draranor.ocr.util.helpers.image2pdfHelper.ImageToPDFHelper;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.zomato.photofilters.imageprocessors.Filter;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

/**
 * Implements the listener interfaces of the screen and of each background task, so every task
 * result comes back to a method of this class.
 */
public class CapturedImagePreviewController extends BaseController
        implements CapturedImagePreviewScreen.Listener,
        CroppedImageSavingTask.Listener,
        FilterOptionListAdapter.Listener,
        ImageToPDFConversionTask.Listener,
        Image2PdfProgressDialogShowingTask.Listener,
        DocumentRenamingTask.Listener {

    private static final String TAG = "BatchCapturedImagePrevi";
    @Inject
    CapturedImagePreviewMemberProvider memberProviders;

    @Inject
    ActivityNavigationTask activityNavigationTasks;

    @Inject
    DialogShowingTaskModule dialogShowingTaskModule;
    @Inject
    AsyncTaskModule asyncTaskModule;
    @Inject
    CapturedImagePreviewUIUpdateTask uiUpdateTask;
    @Inject
    Image2PdfProgressDialogShowingTask progressDialog;
    @Inject
    Activity activity;
    private CapturedImagePreviewScreenView screenView;
    private ImageToPDFNameDialogShowingTasks pdfNameDialog;

    /**
     * Takes {@link Activity} instance to build task component
     *
     * @param activity The activity
     */
    public CapturedImagePreviewController(Activity activity) {
        // Fills the @Inject fields, including the activity field; the constructor parameter is
        // used only to reach the task component.
        getTaskComponent(activity).inject(this);
    }

    /**
     * Must be called before onStart, which registers a listener on screenView; the same view is
     * handed to uiUpdateTask so both drive one screen.
     */
    public void bindView(CapturedImagePreviewScreenView screenView) {
        this.screenView = screenView;
        this.uiUpdateTask.bindView(screenView);
    }

    private void bindIntent(Intent intent) {
        memberProviders.bindMembersFromIntent(intent);
    }

    private void restoreInstanceStateFromBundle(Bundle bundle) {
        memberProviders.restoreFlagsFromInstanceState(bundle);

    }

    /**
     * Receives the intent from the previous activity
     *
     * @param intent incoming {@link Intent}
     */
    public void onCreate(Intent intent, Bundle savedInstanceState) {
        // When the activity is recreated, state comes from the saved bundle and the intent is not
        // read again.
        if (savedInstanceState != null) {
            restoreInstanceStateFromBundle(savedInstanceState);
        } else {
            bindIntent(intent);
        }
    }

    public void onStart() {
        // Registered here and unregistered in onStop, so screen callbacks only arrive while the
        // activity is started; the image data is reloaded on every start.
        screenView.registerListener(this);
        if (memberProviders.isBatchModeEnabled()) {
            readDocumentDescriptor(memberProviders.getDocumentPath());
        } else {
            bindCapturedImage();
        }
    }


    public void onPostCreate() {
        screenView.initUserInteractions();
    }


    public void onResume() {

    }


    public void onSaveInstanceState(Bundle outState) {
        memberProviders.saveFlagInOutState(outState);
    }

    public void onStop() {
        screenView.unregisterListener(this);
    }

    public void onDestroy() {

    }

    /**
     * Callback of the descriptor read started in readDocumentDescriptor; it closes the progress
     * dialog opened there before binding the list.
     */
    private void bindCapturedImageList(List<SelectedImage> capturedImageList) {
        DialogManagementTask.dismissGenericProgressDialog(activity);
        memberProviders.setSelectedImages(capturedImageList);
        // Binds the list as read back from memberProviders, so the adapter shows the stored copy.
        uiUpdateTask.bindCapturedImageList(memberProviders.getSelectedImages());
        uiUpdateTask.movePagerToImagePosition(memberProviders.getImagePosition());
        uiUpdateTask.setSaveButtonText(memberProviders.isForEditingImage());
    }

    private void readDocumentDescriptor(String documentPath) {
        // Showing a dialog on a finishing or destroyed activity fails on Android, so the dialog is
        // skipped in that case while the task still runs.
        if (!activity.isFinishing() && !activity.isDestroyed())
            DialogManagementTask.showGenericProgressDialog(
                    activity,
                    activity.getResources().getString(R.string.please_wait),
                    true);

        DocumentDescriptorReadingTask readingTask = asyncTaskModule.getDocumentDescriptorReadingTask();
        readingTask.setListener(this::bindCapturedImageList);
        readingTask.execute(documentPath);
    }

    private void bindCapturedImage() {
        uiUpdateTask.bindCapturedImage(memberProviders.getCapturedImagePath());
        uiUpdateTask.setSaveButtonText(memberProviders.isForEditingImage());
    }

    /**
     * Handles {@link Activity#onOptionsItemSelected} event
     *
     * @param itemId The id of the selected item
     */
    public void onOptionsItemSelected(int itemId) {
        // The done menu item saves the descriptor and then finishes with a result.
        if (itemId == R.id.done_menu) {
            updateDocumentDescriptor(true);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onBackButtonClicked() {
        sendBackUpdatedResult();
    }

    private void sendBackUpdatedResult() {
        // Sets a process-wide static flag that other screens read.
        AppConstants.CLEAR_HOME_SCREEN_IMAGE_SELECTION = true;
        Intent intent = new Intent();
        // The caller reads the document path from the "updated_doc_path" extra; RESULT_OK is set
        // even when nothing changed.
        intent.putExtra("updated_doc_path", memberProviders.getDocumentPath());

        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    @Override
    public void onNextImageButtonClicked() {
        uiUpdateTask.showNextImage();
        uiUpdateTask.hideFilterMenu();
    }

    @Override
    public void onPreviousImageButtonClicked() {
        uiUpdateTask.showPreviousImage();
        uiUpdateTask.hideFilterMenu();
    }

    @Override
    public void onSaveButtonClicked() {
        // When editing an existing document, the save button writes the descriptor and finishes;
        // otherwise it starts the PDF flow by asking for a name.
        if (memberProviders.isForEditingImage()) {
            updateDocumentDescriptor(true);
        } else {
            showPDFNameDialog();
        }
    }


    private void showPDFNameDialog() {
        pdfNameDialog = dialogShowingTaskModule.getImageToPDFNameDialogShowingTasks();
        pdfNameDialog.setListener(this::onImageToPDFNameConfirmed);
        pdfNameDialog.show(memberProviders.getDocumentPath());
    }

    /**
     * Stores the chosen name, which onDocumentDescriptorReadForSavePDF later gives to the
     * conversion task as the title.
     */
    public void onImageToPDFNameConfirmed(String pdfName) {
        memberProviders.setOutputPDFName(pdfName);
        pdfNameDialog.hide();
        updateDocumentDescriptorBeforeSavePDF();
    }

    private void updateDocumentDescriptorBeforeSavePDF(){
        if (!activity.isFinishing() && !activity.isDestroyed())
            DialogManagementTask.showGenericProgressDialog(
                    activity,
                    activity.getResources().getString(R.string.saving_changes),
                    true);

        DocumentDescriptorUpdatingTask updatingTask = asyncTaskModule.getDocumentDescriptorUpdatingTask(false);
        Gson gson = new Gson();
        // Serializes the adapter's current list, so rotations, filters and deletions made on
        // screen reach the descriptor before the PDF is built.
        String documentData = gson.toJson(screenView.getImagePreviewAdapter().getImageList());
        // The PDF flow continues whatever value the task reports.
        updatingTask.setListener(successful -> {
            DialogManagementTask.dismissGenericProgressDialog(activity);
            startSavingPDF();
        });
        updatingTask.execute(memberProviders.getDocumentPath(), documentData);
    }

    private boolean shouldRenameDocument(String newFileName) {
        // Throws NullPointerException if getDocumentName returns null.
        return !memberProviders.getDocumentName().equals(newFileName);
    }

    @Override
    public void onDocumentRenameSuccess(String newFilePath) {
        pdfNameDialog.hide();
        // Later reads in startSavingPDF use the renamed path.
        memberProviders.setDocumentPath(newFilePath);
        startSavingPDF();

    }

    @Override
    public void onDocumentRenameFailure(int errorMessageResourceId) {
        pdfNameDialog.showErrorMessage(errorMessageResourceId);
    }

    /**
     * Also run by the try-again button; it re-reads the descriptor from disk instead of using the
     * in-memory list.
     */
    private void startSavingPDF() {
        if (!activity.isFinishing() && !activity.isDestroyed())
            DialogManagementTask.showGenericProgressDialog(
                    activity,
                    activity.getResources().getString(R.string.please_wait),
                    true);

        DocumentDescriptorReadingTask readingTask = asyncTaskModule.getDocumentDescriptorReadingTask();
        readingTask.setListener(this::onDocumentDescriptorReadForSavePDF);
        readingTask.execute(memberProviders.getDocumentPath());

    }

    private void onDocumentDescriptorReadForSavePDF(List<SelectedImage> selectedImageList) {
        DialogManagementTask.dismissGenericProgressDialog(activity);
        // A null list from the reading task stops the flow with a toast and starts no conversion.
        if (selectedImageList == null) {
            Toast.makeText(activity, "Something went wrong!", Toast.LENGTH_SHORT).show();
            return;
        }
        ImageToPDFConversionTask savingTask = asyncTaskModule.getImageToPDFConversionTask();
        // Listeners are set before execute, and the progress dialog is sized by the image count,
        // e.g. 5 images gives a total of 5.
        savingTask.setListener(this);
        savingTask.setDocumentTitleWithExtension(memberProviders.getOutputPDFName());
        savingTask.execute(selectedImageList);
        progressDialog.setListener(this);
        progressDialog.showScanningProgressDialog(selectedImageList.size());
    }

    @Override
    public void onImageToPDFConversionSuccess(String pdfSavingPath, int totalPages) {
        progressDialog.showScanningDone(pdfSavingPath, totalPages);
        // After a PDF is written, the document is dropped from the cached set of unsaved
        // documents.
        updateUnsavedPDFDocValue();
    }

    private void updateUnsavedPDFDocValue() {
        UnsavedPDFDocs unsavedPDFDocs = AppSharedPref.getUnsavedPDFDocs(activity);
        // Null means nothing is cached, so nothing is written back.
        if (unsavedPDFDocs != null) {
            unsavedPDFDocs.getUnsavedFilePaths().remove(memberProviders.getDocumentPath());
            AppSharedPref.cacheUnsavedPDFDocs(activity, unsavedPDFDocs);
        }
    }

    @Override
    public void onImageToPDFConversionProgressUpdate(int convertedImageCount, int totalImageCount) {
        progressDialog.updateScanningProgress(convertedImageCount, totalImageCount);
    }

    @Override
    public void onImageToPDFConversionFailed(String errorMessage, int converted, int totalImage) {
        // The dialog takes the total and the number that failed.
        progressDialog.showScanningFailed(errorMessage, totalImage, totalImage - converted);
    }

    @Override
    public void onImage2PDFOpenFileButtonClicked() {

    }

    @Override
    public void onImage2PDFShowOutputButtonClicked() {
        activityNavigationTasks.toSavedFileScreen(false, 4);
    }

    @Override
    public void onImage2PDFTryAgainButtonClicked() {
        startSavingPDF();
    }


    private void saveCroppedImage() {
        if (!activity.isFinishing() && !activity.isDestroyed())
            DialogManagementTask.showGenericProgressDialog(
                    activity,
                    activity.getResources().getString(R.string.saving_changes),
                    true);
        CroppedImageSavingTask savingTask = asyncTaskModule.getCroppedImageSavingTask();
        savingTask.setListener(this);
        // Batch mode saves every selected image; single mode wraps the one captured image in a
        // list so the same task handles both.
        if (memberProviders.isBatchModeEnabled()) {
            savingTask.execute(memberProviders.getSelectedImages());
        } else {
            savingTask.execute(memberProviders.getSingleImageAsList());
        }
    }


    @Override
    public void onCroppedImageSavingSuccess() {
        DialogManagementTask.dismissGenericProgressDialog(activity);
        // In single mode success only closes the dialog; batch mode moves on to the filter screen
        // and passes memberProviders along.
        if (memberProviders.isBatchModeEnabled()) {
            activityNavigationTasks.toImageFilterActivityForBatchMode(memberProviders);
        }
    }

    @Override
    public void onRotateButtonClicked() {
        uiUpdateTask.selectRotateMenu();
        // The position is read before rotating, so the stored angle and the view change apply to
        // the same page.
        int position = screenView.getCurrentImagePosition();
        memberProviders.rotateLeft(position);
        rotateCurrentImage(position, 90);

    }

    @Override
    public void onRightRotateButtonClicked() {
        uiUpdateTask.selectRotateMenu();
        int position = screenView.getCurrentImagePosition();
        memberProviders.rotateRight(position);
        rotateCurrentImage(position, -90);
    }

    private void rotateCurrentImage(int position, int degrees) {
        // Rotates the visible page's CropImageView, then has the adapter recompute that page's
        // crop rectangle, since rotation changes the image bounds.
        View view = screenView.getImagePreviewAdapter().getCurrentView(screenView.getImageViewPager());
        CropImageView cropImageView = view.findViewById(R.id.pagerImage);
        memberProviders.getCurrentImage().getImageRotationAngle();
        cropImageView.rotateImage(degrees);
        screenView.getImagePreviewAdapter().updateCroppingRectAfterRotation(position, cropImageView);
    }

    @Override
    public void onCropButtonClicked() {
        screenView.getCurrentImagePosition();
        uiUpdateTask.toggleCropMenu();
    }

    @Override
    public void onFilterButtonClicked() {
        uiUpdateTask.toggleFilterMenu();
        screenView.getFilterOptionListAdapter().setListener(this);
        // Filter previews are built from the unfiltered file, so the options show each filter on
        // the original image rather than on an already filtered one.
        screenView.getFilterOptionListAdapter().bindFilterOptions(
                ImageToPDFHelper.getFilterOptions(getUnfilteredImagePath(screenView.getCurrentImage().getImagePath())));
    }

    /**
     * The path of the unfiltered file beside a "filtered_" copy; an unfiltered path comes back as
     * it is.
     */
    private static String getUnfilteredImagePath(String imagePath) {
        // Example: "/dir/filtered_img.jpg" gives file name "filtered_img.jpg", which becomes
        // "img.jpg", so the result is "/dir/img.jpg".
        String fileName = FileHelper.getFileNameFromPath(imagePath);
        return imagePath.replace(fileName, fileName.replace("filtered_", ""));
    }

    @Override
    public void onFilterOptionClicked() {

    }

    @Override
    public void onDeleteButtonClicked() {
        showDeleteConfirmationDialog();
    }

    /**
     * The yes and no labels come from a different R class than the message.
     */
    public void showDeleteConfirmationDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        alertDialogBuilder
                .setMessage(activity.getResources().getString(R.string.selected_image_delete_confirmation_msg));
        alertDialogBuilder.setPositiveButton(activity.getResources().
                        getString(com.cyvirex.promolab.R.string.yes),
                (dialog, which) -> {
                    onDeleteImageConfirmed();
                    dialog.dismiss();
                });
        alertDialogBuilder.setNegativeButton(activity.getResources().
                        getString(com.cyvirex.promolab.R.string.no),
                (dialog, which) -> dialog.dismiss());

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    private void onDeleteImageConfirmed() {
        SelectedImage currentImage = screenView.getCurrentImage();
        File image = new File(currentImage.getImagePath());
        // A missing file returns silently, and a failed delete changes neither the UI nor the
        // descriptor.
        if (!image.exists()) return;
        if (image.delete()) {
            uiUpdateTask.updateUIAfterDeletingImage(currentImage);
            // Saves without finishing; if this removed the last image, onDocumentDescriptorUpdate
            // sees an empty adapter and returns the result.
            updateDocumentDescriptor(false);
        }

    }

    private void updateDocumentDescriptor(boolean shouldFinishAfterUpdate) {
        if (!activity.isFinishing() && !activity.isDestroyed())
            DialogManagementTask.showGenericProgressDialog(
                    activity,
                    activity.getResources().getString(R.string.saving_changes),
                    true);

        // Shared by done, save, delete and filter; the flag decides whether the screen finishes
        // once the write completes.
        DocumentDescriptorUpdatingTask updatingTask = asyncTaskModule.getDocumentDescriptorUpdatingTask(shouldFinishAfterUpdate);
        Gson gson = new Gson();
        String documentData = gson.toJson(screenView.getImagePreviewAdapter().getImageList());
        updatingTask.setListener(this::onDocumentDescriptorUpdate);
        updatingTask.execute(memberProviders.getDocumentPath(), documentData);
    }

    private void onDocumentDescriptorUpdate(boolean shouldFinishActivity) {
        DialogManagementTask.dismissGenericProgressDialog(activity);
        // An empty adapter means no pages are left, so the screen returns its result even when the
        // flag is false.
        if (screenView.getImagePreviewAdapter().getCount() == 0) {
            sendBackUpdatedResult();
        }
        if (shouldFinishActivity) {
            sendBackUpdatedResult();
        }
    }

    @Override
    public void onFilterItemClicked(FilterOption filterOption) {
        // The filter is applied on the calling thread before the descriptor write begins;
        // updateDocumentDescriptor's dismissal closes this dialog.
        if (!activity.isFinishing() && !activity.isDestroyed())
            DialogManagementTask.showGenericProgressDialog(
                    activity,
                    activity.getResources().getString(R.string.please_wait),
                    true);

        applyFilterToSelectedImage(ImageToPDFHelper.getFilter(activity, filterOption.getFilterType()), filterOption.getFilterType());
        updateDocumentDescriptor(false);
    }

    private void applyFilterToSelectedImage(Filter filter, FilterType filterType) {

        int position = screenView.getCurrentImagePosition();
        SelectedImage selectedImage = screenView.getImagePreviewAdapter().getImageAtPosition(position);
        // Holds the file name only, not a full path.
        String originalImagePath = FileHelper.getFileNameFromPath(selectedImage.getImagePath());
        // DEFAULT removes the "filtered_" prefix so the entry points back at the unfiltered file;
        // the filtered file stays on disk.
        if (filterType == FilterType.DEFAULT) {
            String updatedOriginalImagePath = originalImagePath.replace("filtered_", "");

            String updatedSelectedImagePath = selectedImage.getImagePath().
                    replace(originalImagePath, updatedOriginalImagePath);

            selectedImage.setImagePath(updatedSelectedImagePath);
            screenView.getImagePreviewAdapter().notifyDataSetChanged();

        } else {
            // Stripping before adding keeps a single prefix: "img.jpg" and "filtered_img.jpg" both
            // become "filtered_img.jpg".
            String filteredOriginalImagePath = "filtered_" + originalImagePath.replace("filtered_", "");
            String selectedImagePathWithFilteredName = selectedImage.getImagePath().
                    replace(originalImagePath,
                            filteredOriginalImagePath);
            // Always decodes the unfiltered source, so applying filters in turn never stacks one
            // on another.
            Bitmap originalImage = BitmapUtil.decodeBitmapFromPath(
                    activity,
                    getUnfilteredImagePath(selectedImage.getImagePath()),
                    512,
                    512);

            Bitmap filteredBitmap = filter.processFilter(originalImage);

            try {
                // If writing fails, the image path and adapter stay unchanged; the descriptor is
                // still written afterwards by onFilterItemClicked.
                BitmapUtil.saveBitmapInFile(filteredBitmap, selectedImagePathWithFilteredName);
                selectedImage.setImagePath(selectedImagePathWithFilteredName);
                screenView.getImagePreviewAdapter().notifyDataSetChanged();

            } catch (Exception exception) {
                //Do nothing
            }
        }
    }

    @Override
    public void onViewPagerItemChanged(int currentPageSelected) {
        // Called on each page change so the next and previous icons match the new page.
        uiUpdateTask.handleNextPreviousIconVisibility(currentPageSelected);
    }

    @Override
    public void onCroppedImageSavingFailure(int fileCount) {

    }
}
