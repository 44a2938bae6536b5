/*
 * Drives the screen that shows recognized text. It loads the text from shared preferences, sizes
 * its font, and turns menu and dialog events from the view into copy, share, edit, zoom and save
 * actions. Saving is a dialog flow: onSaveMenuClicked resets the choices, onFileNameChanged and
 * onFileTypeOptionSelected update them, and onFileSaveButtonClicked checks them and starts a
 * TextFileSavingTask whose callbacks report back here. Text edited on another screen comes back
 * through onActivityResult and is written over the opened saved file when there is one. A global
 * saved flag decides whether back closes the screen or asks first, and saved-scan counts decide
 * when the rate-us popup appears.
 */
package com.draranor.ocr.controller.fragmentController;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import com.draranor.image_to_text_OCR_scanner.R;
import com.draranor.ocr.commons.GlobalVariables;
import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.AsyncTaskModule;
import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.TaskModule;
import com.draranor.ocr.constants.values.RequestCode;
import com.draranor.ocr.controller.common.BaseController;
import com.draranor.ocr.dependencyProviders.IntentProvider;
import com.draranor.ocr.task.dialogShowingTasks.ScanningProgressDialogShowingTask;
import com.draranor.ocr.task.fileRelatedTasks.TextFileSavingTask;
import com.draranor.ocr.task.textProcessingTasks.OptimumFontSizeCalculationTask;
import com.draranor.ocr.task.uiUpdateTasks.fragmentUiUpdateTasks.DetectedTextUiUpdateTask;
import com.draranor.ocr.task.uiUpdateTasks.navigationTasks.ActivityNavigationTask;
import com.draranor.ocr.task.userBehaviorTrackingTask.RateUSPopupTrackingTasks;
import com.draranor.ocr.task.utilityTasks.DialogManagementTask;
import com.draranor.ocr.task.utilityTasks.UtilityTask;
import com.draranor.ocr.ui.views.screenViews.fragmentScreenView.DetectedTextScreenView;
import com.draranor.ocr.ui.views.screens.fragmentScreen.DetectedTextFragmentScreen;
import com.draranor.ocr.util.AppSharedPref;

import javax.inject.Inject;

public class DetectedTextController extends BaseController
        implements DetectedTextFragmentScreen.Listener,
        DetectedTextUiUpdateTask.ZoomOptionListener,
        TextFileSavingTask.Listener, DialogManagementTask.RateUsPopupListener{

    /**
     * Set by bindView. onStart, onStop and the font-size calculation all read it, so bindView must
     * run before bindOutput.
     */
    private DetectedTextScreenView screenView;
    @Inject
    Activity activity;
    @Inject
    DetectedTextUiUpdateTask uiUpdateTask;
    @Inject
    ActivityNavigationTask activityNavigationTask;
    @Inject
    TaskModule taskModule;
    @Inject
    AsyncTaskModule asyncTaskModule;
    @Inject
    IntentProvider intentProvider;
    @Inject
    RateUSPopupTrackingTasks rateUSPopupTrackingTasks;

    /**
     * fileNameForSaving starts as the source file's name without extension and then follows
     * whatever is typed in the save dialog. savedFileName is only non-null when the bundle names
     * an opened saved file, and it decides whether edits are written back to that file.
     */
    private String fileNameForSaving, sourceFilePath, savedFileName, filePathForSaving;
    // file types: 1 = txt, 2 = pdf
    private int fileType, savedFileType, outputFontSize = 14;
    /**
     * shouldOverwrite arms a second click of the save button to replace an existing file. Every
     * name or type change in the dialog disarms it.
     */
    private boolean isChangeMade, isFromSavedFile, isFromBatchOutput, shouldOverwrite;
    /**
     * Starts empty rather than null, so copy, share and save still get a string before bindOutput
     * loads the text.
     */
    private String detectedText = "";


    public DetectedTextController(Activity activity) {
        // Fills the @Inject fields through the task component. Those fields stay null until this
        // call returns.
        getTaskComponent(activity).inject(this);

        fileType = 1;
        savedFileType = 1;
        isChangeMade = false;
        isFromSavedFile = false;
        isFromBatchOutput = false;
        shouldOverwrite = false;
    }

    public void bindView(DetectedTextScreenView screenView) {
        this.screenView = screenView;
        uiUpdateTask.bindView(screenView);
    }


    public void onStart() {
        screenView.registerListener(this);
    }

    public void onStop() {
        screenView.unregisterListener(this);
    }

    /**
     * Only a successful return from the edit screen matters. The result Intent is not read,
     * because the edited text is reread from the shared preference key.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // 12 is the request code of the text editing screen
            if (requestCode == RequestCode.EDIT_DETECTED_TEXT) {
                updateDetectedText();
            }
        }
    }

    /**
     * A null bundle leaves every field at its default and shows nothing. Otherwise the source path
     * is cut down to a name without extension, which becomes the default save name. The text is
     * shown at the current font size first, so it is readable while the optimum is still being
     * calculated.
     */
    public void bindOutput(Bundle data) {
        if (data != null) {
            isFromSavedFile = data.getBoolean("from_saved_file", false);
            isFromBatchOutput = data.getBoolean("f_b_o_l", false);
            savedFileType = data.getInt("s_f_t", 1);
            savedFileName = data.getString("s_o_f_n");
            sourceFilePath = data.getString("s_s_f_n");
            sourceFilePath = UtilityTask.getFileNameFromPath(sourceFilePath);

            sourceFilePath = UtilityTask.removeExtensionFromFilePath(sourceFilePath);
            fileNameForSaving = sourceFilePath;
            savedFileName = UtilityTask.removeExtensionFromFilePath(savedFileName);
            detectedText = AppSharedPref.getData(activity, String.class,
                    "_temp_data_");
            uiUpdateTask.bindOutput(detectedText);
            uiUpdateTask.setFontSize(outputFontSize);
            // Font sizing is skipped for text that fails isValidString, which leaves the size at
            // its current value.
            if (UtilityTask.isValidString(detectedText))
                calculateOptimumFontSize();
        }
    }

    /**
     * Measures against the view's text widget, so bindView must already have run. The callback
     * replaces outputFontSize, and that new value is what the edit screen later receives.
     */
    private void calculateOptimumFontSize() {
        OptimumFontSizeCalculationTask task = new OptimumFontSizeCalculationTask(activity, screenView.getDetectedText(), detectedText);
        task.setListener(new OptimumFontSizeCalculationTask.Listener() {
            @Override
            public void onFontSizeCalculated(int optimumFontSize) {
                outputFontSize = optimumFontSize;
                uiUpdateTask.setFontSize(optimumFontSize);
            }
        });
        task.execute();
    }

    /**
     * Marks a change, reloads the edited text from the same preference key, shows it, and rewrites
     * the opened saved file if there is one.
     */
    private void updateDetectedText() {
        isChangeMade = true;
        detectedText = AppSharedPref.getData(activity, String.class,
                "_temp_data_");
        uiUpdateTask.bindOutput(detectedText);
        updateSavedFile();
    }

    /**
     * Batch outputs are rewritten in the temporary saved directory and other files in the normal
     * saved path, keeping their original name and type. No listener is set, so the rewrite shows
     * no progress or result. THREAD_POOL_EXECUTOR lets it run alongside other AsyncTasks instead
     * of queuing behind them.
     */
    private void updateSavedFile() {
        if (savedFileName != null) {
            String savePath = (isFromBatchOutput) ?
                    UtilityTask.getTempSavedFileDirectory(activity).getAbsolutePath() :
                    UtilityTask.getSavedFilePath(activity);

            asyncTaskModule.getTextFileSavingTask(savedFileType, false).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                    savePath, savedFileName, detectedText);
        }
    }

    @Override
    public void onZoomMenuClicked() {
        uiUpdateTask.openZoomOptionPopupWindow(this);
    }

    @Override
    public void onEditMenuClicked() {
        activityNavigationTask.toEditDetectedText(
                intentProvider.getEditDetectedTextIntent(detectedText, outputFontSize));
    }

    @Override
    public void onCopyMenuClicked() {
        UtilityTask.copyToClipboard(activity, detectedText);
    }

    /**
     * Each opening of the dialog restarts at txt with overwrite disarmed. savedFileType is reset
     * only when no saved file is open, so an opened file keeps its own type for write-backs.
     */
    @Override
    public void onSaveMenuClicked() {
        shouldOverwrite = false;
        fileType = 1;
        if (savedFileName == null)
            savedFileType = 1;
        uiUpdateTask.showSavingOptionDialog(fileNameForSaving);
        uiUpdateTask.setDefaultFileName(fileNameForSaving);
        uiUpdateTask.hideFileExistsWarning();
    }

    @Override
    public void onShareMenuClicked() {
        asyncTaskModule.getSharingTasks().shareText(detectedText);
    }

    @Override
    public void onFileNameChanged(String fileName) {
        shouldOverwrite = false;
        fileNameForSaving = fileName;
        uiUpdateTask.updateFileNameAndPath(fileName);
        uiUpdateTask.hideFileExistsWarning();

    }

    @Override
    public void onFileTypeOptionSelected(int optionId) {
        shouldOverwrite = false;
        fileType = (optionId == R.id.pdf_file_option)
                ? 2
                : 1;

        uiUpdateTask.setFileTypeIcon(optionId);
        uiUpdateTask.hideFileExistsWarning();
    }

    /**
     * Overwrite takes two steps. With the name "scan" and PDF chosen, the check looks for
     * "scan.pdf". If that file exists and shouldOverwrite is false, the first click only arms the
     * flag and shows the warning. A second click with the same name and type then saves over it.
     * The task receives the name without extension, along with the type.
     */
    @Override
    public void onFileSaveButtonClicked() {
        String fileName = fileNameForSaving +
                ((fileType == 1) ?
                        ".txt" : ".pdf");
        // A name that fails isValidString stops here, before any check for an existing file.
        if (!UtilityTask.isValidString(fileNameForSaving)) {
            uiUpdateTask.showFileNameErrorWarning(activity.getResources().getString(R.string.empty_file_name_warning));
        } else if (UtilityTask.isFileAlreadyExists(activity, fileName) && !shouldOverwrite) {
            shouldOverwrite = true;
            uiUpdateTask.showFileNameErrorWarning(activity.getResources().getString(R.string.file_already_exists_warning));
            uiUpdateTask.showFileExistsWarning();
        } else {
            TextFileSavingTask textFileSavingTask = asyncTaskModule.getTextFileSavingTask(fileType, false);
            textFileSavingTask.setListener(this);
            textFileSavingTask.execute(UtilityTask.getSavedFilePath(activity), fileNameForSaving, detectedText);
            uiUpdateTask.showFileSavingProgress();
        }
    }

    /**
     * Setting the global saved flag lets onBackPressed close without asking. The message places
     * the path in bold on a new line after the localized prefix, using HTML tags. The keyboard is
     * hidden using the dialog layout's window.
     */
    @Override
    public void onFileSavedSuccessfully(String fileSavingPath, int fileType) {
        filePathForSaving = fileSavingPath;
        GlobalVariables.IS_OUTPUT_SAVED = true;
        String message = "<br> <b>" + fileSavingPath + "</b>";
        message = activity.getResources().getString(R.string.file_saved_prefix) + message;
        uiUpdateTask.showFileSavingDone(message);
        UtilityTask.hideKeyBoard(activity, screenView.getSavingOptionDialogLayout());

        incrementRateUsEvent();

    }

    /**
     * Saved scans are counted only until the user has pressed rate. onCancelAfterSaveButtonClicked
     * compares this count with the threshold.
     */
    private void incrementRateUsEvent() {
        if (!rateUSPopupTrackingTasks.isRateUsClicked()){
            rateUSPopupTrackingTasks.incrementTotalSavedScanCount();
        }
    }

    @Override
    public void onFileSaveFailed() {
        ScanningProgressDialogShowingTask.showFileSavedFailedDialog(activity);
    }

    @Override
    public void onShowOutputAfterSaveButtonClicked() {
        uiUpdateTask.hideSavingOptionDialog();
        activityNavigationTask.toSavedFileScreen(false, 2);
    }

    /**
     * The popup shows when the user has not rated and either the count has reached the stored
     * threshold or the popup has never been shown, so the first cancel after any save shows it.
     * Showing it resets the count and marks it as shown. With a threshold of 3, three more saves
     * are then needed before it can appear again.
     */
    @Override
    public void onCancelAfterSaveButtonClicked() {

        if (!rateUSPopupTrackingTasks.isRateUsClicked()){
            if (rateUSPopupTrackingTasks.getTotalSavedScan() >= AppSharedPref.getRateUSPopupThreshold(activity) ||
                    !rateUSPopupTrackingTasks.isFirstTimeShown()){
                rateUSPopupTrackingTasks.resetTotalSavedScanCount();
                DialogManagementTask.showRateUsPopUpDialog(activity,this);
                rateUSPopupTrackingTasks.setFirstTimeShown(true);

            }
        }
    }

    @Override
    public void onZoomInOptionClicked() {
        uiUpdateTask.zoomIn();
    }

    @Override
    public void onZoomOutOptionClicked() {
        uiUpdateTask.zoomOut();
    }

    /**
     * Closes at once if output was saved in this session or the text came from a saved file;
     * otherwise it asks whether to save.
     */
    public void onBackPressed() {
        if (GlobalVariables.IS_OUTPUT_SAVED || isFromSavedFile) {
            activity.finish();
        } else {
            uiUpdateTask.showOutputNotSavedDialog();
        }
    }

    /**
     * Reopens the save dialog with the current name but, unlike onSaveMenuClicked, keeps the
     * chosen type, the overwrite flag and any warning.
     */
    @Override
    public void onSaveYesButtonClickedBeforeExit() {
        uiUpdateTask.showSavingOptionDialog(fileNameForSaving);
        uiUpdateTask.setDefaultFileName(fileNameForSaving);
    }

    @Override
    public void onSaveNoButtonClickedBeforeExit() {
        activity.finish();
    }

    /**
     * Once this is set, saves are no longer counted and the popup is no longer shown.
     */
    @Override
    public void onRateUsButtonClicked() {
        rateUSPopupTrackingTasks.setRateUsClicked(true);
        UtilityTask.rateApp(activity);
    }
}
