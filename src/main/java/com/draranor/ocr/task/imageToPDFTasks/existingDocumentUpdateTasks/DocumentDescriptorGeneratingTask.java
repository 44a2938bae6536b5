/*
 * Rebuilds a document folder's descriptor on a background thread from the files actually in the
 * folder, then calls the listener once the save succeeds. createDocumentDescriptorJSON collects
 * the file paths in sorted order and turns them into SelectedImage entries through FileHelper.
 * saveDescriptionJSON then writes that JSON with TextFileSavingTask. Any descriptor file already
 * in the folder is left out of the new list.
 */
package com.draranor.ocr.task.imageToPDFTasks.existingDocumentUpdateTasks;

import android.app.Activity;
import android.os.AsyncTask;

import com.draranor.ocr.task.fileRelatedTasks.TextFileSavingTask;
import com.draranor.ocr.util.helpers.image2pdfHelper.FileHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Writes .document_descriptor.json into the folder given as the first argument, listing every
 * file in that folder other than the descriptor.
 */
public class DocumentDescriptorGeneratingTask extends AsyncTask<String, Void, Boolean> {
    private Listener listener;
    private Activity activity;
    public DocumentDescriptorGeneratingTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Boolean doInBackground(String... strings) {
        Boolean status;
        if(strings !=null && strings.length>0){

            // Only the first argument, the folder path, is used.
            status = createDocumentDescriptorJSON(strings[0]);
            return status;
        }

        return null;
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
        super.onPostExecute(aBoolean);
        // The listener hears only of success; a failed save produces no callback.
        if(listener!=null && aBoolean) {
            listener.onDocumentDescriptorGenerated();
        }
    }

    /**
     * True only when the path is a folder that directly contains an entry named exactly
     * .document_descriptor.json.
     */
    private boolean hasDocumentDescriptor(String path) {

        File directory = new File(path);
        if (directory.isDirectory()) {
            String[] children = directory.list();
            if (children != null){
                for (String document : children) {
                    if (document.equals(".document_descriptor.json")) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private boolean createDocumentDescriptorJSON(String path) {
        File directory = new File(path);
        if (directory.isDirectory())
        {
            // Every file becomes an image path, except subfolders and any existing descriptor
            // file.
            File[] children = directory.listFiles();

            List<String> paths = new ArrayList<>();
            if (children != null){
                // listFiles gives no order; the time-stamped names sort in the order taken.
                Arrays.sort(children);
                for (File child : children) {
                    // Leaving out the existing descriptor keeps it from being listed as an image
                    // of its own document.
                    if (child.isFile() && !child.getName().equals(".document_descriptor.json")) {
                        paths.add(child.getAbsolutePath());
                    }
                }
            }
            String documentDescriptorJSON = FileHelper.getJSONStringFromSelectedImageList(FileHelper.getSelectedImageListFromPaths(paths));
            return saveDescriptionJSON(path,documentDescriptorJSON);
        }
        // A path that is not a folder produces no descriptor and returns false.
        return false;
    }

    private boolean saveDescriptionJSON(String path, String jsonFileContent) {
        TextFileSavingTask savingTask = new TextFileSavingTask(activity,4,false);
        // The file is saved under the base name .document_descriptor in the same folder. The
        // reading and renaming tasks open it as .document_descriptor.json.
        return savingTask.saveTextFile(path,".document_descriptor",jsonFileContent);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener{
        void onDocumentDescriptorGenerated();
    }
}
