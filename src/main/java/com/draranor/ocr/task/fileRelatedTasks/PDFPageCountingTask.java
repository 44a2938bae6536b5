/*
 * Counts the pages of a PDF at a given path on a background thread, shows a modal progress dialog
 * meanwhile, then hands the count to a listener on the UI thread. onPreExecute opens the dialog.
 * doInBackground opens the file read-only through PdfRenderer. onPostExecute reports the result
 * and then dismisses the dialog. A count of -1 means the file could not be opened or read as a
 * PDF.
 */
package com.draranor.ocr.task.fileRelatedTasks;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.pdf.PdfRenderer;
import android.os.AsyncTask;
import android.os.ParcelFileDescriptor;

import com.draranor.image_to_text_OCR_scanner.R;

import java.io.File;

public class PDFPageCountingTask extends AsyncTask<String, Void, Integer> {

    /**
     * Optional callback; when null the count is still computed but delivered to no one.
     */
    private Listener listener;
    private ProgressDialog progressDialog;
    /**
     * Serves as the dialog's window context and is checked before dismissing, in case the screen
     * is already destroyed.
     */
    private Activity activity;

    public interface Listener {
        void onPdfFilePageCounted(int pageCount);
    }

    public PDFPageCountingTask(Activity activity, Listener listener) {
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        showProgressDialog();
    }

    @Override
    protected Integer doInBackground(String... strings) {
        // Only the first argument is read, so execute must be given at least one path.
        String filePath = strings[0];
        int pageCount = countPage(filePath);
        return pageCount;
    }

    @Override
    protected void onPostExecute(Integer integer) {
        super.onPostExecute(integer);
        // The listener runs before the dialog is hidden, and a failure reaches it unchanged as -1.
        if(listener != null){
            listener.onPdfFilePageCounted(integer);
        }
        hideProgressDialog();
    }

    /**
     * Returns the page count, or -1 when opening the descriptor or building the renderer throws,
     * for example for a missing file or one that is not a PDF.
     */
    private int countPage(String filePath) {
        File pdfFile = new File(filePath);
        ParcelFileDescriptor parcelFileDescriptor = null;
        PdfRenderer pdfRenderer = null;
        try {
            parcelFileDescriptor =
                    ParcelFileDescriptor.open(pdfFile, ParcelFileDescriptor.MODE_READ_ONLY);
            pdfRenderer = new PdfRenderer(parcelFileDescriptor);
            int pageCount = pdfRenderer.getPageCount();
            pdfRenderer.close();
            return pageCount;
        } catch (Exception e) {
            // Either handle may still be null here, depending on which step threw, so each is
            // closed only if it was created.
            if (pdfRenderer != null) {
                pdfRenderer.close();
            }
            if (parcelFileDescriptor != null) {
                try {
                    parcelFileDescriptor.close();
                } catch (Exception exception) {

                }
            }
        }
        return -1;
    }

    private void showProgressDialog(){
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(activity.getResources().getString(R.string.processing_pdf));
        progressDialog.show();
    }

    private void hideProgressDialog(){
        // Dismissal is skipped once the activity is destroyed, since the task can finish after the
        // user has left that screen.
        if (activity.isDestroyed()) return;
        if(progressDialog != null && progressDialog.isShowing()){
            progressDialog.dismiss();
        }
    }
}
