/*
 * Keeps the state of an interrupted scan in shared preferences so it can be picked up later: a
 * flag, the source file type, the scan type, the document path, a scan-running flag and four
 * progress counters. Each accessor gets the SharedPrefUtils instance for the stored context and
 * reads or writes one key, so separate instances see the same state. getUnsavedScanResultList
 * separately lists files left in the temp save directory.
 */
package com.draranor.ocr.task.appBehaviorTrackingTask;

import android.content.Context;

import com.draranor.ocr.model.ScanningProgress;
import com.draranor.ocr.task.utilityTasks.UtilityTask;
import com.draranor.ocr.util.SharedPrefUtils;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

public class UnfinishedScanTrackingTask {

    private Context context;

    public UnfinishedScanTrackingTask(Context context) {
        this.context = context;
    }

    /**
     * Collects absolute paths of plain files directly inside the temp save directory;
     * subdirectories are skipped, not searched, and the HashSet gives no order. The set is empty
     * when the directory is null, when listFiles returns null (not a directory or unreadable), or
     * when it holds nothing.
     */
    public Set<String> getUnsavedScanResultList() {
        Set<String> filePaths = new HashSet<>();
        File tempFileDir = UtilityTask.getTempSavedFileDirectory(context);
        if (tempFileDir == null)
            return filePaths;

        File[] tempSavedFiles = tempFileDir.listFiles();
        if (tempSavedFiles == null || tempSavedFiles.length <= 0)
            return filePaths;


        for (File temp : tempSavedFiles) {
            if (temp.isDirectory())
                continue;
            filePaths.add(temp.getAbsolutePath());
        }

        return filePaths;
    }

    public void setUnfinishedScan(boolean v) {
        SharedPrefUtils.getInstance(context).setBoolValue("u_s_e", v);
    }

    public boolean getUnfinishedScan() {
        // Reads false until setUnfinishedScan has stored a value.
        return SharedPrefUtils.getInstance(context).getBoolValue("u_s_e", false);
    }

    public void setUnfinishedScanSourceFileType(int type) {
        SharedPrefUtils.getInstance(context).setIntValue("u_s_s_f_t", type);
    }

    public int getUnfinishedScanSourceFileType() {
        // -1 comes back when no type has been stored, so callers can tell that apart from a real
        // type.
        return SharedPrefUtils.getInstance(context).getIntValue("u_s_s_f_t", -1);
    }

    public void setUnfinishedScanType(int type) {
        SharedPrefUtils.getInstance(context).setIntValue("u_s_t", type);
    }

    public int getUnfinishedScanType() {
        return SharedPrefUtils.getInstance(context).getIntValue("u_s_t", -1);
    }

    public void setUnfinishedScanDocPath(String path) {
        SharedPrefUtils.getInstance(context).setStringValue("unfinished_scan_document_path", path);
    }

    public String getUnfinishedScanDocPath() {
        return SharedPrefUtils.getInstance(context).getStringValue("unfinished_scan_document_path", "");
    }

    public boolean isScanningServiceRunning() {
        // Reports only the flag last written by setScanningServiceRunning; it does not inspect any
        // running service.
        return SharedPrefUtils.getInstance(context).getBoolValue("is_scan_running", false);
    }

    public void setScanningServiceRunning(boolean v) {
        SharedPrefUtils.getInstance(context).setBoolValue("is_scan_running", v);
    }

    /**
     * Each count is written by its own call; no single write covers all of them. Only successes
     * count as done, so the done count is also stored as the successful count.
     */
    public void setScanningProgressValue(int totalDone, int totalToScan, int totalFailed) {
        SharedPrefUtils.getInstance(context).setIntValue("t_d_s", totalDone);
        SharedPrefUtils.getInstance(context).setIntValue("t_t_s", totalToScan);
        SharedPrefUtils.getInstance(context).setIntValue("t_failed_s", totalFailed);
        SharedPrefUtils.getInstance(context).setIntValue("t_sucsfl_s", totalDone);
    }

    /**
     * Writes zeros instead of removing the keys, so later reads match the defaults used when
     * nothing was stored.
     */
    public void resetScanningProgressValue() {
        SharedPrefUtils.getInstance(context).setIntValue("t_d_s", 0);
        SharedPrefUtils.getInstance(context).setIntValue("t_t_s", 0);
        SharedPrefUtils.getInstance(context).setIntValue("t_failed_s", 0);
        SharedPrefUtils.getInstance(context).setIntValue("t_sucsfl_s", 0);
    }

    /**
     * Example: after setScanningProgressValue(7, 10, 3) this builds a progress with 10 to scan, 7
     * done, 7 successful and 3 failed.
     */
    public ScanningProgress getScanningProgressValue() {
        int totalDone = SharedPrefUtils.getInstance(context).getIntValue("t_d_s", 0);
        int totalScanning = SharedPrefUtils.getInstance(context).getIntValue("t_t_s", 0);
        int totalSuccessfulScan= SharedPrefUtils.getInstance(context).getIntValue("t_sucsfl_s", 0);
        int totalFailedScan = SharedPrefUtils.getInstance(context).getIntValue("t_failed_s", 0);

        return new ScanningProgress.Builder()
                .setTotalToScan(totalScanning)
                .setTotalDone(totalDone)
                .setTotalSuccessfulScan(totalSuccessfulScan)
                .setTotalFailedScan(totalFailedScan)
                .build();
    }

}
