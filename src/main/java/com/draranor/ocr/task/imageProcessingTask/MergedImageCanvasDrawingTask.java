/*
 * Lays out a list of image files or PDF page names in a two-column grid and draws them onto one
 * ARGB bitmap, with 200-pixel margins around and between cells. It also records each drawn cell's
 * index, size and position in a CanvasDescription. A merge must run buildImageGrid, then
 * buildImageCanvas, then mergeImageInCanvas. This order matters because sizing the bitmap fills
 * rowHeight, columnWidth and the imageDimensionMap cache, and drawing reads all three. The
 * finished bitmap can then be JPEG-encoded into a multipart part, and getImageScanRequest wraps
 * the latest description.
 */
package com.draranor.ocr.task.imageProcessingTask;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.pdf.PdfRenderer;

import com.draranor.ocr.model.image2pdf.CroppingRect;
import com.draranor.ocr.model.piocrApiModels.CanvasDescription;
import com.draranor.ocr.model.piocrApiModels.Dimension;
import com.draranor.ocr.model.piocrApiModels.ImageScanRequest;
import com.draranor.ocr.model.piocrApiModels.SingleImageInCanvas;
import com.draranor.ocr.task.utilityTasks.UtilityTask;
import com.draranor.ocr.util.BitmapUtil;
import com.draranor.ocr.util.helpers.PDFToBitmapHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Canvas of 4 images for merging
 * <p>
 * |  200  |   i1   | 200 |  i2   | 200 |
 * |             200               |
 * |  200  |   i3   | 200 |  i4   | 200 |
 * |             200               |
 */
public class MergedImageCanvasDrawingTask {
    private static final String TAG = MergedImageCanvasDrawingTask.class.getSimpleName();

    /**
     * Paths are placed row by row, and a null cell marks an empty slot in the last row.
     * buildImageGrid replaces this array on every merge.
     */
    private String[][] imageGrid = new String[2][2];

    private int totalRow;
    private int totalColumn;

    /**
     * Filled while the canvas size is computed, and read by mergeImageInCanvas to move the drawing
     * position down one row at a time.
     */
    private int[] rowHeight;
    /**
     * Filled while the canvas width is computed, and read by mergeImageInCanvas to move the
     * drawing position right one column at a time.
     */
    private int[] columnWidth;

    private List<String> mergedImagePaths;

    private Bitmap outputBitmap;
    private Canvas canvas;

    /**
     * Holds the scaled size for each path, written while measuring and read while drawing. Entries
     * are never cleared, so they carry over into later merges on the same instance.
     */
    private Map<String, Dimension> imageDimensionMap;

    /**
     * Only set by startMergingProcess; PDF merges never read it.
     */
    private Map<String, CroppingRect> croppingRectMap;

    /**
     * Starts empty so that getRotation returns 0 for PDF merges, which never replace this map.
     */
    private Map<String, Float> rotationMap = new HashMap<>();

    private CanvasDescription canvasDescription;

    /**
     * Maps a 1-based position to every entry of the input array, including entries that fail the
     * validity check.
     */
    private Map<Integer, String> mergedCanvasPaths;

    private PdfRenderer pdfRenderer;

    private Listener listener;

    private Context context;

    private int totalImage;

    /**
     * The code treats 2 as a PDF source and 3 as an image source. With any other value, the canvas
     * is sized from the files but no cell is drawn.
     */
    private int sourceFileType;


    public MergedImageCanvasDrawingTask(Context context, int sourceFileType) {
        this.context = context;
        this.sourceFileType = sourceFileType;
        this.imageDimensionMap = new HashMap<>();
        this.mergedCanvasPaths = new HashMap<>();
        this.mergedImagePaths = new ArrayList<>();
    }

    /**
     * Returns the outputBitmap field. A later merge on this instance builds a new one.
     */
    public Bitmap startMergingProcess(String[] imagePathList, Map<String, CroppingRect> croppingRectMap, Map<String, Float> rotationMap) {
        this.croppingRectMap = croppingRectMap;
        this.rotationMap = rotationMap;
        buildImageGrid(imagePathList);
        buildImageCanvas();
        mergeImageInCanvas(imagePathList);
        return outputBitmap;
    }

    /**
     * The image is first encoded at quality 100. Any encoding over 5,000,000 bytes is redone at
     * 100, 95, 90 and so on until it fits. For example, an image of 6 MB at 100 and 4.8 MB at 95
     * takes passes at 100 and then 95. An exception while measuring ends the loop and returns the
     * last part built.
     */
    public MultipartBody.Part getMergedImageByteArray(Bitmap mergedImage, String outputFileName) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        mergedImage.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        byte[] imageByteArray = byteArrayOutputStream.toByteArray();

        MultipartBody.Part uploadedFile = MultipartBody.Part.createFormData(
                "image",
                outputFileName,
                RequestBody.create(MediaType.parse("image/*"), imageByteArray));
        try {
            // The body wraps a byte array, so its content length is the JPEG byte count.
            long fileSize = uploadedFile.body().contentLength();
            int quality = 100;
            // lower the JPEG quality until the upload fits the size limit
            while (fileSize > 5000000) {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                mergedImage.compress(Bitmap.CompressFormat.JPEG, quality, bos);
                byte[] bitmapdata = bos.toByteArray();
                uploadedFile = MultipartBody.Part.createFormData(
                        "image",
                        outputFileName,
                        RequestBody.create(MediaType.parse("image/*"), bitmapdata));
                fileSize = uploadedFile.body().contentLength();
                quality -= 5;
            }
        } catch (Exception e) {
        }
        return uploadedFile;
    }

    /**
     * Entries are page names, which UtilityTask.getPDFPAgeIndexFromName turns into page indices.
     * Pages are only drawn when the task was built with sourceFileType 2.
     */
    public Bitmap startMergingPDFPages(PdfRenderer pdfRenderer, String[] pdfPageNumberList) {
        this.pdfRenderer = pdfRenderer;
        buildImageGrid(pdfPageNumberList);
        buildImageCanvas();
        mergeImageInCanvas(pdfPageNumberList);
        return outputBitmap;
    }

    /**
     * Uses the description from the most recent merge; it is null before the first merge.
     */
    public ImageScanRequest getImageScanRequest() {
        ImageScanRequest imageScanRequest = new ImageScanRequest();
        imageScanRequest.setCanvasDescription(canvasDescription);
        imageScanRequest.setNumberOfMergedImage("4");
        imageScanRequest.setPlatform("android");
        return imageScanRequest;
    }

    /**
     * Row count is the valid count divided by two, rounded up. For example, three valid paths a, b
     * and c give 2 rows, grid [[a,b],[c,null]]. The grid takes the first totalImage entries of the
     * array, in order.
     */
    private void buildImageGrid(String... imagePaths) {
        this.totalImage = getTotalValidImageFromPathList(imagePaths);
        //always 2 column
        totalColumn = 2;
        totalRow = totalImage / 2;
        if (totalImage % 2 != 0) {
            ++totalRow;
        }
        imageGrid = new String[totalRow][totalColumn];
        rowHeight = new int[totalRow];
        columnWidth = new int[totalColumn];

        int imagePathsIndex = 0;

        for (int row = 0; row < totalRow; row++) {
            for (int col = 0; col < totalColumn; col++) {
                if (imagePathsIndex < totalImage)
                    imageGrid[row][col] = imagePaths[imagePathsIndex++];
            }
        }
    }

    /**
     * Counts only entries that pass UtilityTask.isValidString; an empty array gives 0 rows.
     */
    private int getTotalValidImageFromPathList(String... imagePathList) {
        int totalValidImages = 0;
        for (String currentImagePath : imagePathList) {
            if (UtilityTask.isValidString(currentImagePath)) {
                ++totalValidImages;
            }
        }
        return totalValidImages;
    }

    /**
     * Java evaluates arguments left to right, so getCanvasWidth runs before getCanvasHeight. It
     * fills imageDimensionMap with rotation-aware sizes, which getRowHeight then reuses from the
     * cache.
     */
    private void buildImageCanvas() {
        canvasDescription = new CanvasDescription();
        outputBitmap = Bitmap.createBitmap(getCanvasWidth(), getCanvasHeight(), Bitmap.Config.ARGB_8888);
        canvas = new Canvas(outputBitmap);
        mergedCanvasPaths = new HashMap<>();
    }

    /**
     * Finds the tallest scaled image in the row. It uses the cached size when there is one.
     * Otherwise it reads only the file bounds (inJustDecodeBounds decodes no pixels) and scales
     * them, with no rotation swap.
     */
    private int getRowHeight(int row) {
        int maxRowHeight = 0;
        for (int col = 0; col < totalColumn; col++) {
            String imagePath = imageGrid[row][col];
            if (imagePath == null) continue;
            Dimension dimension;
            if (imageDimensionMap.get(imagePath) != null) {
                dimension = imageDimensionMap.get(imagePath);
                if (dimension != null)
                    maxRowHeight = Math.max(maxRowHeight, dimension.getHeight());
            } else {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(new File(imagePath).getAbsolutePath(), options);
                int imageHeight = options.outHeight;
                int imageWidth = options.outWidth;
                dimension = new Dimension(imageWidth, imageHeight);
                dimension = scaleDownDimension(dimension);
                imageDimensionMap.put(imagePath, dimension);
                maxRowHeight = Math.max(maxRowHeight, dimension.getHeight());
            }
        }
        rowHeight[row] = maxRowHeight;
        return maxRowHeight;
    }

    /**
     * Unlike getRowHeight, this always re-reads the file bounds and overwrites the cache entry
     * with the rotation-aware, scaled size.
     */
    private int getColumnWidth(int col) {
        int maxColumnWidth = 0;
        for (int row = 0; row < totalRow; row++) {
            String imagePath = imageGrid[row][col];
            if (imagePath == null) continue;
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(new File(imagePath).getAbsolutePath(), options);
            int imageWidth = options.outWidth;
            int imageHeight = options.outHeight;
            // A page turned a quarter takes its sides swapped.
            Dimension dimension = getRotation(imagePath) % 180 != 0 ? new Dimension(imageHeight, imageWidth) : new Dimension(imageWidth, imageHeight);
            dimension = scaleDownDimension(dimension);
            imageDimensionMap.put(imagePath, dimension);
            maxColumnWidth = Math.max(maxColumnWidth, dimension.getWidth());
        }

        columnWidth[col] = maxColumnWidth;
        return maxColumnWidth;
    }

    /**
     * Height is a 200 top margin plus, for each row, its height and a 200 gap. For example, rows
     * of 900 and 700 give 200 + 1100 + 900 = 2200. For PDFs every row is sized from three times
     * the screen: a 1080×2340 screen gives 3240×7020, which scales to 1280×2773.
     */
    private int getCanvasHeight() {
        int currentHeight = 200;
        for (int row = 0; row < totalRow; row++) {

            // PDF source
            if (sourceFileType == 2) {
                int displayWidth = context.getResources().getDisplayMetrics().widthPixels * 3;
                int displayHeight = context.getResources().getDisplayMetrics().heightPixels * 3;
                Dimension dimension = new Dimension(displayWidth, displayHeight);
                dimension = scaleDownDimension(dimension);

                int rowHeight = dimension.getHeight();
                currentHeight += rowHeight + 200;
                this.rowHeight[row] = rowHeight;
            } else
                currentHeight += getRowHeight(row) + 200;
        }
        canvasDescription.setCanvasHeight(currentHeight);

        return currentHeight;
    }

    /**
     * Width follows the same pattern. Two PDF columns, each capped at 1280, give 200 + 2 × (1280 +
     * 200) = 3160.
     */
    private int getCanvasWidth() {
        int currentWidth = 200;
        for (int col = 0; col < totalColumn; col++) {
            // PDF source
            if (sourceFileType == 2) {
                int displayWidth = context.getResources().getDisplayMetrics().widthPixels * 3;
                int displayHeight = context.getResources().getDisplayMetrics().heightPixels * 3;
                Dimension dimension = new Dimension(displayWidth, displayHeight);
                dimension = scaleDownDimension(dimension);

                int colWidth = dimension.getWidth();
                currentWidth += colWidth + 200;
                this.columnWidth[col] = colWidth;
            } else
                currentWidth += getColumnWidth(col) + 200;
        }
        canvasDescription.setCanvasWidth(currentWidth);
        return currentWidth;
    }

    /**
     * Changes the given object in place and returns it. Widths over 1280 are capped at 1280 and
     * the height is scaled by the same factor, rounded down. For example, 2560×1920 becomes
     * 1280×960.
     */
    private Dimension scaleDownDimension(Dimension dimension) {
        int imageWidth = dimension.getWidth();
        if (imageWidth > 1280) {
            double scaleFactor = (double) 1280 / imageWidth;

            //scale bound
            dimension.setWidth(1280);
            dimension.setHeight((int)
                    Math.floor(dimension.getHeight() * scaleFactor));
        }
        return dimension;
    }

    /**
     * Each cell is drawn at the running (x, y). x restarts at 200 for each row and grows by the
     * column width plus 200. y grows by the row height plus 200, so both follow the sizes measured
     * earlier.
     */
    private void mergeImageInCanvas(String... imagePathList) {
        int canvasHeight = 200;
        int currentImageNumber = 0;
        int imagePathIndex = 1; //start image path index from 1
        for (String mergedImagePath : imagePathList){
            mergedCanvasPaths.put(imagePathIndex, mergedImagePath);
            ++imagePathIndex;
        }
        for (int row = 0; row < totalRow; row++) {
            int canvasWidth = 200;
            for (int col = 0; col < totalColumn; col++) {
                String currentImagePath = imageGrid[row][col];
                if (currentImagePath == null) continue;
                // 3: image source, 2: PDF source
                if (sourceFileType == 3) {
                    drawBitmapInCanvas(canvasWidth, canvasHeight,
                            currentImageNumber,
                            currentImagePath);

                } else if (sourceFileType == 2) {
                    drawBitmapFromPDFInCanvas(canvasWidth, canvasHeight,
                            currentImageNumber,
                            currentImagePath);
                }
                // The counter grows for every non-empty cell, even one whose draw returned early,
                // so each recorded index matches the cell's position in the grid.
                ++currentImageNumber;
                canvasWidth += columnWidth[col] + 200;
            }
            canvasHeight += rowHeight[row] + 200;
        }
    }

    /**
     * Fills the rectangle (x1, y1)–(x2, y2) with white on the shared canvas.
     */
    private void drawSperatorLine(int x1, int y1, int x2, int y2) {
        Paint seperatorPaint = new Paint();
        seperatorPaint.setColor(Color.WHITE);
        seperatorPaint.setStrokeWidth(3f);
        canvas.drawRect(x1, y1, x2, y2, seperatorPaint);
    }

    /**
     * Returns the live map, which buildImageCanvas replaces on the next merge.
     */
    public Map<Integer, String> getMergedCanvasPaths() {
        return mergedCanvasPaths;
    }

    /**
     * The cached size is the scaled, rotation-swapped size from measuring. For a quarter-turn
     * rotation, the unrotated bitmap is therefore resized to the swapped-back size, so that after
     * rotation it fills imageWidth × imageHeight, before any crop. The recorded width and height
     * are this cached size.
     */
    private Dimension drawBitmapInCanvas(float left, float top,
                                         int imageIndex,
                                         String currentImagePath) {

        int imageHeight;
        int imageWidth;
        Bitmap bitmap;
        Dimension dimension = imageDimensionMap.get(currentImagePath);
        if (dimension != null) {
            imageHeight = dimension.getHeight();
            imageWidth = dimension.getWidth();

        } else {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(new File(currentImagePath).getAbsolutePath(), options);
            imageHeight = options.outHeight;
            imageWidth = options.outWidth;
        }

        bitmap = BitmapUtil.decodeBitmapFromPath(context, currentImagePath, imageWidth, imageHeight);
        // If decoding fails, the cell stays blank and nothing is added to the description.
        if (bitmap == null) return new Dimension(imageWidth, imageHeight);

        CroppingRect croppingRect = croppingRectMap.get(currentImagePath);
        if (bitmap != null) {
            bitmap = getRotation(currentImagePath) % 180 != 0 ? getResizedBitmap(bitmap, imageHeight, imageWidth) : getResizedBitmap(bitmap, imageWidth, imageHeight);
        }
        // Crop coordinates apply to the resized, still unrotated bitmap; an all-zero rect means no
        // crop.
        if (croppingRect != null && !croppingRect.isAllZero()) {
            bitmap = BitmapUtil.cropBitmap(bitmap,
                    (int) croppingRect.getLeft(),
                    (int) croppingRect.getTop(),
                    (int) croppingRect.getRight(),
                    (int) croppingRect.getBottom(), 1);
        }
        // Rotation happens after cropping, so crop coordinates always refer to the unrotated
        // image.
        bitmap = BitmapUtil.rotateBitmap(bitmap, getRotation(currentImagePath));

        // put the image in canvas
        canvas.drawBitmap(bitmap, left, top, null);

        SingleImageInCanvas singleImageInCanvas =
                new SingleImageInCanvas.Builder()
                        .index(imageIndex + 1)
                        .width(imageWidth)
                        .height(imageHeight)
                        .coOrdinate(left, top)
                        .build();

        canvasDescription.addSingleImageInsideCanvas(singleImageInCanvas);

        // The pixels are already drawn into outputBitmap, so the source bitmap can be freed.
        bitmap.recycle();
        canvas.save();

        return new Dimension(imageWidth, imageHeight);
    }

    /**
     * Renders one page through PDFToBitmapHelper, scales it to a width of at most 1280 and draws
     * it at (left, top). The cell spacing comes from the screen-based size, not from this page. If
     * rendering fails, nothing is drawn. Later failures are swallowed, so a cell may end up drawn
     * but not recorded.
     */
    private Dimension drawBitmapFromPDFInCanvas(float left, float top,
                                                int imageIndex,
                                                String currentImagePath) {
        int imageHeight = 0;
        int imageWidth = 0;
        Bitmap bitmap;

        try{
            bitmap = PDFToBitmapHelper.generateBitmapFromPDFPage(context, pdfRenderer,
                    UtilityTask.getPDFPAgeIndexFromName(currentImagePath));
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            imageHeight = bitmap.getHeight();
            imageWidth = bitmap.getWidth();
        }catch (Exception ignored){
            imageWidth = 0;
            return new Dimension(imageWidth, imageHeight);
        }

        try{
            Dimension dimension = new Dimension(imageWidth, imageHeight);
            dimension = scaleDownDimension(dimension);

            imageWidth = dimension.getWidth();
            imageHeight = dimension.getHeight();

            // Because getResizedBitmap returns the input unchanged when no width reduction is
            // needed, pages at or under 1280 wide are drawn at their own size.
            bitmap = getResizedBitmap(bitmap, imageWidth, imageHeight);

            // put the image in canvas
            canvas.drawBitmap(bitmap, left, top, null);

            SingleImageInCanvas singleImageInCanvas =
                    new SingleImageInCanvas.Builder()
                            .index(imageIndex + 1)
                            .width(imageWidth)
                            .height(imageHeight)
                            .coOrdinate(left, top)
                            .build();

            canvasDescription.addSingleImageInsideCanvas(singleImageInCanvas);

            bitmap.recycle();

            try {
                canvas.save();
            } catch (Exception ignored) {

            }
        }catch (Exception ignored){

        }

        return new Dimension(imageWidth, imageHeight);
    }


    /**
     * newHeight is divided by the current width, so it acts as the target width, and newWidth acts
     * as the target height. If the target width is larger than the current width, the input comes
     * back unchanged, so the width never grows. For example, 2560×1920 with (1280, 960) scales by
     * 0.5 on both axes.
     */
    private Bitmap getResizedBitmap(Bitmap bm, int newHeight, int newWidth) {
        int width = bm.getWidth();
        int height = bm.getHeight();

        if(newHeight>width) {
            return bm;
        }

        float scaleWidth = ((float) newHeight) / width;
        float scaleHeight = ((float) newWidth) / height;
        // CREATE A MATRIX FOR THE MANIPULATION
        Matrix matrix = new Matrix();
        // RESIZE THE BIT MAP
        matrix.postScale(scaleWidth, scaleHeight);

        // "RECREATE" THE NEW BITMAP
        Bitmap resizedBitmap = Bitmap.createBitmap(
                bm, 0, 0, width, height, matrix, false);
        // The input is recycled; callers must use only the returned bitmap. At the same size
        // createBitmap hands back the input itself, which must stay usable.
        if (resizedBitmap != bm) bm.recycle();
        return resizedBitmap;
    }

    /**
     * Returns 0 when the path has no entry. A value whose remainder by 180 is non-zero makes the
     * callers swap width and height.
     */
    private float getRotation(String imagePath) {
        Float angle = rotationMap.get(imagePath);
        return angle == null ? 0 : angle;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onImageMergedIntoCanvas(List<String> mergedImageUriList);

    }

}
