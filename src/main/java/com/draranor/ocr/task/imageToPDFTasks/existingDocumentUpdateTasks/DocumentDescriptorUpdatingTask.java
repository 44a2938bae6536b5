/*
 * Overwrites a document folder's descriptor with JSON supplied by the caller, on a background
 * thread, and tells the listener on success. The first argument is the folder path and the second
 * is the full JSON content. closeScreen is passed unchanged to the listener.
 */
package com.draranor.ocr.task.imageToPDFTasks.existingDocumentUpdateTasks;

import android.app.Activity;
import android.os.AsyncTask;

import com.draranor.ocr.task.fileRelatedTasks.TextFileSavingTask;

public class DocumentDescriptorUpdatingTask extends AsyncTask<String, Void, Boolean> {

    /**
     * Not used by the task itself; it is only forwarded to onDocumentDescriptorUpdated.
     */
    private boolean closeScreen;
    private Listener listener;
    private Activity activity;


    public DocumentDescriptorUpdatingTask(Activity activity, boolean closeScreen) {
        this.activity = activity;
        this.closeScreen = closeScreen;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Boolean doInBackground(String... strings) {
        Boolean status;
        if(strings!=null && strings.length>0){
            // The content is written as given, without being parsed or checked here.
            status = saveDescriptionJSON(strings[0], strings[1]);
            return status;
        }
        return null;
    }

    @Override
    protected void onPostExecute(Boolean success) {
        super.onPostExecute(success);
        // A failed save produces no callback.
        if(listener!=null && success) {
            listener.onDocumentDescriptorUpdated(closeScreen);
        }
    }

    private boolean saveDescriptionJSON(String path, String updatedDescription) {
        TextFileSavingTask savingTask = new TextFileSavingTask(activity, 4,false);
        return savingTask.saveTextFile(path,".document_descriptor",updatedDescription);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener{
        void onDocumentDescriptorUpdated(boolean closeScreen);

    }
}
