/*
 * Backs the screen that lists the text outputs of a finished batch scan and saves them. onCreate
 * starts a cleanup task, then fetches the temp output files asynchronously. When files exist, it
 * reads the saved list of chosen images, reorders the outputs to match, and binds them to the list
 * adapter. Saving runs through a dialog: the user picks one combined file or one file per output,
 * as text or PDF. Temp files are read with FileReadingTask and written with TextFileSavingTask,
 * while totalSavedFile and totalFileToSave track progress. bindView must run before onCreate,
 * because the fetch already uses screenView.
 */
package com.draranor.ocr.controller.activityController;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.draranor.image_to_text_OCR_scanner.R;
import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.AsyncTaskModule;
import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.TaskModule;
import com.draranor.ocr.controller.common.BaseController;
import com.draranor.ocr.dependencyProviders.IntentProvider;
import com.draranor.ocr.model.BatchImage;
import com.draranor.ocr.task.dialogShowingTasks.BatchOutputSaveDialogShowingTask;
import com.draranor.ocr.task.fileRelatedTasks.FileDeletingTask;
import com.draranor.ocr.task.fileRelatedTasks.FileReadingTask;
import com.draranor.ocr.task.fileRelatedTasks.TempSavedFileFetchingTask;
import com.draranor.ocr.task.fileRelatedTasks.TextFileSavingTask;
import com.draranor.ocr.task.uiUpdateTasks.navigationTasks.ActivityNavigationTask;
import com.draranor.ocr.task.userBehaviorTrackingTask.RateUSPopupTrackingTasks;
import com.draranor.ocr.task.utilityTasks.DialogManagementTask;
import com.draranor.ocr.task.utilityTasks.UtilityTask;
import com.draranor.ocr.ui.adapter.BatchScanOutputAdapter;
import com.draranor.ocr.ui.views.screenViews.activityScreenView.BatchImageScanOutputScreenView;
import com.draranor.ocr.ui.views.screens.activityScreen.BatchImageScanOutputScreen;
import com.draranor.ocr.util.AppSharedPref;
import com.draranor.ocr.util.helpers.BatchScanRequestHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

public class BatchScanOutputActivityController extends BaseController implements
        BatchImageScanOutputScreen.Listener,
        BatchScanOutputAdapter.Listener,
        BatchOutputSaveDialogShowingTask.BatchOutputSaveDialogListener,
        FileReadingTask.Listener, TextFileSavingTask.Listener,
        FileDeletingTask.Listener, BatchOutputSaveDialogShowingTask.ExitWithoutSavingBatchOutputListener, DialogManagementTask.RateUsPopupListener, TempSavedFileFetchingTask.Listener, FileReadingTask.FileWiseReadListener {

    @Inject
    Activity activity;

    @Inject
    BatchOutputSaveDialogShowingTask saveDialogShowingTask;

    @Inject
    ActivityNavigationTask activityNavigationTask;

    @Inject
    RateUSPopupTrackingTasks rateUSPopupTrackingTasks;
    @Inject
    IntentProvider intentProvider;

    @Inject
    TaskModule taskModule;

    @Inject
    AsyncTaskModule asyncTaskModule;

    /**
     * Null until bindView is called; onCreate, onStart and every callback dereference it.
     */
    private BatchImageScanOutputScreenView screenView;

    /**
     * Built from the chosen-files text; each BatchImage's index is the list position its output
     * should take.
     */
    private List<BatchImage> chosenImageList;
    private ArrayList<String> invalidImageList;

    /**
     * saveInOption is 1 for one combined file and 2 for one file per output; saveAsOption is 1 for
     * text and 2 for PDF, matching the extension chosen in onFileSaveAsOptionChanged.
     */
    private int saveInOption = 1;
    private int saveAsOption = 1;
    private int totalSavedFile = 0;
    private int totalFileToSave = 0;
    /**
     * 0 means pending reads are for saving and 1 means the read is the chosen-image list;
     * onFileReadFinished branches on this, so it must be set before each read starts.
     */
    private int fileReadingPurpose;

    private int sourceFileType = 1;

    private String fileExtensionForSaving = ".txt";
    private String fileNameForSavingInSingleFile;

    /**
     * shouldOverwrite arms the second click after a file-exists warning and is cleared by any name
     * or option change. nothingToSave lets back finish at once. isOutputSaved lets back delete
     * temp files without asking.
     */
    private boolean
            shouldOverwrite,
            nothingToSave,
            isOutputSaved,
            fromUnfinishedScan;

    /**
     * savedOutputFinalPath holds paths written by the current save and feeds the done message.
     * savedOutputFilePath holds the temp outputs, and its order is both the list order and the
     * order of content in a combined file.
     */
    private ArrayList<String> savedOutputFinalPath;
    private ArrayList<String> savedOutputFilePath;


    /**
     * The activity parameter only locates the component; the injected fields, including activity,
     * are set by the inject call.
     */
    public BatchScanOutputActivityController(Activity activity) {
        getTaskComponent(activity).inject(this);
        shouldOverwrite = false;
        nothingToSave = false;
        isOutputSaved = false;
        fromUnfinishedScan = false;
        savedOutputFinalPath = new ArrayList<>();
        savedOutputFilePath = new ArrayList<>();
    }

    public void bindView(BatchImageScanOutputScreenView screenView){
        this.screenView = screenView;
    }

    /**
     * A null intent keeps the defaults: not from an unfinished scan, and source type 1. Otherwise
     * the source type is also stored in shared preferences before the partial-scan check.
     */
    public void bindSavedFileData(Intent intent){

        if(intent != null){
            fromUnfinishedScan = intent.getBooleanExtra("f_u_s", false);
            sourceFileType = intent.getIntExtra("b_s_s_f_t", 1);
            AppSharedPref.setLastScanningSourceFileType(activity, sourceFileType);
            tryToShowUnsuccessfulScanning(intent);
        }
        if(invalidImageList != null && invalidImageList.size() > 0){
            DialogManagementTask.showInvalidImageListDialog(activity, invalidImageList);
        }
    }

    //  shorter names first, names of equal length alphabetically
    private void sortPDFPagesByName() {
        // Sorts in place, and compares length first so numbered names come out in numeric order:
        // "p2" (2 chars) sorts before "p10" (3 chars), giving p1, p2, p10.
        Collections.sort(savedOutputFilePath, new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                if (o1.length() == o2.length()) {
                    return o1.compareTo(o2);
                } else {
                    return o1.length() < o2.length() ? -1 : 1;
                }
            }
        });
    }

    /**
     * Both tasks are asynchronous; only their start order is fixed here.
     */
    public void onCreate(Bundle savedInstanceState) {
        runCleanupTask();
        fetchTempSavedFileFromBatchScan();
    }

    private void fetchTempSavedFileFromBatchScan() {
        // The loading view stays up until a fetch callback or the later sorting step hides it.
        screenView.showLoadingView();
        TempSavedFileFetchingTask task = asyncTaskModule.getTempSavedFileFetchingTask();
        task.setListener(this);
        task.execute();
    }

    private void tryToShowUnsuccessfulScanning(Intent intent) {
        int totalImageSelected, totalOutputFileSaved;
        if(intent != null){
            totalImageSelected = intent.getIntExtra("t_t_s", -1);
            totalOutputFileSaved = intent.getIntExtra("t_d_s", -1);
            boolean isImage = intent.getBooleanExtra("is_image", false);
            // Missing extras default to -1 and skip the dialog. With 10 selected and 7 saved, the
            // dialog shows the range "1-7".
            if(totalImageSelected!= -1 && totalOutputFileSaved!= -1){
                if(totalImageSelected != totalOutputFileSaved){
                    DialogManagementTask.showScannedInRangeDialog(activity, "1-" + totalOutputFileSaved, isImage, totalOutputFileSaved);
                }
            }
        }
    }

    public void onStart() {
        // The adapter listener is set here because the adapter is only reachable through
        // screenView.
        screenView.registerListener(this);
        screenView.getOutputListAdapter().setListener(this);
    }

    public void onStop() {
        screenView.unregisterListener(this);
    }

    public void onPostCreate() {
        screenView.initUserInteractions();
    }


    /**
     * With files present, the loading view is left visible until sortTemOutputFileByChosenFile
     * hides it after the chosen-image list is read.
     */
    @Override
    public void onTempSavedFilesFetched(List<String> tempSavedFiles) {
        if(tempSavedFiles != null && tempSavedFiles.size() > 0) {
            getSavedOutputFile(tempSavedFiles);
            // fetch image names to populate temp output file names
            readFileForChosenImageList();
        } else {
            // Marking nothing to save makes back finish the activity without the exit dialog.
            nothingToSave = true;
            screenView.showNoTextFoundView();
            screenView.hideLoadingView();

        }

    }

    @Override
    public void onTempSavedFilesFetchingFailed(int errorCode) {
        // Treated like an empty result, with an error dialog added.
        nothingToSave = true;
        screenView.showNoTextFoundView();
        screenView.hideLoadingView();
        DialogManagementTask.showPlainDialogWithMessage(
                activity,
                activity.getResources().getString(R.string.could_not_save_output),
                activity.getResources().getString(R.string.could_not_save_output_msg)
                );
    }

    //  take all fetched temp file paths and show in list
    private void getSavedOutputFile(List<String> tempFileList) {
        // After the last assignment the field is the passed-in list itself, so the cast only
        // succeeds if the task hands over an ArrayList.
        savedOutputFilePath = new ArrayList<>();
        savedOutputFilePath.addAll(tempFileList);
        savedOutputFilePath = (ArrayList<String>) tempFileList;
    }

    //  when image list read, sort the output file list according to image file list
    // and then bind the output list
    private void sortTemOutputFileByChosenFile(String batchScanFiles) {
        List<String> list = BatchScanRequestHelper.getChosenImageFileListFromString(batchScanFiles);
        chosenImageList = BatchScanRequestHelper.getBatchImageList(list);
        // When the counts differ, the outputs are bound in fetched order with no matching.
        if (chosenImageList.size() != savedOutputFilePath.size()) {
            bindBatchScanOutput();
        } else {
            // For each image, the output with the same base name is swapped into the image's
            // index; for example, image "a" at index 0 and output "a.txt" at position 2 swap
            // positions 2 and 0.
            for (BatchImage image : chosenImageList) {
                int chosenIndex = image.getIndex();
                String chosenName = UtilityTask.getFileNameFromPathWithoutExtension
                        (image.getImagePath());
                for (int i = 0; i < savedOutputFilePath.size(); i++) {
                    String savedOutPutName =  UtilityTask
                            .getFileNameFromPathWithoutExtension
                                    (savedOutputFilePath.get(i));
                    if (savedOutPutName.equals(chosenName)) {
                        Collections.swap(savedOutputFilePath, i, chosenIndex);
                        break;
                    }
                }
            }
            bindBatchScanOutput();
        }
        screenView.hideLoadingView();
    }

    private void bindBatchScanOutput() {
        screenView.hideNoTextFoundView();
        screenView.getOutputListAdapter().bindOutputFileNames(savedOutputFilePath);
        screenView.getOutputListAdapter().setSourceFileType(sourceFileType);
        screenView.getOutputListAdapter().setFromUnfinishedScan(fromUnfinishedScan);
        // The button shows the save_all text plus the count, for example "(5)" appended for five
        // outputs.
        String saveText = activity.getResources().getString(R.string.save_all);
        saveText += "(" + savedOutputFilePath.size() + ")";
        screenView.getSaveAllButtonText().setText(saveText);
        // For every source type this name sort runs after the swaps, so it decides the final
        // order (an image document's pages are named by the time they were taken).
        if (sourceFileType == 2
                || sourceFileType == 1 || sourceFileType == 3) {
            sortPDFPagesByName();
        }
    }

    //  read the image list which is saved when select image
    private void readFileForChosenImageList(){
        // Set before the read so that onFileReadFinished routes the content to sorting rather than
        // saving.
        fileReadingPurpose = 1;
        File mFile = UtilityTask.getTempFileForSavingChosenImagePathDirectory(activity);
        // If the directory is unavailable, no read starts.
        if(mFile != null){
            String parentPath = mFile.getAbsolutePath();
            FileReadingTask task = asyncTaskModule.getFileReadingTask();
            String pathToRead = parentPath + File.separator
                    + ".chosen_files_for_batch_scan.txt";
            task.setListener(this);
            task.execute(pathToRead);
        }
    }

    @Override
    public void onSaveAllButtonClicked() {
        // Options are reset each time the dialog opens, so the choices from an earlier save do not
        // carry over into saveInOption, saveAsOption or shouldOverwrite.
        if (savedOutputFilePath.size() > 0) {
            resetSavingOptions();
            saveDialogShowingTask.setListener(this);
            saveDialogShowingTask.showBatchScanOutputSaveDialog();
        } else {
            Toast.makeText(activity, activity.getResources()
                    .getString(R.string.no_file_to_save), Toast.LENGTH_SHORT).show();
        }

    }

    private void resetSavingOptions(){
        saveInOption = 1;
        saveAsOption = 1;
        shouldOverwrite = false;
    }

    @Override
    public void onBackButtonClicked() {

        if (nothingToSave) {
            activity.finish();
        } else {
            // Once output is saved, back deletes the temp files and finishes; an unsaved output
            // first asks through the exit dialog.
            if (isOutputSaved) {
                deleteTempFiles();
            } else {
                //  ask user before deleting the unsaved temp files
                saveDialogShowingTask.showExitConfirmationDialog(this);

            }

        }

    }

    @Override
    public void onDetectedOutputFileClicked(String outputFilePath) {
        Intent intent =
                intentProvider.getDetectedOutputIntentForSavedFile(
                        outputFilePath,
                        true,
                        1);
        activityNavigationTask.toDetectedOutputActivity(intent, false);
    }

    @Override
    public void onFileNameForSavingChanged(String inputFileName) {
        shouldOverwrite = false;
        fileNameForSavingInSingleFile = inputFileName;

    }

    @Override
    public void onFileSaveAsOptionChanged(int saveOptionId) {
        // Changing the format changes the target file name, so any pending overwrite confirmation
        // and warning are dropped; an unknown id leaves the format unchanged.
        shouldOverwrite = false;
        saveDialogShowingTask.hideFileExistsWarning();
        switch (saveOptionId){
            case R.id.pdf_file_option:
                saveAsOption = 2;
                fileExtensionForSaving = ".pdf";
                break;
            case R.id.text_file_option:
                saveAsOption = 1;
                fileExtensionForSaving = ".txt";
                break;
        }
    }

    @Override
    public void onFileSaveInOptionChanged(int saveOptionId) {
        shouldOverwrite = false;
        saveDialogShowingTask.hideFileExistsWarning();
        saveDialogShowingTask.hideEmptyFileNameWarning();
        switch (saveOptionId){
            case R.id.multiple_file_option:
                saveInOption = 2;
                break;
            case R.id.single_file_option:
                saveInOption = 1;
                break;
        }
    }

    @Override
    public void onSaveBatchOutputClicked() {
        // In single-file mode, an empty name shows a warning. If the name already exists, the
        // first click only warns and arms shouldOverwrite, and a second click without changes
        // saves over it.
        if(saveInOption == 1){
            if(!UtilityTask.isValidString(fileNameForSavingInSingleFile)){
                saveDialogShowingTask.showEmptyFileNameWarning();
            } else {
                if(UtilityTask.isFileAlreadyExists(
                        activity, (fileNameForSavingInSingleFile + fileExtensionForSaving)) &&
                        (!shouldOverwrite)){
                    shouldOverwrite = true;
                    saveDialogShowingTask.showFileExistsWarning();
                } else {
                    saveOutputInSingleFile();
                }
            }
        } else {
            saveOutputInMultipleFile();
        }
    }

    /**
     * Single-file mode completes on its first success callback, so the counters here only drive
     * the progress display.
     */
    private void saveOutputInSingleFile(){
        savedOutputFinalPath = new ArrayList<>();
        totalSavedFile = 0;
        saveDialogShowingTask.showSavingProgressView();
        saveDialogShowingTask.updateSavingProgress(totalFileToSave, totalSavedFile);
        readFileForSaveInSingleFile();
    }

    private void saveOutputInMultipleFile(){
        savedOutputFinalPath = new ArrayList<>();
        // The done view appears once totalSavedFile reaches this count; each failed save lowers it
        // by one.
        totalFileToSave = this.savedOutputFilePath.size();
        totalSavedFile = 0;
        saveDialogShowingTask.showSavingProgressView();
        saveDialogShowingTask.updateSavingProgress(totalFileToSave, totalSavedFile);
        readFileForSaveInMultipleFile();
    }

    private void readFileForSaveInSingleFile(){
        fileReadingPurpose = 0;
        // One task reads every temp file, and the contents arrive together in
        // onFileReadFinishedForTextList in the same order as savedOutputFilePath.
        ArrayList<String> tempOutputFiles = this.savedOutputFilePath;
        FileReadingTask task = asyncTaskModule.getFileReadingTask();
        task.setFileWiseReadListener(this);
        task.execute(tempOutputFiles.toArray(new String[tempOutputFiles.size()]));
    }

    private ArrayList<String> getTempTextFilePaths(){
        return UtilityTask.getTempSavedFilePaths(activity, false);
    }

    private void readFileForSaveInMultipleFile(){
        fileReadingPurpose = 0;
        // One read task per output; their callbacks may finish in any order, and each is saved
        // under its own name.
        for(String outputPath : this.savedOutputFilePath){
            String temFileName = getTempTextFileName(outputPath);
            FileReadingTask task = asyncTaskModule.getFileReadingTask();
            task.setListener(this);
            task.execute(temFileName);
        }
    }

    private String getTempTextFileName(String outputFilePath){
        String fileNameWithExt = UtilityTask.getFileNameFromPath(outputFilePath);
        String ext = UtilityTask.getFileExtension(fileNameWithExt);
        // String.replace swaps every occurrence of the extension text in the name, not only the
        // trailing one.
        String fileName = fileNameWithExt.replace(ext, ".txt");
        return UtilityTask.getTempSavedFileDirectory(activity) + File.separator + fileName;
    }

    @Override
    public void onFileReadFinished(String content, String fileName) {
        // In single-file mode these per-file callbacks are ignored, because that mode reads
        // through the list listener.
        if(fileReadingPurpose == 0){
            if(saveInOption == 2){
                saveContentInMultipleFile(fileName, content);
            }
        } else {
            //  .chosen_files_for_batch_scan.txt contains all the image file paths
            //  selected for batch scan. the output list is sorted by this
            //  image list and shown accordingly
            sortTemOutputFileByChosenFile(content);
        }

    }

    //  when saving in single file option, contents of all files are read together
    @Override
    public void onFileReadFinishedForTextList(List<String> textContentList) {
        saveContentInSingleFile(textContentList);
    }

    private void saveContentInSingleFile(List<String> textContentList){
        String parentDir = UtilityTask.getSavedFilePath(activity);
        int minNumOfParams = 2;
        // Layout is [directory, file name, content1..contentN]; three outputs give an array of
        // five.
        String[] paramArray = new String[ minNumOfParams + textContentList.size() ];
        paramArray[0] = parentDir;  //  saving directory for output file
        paramArray[1] = fileNameForSavingInSingleFile;  // saving file name
        for(int i = 0, j=minNumOfParams; i < textContentList.size(); i++, j++){
            paramArray[j] = textContentList.get(i); //  each file content
        }
        TextFileSavingTask task =
                asyncTaskModule
                        .getTextFileSavingTask(saveAsOption,
                                false);
        task.setListener(this);
        task.execute(paramArray);
    }

    //  save the content of one output file in its own file
    private void saveContentInMultipleFile(String outputFilePath, String fileContent){
        String parentDir = UtilityTask.getSavedFilePath(activity);
        String fileNameWithExt = UtilityTask.getFileNameFromPath(outputFilePath);
        String ext = UtilityTask.getFileExtension(fileNameWithExt);
        // The saved file keeps the temp output's base name with its extension removed.
        String fileName = fileNameWithExt.replace(ext, "");
        TextFileSavingTask task =
                asyncTaskModule
                        .getTextFileSavingTask(saveAsOption,
                                false);
        task.setListener(this);
        task.execute(parentDir, fileName, fileContent);
    }


    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onCancelSavingButtonClicked() {

    }

    /**
     * Returns an HTML fragment. Single mode shows the first saved path; multiple mode shows the
     * count followed by each path in bold.
     */
    private String getSaveDoneMessage(){
        String saveDoneMSG = null;
        if(saveInOption == 1){
            saveDoneMSG = activity.getResources().getString(R.string.file_saved_prefix)
                    + "<br> <b>" + savedOutputFinalPath.get(0) + "</b>";
        } else if(saveInOption == 2){
            saveDoneMSG = savedOutputFinalPath.size() +
                    activity.getResources()
                            .getString(R.string.multiple_file_saved_prefix) + "<br>";
            for(String s : savedOutputFinalPath){
                saveDoneMSG += "<br> <b>" + s + "</b><br>";
            }
        }
        return saveDoneMSG;
    }

    private void deleteTempFiles() {
        saveDialogShowingTask.showDeletingTempFileDialog();
        FileDeletingTask task = asyncTaskModule.getFileDeletingTask();
        task.setListener(this);
        // Completion arrives in onFileDeleted, which closes the dialog and finishes the activity.
        task.execute(getTempTextFilePaths());
    }

    private void showSaveDoneView() {
        saveDialogShowingTask.showSavingDoneView(getSaveDoneMessage());
        // Marks the output as saved so that a later back press deletes the temp files without
        // asking.
        isOutputSaved = true;
        UtilityTask.hideKeyBoard(activity, saveDialogShowingTask.getBatchOutputSaveOptionLayout());
        incrementRateUsEvent();
    }

    private void incrementRateUsEvent() {
        if (!rateUSPopupTrackingTasks.isRateUsClicked()) {
            rateUSPopupTrackingTasks.incrementTotalSavedScanCount();
        }
    }


    //  invoke when file save -
    @Override
    public void onFileSavedSuccessfully(String savedPath, int fileSaveCode) {
        // Multiple mode waits until the saved count reaches the target count; single mode shows
        // the done view at once.
        savedOutputFinalPath.add(savedPath);
        totalSavedFile++;
        saveDialogShowingTask.updateSavingProgress(totalFileToSave, totalSavedFile);
        if(saveInOption == 1){
            showSaveDoneView();
        } else if(saveInOption == 2
                && totalSavedFile >= totalFileToSave){
            showSaveDoneView();
        }

    }

    @Override
    public void onFileSaveFailed() {
        DialogManagementTask.showPlainDialogWithMessage(
                activity,
                activity.getResources().getString(R.string.could_not_save_output),
                activity.getResources().getString(R.string.could_not_save_output_msg)
                );
        // Each failure in multiple mode lowers the target. With 5 to save and one failure, the
        // target becomes 4: if 4 are already saved the method falls through, otherwise it waits
        // for the pending saves.
        if(saveInOption == 2){
            totalFileToSave--;
            if(totalSavedFile < totalFileToSave){
                return;
            }
        }
        // If at least one file was saved, the done view is shown; if none was, the dialog returns
        // to its file-info view.
        if(totalSavedFile > 0){
            showSaveDoneView();
        } else {
            saveDialogShowingTask.showFileInfoView();
        }
    }


    @Override
    public void onShowOutputAfterSaveButtonClicked() {
        activityNavigationTask.toSavedFileScreen(false, 2);
    }

    @Override
    public void onCancelAfterSaveButtonClicked() {
        // The popup shows only while rating has not been clicked, and either the saved-scan count
        // has reached the stored threshold or the popup has not been shown before; showing it
        // resets the count.
        if (!rateUSPopupTrackingTasks.isRateUsClicked() &&
                (rateUSPopupTrackingTasks.getTotalSavedScan() >= AppSharedPref.getRateUSPopupThreshold(activity)
                        || !rateUSPopupTrackingTasks.isFirstTimeShown()))
        {
            rateUSPopupTrackingTasks.resetTotalSavedScanCount();
            DialogManagementTask.showRateUsPopUpDialog(activity, this);
            rateUSPopupTrackingTasks.setFirstTimeShown(true);
        }
    }

    @Override
    public void onRateUsButtonClicked() {
        rateUSPopupTrackingTasks.setRateUsClicked(true);
        UtilityTask.rateApp(activity);
    }

    @Override
    public void onFileDeleted() {
        saveDialogShowingTask.dismissDeletingTempFileDialog();
        activity.finish();
    }

    @Override
    public void onExitWithoutSaveButtonClicked() {
        deleteTempFiles();
    }

    @Override
    public void onSaveBeforeExitButtonClicked() {
        // Reopens the save dialog with the options reset, just like the save-all button.
        onSaveAllButtonClicked();
    }

    private void runCleanupTask(){
        asyncTaskModule.getCleanUpTask().execute();
    }
}
