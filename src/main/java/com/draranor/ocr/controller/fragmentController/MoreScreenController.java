/*
 * The constructor fills the @Inject fields from the task component built for the given Activity,
 * so they are set before any other method runs. Callers must call bindView before onStart, since
 * onStart and onStop use screenView and throw a NullPointerException while it is null. onStart
 * registers this controller as the view's listener and onStop removes it, so each onStart is
 * paired with a later onStop.
 */
package com.draranor.ocr.controller.fragmentController;

import android.app.Activity;

import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.AsyncTaskModule;
import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.TaskModule;
import com.draranor.ocr.controller.common.BaseController;
import com.draranor.ocr.task.uiUpdateTasks.fragmentUiUpdateTasks.MoreScreenUiUpdateTask;
import com.draranor.ocr.task.uiUpdateTasks.navigationTasks.ActivityNavigationTask;
import com.draranor.ocr.task.userBehaviorTrackingTask.RateUSPopupTrackingTasks;
import com.draranor.ocr.ui.views.screenViews.fragmentScreenView.MoreScreenView;
import com.draranor.ocr.ui.views.screens.fragmentScreen.MoreScreen;

import javax.inject.Inject;

/**
 * Controller for the More tab. Its screen reports no actions, so it only binds the view and
 * registers with it while started.
 */
public class MoreScreenController extends BaseController implements MoreScreen.Listener {

    @Inject
    Activity activity;
    @Inject
    RateUSPopupTrackingTasks rateUSPopupTrackingTasks;
    @Inject
    ActivityNavigationTask activityNavigationTask;
    @Inject
    TaskModule taskModule;
    @Inject
    MoreScreenUiUpdateTask uiUpdateTask;
    @Inject
    AsyncTaskModule asyncTaskModule;

    private MoreScreenView screenView;

    public MoreScreenController(Activity activity) {
        getTaskComponent(activity).inject(this);
    }

    public void bindView(MoreScreenView screenView) {
        // Kept so that onStart and onStop register and unregister on the same view the update task
        // was given.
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
