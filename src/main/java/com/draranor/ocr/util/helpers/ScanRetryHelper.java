package com.draranor.ocr.util.helpers;

import com.draranor.ocr.model.BatchImage;
import com.draranor.ocr.task.utilityTasks.UtilityTask;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ScanRetryHelper {
    /**
     * Counts entries whose value is false and skips keys with the merged-image prefix. Values are
     * unboxed, so none may be null.
     */
    public static int getTotalFailedScan(Map<String, Boolean> scanResultList) {
        int failedScanCount = 0;
        for (Map.Entry<String, Boolean> scanResult : scanResultList.entrySet()) {
            if (scanResult.getKey().startsWith("com.draranor.image_to_text_OCR_scanner_merged_image_file_at_")) continue;
            if (!scanResult.getValue().booleanValue()) failedScanCount++;
        }
        return failedScanCount;
    }

    /**
     * Returns the keys marked true, excluding merged-image keys, in the map's iteration order.
     */
    public static List<String> getSuccessfulScanList(Map<String, Boolean> scanResultList) {
        List<String> successfulScanList = new ArrayList<>();
        for (Map.Entry<String, Boolean> scanResult : scanResultList.entrySet()) {
            String imagePath = scanResult.getKey();
            boolean isScanSuccessful = scanResult.getValue().booleanValue();

            /*
             * if the image does not contain merged image identifier
             * and the image scanning result  is 'true',
             * add them to the list of what images to show and do not scan them
             * */
            if (imagePath.startsWith("com.draranor.image_to_text_OCR_scanner_merged_image_file_at_") || !isScanSuccessful)
                continue;

            successfulScanList.add(imagePath);
        }
        return successfulScanList;
    }

    /**
     * Every image path starts as false. Duplicate paths collapse into a single map entry.
     */
    public static Map<String, Boolean> resetScanningResult(ArrayList<BatchImage> selectedImages) {
        /*this method is for creating a hashmap with all the image path with initial scanning result
         * of false*/
        Map<String, Boolean> scanResultList = new HashMap<>();
        JSONArray imagesJSONArray = new JSONArray();
        try {
            for (BatchImage batchImage : selectedImages) {
                JSONObject imageItem = new JSONObject();
                imageItem.put(batchImage.getImagePath(), false);
                imagesJSONArray.put(imageItem);
                scanResultList.put(batchImage.getImagePath(), false);
            }
        } catch (Exception exc) {

        }
        return scanResultList;

    }

    /**
     * Produces single-key objects such as [{"a.jpg":false},{"b.jpg":false}]. Unlike the map
     * version, duplicate paths remain separate entries.
     */
    public static String resetScanningResultJSON(ArrayList<BatchImage> selectedImages) {
        /*this method is for creating a JSON array string with all the image path with initial scanning result
         * of false*/
        JSONArray imagesJSONArray = new JSONArray();
        try {
            for (BatchImage batchImage : selectedImages) {
                JSONObject imageItem = new JSONObject();
                imageItem.put(batchImage.getImagePath(), false);
                imagesJSONArray.put(imageItem);
            }
        } catch (Exception exc) {

        }
        return imagesJSONArray.toString();

    }

    /**
     * The page range is inclusive at both ends, so 2..4 gives three page keys. When resultFrom is
     * greater than resultTo, the map is empty.
     */
    public static Map<String, Boolean> resetScanningResult(File pdfFile, int resultFrom, int resultTo) {
        /*this method is for creating a hashmap with the file name of every PDF page in range with initial scanning result
         * of false*/
        Map<String, Boolean> scanResultList = new HashMap<>();

        for (int i = resultFrom; i <= resultTo; i++) {
            scanResultList.put(UtilityTask.getPDFFileNameFromPageIndex(pdfFile, i), false);
        }
        return scanResultList;
    }
}
