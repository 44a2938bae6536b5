/*
 * Declares eight @Provides methods that each construct a new UI update task from the supplied
 * Activity, keeping no reference to it in the module, which has no fields of its own. Dagger
 * reaches these through per-method factories such as
 * UIUpdateTaskModule_GetCameraActivityUIUpdateTaskFactory, which call the package-private methods
 * by name from the same package.
 */
package com.draranor.ocr.commons.dependencyinjection.dagger.task.modules;

import android.app.Activity;

import com.draranor.ocr.task.uiUpdateTasks.activityUiUpdateTasks.CameraActivityUIUpdateTask;
import com.draranor.ocr.task.uiUpdateTasks.activityUiUpdateTasks.CapturedImagePreviewUIUpdateTask;
import com.draranor.ocr.task.uiUpdateTasks.activityUiUpdateTasks.ImageFilterUIUpdateTask;
import com.draranor.ocr.task.uiUpdateTasks.fragmentUiUpdateTasks.MoreScreenUiUpdateTask;
import com.draranor.ocr.task.uiUpdateTasks.fragmentUiUpdateTasks.OCROutputUiUpdateTask;
import com.draranor.ocr.task.uiUpdateTasks.fragmentUiUpdateTasks.OutputScreenUiUpdateTask;
import com.draranor.ocr.task.uiUpdateTasks.fragmentUiUpdateTasks.ScannedPDFOutputUiUpdateTask;
import com.draranor.ocr.task.uiUpdateTasks.fragmentUiUpdateTasks.ScannedPDFUiUpdateTask;

import dagger.Provides;

/**
 * Dependency injection module that provides the UI update tasks, each built from the activity.
 */
@dagger.Module
public class UIUpdateTaskModule {

    /**
     * Always returns a new object, so the NullPointerException check in the factories never fires
     * for this module.
     */
    @Provides
    CameraActivityUIUpdateTask getCameraActivityUIUpdateTask(Activity activity) {
        return new CameraActivityUIUpdateTask(activity);
    }

    /**
     * The method name says Batch while the return type does not; the matching factory is named
     * after and calls this method, so a rename must be carried to
     * UIUpdateTaskModule_GetBatchCapturedImagePreviewUIUpdateTaskFactory too.
     */
    @Provides
    CapturedImagePreviewUIUpdateTask
    getBatchCapturedImagePreviewUIUpdateTask(Activity activity) {
        return new CapturedImagePreviewUIUpdateTask(activity);
    }

    @Provides
    ImageFilterUIUpdateTask getImageFilterUIUpdateTask(Activity activity) {
        return new ImageFilterUIUpdateTask(activity);
    }

    @Provides
    ScannedPDFUiUpdateTask getScannedPDFUiUpdateTask(Activity activity) {
        return new ScannedPDFUiUpdateTask(activity);
    }

    @Provides
    OutputScreenUiUpdateTask getOutputScreenUiUpdateTask(Activity activity) {
        return new OutputScreenUiUpdateTask(activity);
    }

    @Provides
    OCROutputUiUpdateTask getOCROutputUiUpdateTask(Activity activity) {
        return new OCROutputUiUpdateTask(activity);
    }

    @Provides
    ScannedPDFOutputUiUpdateTask getScannedPDFOutputUiUpdateTask(Activity activity) {
        return new ScannedPDFOutputUiUpdateTask(activity);
    }

    @Provides
    MoreScreenUiUpdateTask getMoreScreenUiUpdateTask(Activity activity) {
        return new MoreScreenUiUpdateTask(activity);
    }
}
