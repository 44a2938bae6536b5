/*
 * Shows a confirmation AlertDialog whose message is the string resource passed to showDialog. It
 * has a delete button that calls Listener.onWarningAccepted and a cancel button that only
 * dismisses. Each showDialog call builds a new dialog, and the listener must be set beforehand to
 * receive the acceptance.
 */
package com.draranor.ocr.task.dialogShowingTasks;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.cyvirex.promolab.R;

public class WarningDialogShowingTask {
    private Activity activity;
    private AlertDialog alertDialog;
    private Listener listener;

    public WarningDialogShowingTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * The int is a string resource id used as the dialog message. The positive handler does not
     * dismiss the dialog itself; it relies on AlertDialog closing after any button press.
     */
    public void showDialog(int title) {
        alertDialog = new AlertDialog.Builder(activity)
                .setPositiveButton(com.draranor.image_to_text_OCR_scanner.R.string.delete, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        if (listener != null) {
                            listener.onWarningAccepted();
                        }
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                })
                .setMessage(title)
                .create();
        alertDialog.show();
    }


    public interface Listener {
        void onWarningAccepted();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
