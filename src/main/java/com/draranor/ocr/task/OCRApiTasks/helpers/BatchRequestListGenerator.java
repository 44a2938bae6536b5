/*
 * Turns a chosen list of images or a range of PDF pages into scan requests on a producer thread,
 * feeding the shared imageToScan queue that another part of the scanner drains. run picks image or
 * PDF generation by batchRequestType. Before each request is built, the thread polls until the
 * queue holds fewer than AppConstants.MAX_PROCESSED_IMAGE entries, so the consumer sets the pace.
 * In pro-scan mode, groups of up to four images or pages are drawn into one merged bitmap per
 * request, and the queue limit is forced to 1; otherwise each image or page becomes its own
 * FirebaseVisionImage request. The setters for the lists, queue, result map, PDF file and page
 * range must all be called before run.
 */
package com.draranor.ocr.task.OCRApiTasks.helpers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import com.google.firebase.ml.vision.common.FirebaseVisionImage;
import com.draranor.ocr.constants.values.AppConstants;
import com.draranor.ocr.model.BatchImage;
import com.draranor.ocr.model.BatchRequest;
import com.draranor.ocr.model.image2pdf.CroppingRect;
import com.draranor.ocr.task.OCRApiTasks.services.OCRScanningService;
import com.draranor.ocr.task.imageProcessingTask.BitmapHandlingTask;
import com.draranor.ocr.task.imageProcessingTask.MergedImageCanvasDrawingTask;
import com.draranor.ocr.task.utilityTasks.UtilityTask;
import com.draranor.ocr.util.BitmapUtil;
import com.draranor.ocr.util.helpers.PDFToBitmapHelper;

import java.io.File;
import java.io.Serializable;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;

public class BatchRequestListGenerator implements Runnable, Serializable {

    private static final String TAG = BatchRequestListGenerator.class.getSimpleName();
    private static final int PADDING_BETWEEN_IMAGE = 200;
    /**
     * Pro scan works in groups of 2 × 2 = 4 images or pages, so its loops step by the square of
     * this value.
     */
    private static final int IMAGE_GRID_DIMENSION = 2;
    private static final int IMAGE_WIDTH_THRESHOLD = 1280;
    /**
     * 1 makes run build requests from the image list; any other value makes it render the PDF.
     */
    private int batchRequestType = 1;

    private Context context;

    // different required objects to generate the bitmap and the task
    private MergedImageCanvasDrawingTask mergedImageCanvasDrawingTask;
    private BitmapHandlingTask bitmapHandlingTask;

    // initial information
    private File pdfFile ;
    /**
     * Image inputs in order; pro scan merges consecutive runs of four entries.
     */
    private List<BatchImage> chosenImageList;
    private List<String> invalidImageList;
    private Queue<BatchImage> imageToProcess;
    private int bitmapGenerationRetryCount = 0;
    private boolean isProScan = false;


    // actual list to add generated bitmap
    private Queue<BatchRequest> imageToScan;
    /**
     * Keyed by image path or PDF page file name; true marks an item already scanned, which the
     * non-merged paths and the PDF grouping skip.
     */
    private Map<String, Boolean> scanningSuccess;
    /**
     * Page bounds are inclusive; both PDF loops run from pdfStartPage through pdfEndPage.
     */
    private int pdfStartPage;
    private int pdfEndPage;

    public BatchRequestListGenerator(Context context, BitmapHandlingTask bitmapHandlingTask) {
        this.context = context;
        this.bitmapHandlingTask = bitmapHandlingTask;
    }


    public void generateListForBatchImage(){
        if(isProScan){

            // Writes a static value shared app-wide, so while merging only one merged request
            // waits in the queue at a time.
            AppConstants.MAX_PROCESSED_IMAGE = 1;
            int size = chosenImageList.size();
            this.mergedImageCanvasDrawingTask =
                    new MergedImageCanvasDrawingTask(context, IMAGE_GRID_DIMENSION * IMAGE_GRID_DIMENSION - 1);

            // With 10 images, groups start at 0, 4 and 8, and the last group holds only indexes 8
            // and 9.
            for(int i = 0; i < size; i += IMAGE_GRID_DIMENSION * IMAGE_GRID_DIMENSION){

                // Polls every 50 ms while the queue is at its limit. Cancelling ends the wait and
                // the loop.
                while(imageToScan.size() >= AppConstants.MAX_PROCESSED_IMAGE && !UtilityTask.isScanCanceled(context)){
                    sleepThread();
                }
                if (UtilityTask.isScanCanceled(context))
                    break;
                // In a short last group the unfilled slots stay null; the maps hold entries only
                // for the paths that are present.
                String[] imagePaths = new String[IMAGE_GRID_DIMENSION * IMAGE_GRID_DIMENSION];
                Map<String, CroppingRect> croppingRectMap = new HashMap<>();
                Map<String, Float> rotationMap = new HashMap<>();
                int index =0;
                for(int j= i; j < i + IMAGE_GRID_DIMENSION * IMAGE_GRID_DIMENSION && j < size; j++, index++){
                    BatchImage batchImage= chosenImageList.get(j);
                    imagePaths[index] = batchImage.getImagePath();
                    croppingRectMap.put(batchImage.getImagePath(), batchImage.getCroppingRect());
                    rotationMap.put(batchImage.getImagePath(), batchImage.getRotationAngle());
                }

                // If merging yields no bitmap, nothing is queued for the group and its paths are
                // not added to invalidImageList.
                Bitmap mergedBitmap = mergedImageCanvasDrawingTask.startMergingProcess(imagePaths, croppingRectMap, rotationMap);

                if(mergedBitmap!=null) {
                    String mergedImageName = "com.draranor.image_to_text_OCR_scanner_merged_image_file_at_" + Calendar.getInstance().getTimeInMillis() + ".jpg";

                    BatchRequest batchRequest = new BatchRequest(mergedImageName, mergedBitmap);
                    // The scan request and canvas paths are read from the merging task right after
                    // this merge, before the next group overwrites them.
                    batchRequest.setImageScanRequest(mergedImageCanvasDrawingTask.getImageScanRequest());
                    batchRequest.setMergedCanvasPaths(mergedImageCanvasDrawingTask.getMergedCanvasPaths());

                    imageToScan.add(batchRequest);
                }
            }
        }else{
            for(BatchImage batchImage: chosenImageList){
                // Once cancelled, every remaining image is skipped, so the loop ends without
                // further decoding.
                if(scanningSuccess.get(batchImage.getImagePath()) || UtilityTask.isScanCanceled(context))
                    continue;

                while(imageToScan.size() >= AppConstants.MAX_PROCESSED_IMAGE && !UtilityTask.isScanCanceled(context)){
                    sleepThread();
                }
                // The page as edited in the preview: cut to its cropping rectangle, then turned.
                Bitmap page = BitmapUtil.adjustRotatedBitmap(BitmapUtil.decodeBitmapFromPath(context, batchImage.getImagePath(), 512, 512), batchImage.getImagePath());
                // A null or all-zero cropping rectangle means the page is used uncropped.
                if (page != null && batchImage.getCroppingRect() != null && !batchImage.getCroppingRect().isAllZero())
                    page = BitmapUtil.getCroppedBitmap(page, batchImage.getCroppingRect());
                // Rotation is applied after cropping; any image that cannot be decoded or
                // converted goes to invalidImageList instead of the queue.
                FirebaseVisionImage fireBaseVisionImage = page == null ? null : bitmapHandlingTask.getFireBaseVisionImage(BitmapUtil.rotateBitmap(page, batchImage.getRotationAngle()));
                if(fireBaseVisionImage != null){
                    BatchRequest batchRequest = new BatchRequest(batchImage.getImagePath(), fireBaseVisionImage);
                    imageToScan.add(batchRequest);
                }else{
                    invalidImageList.add(batchImage.getImagePath());
                }
            }
        }

    }

    /**
     * Opens the PDF read-only through a PdfRenderer that stays open for the whole loop; the
     * finally block closes it.
     */
    public void generateListForPDF(){
        ParcelFileDescriptor fileDescriptor = null;
        PdfRenderer pdfRenderer = null;
        try {
            if (isProScan) {

                AppConstants.MAX_PROCESSED_IMAGE = 1;
                fileDescriptor = ParcelFileDescriptor.open(pdfFile, ParcelFileDescriptor.MODE_READ_ONLY);
                pdfRenderer = new PdfRenderer(fileDescriptor);
                mergedImageCanvasDrawingTask =
                        new MergedImageCanvasDrawingTask(context, IMAGE_GRID_DIMENSION);

                // Starting at page 0 and ending at page 9, groups start at 0, 4 and 8, and the
                // last group renders pages 8 and 9.
                for (int i = pdfStartPage; i <= pdfEndPage;
                     i += IMAGE_GRID_DIMENSION * IMAGE_GRID_DIMENSION) {

                    // Whether a whole group is skipped depends only on the result entry for its
                    // first page.
                    String firstFileName = UtilityTask.getPDFFileNameFromPageIndex(pdfFile, i);
                    try {
                        // pages missing from the result map are always processed
                        if (scanningSuccess.containsKey(firstFileName)
                                && (scanningSuccess.get(firstFileName) || UtilityTask.isScanCanceled(context)))
                            continue;

                        while (imageToScan.size() >= AppConstants.MAX_PROCESSED_IMAGE &&
                                !UtilityTask.isScanCanceled(context)) {
                            sleepThread();
                        }

                        String[] fileNames = new String[IMAGE_GRID_DIMENSION * IMAGE_GRID_DIMENSION +1];
                        int index = 0;
                        for (int j = i; j < i + IMAGE_GRID_DIMENSION * IMAGE_GRID_DIMENSION && j <= pdfEndPage; j++, index++) {
                            fileNames[index] = UtilityTask.getPDFFileNameFromPageIndex(pdfFile, j);
                        }

                        // The merging task renders the named pages itself from the shared
                        // renderer.
                        Bitmap mergedBitmap = mergedImageCanvasDrawingTask.startMergingPDFPages(pdfRenderer, fileNames);

                        if(mergedBitmap != null) {
                            String imageFileName = "com.draranor.image_to_text_OCR_scanner_merged_image_file_at_" + Calendar.getInstance().getTimeInMillis() + ".jpg";
                            BatchRequest batchRequest = new BatchRequest(imageFileName, mergedBitmap);
                            batchRequest.setImageScanRequest(mergedImageCanvasDrawingTask.getImageScanRequest());
                            batchRequest.setMergedCanvasPaths(mergedImageCanvasDrawingTask.getMergedCanvasPaths());
                            imageToScan.add(batchRequest);
                        }
                    } catch (OutOfMemoryError memoryError) {
                        OCRScanningService.IS_SCAN_CANCELLED = true;
                        OCRScanningService.SCAN_CANCEL_CAUSE = 3;
                    } catch (Exception e) {
                    }
                }
            }else {
                fileDescriptor = ParcelFileDescriptor.open(pdfFile, ParcelFileDescriptor.MODE_READ_ONLY);
                pdfRenderer  = new PdfRenderer(fileDescriptor);
                int size = pdfRenderer.getPageCount();
                for(int i = pdfStartPage; i <= pdfEndPage; i++) {
                    String fileName = UtilityTask.getPDFFileNameFromPageIndex(pdfFile, i);
                    if (scanningSuccess.get(fileName) || UtilityTask.isScanCanceled(context))
                        continue;

                    while (imageToScan.size() >= AppConstants.MAX_PROCESSED_IMAGE &&
                            !UtilityTask.isScanCanceled(context)) {
                        sleepThread();
                    }

                    bitmapGenerationRetryCount = 0;
                    try {
                        // Each page is queued under the same page file name that keys
                        // scanningSuccess, so results can be matched back to pages.
                        Bitmap bitmap = PDFToBitmapHelper.generateBitmapFromPDFPage(context, pdfRenderer, i);
                        String fileName2 = UtilityTask.getPDFFileNameFromPageIndex(pdfFile, i);
                        FirebaseVisionImage fireBaseVisionImage = bitmapHandlingTask.getFireBaseVisionImage(bitmap);
                        BatchRequest batchRequest = new BatchRequest(fileName2, fireBaseVisionImage);
                        imageToScan.add(batchRequest);
                    } catch (OutOfMemoryError e) {
                        OCRScanningService.IS_SCAN_CANCELLED = true;
                        OCRScanningService.SCAN_CANCEL_CAUSE = 3;
                    }
                }
            }
        }
        catch (Exception e){
        }
        finally {
            // Both handles are null-checked because opening can fail before either one is
            // assigned; the renderer is closed before its descriptor.
            try {
                if (pdfRenderer != null)
                    pdfRenderer.close();
                if (fileDescriptor != null)
                    fileDescriptor.close();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Waits 50 ms; an interruption is swallowed, so the caller's polling loop just checks again.
     */
    private void sleepThread(){
        try {
            Thread.sleep(50);
        } catch (Exception e) {
        }
    }

    @Override
    public void run() {
        // Runs on whatever thread executes this Runnable, so the polling waits block that thread
        // and not the caller.
        if (batchRequestType == 1) {
            generateListForBatchImage();
        } else {
            generateListForPDF();
        }
    }

    public void setBatchRequestType(int batchRequestType) {
        this.batchRequestType = batchRequestType;
    }

    public void setPdfFile(File pdfFile) {
        this.pdfFile = pdfFile;
    }

    public void setChosenImageList(List<BatchImage> chosenImageList) {
        this.chosenImageList = chosenImageList;
    }

    public void setImageToScan(Queue<BatchRequest> imageToScan) {
        this.imageToScan = imageToScan;
    }

    public void setScanningResult(Map<String, Boolean> scanningResult) {
        this.scanningSuccess = scanningResult;
    }

    public void setInvalidImageList(List<String> invalidImageList) {
        this.invalidImageList = invalidImageList;
    }

    public List<BatchImage> getChosenImageList() {
        return chosenImageList;
    }

    public void setProScan(boolean proScan) {
        isProScan = proScan;
    }

    public int getPdfStartPage() {
        return pdfStartPage;
    }

    public void setPdfStartPage(int pdfStartPage) {
        this.pdfStartPage = pdfStartPage;
    }

    public int getPdfEndPage() {
        return pdfEndPage;
    }

    public void setPdfEndPage(int pdfEndPage) {
        this.pdfEndPage = pdfEndPage;
    }
}
