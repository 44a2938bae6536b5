/*
 * Joins a list of chosen file paths into a single string with BatchScanRequestHelper on a
 * background thread, showing a progress dialog while it runs. Only the first list passed to
 * execute is used. On the main thread the result goes to the listener, if one was set before
 * completion, and then the dialog is dismissed.
 */
package com.draranor.ocr.task.OCRApiTasks.helpers;

import android.app.Activity;
import android.os.AsyncTask;

import com.draranor.image_to_text_OCR_scanner.R;
import com.draranor.ocr.task.utilityTasks.DialogManagementTask;
import com.draranor.ocr.util.helpers.BatchScanRequestHelper;

import java.util.List;

public class PathToStringConversionTask extends AsyncTask<List<String>, Void, String> {

    private Activity activity;
    private Listener listener;

    public PathToStringConversionTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The dialog is shown only while the activity is still alive, since showing one for a
        // finishing or destroyed activity is not possible.
        if(!activity.isFinishing() && !activity.isDestroyed()){
            DialogManagementTask.showGenericProgressDialog(activity,
                    activity.getResources().getString(R.string.saving_chosen_path_message), true);
        }
    }

    @Override
    protected String doInBackground(List<String>... chosenImageLists) {
        return BatchScanRequestHelper.getChosenFilePathAsString(chosenImageLists[0]);
    }

    @Override
    protected void onPostExecute(String chosenFileNamePathString) {
        super.onPostExecute(chosenFileNamePathString);
        if(listener != null) listener.onPathStringGenerated(chosenFileNamePathString);
        DialogManagementTask.dismissGenericProgressDialog(activity);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener{
        void onPathStringGenerated(String chosenFileNamePathString);
    }
}
