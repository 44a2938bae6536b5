/*
 * Asks whether to continue with a captured image that has not been saved or to discard it, and
 * reports the choice to an optional Listener. showDialog builds and shows a new AlertDialog on
 * each call, and the listener is read only when a button is clicked, so setListener may come
 * before or after showing.
 */
package com.draranor.ocr.task.dialogShowingTasks;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.draranor.image_to_text_OCR_scanner.R;

public class CapturedImageNotSavedDialogShowingTask {

    private AlertDialog alertDialog;
    private Activity activity;
    private Listener listener;

    public CapturedImageNotSavedDialogShowingTask(Activity activity){
        this.activity = activity;
    }

    /**
     * AlertDialog closes itself after either button handler runs; the dialog stays cancelable, so
     * a back press closes it without calling the listener.
     */
    public void showDialog(){
        alertDialog = new AlertDialog.Builder(activity)
                .setPositiveButton(R.string.continue_, (dialogInterface, i) -> {
                    if(listener != null) listener.onContinueWithCapturedImageButtonClicked();
                })
                .setNegativeButton(R.string.discard, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        if (listener != null) listener.onDiscardCapturedImageButtonClicked();
                    }
                })
                .setMessage(R.string.captured_image_not_saved_msg)
                .create();
        alertDialog.show();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener{
        void onContinueWithCapturedImageButtonClicked();
        void onDiscardCapturedImageButtonClicked();
    }

}
