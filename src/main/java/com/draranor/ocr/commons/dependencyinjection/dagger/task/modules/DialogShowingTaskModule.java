/*
 * Builds dialog-showing task objects, each around the Activity given at construction, with a fresh
 * object on every getter call. None of its methods carries @Provides, so listing it in the
 * component adds no bindings. Code obtains these tasks by calling the getters on a module instance
 * directly.
 */
package com.draranor.ocr.commons.dependencyinjection.dagger.task.modules;

import android.app.Activity;

import com.draranor.ocr.task.dialogShowingTasks.AppMaintenanceDialogShowingTask;
import com.draranor.ocr.task.dialogShowingTasks.CapturedImageNotSavedDialogShowingTask;
import com.draranor.ocr.task.dialogShowingTasks.ImageToPDFNameDialogShowingTasks;
import com.draranor.ocr.task.dialogShowingTasks.PDFDocNameDialogShowingTasks;
import com.draranor.ocr.task.dialogShowingTasks.WarningDialogShowingTask;

@dagger.Module
public class DialogShowingTaskModule {
    /**
     * The Activity each dialog task is created with. Every getter passes this same reference, and
     * nothing checks it for null.
     */
    private Activity activity;

    public DialogShowingTaskModule(Activity activity) {
        this.activity = activity;
    }

    public CapturedImageNotSavedDialogShowingTask getCapturedImageNotSavedDialogShowingTask() {
        return new CapturedImageNotSavedDialogShowingTask(activity);
    }

    public WarningDialogShowingTask getWarningDialogShowingTask() {
        return new WarningDialogShowingTask(activity);
    }

    public AppMaintenanceDialogShowingTask getAppMaintenanceDialogShowingTask() {
        return new AppMaintenanceDialogShowingTask(activity);
    }

    public ImageToPDFNameDialogShowingTasks getImageToPDFNameDialogShowingTasks() {
        return new ImageToPDFNameDialogShowingTasks(activity);
    }

    public PDFDocNameDialogShowingTasks getPDFDocNameDialogShowingTasks() {
        return new PDFDocNameDialogShowingTasks(activity);
    }
}
