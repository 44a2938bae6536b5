/*
 * Renames a document folder on a background thread and keeps its descriptor in line with the new
 * location. doInBackground builds the target path under the temp document root from the new title
 * and refuses if that folder already exists. Otherwise it calls renameExistingDocumentFolderPath,
 * which rewrites every image path in the descriptor before moving the folder. The listener gets
 * the new path on success or an error code on failure.
 */
package com.draranor.ocr.task.imageToPDFTasks.existingDocumentUpdateTasks;

import android.app.Activity;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.draranor.ocr.model.image2pdf.SelectedImage;
import com.draranor.ocr.task.fileRelatedTasks.FileReadingTask;
import com.draranor.ocr.task.fileRelatedTasks.TextFileSavingTask;
import com.draranor.ocr.util.helpers.image2pdfHelper.FileHelper;
import com.draranor.ocr.util.helpers.image2pdfHelper.StorageIOHelper;

import java.io.File;
import java.lang.reflect.Type;
import java.util.List;

public class DocumentRenamingTask extends AsyncTask<String, Void, Boolean> {
    private  final static String TAG = "DocumentDescriptorUpdat";
    private Listener listener;
    private String newDocumentPath;
    private String updatedDocumentTitle;
    private final Activity activity;
    /**
     * 1 when a folder with the new title already exists, and -1 for any other failure.
     */
    private int errorCode = -1;

    public DocumentRenamingTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Boolean doInBackground(String... strings) {
        Boolean status = false;
        // Expects the old folder path followed by the new title. With fewer than two arguments the
        // task reports failure with errorCode -1.
        if(strings!=null && strings.length>1){
            String oldDocumentPath =strings[0];
            this.updatedDocumentTitle = strings[1];
            // checks duplicate folder
            String parentPath = StorageIOHelper.getTempDocRootFolderPath(activity);


            // The new folder goes under the temp document root, which need not be the old folder's
            // parent. For example, root /r and title Trip give /r/Trip.
            newDocumentPath = parentPath+ File.separator+updatedDocumentTitle;

            if (FileHelper.isFolderAlreadyExists(newDocumentPath)) {
                errorCode = 1;
                return status;
            }

            status = renameExistingDocumentFolderPath(oldDocumentPath, newDocumentPath);
            return status;
        }
        return status;
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
        super.onPostExecute(aBoolean);
        if(listener!=null){
            if (aBoolean) {
                // The new path is passed along because the old one no longer exists after a
                // successful rename.
                listener.onDocumentRenameSuccess(newDocumentPath);
            } else {
                listener.onDocumentRenameFailure(errorCode);
            }
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * The descriptor is rewritten inside the old folder before the rename, so it moves with the
     * folder. The rename is attempted even if the save failed. If the rename fails, the original
     * descriptor is written back. Returns true only if both steps succeed.
     */
    private boolean renameExistingDocumentFolderPath(String oldPath, String newPath) {
        String documentDescriptor =readFileContent(StorageIOHelper.getDocumentDescriptor(oldPath));
        String updatedDocumentDescription = getUpdatedDocumentDescription(oldPath, newPath, documentDescriptor);
        boolean status = saveUpdatedDescriptionJSON(oldPath, updatedDocumentDescription);
        boolean status2 = renameFolder(oldPath, newPath);
        // The original content is restored only when the rename fails. A failed descriptor save
        // followed by a successful rename is still reported as failure.
        if (!status2) {
            saveUpdatedDescriptionJSON(oldPath, documentDescriptor);
        }
        return (status&&status2);
    }

    /**
     * Parses the descriptor into SelectedImage entries, rewrites each entry's path, and serializes
     * the list back with Gson.
     */
    private String getUpdatedDocumentDescription(String oldPath, String newPath,String fileContent) {
        List<SelectedImage> images;
        Type listType = new TypeToken<List<SelectedImage>>(){}.getType();
        images=new Gson().fromJson(fileContent,listType);
        for (SelectedImage selectedImage : images) {
            updatedSelectedImagePath(selectedImage, oldPath, newPath);
        }
        return new Gson().toJson(images);
    }

    private void updatedSelectedImagePath(SelectedImage selectedImage, String oldPath, String newPath) {
        String imagePath = selectedImage.getImagePath();
        // Every occurrence of oldPath is replaced. With old /r/Doc and new /r/Trip, /r/Doc/1.jpg
        // becomes /r/Trip/1.jpg.
        imagePath = imagePath.replace(oldPath, newPath);
        selectedImage.setImagePath(imagePath);
    }

    private String readFileContent(String path){
        FileReadingTask fileReadingTask = new FileReadingTask();
        return fileReadingTask.readFile(path);
    }

    private boolean saveUpdatedDescriptionJSON(String documentPath, String updatedDocumentDescription) {
        TextFileSavingTask savingTask = new TextFileSavingTask(activity, 4, false);
        return savingTask.saveTextFile(documentPath,".document_descriptor",updatedDocumentDescription);
    }

    private boolean renameFolder(String oldPath, String newPath) {
        File oldFile = new File(oldPath);
        File newFile = new File(newPath);
        // renameTo reports failure by returning false rather than throwing.
        return oldFile.renameTo(newFile);
    }

    public interface Listener{
        void onDocumentRenameSuccess(String documentPath);

        void onDocumentRenameFailure(int errorCode);

    }
}
