/*
 * Renders a list of selected images into one PDF file on a background thread, one page per image,
 * and reports the outcome to a Listener on the UI thread. doInBackground takes the first list
 * argument. createPdf then decodes, crops and rotates each image, draws it on a page sized to fit
 * it, and writes the document to the path chosen by getPDFFullPathToSave. The output name is taken
 * from setDocumentTitleWithExtension when it was called before the task runs, otherwise a
 * time-based name is used. Progress is published once per drawn page, and success or failure is
 * decided only by the file write.
 */
package com.draranor.ocr.task.imageToPDFTasks;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.pdf.PdfDocument;
import android.os.AsyncTask;
import android.util.Pair;

import com.draranor.ocr.model.image2pdf.SelectedImage;
import com.draranor.ocr.util.BitmapUtil;
import com.draranor.ocr.util.helpers.image2pdfHelper.FileHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.List;

public class ImageToPDFConversionTask extends AsyncTask<List<SelectedImage>, Integer, Void> {
    private static final String TAG = ImageToPDFConversionTask.class.getSimpleName();
    private Listener listener;
    private Activity context;
    private List<SelectedImage> selectedImages;
    private String savedOutputFilePath;
    private String documentTitleWithExtension;
    private int pdfPageWidth, pdfPageHeight;
    private boolean conversionSuccess;
    /**
     * totalDone counts only pages actually drawn, while totalToConvert is the size of the incoming
     * list, skipped images included.
     */
    private int totalToConvert, totalDone;
    private Intent serviceIntent;
    /**
     * START_MARGIN is where the image is drawn on its page, and PADDING is added to each page
     * dimension, so every side of the image gets a START_MARGIN border.
     */
    private static final int START_MARGIN=20;
    private static final int PADDING=40;

    private String errorMessage;
    public ImageToPDFConversionTask(Activity context) {
        this.context = context;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        totalDone=0;
    }

    @Override
    protected Void doInBackground(List<SelectedImage>... lists) {
        if (lists != null && lists.length > 0) {
            Pair<Integer,Integer> pageDimension = ImageToPDFHelper.getPDFPageWidthHeight(context);
            pdfPageWidth = pageDimension.first;
            pdfPageHeight = pageDimension.second;
            this.selectedImages = lists[0];
            totalToConvert=selectedImages.size();
            // conversionSuccess stays false when no list was passed, so onPostExecute then reports
            // failure with a null message and counts of zero.
            conversionSuccess = createPdf();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        if (listener != null) {
            if (conversionSuccess) {
                // The count reported is the full list size, which includes any images that failed
                // to decode and were skipped.
                listener.onImageToPDFConversionSuccess(savedOutputFilePath, selectedImages.size());
            } else {
                listener.onImageToPDFConversionFailed(errorMessage,totalDone,totalToConvert);
            }
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        if(listener!=null){
            // values[0] is the page index just finished. Skipped images still use up an index, so
            // it tracks position in the list rather than pages drawn.
            int progress=values[0];
            listener.onImageToPDFConversionProgressUpdate(progress,totalToConvert);
        }
    }

    private boolean createPdf() {

        PdfDocument pdfDocument = new PdfDocument();
        PdfDocument.Page page;
        PdfDocument.PageInfo pageInfo;
        Paint paint;
        // index serves as both the PDF page number and the progress value, starting at 1.
        int index = 1;
        for (SelectedImage selectedImage : selectedImages) {
            String imagePath = selectedImage.getImagePath();
            Bitmap bitmap = BitmapUtil.decodeBitmapFromPath(context,imagePath, 512, 512);

            // An undecodable image is skipped but still advances index, so page numbers can have
            // gaps and the document can have fewer pages than the list.
            if (bitmap == null) {
                index += 1;
                continue;
            }

            Bitmap imageToBeProcessed = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), true);
            // A cropping rect of all zeros means no crop. Cropping happens before rotation, so the
            // rect is in the unrotated image's coordinates.
            if (!selectedImage.getCroppingRect().isAllZero()) {
                imageToBeProcessed = BitmapUtil.getCroppedBitmap(imageToBeProcessed, selectedImage.getCroppingRect());
            }
            // Only a positive angle triggers a rotation.
            if (selectedImage.getImageRotationAngle() > 0) {
                imageToBeProcessed = BitmapUtil.rotateBitmap(imageToBeProcessed, selectedImage.getImageRotationAngle());
            }

            // Each page is sized to its own image plus padding. For a 500 x 300 image the page is
            // 540 x 340, and the image covers 20 to 520 across and 20 to 320 down.
            pageInfo = new PdfDocument.PageInfo.Builder(imageToBeProcessed.getWidth()+PADDING, imageToBeProcessed.getHeight()+PADDING, index).create();
            page = pdfDocument.startPage(pageInfo);
            Canvas canvas = page.getCanvas();

            paint = new Paint();
            paint.setColor(Color.parseColor("#ffffff"));
            // drawPaint fills the whole page white, which makes the border around the image white.
            canvas.drawPaint(paint);

            canvas.drawBitmap(imageToBeProcessed, START_MARGIN, START_MARGIN, null);
            pdfDocument.finishPage(page);

            publishProgress(index);

            index += 1;
            totalDone+=1;
        }
        // The file is written even if every image was skipped, giving a PDF with no pages.
        savedOutputFilePath = getPDFFullPathToSave();
        File pdfFile = new File(savedOutputFilePath);
        try {
            // A file of the same name that already exists is overwritten by the stream below.
            if (!pdfFile.exists()) {
                pdfFile.createNewFile();
            }
            try (FileOutputStream outputStream = new FileOutputStream(pdfFile)) {
                pdfDocument.writeTo(outputStream);
            }
        } catch (IOException e) {
            // The document is closed on both the failure and the success path. On failure the
            // IOException message is kept for onImageToPDFConversionFailed.
            this.errorMessage=e.getMessage();
            pdfDocument.close();
            return false;
        }
        pdfDocument.close();
        return true;
    }

    private String getPDFFullPathToSave() {
        // With no title set, the name is the current time in milliseconds followed by .pdf.
        if(documentTitleWithExtension==null) {
            documentTitleWithExtension = Calendar.getInstance().getTimeInMillis() + ".pdf";
        }
        File rootFilePath = new File(FileHelper.getSavedFilePathForImageToPDF(context));
        if (!rootFilePath.exists()) {
            // The output folder is created, along with any missing parent folders, before the full
            // path is built.
            rootFilePath.mkdirs();
        }
        return FileHelper.getSavedFilePathForImageToPDF(context) + File.separator + documentTitleWithExtension;
    }

    public void setDocumentTitleWithExtension(String documentTitleWithExtension) {
        this.documentTitleWithExtension = documentTitleWithExtension;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Every callback runs on the UI thread, from onPostExecute or onProgressUpdate.
     */
    public interface Listener {
        void onImageToPDFConversionSuccess(String outputFileFullPath, int totalProcessedImages);
        void onImageToPDFConversionFailed(String errorMessage,int totalProcessedImages, int totalImages);
        void onImageToPDFConversionProgressUpdate(int processed, int total);
    }
}
