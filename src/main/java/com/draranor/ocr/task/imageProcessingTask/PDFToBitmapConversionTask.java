/*
 * Renders every page of a PDF into bitmaps on an AsyncTask while a dialog shows progress. Each
 * page goes to a CanvasWritingTask running on its own thread with the temp directory, and it fills
 * bitmapFilePaths. The two threads share bitmapForProcessing as a queue: the renderer appends a
 * page and increments the info's tail, the writer advances its head, and rendering pauses while
 * more than 10 pages are waiting. The writer's callbacks drive the progress bar and dialog. The
 * final path list, or null on failure, goes to the Listener unless the user cancelled.
 */
package com.draranor.ocr.task.imageProcessingTask;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.AsyncTask;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.draranor.image_to_text_OCR_scanner.R;
import com.draranor.ocr.task.dialogShowingTasks.ScanningProgressDialogShowingTask;
import com.draranor.ocr.task.utilityTasks.UtilityTask;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PDFToBitmapConversionTask extends AsyncTask<File, Integer, List<String>>
implements CanvasWritingTask.Listener{

    private Activity activity;
    private Listener listener;

    private long startTimeStamp = -1;
    /**
     * Holds the 1-based number of the page most recently opened.
     */
    private int pageIndex = 0;

    private PdfRenderer renderer;
    /**
     * Stays null until the page count is read, and onProgressUpdate divides by it.
     */
    private Integer totalPage;

    private AlertDialog alertDialog;
    private ProgressBar progressBar;
    private ProgressBar progressBarRound;
    private TextView progressText;
    private TextView cancleText;

    /**
     * Volatile because the cancel click sets it on the UI thread while the rendering loop reads it
     * on the worker thread.
     */
    private volatile boolean isCancelled = false;

    /**
     * Shared with the writer thread through BitmapWriteInfo; rendered pages are appended here.
     */
    private List<Bitmap> bitmapForProcessing = new ArrayList<>();
    /**
     * Replaced at the start of each run, handed to CanvasWritingTask, and returned as the task's
     * result.
     */
    ArrayList<String> bitmapFilePaths = new ArrayList<>();


    public PDFToBitmapConversionTask(Activity activity, Listener listener) {
        this.activity = activity;
        this.listener = listener;
        isCancelled = false;
        bitmapForProcessing = new ArrayList<>();
    }

    /**
     * publishProgress moves the values onto the UI thread, where onProgressUpdate receives them.
     */
    @Override
    public void onPublishProgressed(Integer... values) {
        publishProgress(values);
    }

    @Override
    public void onFileSaveFailed() {
        alertDialog.dismiss();
    }


    /**
     * values[0] is a count out of totalPage, and the percentage is rounded up. For example, 3 of 7
     * gives ceil(42.86) = 43 and the text "3/7".
     */
    @Override
    protected void onProgressUpdate(Integer... values) {
        hideRoundProgressBar();
        int currentProgress = values[0];
        int progress = (int) Math.ceil((double)currentProgress / totalPage * 100);
        progressBar.setProgress(progress);
        progressText.setText(currentProgress+"/"+totalPage);
    }

    @Override
    protected void onCancelled(List<String> bitmapList) {
        super.onCancelled(bitmapList);
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        showProcessingDialog();
    }

    /**
     * Only the first file is converted. An IOException from closing resources leaves the result
     * null.
     */
    @Override
    protected List<String> doInBackground(File... pdfFile) {
        List<String> pdfPath = null;
        try {
             pdfPath = pdfToBitmap(pdfFile[0]);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return pdfPath;
    }

    /**
     * The list may be null after a failure. After a cancel the listener is not called, because the
     * cancel click has already told it.
     */
    @Override
    protected void onPostExecute(List<String> bitmapList) {
        super.onPostExecute(bitmapList);
        hideProcessingDialog();
        if (!isCancelled) {
            listener.onPDFProcessingFinished(bitmapList);
        }
    }

    /**
     * Only checks that a temp directory could be obtained; free space is not measured.
     */
    private boolean hasEnoughSpace() {
        File fileDir = UtilityTask.getTempDirectory(activity);
        if (fileDir != null){
            return true;
        } else {
            return false;
        }
    }

    private ArrayList<String> pdfToBitmap(File pdfFile) throws IOException {
        PdfRenderer.Page mCurrentPage = null;
        ParcelFileDescriptor mFileDescriptor = null;
        PdfRenderer mPdfRenderer = null;
        try {
            bitmapFilePaths = new ArrayList<>();

            mFileDescriptor = ParcelFileDescriptor.open(pdfFile, ParcelFileDescriptor.MODE_READ_ONLY);
            mPdfRenderer = new PdfRenderer(mFileDescriptor);
            Bitmap bitmap;
            File fileDir = UtilityTask.getTempDirectory(activity);
            if (hasEnoughSpace() && fileDir != null) {

                BitmapWriteInfo canvasWritingInfo =
                        new BitmapWriteInfo(bitmapForProcessing, fileDir.getAbsolutePath());

                CanvasWritingTask canvasWritingTask =
                        new CanvasWritingTask(activity, canvasWritingInfo, bitmapFilePaths, this);

                // The writer starts before any page is rendered and consumes pages as they are
                // queued.
                Thread thread = new Thread(canvasWritingTask);
                thread.start();

                totalPage = mPdfRenderer.getPageCount();
                int pageNumber = 0;
                // Rendering stops after the last page, or earlier if the writer marks the shared
                // info as finished.
                while (pageNumber < totalPage && !canvasWritingInfo.isFinished) {
                    // distance is the number of queued pages not yet written. While it is above
                    // 10, the loop sleeps in 5 ms steps to limit how many bitmaps sit in memory.
                    int distance = canvasWritingInfo.getTail() - canvasWritingTask.getHead();
                    // busy wait
                    while ( distance > 10) {
                        distance = canvasWritingInfo.getTail() - canvasWritingTask.getHead();
                        if (canvasWritingInfo.isFinished)
                            break;
                        try {
                            Thread.sleep(5);
                        } catch (Exception ex) {
                        }
                    }

                    // Checked after the wait, so no new page is opened once the user cancels.
                    if (isCancelled) {
                        break;
                    }

                    // pageNumber is 1-based for progress, while openPage takes a 0-based index.
                    pageIndex = ++pageNumber;
                    mCurrentPage = mPdfRenderer.openPage(pageNumber - 1);
                    int width = mCurrentPage.getWidth(), height = mCurrentPage.getHeight();
                    // Both sides are divided by the same whole number, which keeps the aspect
                    // ratio. For example, 2000×3000 gives div 2 and becomes 1000×1500. A
                    // 2500-pixel side gives div 1, so it stays unchanged.
                    if (width > 1280 || height > 1280) {
                        int max = Math.max(width, height);
                        int div = max / 1280;
                        width = width / div;
                        height = height / div;

                    }
                    bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    mCurrentPage.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    // Rendering leaves the background transparent, so drawCanvas flattens the page
                    // onto white.
                    Bitmap canvasBitmap = drawCanvas(bitmap);

                    // The bitmap is added before the tail is increased, so the tail never counts a
                    // page that is not yet in the list.
                    bitmapForProcessing.add(canvasBitmap);
                    canvasWritingInfo.tail++;

                    // Closing the page and setting the reference to null stops the finally block
                    // from closing it a second time. The source bitmap is recycled because the
                    // queued copy is separate.
                    mCurrentPage.close();
                    mCurrentPage = null;
                    bitmap.recycle();
                }
                // Tells the writer that no more pages will come. The join then waits for it, so
                // bitmapFilePaths is complete before it is returned.
                canvasWritingInfo.setFinished(true);

                // Setting the renderer to null stops the finally block from closing it again.
                mPdfRenderer.close();
                mPdfRenderer = null;

                try {
                    thread.join();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } else {
                ScanningProgressDialogShowingTask.showFileSavedFailedDialog(activity);
                return null;
            }
            return bitmapFilePaths;
        } catch (Exception e) {
            return null;
        } finally {
            // Closes whatever is still open when the loop exits early or throws, with the
            // descriptor closed last.
            if (mCurrentPage != null) mCurrentPage.close();
            if (mPdfRenderer != null) mPdfRenderer.close();
            if (mFileDescriptor != null) mFileDescriptor.close();
        }
    }

    /**
     * Copies the page onto a new bitmap of the same size and config, filled with white first.
     */
    private Bitmap drawCanvas(Bitmap bitmap) {
        Bitmap pdfBitmap = bitmap;
        Bitmap cacheBitmap = Bitmap.createBitmap(pdfBitmap.getWidth(), pdfBitmap.getHeight(), pdfBitmap.getConfig());
        Canvas canvas = new Canvas(cacheBitmap);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(pdfBitmap, 0, 0, null);
        return cacheBitmap;
    }

    /**
     * The dialog ignores back and outside taps, so the cancel text is the only way out. It
     * dismisses the dialog, informs the listener and sets the flag that the rendering loop checks.
     */
    private void showProcessingDialog(){
        alertDialog = new AlertDialog.Builder(activity).create();
        View view = activity.getLayoutInflater().inflate(R.layout.pdf_processing_dialog_layout, null, false);
        progressBar = view.findViewById(R.id.progress_bar);
        progressBarRound = view.findViewById(R.id.progress_bar_round);
        progressText = view.findViewById(R.id.progress_text);
        cancleText = view.findViewById(R.id.cancel_button);

        cancleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                listener.onPDFProcessingCancelClicked();
                isCancelled = true;
            }
        });

        alertDialog.setView(view);
        alertDialog.setCancelable(false);
        alertDialog.show();
    }


    /**
     * Guards against the dialog never having been shown or already being dismissed, as happens
     * after a cancel.
     */
    private void hideProcessingDialog(){
        if(alertDialog != null && alertDialog.isShowing()) alertDialog.dismiss();
    }

    /**
     * On the first progress update, the spinner is replaced by the count text.
     */
    private void hideRoundProgressBar(){
        if(progressBarRound.getVisibility() == View.VISIBLE){
            progressBarRound.setVisibility(View.GONE);
            if(progressText.getVisibility() == View.GONE){
                progressText.setVisibility(View.VISIBLE);
            }
        }
    }

    public interface Listener{
        void onPDFProcessingFinished(List<String> bitmapList);
        void onPDFProcessingCancelClicked();
    }
}
