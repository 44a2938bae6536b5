/*
 * Builds the app's file, OCR, image, PDF and utility task objects around the one Activity given at
 * construction. Only getAsyncTaskModule is a @Provides binding, and it returns the module itself.
 * Controllers therefore inject this module and call its plain getters directly, passing whatever
 * per-use arguments each task needs (filter types, flags, listeners, views, a camera). Apart from
 * getImageScanTask, each getter constructs a new task on every call. No state is shared between
 * the returned tasks beyond the Activity reference.
 */
package com.draranor.ocr.commons.dependencyinjection.dagger.task.modules;

import android.app.Activity;
import android.widget.TextView;

import com.draranor.ocr.constants.enums.FilePickerType;
import com.draranor.ocr.task.OCRApiTasks.apiTasks.CloudOCRApiTask;
import com.draranor.ocr.task.OCRApiTasks.apiTasks.LocalOCRApiTask;
import com.draranor.ocr.task.OCRApiTasks.helpers.BatchRequestListGenerator;
import com.draranor.ocr.task.OCRApiTasks.helpers.PathToStringConversionTask;
import com.draranor.ocr.task.fileRelatedTasks.FileDeletingTask;
import com.draranor.ocr.task.fileRelatedTasks.FileReadingTask;
import com.draranor.ocr.task.fileRelatedTasks.ImageFileFetchingTaskAsync;
import com.draranor.ocr.task.fileRelatedTasks.PDFDocDeleteTask;
import com.draranor.ocr.task.fileRelatedTasks.PDFDocFetchingTask;
import com.draranor.ocr.task.fileRelatedTasks.PDFFileFetchingTask;
import com.draranor.ocr.task.fileRelatedTasks.PDFPageCountingTask;
import com.draranor.ocr.task.fileRelatedTasks.SavedFileFetchingTask;
import com.draranor.ocr.task.fileRelatedTasks.TempSavedFileFetchingTask;
import com.draranor.ocr.task.fileRelatedTasks.TextFileSavingTask;
import com.draranor.ocr.task.imageProcessingTask.BitmapHandlingTask;
import com.draranor.ocr.task.imageProcessingTask.CroppedImageSavingTask;
import com.draranor.ocr.task.imageProcessingTask.ImageCapturingTask;
import com.draranor.ocr.task.imageProcessingTask.MergedImageCanvasDrawingTask;
import com.draranor.ocr.task.imageToPDFTasks.ImageToPDFConversionTask;
import com.draranor.ocr.task.imageToPDFTasks.existingDocumentUpdateTasks.DocumentDescriptorGeneratingTask;
import com.draranor.ocr.task.imageToPDFTasks.existingDocumentUpdateTasks.DocumentDescriptorReadingTask;
import com.draranor.ocr.task.imageToPDFTasks.existingDocumentUpdateTasks.DocumentDescriptorUpdatingTask;
import com.draranor.ocr.task.imageToPDFTasks.existingDocumentUpdateTasks.DocumentRenamingTask;
import com.draranor.ocr.task.imageToPDFTasks.tempDocSavingTasks.PDFDocSavingTask;
import com.draranor.ocr.task.networkRelatedTask.FreeProScanRefillTask;
import com.draranor.ocr.task.networkRelatedTask.PIOCRApiTasks.ImageScanTask;
import com.draranor.ocr.task.networkRelatedTask.PIOCRApiTasks.RemoteUtilityValueFetchingTask;
import com.draranor.ocr.task.textProcessingTasks.TextElementDetectionTask;
import com.draranor.ocr.task.uiUpdateTasks.otherUiUpdatingTask.ZoomInOutTask;
import com.draranor.ocr.task.utilityTasks.CleanUpTask;
import com.draranor.ocr.task.utilityTasks.TextElementSharingTasks;

import dagger.Provides;

import io.fotoapparat.Fotoapparat;

@dagger.Module
public class AsyncTaskModule {
    /**
     * The Activity that every activity-taking task below receives. Only the constructor sets it,
     * and it is passed on without a null check.
     */
    private Activity activity;

    public AsyncTaskModule(Activity activity) {
        this.activity = activity;
    }

    public PDFFileFetchingTask getPDFFileFetchingTask() {
        return new PDFFileFetchingTask(activity);
    }

    public ImageFileFetchingTaskAsync getImageFileFetchingTaskAsync(FilePickerType type) {
        return new ImageFileFetchingTaskAsync(activity, type);
    }

    public SavedFileFetchingTask getSavedFileFetchingTask() {
        return new SavedFileFetchingTask(activity);
    }

    /**
     * FileDeletingTask, FileReadingTask and ZoomInOutTask are the only tasks here built without
     * the activity.
     */
    public FileDeletingTask getFileDeletingTask() {
        return new FileDeletingTask();
    }

    /**
     * The int type is forwarded unchanged. This module gives it no range or meaning, so
     * LocalOCRApiTask decides which values it accepts; the same holds for CloudOCRApiTask.
     */
    public LocalOCRApiTask getLocalOCRApiTask(int type) {
        return new LocalOCRApiTask(activity, type);
    }

    public CloudOCRApiTask getCloudOCRApiTask(int type) {
        return new CloudOCRApiTask(activity, type);
    }

    /**
     * Bound to the caller's string and TextView rather than to the activity.
     */
    public ZoomInOutTask getZoomInOutTask(String textToZoom, TextView targetTextView) {
        return new ZoomInOutTask(textToZoom, targetTextView);
    }

    public TextFileSavingTask getTextFileSavingTask(int type, boolean isFromAutoSave) {
        return new TextFileSavingTask(activity, type, isFromAutoSave);
    }

    public TextElementDetectionTask getTextElementDetectionTask(
            int filterType
    ) {
        return new TextElementDetectionTask(
                activity, filterType
        );
    }

    /**
     * Calls getBitmapHandlingTask for a fresh BitmapHandlingTask, so each generator owns its own
     * instance instead of sharing one. Changing that getter changes what every generator receives.
     */
    public BatchRequestListGenerator getRequestListGenerator() {
        return new BatchRequestListGenerator(activity, getBitmapHandlingTask());
    }

    public BitmapHandlingTask getBitmapHandlingTask() {
        return new BitmapHandlingTask(activity);
    }

    public FileReadingTask getFileReadingTask() {
        return new FileReadingTask();
    }

    /**
     * The listener is handed over at construction, so the caller must have it ready before
     * requesting the task.
     */
    public PDFPageCountingTask getPDFPageCountingTask(PDFPageCountingTask.Listener listener) {
        return new PDFPageCountingTask(activity, listener);
    }

    public TempSavedFileFetchingTask getTempSavedFileFetchingTask() {
        return new TempSavedFileFetchingTask(activity);
    }

    public PathToStringConversionTask getPathToStringConversionTask() {
        return new PathToStringConversionTask(activity);
    }

    public FreeProScanRefillTask getFreeProScanRefillTask() {
        return new FreeProScanRefillTask(activity);
    }

    public MergedImageCanvasDrawingTask getMergedImageCanvasDrawingTask(
            int selectedFilterType
    ) {
        return new MergedImageCanvasDrawingTask(
                activity, selectedFilterType
        );
    }

    public TextElementSharingTasks getSharingTasks() {
        return new TextElementSharingTasks(activity);
    }

    public ImageScanTask getImageScanTask() {
        return ImageScanTask.getInstance(activity);
    }

    public CleanUpTask getCleanUpTask() {
        return new CleanUpTask(activity);
    }

    /**
     * The Fotoapparat instance comes from the caller, so the task works through whichever camera
     * object the caller has set up.
     */
    public ImageCapturingTask getImageCapturingTask(Fotoapparat fotoapparat) {
        return new ImageCapturingTask(activity, fotoapparat);
    }

    public CroppedImageSavingTask getCroppedImageSavingTask() {
        return new CroppedImageSavingTask(activity);
    }

    public RemoteUtilityValueFetchingTask getRemoteUtilityValueFetchingTask() {
        return new RemoteUtilityValueFetchingTask(activity);
    }

    public PDFDocSavingTask getPDFDocSavingTask(boolean isFromDocModificationFeature) {
        return new PDFDocSavingTask(activity, isFromDocModificationFeature);
    }

    public DocumentDescriptorGeneratingTask getDocumentDescriptorGeneratingTask() {
        return new DocumentDescriptorGeneratingTask(activity);
    }

    public DocumentDescriptorReadingTask getDocumentDescriptorReadingTask() {
        return new DocumentDescriptorReadingTask(activity);
    }

    public DocumentDescriptorUpdatingTask getDocumentDescriptorUpdatingTask(
            boolean shouldUpdateSelectedDocument
    ) {
        return new DocumentDescriptorUpdatingTask(
                activity, shouldUpdateSelectedDocument
        );
    }

    public ImageToPDFConversionTask getImageToPDFConversionTask() {
        return new ImageToPDFConversionTask(activity);
    }

    public PDFDocFetchingTask getPDFDocFetchingTask() {
        return new PDFDocFetchingTask(activity);
    }

    public DocumentRenamingTask getDocumentRenamingTask() {
        return new DocumentRenamingTask(activity);
    }

    public PDFDocDeleteTask getPDFDocDeleteTask() {
        return new PDFDocDeleteTask(activity);
    }

    /**
     * The only binding this module contributes. Injecting AsyncTaskModule yields this very
     * instance, the one given to the component's builder, so a controller reaches all the getters
     * above with the same Activity.
     */
    @Provides
    AsyncTaskModule getAsyncTaskModule(){
        return this;
    }
}
