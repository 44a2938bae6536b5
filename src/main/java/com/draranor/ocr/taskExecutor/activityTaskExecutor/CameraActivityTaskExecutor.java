/*
 * Runs the camera screen's tasks: it decides where captured images are stored, shows the dialog
 * about a captured image not being saved, and deletes captured images. Task objects come from the
 * injected dialog and async modules. bindMemberProviders must run before setCaptureImagePath,
 * because that method reads memberProviders, which is null until bound.
 */
package com.draranor.ocr.taskExecutor.activityTaskExecutor;

import android.app.Activity;

import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.AsyncTaskModule;
import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.DialogShowingTaskModule;
import com.draranor.ocr.model.image2pdf.SelectedImage;
import com.draranor.ocr.providers.memberProviders.activityMemberProviders.CameraMemberProviders;
import com.draranor.ocr.task.dialogShowingTasks.CapturedImageNotSavedDialogShowingTask;
import com.draranor.ocr.task.fileRelatedTasks.FileDeletingTask;
import com.draranor.ocr.util.helpers.image2pdfHelper.ImageToPDFHelper;
import com.draranor.ocr.util.helpers.image2pdfHelper.StorageIOHelper;

import java.io.File;
import java.util.List;

public class CameraActivityTaskExecutor {
    private static final String TAG = "CameraActivityTaskExecu";
    private DialogShowingTaskModule dialogShowingTaskModule;
    private AsyncTaskModule asyncTaskModule;
    private Activity activity;
    private CameraMemberProviders memberProviders;

    public CameraActivityTaskExecutor(DialogShowingTaskModule dialogShowingTaskModule, AsyncTaskModule asyncTaskModule
            , Activity activity) {
        this.dialogShowingTaskModule = dialogShowingTaskModule;
        this.asyncTaskModule = asyncTaskModule;
        this.activity = activity;
    }

    public void bindMemberProviders(CameraMemberProviders memberProviders){
        this.memberProviders =memberProviders;
    }

    /**
     *
     * @return 3 if fails to create a new temp file,
     * 4 otherwise
     */
    public int setCaptureImagePath(){
        // There are three cases: a new document without a path gets a fresh temp directory,
        // scanning gets the fixed scanning temp directory, and anything else keeps its existing
        // path. For example, a new document that already has a path and is not for scanning falls
        // through both branches and returns 4 unchanged.
        if(memberProviders.isForCreatingNewDocument() && memberProviders.getExistingProjectPath() == null){
            File tempFile = StorageIOHelper.getDirForTempDoc(activity);
            // A null directory means the temp location could not be made. The method then returns
            // 3 and leaves the project path untouched.
            if(tempFile == null){
                return 3;
            }
            memberProviders.setExistingProjectPath(tempFile.getAbsolutePath());
        } else if(memberProviders.isForScanning()){
            memberProviders.setExistingProjectPath(StorageIOHelper.getTempImageForScanningDirectory());
        }
        return 4;
    }

    public void showCapturedImageNotSavedDialog(CapturedImageNotSavedDialogShowingTask.Listener listener){
        CapturedImageNotSavedDialogShowingTask task  = dialogShowingTaskModule.getCapturedImageNotSavedDialogShowingTask();
        task.setListener(listener);
        task.showDialog();
    }

    public void deleteCapturedImage(List<SelectedImage> imageList, FileDeletingTask.Listener listener){
        // Each call gets its task from the module, and paths are pulled out of the SelectedImage
        // list before the task runs. The outcome is reported through the listener.
        FileDeletingTask deletingTask = asyncTaskModule.getFileDeletingTask();
        deletingTask.setListener(listener);
        deletingTask.execute(ImageToPDFHelper.getImagePathsFromSelectedImage(imageList));
    }

}
