/*
 * Saves the captured image selection as JSON text through TextFileSavingTask. The JSON goes either
 * to a temp file that records the chosen image paths or into an existing project's directory. Both
 * save methods build the selection from the batch list, or wrap the single captured path as a
 * one-entry list. setMemberProvider must be called first, since both methods read memberProvider.
 */
package com.draranor.ocr.taskExecutor.activityTaskExecutor;

import android.app.Activity;

import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.AsyncTaskModule;
import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.DialogShowingTaskModule;
import com.draranor.ocr.model.image2pdf.SelectedImage;
import com.draranor.ocr.providers.memberProviders.activityMemberProviders.ImageFilterMemberProvider;
import com.draranor.ocr.task.fileRelatedTasks.TextFileSavingTask;
import com.draranor.ocr.task.utilityTasks.DialogManagementTask;
import com.draranor.ocr.util.helpers.image2pdfHelper.FileHelper;
import com.draranor.ocr.util.helpers.image2pdfHelper.ImageToPDFHelper;
import com.draranor.ocr.util.helpers.image2pdfHelper.StorageIOHelper;

import java.util.ArrayList;
import java.util.List;

public class ImageFilterTaskExecutor {
    private static final String TAG = ImageFilterTaskExecutor.class.getSimpleName();
    private DialogShowingTaskModule dialogShowingTaskModule;
    private AsyncTaskModule asyncTaskModule;
    private Activity activity;
    private ImageFilterMemberProvider memberProvider;

    public ImageFilterTaskExecutor(DialogShowingTaskModule dialogShowingTaskModule, AsyncTaskModule asyncTaskModule
            , Activity activity) {
        this.dialogShowingTaskModule = dialogShowingTaskModule;
        this.asyncTaskModule = asyncTaskModule;
        this.activity = activity;
    }

    public void executeCapturedImagePathWritingTask(TextFileSavingTask.Listener listener) {

        // The JSON is built before the directory check, so it is computed even when nothing ends
        // up being saved.
        String selectedSerializedImage = getSelectedImageJSON();

        // When the temp directory is null, no save task runs and the listener is never called;
        // only the generic progress dialog is dismissed.
        if(StorageIOHelper.getTempFileForSavingChosenImagePathDirectory(activity) != null){
            TextFileSavingTask textFileSavingTask = asyncTaskModule.getTextFileSavingTask(4, false);
            textFileSavingTask.setListener(listener);
            textFileSavingTask.execute(
                    FileHelper.getTempFileForChosenImagesParams(activity,
                            selectedSerializedImage,
                            memberProvider.isForAppending()));
        }else {
            DialogManagementTask.dismissGenericProgressDialog(activity);
        }
    }

    private String getSelectedImageJSON(){
        // In batch mode the whole captured list is serialized. Otherwise a single path such as one
        // camera shot becomes a one-element path list, which is converted to SelectedImage objects
        // before serializing.
        if(memberProvider.isBatchModeEnabled()){
            return FileHelper.getJSONStringFromSelectedImageList(memberProvider.getCapturedImageList());
        } else {
            List<String> imagePathList = new ArrayList<>();
            imagePathList.add(memberProvider.getCapturedImagePath());
            return FileHelper.getJSONStringFromSelectedImageList(ImageToPDFHelper.getSelectedImageFromImagePathList(imagePathList));
        }

    }

    public void setMemberProvider(ImageFilterMemberProvider memberProvider) {
        this.memberProvider = memberProvider;
    }

    /**
     * Unlike executeCapturedImagePathWritingTask, this method has no directory check and writes
     * straight into the existing project path.
     */
    public void saveCapturedImageJSONForProject(TextFileSavingTask.Listener listener){
        List<SelectedImage> selectedImageList;
        if(memberProvider.isBatchModeEnabled()){
            selectedImageList = memberProvider.getCapturedImageList();
        } else {
            List<String> imagePathList = new ArrayList<>();
            imagePathList.add(memberProvider.getCapturedImagePath());
            // The single-image list is built with FileHelper here, not ImageToPDFHelper, and is
            // stored back on the provider. After that, getCapturedImageList returns it even
            // outside batch mode.
            selectedImageList = FileHelper.getSelectedImageListFromPaths(imagePathList);
            memberProvider.setCapturedImageList(selectedImageList);
        }
        String selectedImageJSON = FileHelper.getJSONStringFromSelectedImageList(selectedImageList);
        TextFileSavingTask textFileSavingTask = asyncTaskModule.getTextFileSavingTask(4, false);
        textFileSavingTask.setListener(listener);
        textFileSavingTask.execute(
                FileHelper.getTempFileForExistingProjectParams(
                        memberProvider.getExistingProjectPath(),
                        selectedImageJSON));
    }
}
