/*
 * Drives a grid for picking images and turns the chosen images into a new PDF. onStart registers
 * this controller with the screen and starts a background fetch of image paths, either from the
 * folder named under "folder_path" in the bound arguments or from all images. The fetched paths go
 * to the UI update task, which also handles taps and select-all. Done saves the adapter's selected
 * paths as a PDF, then builds a document descriptor for that file, and only then closes the
 * progress dialog and opens batch processing. bindView, and bindArguments when a folder is wanted,
 * must run before onStart, which reads screenView and arguments.
 */
package com.draranor.ocr.controller.fragmentController;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.AsyncTaskModule;
import com.draranor.ocr.constants.enums.FilePickerType;
import com.draranor.ocr.controller.common.BaseController;
import com.draranor.ocr.model.image2pdf.SelectedImage;
import com.draranor.ocr.task.OCRApiTasks.helpers.PathToStringConversionTask;
import com.draranor.ocr.task.fileRelatedTasks.ImageFileFetchingTaskAsync;
import com.draranor.ocr.task.fileRelatedTasks.TextFileSavingTask;
import com.draranor.ocr.task.imageToPDFTasks.existingDocumentUpdateTasks.DocumentDescriptorGeneratingTask;
import com.draranor.ocr.task.imageToPDFTasks.tempDocSavingTasks.PDFDocSavingTask;
import com.draranor.ocr.task.uiUpdateTasks.fragmentUiUpdateTasks.FilePickerGridUIUpdateTask;
import com.draranor.ocr.task.uiUpdateTasks.navigationTasks.ActivityNavigationTask;
import com.draranor.ocr.task.utilityTasks.DialogManagementTask;
import com.draranor.ocr.task.utilityTasks.UtilityTask;
import com.draranor.ocr.ui.views.screenViews.fragmentScreenView.FilePickerGridScreenView;
import com.draranor.ocr.ui.views.screens.fragmentScreen.FileListFragmentScreen;
import com.draranor.ocr.util.helpers.image2pdfHelper.ImageToPDFHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class FilePickerGridController extends BaseController implements FileListFragmentScreen.Listener,
        TextFileSavingTask.Listener, ImageFileFetchingTaskAsync.AllImageFileFetchListener,
        PathToStringConversionTask.Listener, PDFDocSavingTask.Listener {

    private static final String TAG = "FilePickerGridControlle";
    private FilePickerGridScreenView screenView;
    @Inject
    Activity activity;
    @Inject
    AsyncTaskModule asyncTaskModule;
    @Inject
    FilePickerGridUIUpdateTask uiUpdateTask;
    @Inject
    ActivityNavigationTask activityNavigationTask;
    /**
     * Decides what the next select-all press does: false means select everything, true means clear
     * the selection.
     */
    private boolean selectAll = false;
    private boolean selectMultiple = false;
    private boolean isFileFetched = false;
    private Bundle arguments;

    public FilePickerGridController(Activity activity) {
        getTaskComponent(activity).inject(this);
    }

    public void bindView(FilePickerGridScreenView screenView) {
        this.screenView = screenView;
        // The UI update task gets the same view, so all grid updates made through it land on this
        // screen.
        this.uiUpdateTask.bindView(screenView);
    }

    public void onStart() {

        // Registering here and unregistering in onStop ties callbacks to the visible period; each
        // start fetches the images again.
        screenView.registerListener(this);
        this.startFetchingImages();
    }

    public void onStop() {

        screenView.unregisterListener(this);

    }

    public void bindArguments(Bundle arguments) {
        this.arguments = arguments;

        // The same bundle is also the selection bundle, so any selection state passed in the
        // arguments reaches the grid.
        this.uiUpdateTask.bindSelectionBundle(arguments);
    }

    private void startFetchingImages() {
        List<String> filePaths = new ArrayList<>();

        // With no arguments, or with arguments lacking "folder_path", the fetch covers all images.
        if (arguments != null) {

            // A folder path in the arguments limits the fetch to that folder
            String folderPath = arguments.getString("folder_path");
            if (folderPath != null) {
                this.fetchAllImageFromFolder(folderPath);
            } else {
                this.fetchAllImage();
            }

        } else {
            this.fetchAllImage();
        }
    }

    private void fetchAllImageFromFolder(String folderPath) {

        ImageFileFetchingTaskAsync imageFileFetchingTaskAsync = asyncTaskModule
                .getImageFileFetchingTaskAsync(FilePickerType.ALL_IMAGE_FROM_FOLDER);

        // The listener is set before execute so the result reaches onAllImageFileFetched.
        imageFileFetchingTaskAsync.setAllImageFileFetchListener(this);

        imageFileFetchingTaskAsync.execute(folderPath);
    }

    private void fetchAllImage() {

        ImageFileFetchingTaskAsync imageFileFetchingTaskAsync = asyncTaskModule.
                getImageFileFetchingTaskAsync(FilePickerType.ALL_IMAGE_LIST);

        imageFileFetchingTaskAsync.setAllImageFileFetchListener(this);

        imageFileFetchingTaskAsync.execute();
    }

    @Override
    public void onAllImageFileFetched(List<String> imgPaths) {
        // Images are bound before the loading view is hidden, so the grid never shows empty
        // between the two steps.
        uiUpdateTask.bindImages(imgPaths);
        uiUpdateTask.hideLoadingView();
    }

    @Override
    public void onImageGridItemClicked(int position) {
        uiUpdateTask.setSelection(position);
    }

    @Override
    public void onDoneButtonClicked() {

        // The selection is read from the adapter at click time; this controller keeps no list of
        // its own.
        List<String> imagePaths = this.screenView.getFilePickerGridAdapter().getSelectedImages();

        this.createTempDocWithChosenImages(imagePaths);
    }

    private void createTempDocWithChosenImages(List<String> imagePaths) {
        List<SelectedImage> selectedImages = ImageToPDFHelper.getSelectedImageFromImagePathList(imagePaths);
        this.saveNewPDFDoc(selectedImages);
    }

    private void saveNewPDFDoc(List<SelectedImage> selectedImages) {

        // The dialog is only shown while the activity is still alive; otherwise the save still
        // runs without a dialog.
        if (!activity.isFinishing() && !activity.isDestroyed())
            DialogManagementTask.showGenericProgressDialog(activity, "Please Wait", false);

        PDFDocSavingTask pdfDocSavingTask = asyncTaskModule.getPDFDocSavingTask(false);

        pdfDocSavingTask.setListener(this);

        pdfDocSavingTask.execute(selectedImages);
    }

    @Override
    public void onPDFDocSaveSuccess(String savedPDFPath, List<String> images) {
        // Rebuilds SelectedImage objects from the paths the save task returned, not from the list
        // passed into saveNewPDFDoc.
        List<SelectedImage> selectedImageList = ImageToPDFHelper.getSelectedImageFromImagePathList(images);

        saveDocumentDescriptor(savedPDFPath, selectedImageList);
    }

    @Override
    public void onPDFDocSaveFailure(String s) {
        // On failure the dialog is closed and a toast is shown; no descriptor is built and no
        // navigation happens.
        DialogManagementTask.dismissGenericProgressDialog(activity);
        Toast.makeText(activity, "Could not save the PDF", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onPDFDocSaveProgressUpdate(String title) {
        // Replaces the text of the progress dialog opened in saveNewPDFDoc with each stage title
        // the task reports.
        DialogManagementTask.updateGenericProgressDialogMessage(title);
    }

    private void saveDocumentDescriptor(String filePath, List<SelectedImage> selectedImages) {

        DocumentDescriptorGeneratingTask documentDescriptorGeneratingTask =
                asyncTaskModule.getDocumentDescriptorGeneratingTask();

        // The lambda captures filePath, so the success step navigates with the path of the PDF
        // that was just saved.
        documentDescriptorGeneratingTask
                .setListener(() -> documentDescriptorSaveSuccess(filePath));

        documentDescriptorGeneratingTask.execute(filePath);

    }

    private void documentDescriptorSaveSuccess(String filePath) {
        // The dialog is closed before leaving, so it is not left attached to this activity.
        DialogManagementTask.dismissGenericProgressDialog(activity);
        activityNavigationTask.toBatchProcessingActivity(filePath, true);

    }

    /**
     * Sends the adapter's selected paths to a background task that joins them into one string; the
     * result arrives in onPathStringGenerated.
     */
    private void writeChosenFilePaths() {

        PathToStringConversionTask pathToStringConversionTask = asyncTaskModule.getPathToStringConversionTask();
        pathToStringConversionTask.setListener(this);

        pathToStringConversionTask.execute(this.screenView.getFilePickerGridAdapter().getSelectedImages());
    }

    @Override
    public void onPathStringGenerated(String pathString) {

        File tempFileForSavingChosenImagePathDirectory = UtilityTask.getTempFileForSavingChosenImagePathDirectory(activity);

        // If no temp directory is available, nothing is written and only the progress dialog is
        // closed.
        if (tempFileForSavingChosenImagePathDirectory != null) {

            String filePath = tempFileForSavingChosenImagePathDirectory.getAbsolutePath();

            TextFileSavingTask textFileSavingTask = asyncTaskModule
                    .getTextFileSavingTask(1, false);
            textFileSavingTask.setListener(this);

            // Passes the directory path, the name ".chosen_files_for_batch_scan" and the joined
            // path string to the save task, whose result comes back in onFileSavedSuccessfully or
            // onFileSaveFailed.
            textFileSavingTask.execute(filePath, ".chosen_files_for_batch_scan", pathString);
        } else {
            DialogManagementTask.dismissGenericProgressDialog(activity);
        }
    }

    @Override
    public void onSelectAllButtonClicked() {
        if (!selectAll) {
            uiUpdateTask.selectAll();
        } else {
            uiUpdateTask.selectNone();
        }
        // Only this method flips the flag, so single taps never change it. Trace: the first press
        // selects all and sets it to true, the second selects none and sets it back to false.
        selectAll = !selectAll;
    }

    public void bindSelectionBundle(Bundle bundle) {
        uiUpdateTask.bindSelectionBundle(bundle);
    }

    @Override
    public void onFileSavedSuccessfully(String filePath, int whichWay) {
        // The saved path and whichWay are ignored; any success closes the dialog and moves to
        // image processing.
        DialogManagementTask.dismissGenericProgressDialog(activity);
        uiUpdateTask.moveToImageProcessingActivity();
    }

    @Override
    public void onFileSaveFailed() {

        // A failed save only closes the dialog; the user stays on the grid with the selection as
        // it was.
        DialogManagementTask.dismissGenericProgressDialog(activity);

    }
}
