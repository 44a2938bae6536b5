/*
 * Deletes document folders on a background thread, then notifies up to two listeners. The success
 * listener gets the outcome of the last path, and the complete listener is called after it
 * whatever the outcome. Each path is treated as a folder whose direct children are removed before
 * the folder itself.
 */
package com.draranor.ocr.task.imageToPDFTasks.existingDocumentUpdateTasks;

import android.os.AsyncTask;

import java.io.File;

public class DocumentDeleteTask extends AsyncTask<String, Void, Boolean> {
    private DeleteSuccessListener successListener;
    private DeleteCompleteListener completeListener;

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Boolean doInBackground(String... strings) {
        boolean successful = false;
        if (strings != null && strings.length > 0) {
            for (String path : strings) {
                // Only the last path's result is kept. False comes back when no path is given or
                // the last path could not be removed.
                successful = deleteDirectory(path);
            }
        }
        return successful;
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
        super.onPostExecute(aBoolean);
        // The success or failure callback always comes before the completion callback.
        if (successListener != null) {
            if (aBoolean)
                successListener.onDocumentDeleteSuccess();
            else
                successListener.onDocumentDeleteFailure();
        }

        if(completeListener!=null){
            completeListener.onDocumentDeleteCompleted();
        }
    }

    public void setCompleteListener(DeleteCompleteListener completeListener) {
        this.completeListener = completeListener;
    }

    /**
     * Only direct children are deleted. A child that is itself a non-empty folder stays, so the
     * folder delete fails and the result is false. A path that does not exist counts as deleted.
     */
    private boolean deleteDirectory(String path) {
        File directory = new File(path);
        if (directory.isDirectory()) {
            String[] children = directory.list();
            if (children != null) {
                for (int i = 0; i < children.length; i++) {
                    // Each child's delete result is ignored; only the final check on the folder
                    // decides the result.
                    new File(directory, children[i]).delete();
                }
            }
        }
        return directory.delete() || !directory.exists();
    }

    public void setSuccessListener(DeleteSuccessListener successListener) {
        this.successListener = successListener;
    }

    public interface DeleteSuccessListener {
        void onDocumentDeleteSuccess();

        void onDocumentDeleteFailure();
    }

    public interface DeleteCompleteListener {
        void onDocumentDeleteCompleted();
    }
}
