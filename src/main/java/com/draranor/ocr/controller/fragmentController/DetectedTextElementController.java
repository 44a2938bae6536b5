/*
 * Runs the screen that lists the emails, phone numbers or links found in the recognized text.
 * bindArgument stores the wanted element type from the fragment arguments. onViewCreated then
 * reads the text from shared preferences and starts a TextElementDetectionTask of that type. The
 * task's callbacks pass the list found, or a not-found message, to the UI task. Back selects the
 * text tab on the host activity and returns to the text fragment, carrying over the saved-file
 * flag and the source path.
 */
package com.draranor.ocr.controller.fragmentController;

import android.app.Activity;
import android.os.Bundle;

import com.draranor.image_to_text_OCR_scanner.R;
import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.AsyncTaskModule;
import com.draranor.ocr.controller.common.BaseController;
import com.draranor.ocr.dependencyProviders.IntentProvider;
import com.draranor.ocr.task.textProcessingTasks.TextElementDetectionTask;
import com.draranor.ocr.task.uiUpdateTasks.fragmentUiUpdateTasks.DetectedTextElementUiUpdateTask;
import com.draranor.ocr.task.uiUpdateTasks.navigationTasks.FragmentNavigationTasks;
import com.draranor.ocr.ui.activities.DetectedOutputActivity;
import com.draranor.ocr.ui.views.screenViews.fragmentScreenView.DetectedTextElementScreenView;
import com.draranor.ocr.ui.views.screens.fragmentScreen.DetectedTextElementScreen;
import com.draranor.ocr.util.AppSharedPref;

import java.util.List;

import javax.inject.Inject;

public class DetectedTextElementController extends BaseController
        implements DetectedTextElementScreen.Listener, TextElementDetectionTask.Listener {

    private DetectedTextElementScreenView screenView;
    @Inject
    Activity activity;
    @Inject
    AsyncTaskModule asyncTaskModule;
    @Inject
    DetectedTextElementUiUpdateTask uiUpdateTask;
    @Inject
    FragmentNavigationTasks fragmentNavigationTasks;
    @Inject
    IntentProvider intentProvider;

    private String sourceFilePath;
    // element types: -1 = none, 0 = email, 1 = phone number, 2 = link
    private int detectedElementType;
    private boolean isOutputSaved, isProScan, isFromSavedFile;

    public DetectedTextElementController(Activity activity) {
        getTaskComponent(activity).inject(this);

        // -1 matches no case in onViewCreated, so no detection runs until bindArgument sets a
        // type.
        detectedElementType = -1;
        isOutputSaved = false;
        isProScan = false;
        isFromSavedFile = false;
    }

    public void bindView(DetectedTextElementScreenView screenView) {
        this.screenView = screenView;
        uiUpdateTask.bindView(screenView);
    }


    public void onStart() {
        screenView.registerListener(this);
    }

    /**
     * bindArgument must run first. The same integer selects the loading message, the task type and
     * the list type. Any other value, including -1 from a missing argument, starts nothing and
     * leaves the view as it is.
     */
    public void onViewCreated() {
        String text = AppSharedPref.getData(activity, String.class,
                "_temp_data_");
        switch (detectedElementType) {
            case 0:
                runEmailDetectionTask(text);
                break;
            case 1:
                runPhoneNumberDetectionTask(text);
                break;
            case 2:
                runLinkDetectionTask(text);
                break;
        }
    }

    public void onStop() {
        screenView.unregisterListener(this);
    }

    /**
     * Casts the host to DetectedOutputActivity, so this only works inside that activity. The
     * bottom navigation item is set before the fragment swap so that the selected tab matches the
     * fragment shown.
     */
    public void onBackPressed() {
        ((DetectedOutputActivity) activity).getScreenView().getNavigationView()
                .setSelectedItemId(R.id.bot_nav_text);
        fragmentNavigationTasks.toDetectedTextFragment(
                intentProvider.getDetectedTextFromAPIIntent(isFromSavedFile, sourceFilePath)
        );
    }

    /**
     * A null bundle keeps the defaults. sourceFilePath may stay null and is passed back unchanged
     * when the user presses back.
     */
    public void bindArgument(Bundle data) {
        if (data != null) {
            detectedElementType = data.getInt("d_e_t", -1);
            isFromSavedFile = data.getBoolean("from_saved_file", false);
            sourceFilePath = data.getString("s_s_f_n");
        }
    }

    @Override
    public void onSelectAllButtonClicked() {

    }


    /**
     * Each call builds a new task with this controller as its listener. Results arrive through the
     * matching Detected or NoFound callbacks below.
     */
    private void runTextElementDetectionTask(String text, int type) {
        TextElementDetectionTask textElementDetectionTask = asyncTaskModule.getTextElementDetectionTask(type);
        textElementDetectionTask.setListener(this);
        textElementDetectionTask.execute(text);
    }

    /**
     * The loading message is shown before the task starts, so it is already up when a result
     * arrives.
     */
    private void runPhoneNumberDetectionTask(String text) {
        uiUpdateTask.onStartLoadingElement(activity.getResources().getString(R.string.finding_number_text));
        runTextElementDetectionTask(text, 1);
    }

    @Override
    public void onNumberListDetected(List<String> numberDataList) {
        // The type sent with the list, 1 here, must match the type the task was run with.
        uiUpdateTask.onElementListFound(numberDataList, 1);
    }

    @Override
    public void onNoNumberFound() {
        uiUpdateTask.onNoElementFound(activity.getResources().getString(R.string.no_number_found));
    }

    private void runEmailDetectionTask(String text) {
        uiUpdateTask.onStartLoadingElement(activity.getResources().getString(R.string.finding_email_text));
        runTextElementDetectionTask(text, 0);
    }

    @Override
    public void onEmailListDetected(List<String> emailDataList) {
        // Email lists are tagged 0, matching runEmailDetectionTask.
        uiUpdateTask.onElementListFound(emailDataList, 0);
    }

    @Override
    public void onNoEmailFound() {
        uiUpdateTask.onNoElementFound(activity.getResources().getString(R.string.no_email_found));
    }

    private void runLinkDetectionTask(String text) {
        uiUpdateTask.onStartLoadingElement(activity.getResources().getString(R.string.finding_link_text));
        runTextElementDetectionTask(text, 2);
    }

    @Override
    public void onLinkListDetected(List<String> linkDataList) {
        // Link lists are tagged 2, matching runLinkDetectionTask.
        uiUpdateTask.onElementListFound(linkDataList, 2);
    }

    @Override
    public void onNoLinkFound() {
        uiUpdateTask.onNoElementFound(activity.getResources().getString(R.string.no_link_found));
    }
}
