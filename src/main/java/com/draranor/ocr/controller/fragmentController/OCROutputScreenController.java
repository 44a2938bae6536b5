/*
 * The constructor's getTaskComponent(activity).inject(this) sets the @Inject fields, including the
 * update task used by bindView. bindView stores the view and passes it to the OCR output update
 * task; onStart then registers this controller as the view's listener and onStop unregisters it.
 * Calling onStart or onStop before bindView dereferences a null screenView and throws a
 * NullPointerException.
 */
package com.draranor.ocr.controller.fragmentController;

import android.app.Activity;

import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.AsyncTaskModule;
import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.TaskModule;
import com.draranor.ocr.controller.common.BaseController;
import com.draranor.ocr.task.uiUpdateTasks.fragmentUiUpdateTasks.OCROutputUiUpdateTask;
import com.draranor.ocr.task.uiUpdateTasks.navigationTasks.ActivityNavigationTask;
import com.draranor.ocr.task.userBehaviorTrackingTask.RateUSPopupTrackingTasks;
import com.draranor.ocr.ui.views.screenViews.fragmentScreenView.OCROutputScreenView;
import com.draranor.ocr.ui.views.screens.fragmentScreen.OCROutputScreen;

import javax.inject.Inject;

/**
 * Controller for an OCR output screen view. Its screen reports no actions; the OCR output page
 * itself is driven by SavedFileController.
 */
public class OCROutputScreenController extends BaseController implements OCROutputScreen.Listener {

    @Inject
    Activity activity;
    @Inject
    RateUSPopupTrackingTasks rateUSPopupTrackingTasks;
    @Inject
    ActivityNavigationTask activityNavigationTask;
    @Inject
    TaskModule taskModule;
    @Inject
    OCROutputUiUpdateTask uiUpdateTask;
    @Inject
    AsyncTaskModule asyncTaskModule;

    private OCROutputScreenView screenView;

    public OCROutputScreenController(Activity activity) {
        // Injection happens here rather than in bindView so that uiUpdateTask is already set when
        // bindView calls it.
        getTaskComponent(activity).inject(this);
    }

    public void bindView(OCROutputScreenView screenView) {
        this.screenView = screenView;
        uiUpdateTask.bindView(screenView);
    }

    public void onStart() {
        screenView.registerListener(this);
    }

    public void onStop() {
        screenView.unregisterListener(this);
    }
}
