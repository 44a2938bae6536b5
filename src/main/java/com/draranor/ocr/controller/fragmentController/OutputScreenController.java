/*
 * Drives the output screen: the constructor injects dependencies through the activity's task
 * component, bindView hands the view to both this controller and the UI update task, and onStart
 * and onStop register and unregister the controller as the view's listener. Search text changes
 * are passed to the UI update task as a filter, and the back button either shows a rate-us dialog
 * or finishes the activity, based on counters kept by the tracking task. bindView must run before
 * onStart, onStop and onPostCreate, since they use screenView.
 */
package com.draranor.ocr.controller.fragmentController;

import android.app.Activity;
import android.content.Intent;
import android.widget.SearchView;

import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.AsyncTaskModule;
import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.TaskModule;
import com.draranor.ocr.controller.common.BaseController;
import com.draranor.ocr.task.uiUpdateTasks.fragmentUiUpdateTasks.OutputScreenUiUpdateTask;
import com.draranor.ocr.task.uiUpdateTasks.navigationTasks.ActivityNavigationTask;
import com.draranor.ocr.task.userBehaviorTrackingTask.RateUSPopupTrackingTasks;
import com.draranor.ocr.task.utilityTasks.DialogManagementTask;
import com.draranor.ocr.task.utilityTasks.UtilityTask;
import com.draranor.ocr.ui.views.screenViews.fragmentScreenView.OutputScreenView;
import com.draranor.ocr.ui.views.screens.fragmentScreen.OutputScreen;
import com.draranor.ocr.util.AppSharedPref;

import javax.inject.Inject;

public class OutputScreenController extends BaseController implements OutputScreen.Listener,
        SearchView.OnQueryTextListener, DialogManagementTask.RateUsPopupListener {

    @Inject
    Activity activity;
    @Inject
    TaskModule taskModule;
    @Inject
    ActivityNavigationTask activityNavigationTask;
    @Inject
    OutputScreenUiUpdateTask uiUpdateTask;
    @Inject
    AsyncTaskModule asyncTaskModule;
    @Inject RateUSPopupTrackingTasks rateUSPopupTrackingTasks;

    private OutputScreenView screenView;

    public OutputScreenController(Activity activity) {
        // All @Inject fields are set once this returns; the argument is used only to reach the
        // component.
        getTaskComponent(activity).inject(this);
    }

    public void bindView(OutputScreenView screenView) {
        this.screenView = screenView;
        uiUpdateTask.bindView(screenView);
    }

    public void onStart() {
        screenView.registerListener(this);
    }

    public void onStop() {
        screenView.unregisterListener(this);
    }

    @Override
    public void onBackButtonClicked() {
        // Example with threshold 5: first back press with the first-time flag unset shows the
        // dialog whatever the count; afterwards the flag is true, so the dialog returns only after
        // 5 or more saved scans. Once rate is clicked, back always finishes.
        if (!rateUSPopupTrackingTasks.isRateUsClicked() &&
                (rateUSPopupTrackingTasks.getTotalSavedScan() >= AppSharedPref.getRateUSPopupThreshold(activity)
                        || !rateUSPopupTrackingTasks.isFirstTimeShown())) {
            // Rate us not clicked.
            // Saved scan count >= popup threshold.
            // or, rate_us dialog not shown for the first time.
            rateUSPopupTrackingTasks.resetTotalSavedScanCount();
            // The count is reset before showing so the threshold restarts from zero; the activity
            // stays open while the dialog is up, with this controller as its rate listener.
            DialogManagementTask.showRateUsPopUpDialog(activity, this);
            rateUSPopupTrackingTasks.setFirstTimeShown(true);
        } else {
            activity.finish();
        }
    }

    @Override
    public void onRateUsButtonClicked() {
        // Set before opening the rating page so any later back press skips the dialog and finishes
        // directly.
        rateUSPopupTrackingTasks.setRateUsClicked(true);
        UtilityTask.rateApp(activity);
    }

    public void onPostCreate(Intent intent) {
        screenView.initUserInteractions();
        // Only the value 4 switches to image-to-PDF output; any other value, including the -1
        // default, leaves the current output view.
        if (intent.hasExtra("output_type")) {
            int outputType = intent.getIntExtra("output_type", -1);
            if (outputType == 4) {
                uiUpdateTask.switchToImageToPDFOutput();
            }
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit handling to the SearchView's own behaviour.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Filters on every text change, including an empty string when the field is cleared; false
        // reports the event as not consumed.
        uiUpdateTask.performFilter(newText);
        return false;
    }

    public void onResume() {
    }

}
