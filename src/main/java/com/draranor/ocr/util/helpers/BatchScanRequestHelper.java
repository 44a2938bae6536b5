/*
 * Converts between image path lists, SelectedImage lists and BatchImage entries for batch OCR
 * scanning, and builds upload parts and user-facing strings around them. The builder methods give
 * each BatchImage its list position as index and state 4, and the filter methods then keep either
 * every entry or only those in state 2. Path lists are joined and split with blank-line
 * separators. A JPEG multipart part is built from the merged canvas bitmap and recompressed at
 * lower quality while it exceeds 5,000,000 bytes.
 */
package com.draranor.ocr.util.helpers;

import android.graphics.Bitmap;

import com.draranor.ocr.commons.GlobalVariables;
import com.draranor.ocr.constants.values.AppConstants;
import com.draranor.ocr.constants.values.PIOCRStatusCode;
import com.draranor.ocr.model.BatchImage;
import com.draranor.ocr.model.BatchRequest;
import com.draranor.ocr.model.image2pdf.SelectedImage;
import com.draranor.ocr.model.piocrApiModels.ImageScanResponse;
import com.draranor.ocr.model.piocrApiModels.UserPurchaseInfo;
import com.draranor.ocr.model.piocrApiModels.newModel.TaskResult;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class BatchScanRequestHelper {
    private static final String TAG = "BatchScanRequestHelper";

    /**
     * A null input gives an empty list; index i records each path's position in the input list.
     */
    public static ArrayList<BatchImage> getBatchImageList(List<String> imagePathList) {
        ArrayList<BatchImage> batchImageList = new ArrayList<>();
        int size = imagePathList == null ? 0 : imagePathList.size();
        for (int i = 0; i < size; i++) {
            BatchImage batchImage = new BatchImage();
            batchImage.setIndex(i);
            batchImage.setImagePath(imagePathList.get(i));
            batchImage.setState(4);
            batchImageList.add(batchImage);
        }
        return batchImageList;
    }

    /**
     * Works like getBatchImageList but also carries each image's rotation angle; a null element in
     * the list throws NullPointerException.
     */
    public static ArrayList<BatchImage> getBatchImageListFromSelectedImage(List<SelectedImage> imageList) {
        ArrayList<BatchImage> batchImageList = new ArrayList<>();
        int size = imageList == null ? 0 : imageList.size();
        for (int i = 0; i < size; i++) {
            BatchImage batchImage = new BatchImage();
            batchImage.setIndex(i);
            batchImage.setImagePath(imageList.get(i).getImagePath());
            batchImage.setRotationAngle(imageList.get(i).getImageRotationAngle());
            batchImage.setState(4);
            batchImageList.add(batchImage);
        }
        return batchImageList;
    }

    /**
     * With failedOnly, only entries whose state is 2 are kept; otherwise every entry is kept. The
     * same BatchImage objects go into a new list, so changes made to them also show in the input
     * list.
     */
    public static ArrayList<BatchImage> getListForProcessing(List<BatchImage> batchImageList, boolean failedOnly) {
        int size;
        size = batchImageList == null ? 0 : batchImageList.size();
        ArrayList<BatchImage> imageList = new ArrayList<>();
        if (failedOnly) {
            for (int i = 0; i < size; i++) {
                if (batchImageList.get(i).getState() == 2) {
                    imageList.add(batchImageList.get(i));
                }
            }
        } else {
            for (int i = 0; i < size; i++) {
                imageList.add(batchImageList.get(i));
            }
        }
        return imageList;
    }

    /**
     * Mirrors getListForProcessing but returns paths; for example, states [2, 4, 2] with
     * failedOnly give the first and third paths.
     */
    public static ArrayList<String> getImagePathList(List<BatchImage> batchImageList, boolean failedOnly) {
        int size;
        size = batchImageList == null ? 0 : batchImageList.size();
        ArrayList<String> imageList = new ArrayList<>();
        if (failedOnly) {
            for (int i = 0; i < size; i++) {
                if (batchImageList.get(i).getState() == 2) {
                    imageList.add(batchImageList.get(i).getImagePath());
                }
            }
        } else {
            for (int i = 0; i < size; i++) {
                imageList.add(batchImageList.get(i).getImagePath());
            }
        }
        return imageList;
    }

    /**
     * Unlike the other builders this does not accept null; a null list throws NullPointerException
     * in the loop.
     */
    public static ArrayList<String> getImagePathListFromSelectedImages(List<SelectedImage> imageList) {
        ArrayList<String> selectedImagePathList = new ArrayList<>();
        for (SelectedImage image : imageList) {
            selectedImagePathList.add(image.getImagePath());
        }
        return selectedImagePathList;
    }

    /**
     * Entries with null or empty data are skipped; each kept text is followed by three newlines,
     * or by one if it sits at the last index. Example: data [a, "", b] gives "a\n\n\nb\n", but [a,
     * b, ""] gives "a\n\n\nb\n\n\n" because the last index holds empty data.
     */
    public static String getMergedString(List<BatchImage> batchImageList) {
        String mergedString = "";
        int size = batchImageList == null ? 0 : batchImageList.size();
        for (int i = 0; i < size; i++) {
            if (batchImageList.get(i).getData() == null || batchImageList.get(i).getData().isEmpty())
                continue;

            mergedString += batchImageList.get(i).getData();

            if (i + 1 == size) {
                mergedString += "\n";
            } else {
                mergedString += "\n\n\n";
            }
        }
        return mergedString;
    }

    /**
     * Each path is followed by a blank-line separator, the last one included, so [a, b] becomes
     * "a\n\nb\n\n"; getChosenImageFileListFromString reverses this.
     */
    public static String getChosenFilePathAsString(List<String> chosenFileList) {
        String s = "";
        for (String str : chosenFileList) {
            s += str + "\n\n";
        }
        return s;
    }

    /**
     * String.split drops trailing empty strings, so "a\n\nb\n\n" yields [a, b]; an empty input
     * yields a list holding one empty string, and a path that itself contains a blank line is
     * split in two.
     */
    public static ArrayList<String> getChosenImageFileListFromString(String chosenImages) {
        String[] list = chosenImages.split("\n\n");
        ArrayList<String> imageList = new ArrayList<>();
        imageList.addAll(Arrays.asList(list));
        return imageList;
    }

    /**
     * Orders the trimmed paths by their integer key. Keys must lie in 0..499 to fit the array, key
     * 0 is never read because the loop starts at 1, and missing keys leave null entries. Example:
     * {1: " a ", 3: "b"} gives [a, null, b]; an empty map, or one holding only null values, gives
     * an empty list.
     */
    public static List<String> getIndividualImagePathsListFromCanvasMap(Map<Integer, String> mergedFileMap) {
        List<String> pathList = new ArrayList<>();

        String[] pathListArray = new String[500];


        int max = -1;

        for (Map.Entry<Integer, String> individualMergedEntry : mergedFileMap.entrySet()) {
            int key = individualMergedEntry.getKey();
            String value = individualMergedEntry.getValue();

            if (value != null) {
                pathListArray[key] = value.trim();
                max = Math.max(key, max);
            }
        }
        String tempMergedResult = "";
        for (int i = 1; i <= max; i++) {
            pathList.add(pathListArray[i]);
            tempMergedResult += pathListArray[i];
            if (i != max) {
                tempMergedResult += " ";
            }
        }

        return pathList;
    }


    // ------------******---------FOR TESTING---------*****------------------------------------
    public static void toggleServerURLForTesting() {

        // An even TRY_AGAIN_COUNTER selects the first test server and an odd one the second, so
        // stepping the counter by one switches the URL back and forth.
        if (GlobalVariables.TRY_AGAIN_COUNTER % 2 == 0)
            AppConstants.PI_OCR_BASE_URL = "https://test-server-a.example";
        else AppConstants.PI_OCR_BASE_URL = "https://test-server-b.example";
    }

    public static void toggleServerURLAfterSingleScanForTesting() {

        // The base URL moves to the second test server only when the counter is even; when it is
        // odd the URL is left as it was.
        if (GlobalVariables.TRY_AGAIN_COUNTER % 2 == 0)
            AppConstants.PI_OCR_BASE_URL = "https://test-server-b.example";
    }
    // ------------******---------FOR TESTING---------*****------------------------------------

    public static ImageScanResponse convertTaskResultToImageScanResponse(TaskResult taskResult,
                                                                         String fileName,
                                                                         UserPurchaseInfo userPurchaseInfo) {

        // taskResult and its getResponse() must be non-null; only the result text and the
        // text-found flag are copied, with the given file name and purchase info attached.
        ImageScanResponse imageScanResponse = new ImageScanResponse();
        imageScanResponse.setMergedFileName(fileName);
        imageScanResponse.setResult(taskResult.getResponse().getResult());
        imageScanResponse.setTextFound(taskResult.getResponse().isTextFound());
        imageScanResponse.setUserPurchaseInfo(userPurchaseInfo);

        return imageScanResponse;
    }

    public static String getTaskIDAsString(List<String> taskID) {
        String s = "";
        // Appends "Task ID : " plus each ID with no separator between entries, so [1, 2] gives
        // "Task ID : 1Task ID : 2".
        for (String str : taskID) {
            s += "Task ID : " + str;
        }
        return s;
    }

    public static MultipartBody.Part getImageRequestPart(BatchRequest batchRequest) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // First encodes the bitmap as JPEG at full quality; the part's content length is then
        // checked against the 5,000,000-byte limit.
        batchRequest.getMergedImageInCanvas().compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] byteArray = baos.toByteArray();
        String fileName = batchRequest.getSourceFilePath();
        MultipartBody.Part imageBody = MultipartBody.Part.createFormData("image", fileName, RequestBody.create(MediaType.parse("image/*"), byteArray));

        try {
            long imageSize = imageBody.body().contentLength();
            int compressionFactor = 100;
            // recompress with lower quality until the image fits into 5 MB
            while (imageSize > 5000000) {
                baos = new ByteArrayOutputStream();
                batchRequest.getMergedImageInCanvas().compress(Bitmap.CompressFormat.JPEG, compressionFactor, baos);
                byteArray = baos.toByteArray();
                imageBody = MultipartBody.Part.createFormData("image", fileName, RequestBody.create(MediaType.parse("image/*"), byteArray));
                imageSize = imageBody.body().contentLength();
                // Quality drops by 5 after each pass, so successive passes encode at 100, 95, 90
                // and so on until the length is within the limit.
                compressionFactor -= 5;
            }
        } catch (Exception e) {

        }
        // If measuring or recompressing throws, the exception is discarded and the last part built
        // is returned, which may still be over the limit.
        return imageBody;
    }

    /**
     * Only the batch-scan and pro-scan shortage codes have messages; any other code returns an
     * empty string.
     */
    public static String getErrorMessageFromErrorCode(int errorCode) {
        String errorMessage = "";
        switch (errorCode) {
            case PIOCRStatusCode.NOT_ENOUGH_BATCH_SCAN:
                errorMessage = "Not Enough Batch Scan. Only Single Scan is Unlimited.";
                break;
            case PIOCRStatusCode.NOT_ENOUGH_PRO_SCAN:
                errorMessage = "Not Enough Pro Scan.";
                break;
            default:
                break;
        }
        return errorMessage;
    }
}
