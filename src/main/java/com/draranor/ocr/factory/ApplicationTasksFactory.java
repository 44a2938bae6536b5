/*
 * Creates the background task and helper objects for OCR requests, batch scanning, file reading
 * and saving, bitmap handling, subscriptions and in-app product lookup. All of them share the
 * Context given at construction. Most getters return a new object per call, so tasks keep no state
 * between calls. Two getters wire objects together: the batch list generator gets a fresh bitmap
 * task, and the batch handler gets this factory itself.
 */
package com.draranor.ocr.factory;

import android.content.Context;

import com.draranor.ocr.task.OCRApiTasks.apiTasks.CloudOCRApiTask;
import com.draranor.ocr.task.OCRApiTasks.apiTasks.LocalOCRApiTask;
import com.draranor.ocr.task.OCRApiTasks.helpers.BatchRequestHandler;
import com.draranor.ocr.task.OCRApiTasks.helpers.BatchRequestListGenerator;
import com.draranor.ocr.task.OCRApiTasks.helpers.ScanningProgressNotificationHelper;
import com.draranor.ocr.task.appBehaviorTrackingTask.UnfinishedScanTrackingTask;
import com.draranor.ocr.task.applicationTasks.SubscriptionTrackingTask;
import com.draranor.ocr.task.fileRelatedTasks.FileReadingTask;
import com.draranor.ocr.task.fileRelatedTasks.TextFileSavingTask;
import com.draranor.ocr.task.imageProcessingTask.BitmapHandlingTask;
import com.draranor.ocr.task.imageToPDFTasks.existingDocumentUpdateTasks.DocumentDescriptorReadingTask;
import com.draranor.ocr.task.networkRelatedTask.PIOCRApiTasks.ImageScanTask;
import com.draranor.ocr.task.networkRelatedTask.inAppPurchaseTasks.IAPProductDetailsFetchingTask;

public class ApplicationTasksFactory {
    private Context context;

    public ApplicationTasksFactory(Context context) {
        this.context = context;
    }

    public SubscriptionTrackingTask getSubscriptionTrackingTask() {
        return new SubscriptionTrackingTask(context);
    }

    public BatchRequestListGenerator getBatchRequestListGenerator() {
        // Each generator gets its own new BitmapHandlingTask from the getter below, not a shared
        // one.
        return new BatchRequestListGenerator(context, getBitmapHandlingTask());
    }

    public BatchRequestHandler getBatchRequestHandler() {
        // Passes this factory so the handler can create further tasks bound to the same Context.
        return new BatchRequestHandler(context, this);
    }

    public BitmapHandlingTask getBitmapHandlingTask() {
        return new BitmapHandlingTask(context);
    }

    public LocalOCRApiTask getLocalOCRApiTask(int fileType) {
        return new LocalOCRApiTask(context, fileType);
    }

    public CloudOCRApiTask getCloudOCRApiTask(int fileType) {
        return new CloudOCRApiTask(context, fileType);
    }

    public TextFileSavingTask getTextFileSavingTask(int requiredFileType, boolean isSelectedText) {
        return new TextFileSavingTask(context, requiredFileType, isSelectedText);
    }

    public FileReadingTask getFileReadingTask() {
        // The only task built without the Context.
        return new FileReadingTask();
    }

    public UnfinishedScanTrackingTask getUnfinishedScanTrackingTask() {
        return new UnfinishedScanTrackingTask(context);
    }

    public ScanningProgressNotificationHelper getScanningProgressNotificationHelper() {
        return new ScanningProgressNotificationHelper(context);
    }

    /**
     * Despite the name, returns the task that fetches in-app product details.
     */
    public IAPProductDetailsFetchingTask getIAPBillingTasks() {
        return new IAPProductDetailsFetchingTask(context);
    }

    public ImageScanTask getImageScanTask() {
        // Obtained through ImageScanTask.getInstance instead of a constructor, so whether calls
        // share one object is decided by that method, not here.
        return ImageScanTask.getInstance(context);
    }

    public DocumentDescriptorReadingTask getDocumentDescriptorReadingTask() {
        return new DocumentDescriptorReadingTask(context);
    }

}
