/*
 * Static helpers for the OCR app, with no state of their own apart from the scan-cancel flag that
 * lives on OCRScanningService. They build and create folders on external storage, derive companion
 * and temp file names, format dates, sizes and countdowns, and read account, subscription,
 * scan-quota and maintenance values from shared preferences. The directory getters create any
 * missing folders and return null when mkdirs fails, so callers must null-check them. Quota
 * helpers build on getTotalLeftProScan, which counts subscription scans only while
 * isSubscribedUser holds. The maintenance helpers turn offsets stored at the tracker's last update
 * into times relative to now.
 */
package com.draranor.ocr.task.utilityTasks;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.provider.Settings;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.draranor.image_to_text_OCR_scanner.R;
import com.draranor.ocr.constants.enums.FireBaseDBRoot;
import com.draranor.ocr.constants.values.AppConstants;
import com.draranor.ocr.constants.values.Constants;
import com.draranor.ocr.model.ServerMaintenanceTracker;
import com.draranor.ocr.model.piocrApiModels.Dimension;
import com.draranor.ocr.model.piocrApiModels.RemoteUtilityValues;
import com.draranor.ocr.task.OCRApiTasks.services.OCRScanningService;
import com.draranor.ocr.task.fileRelatedTasks.FileDeletingTask;
import com.draranor.ocr.util.AIBUtils;
import com.draranor.ocr.util.AppSharedPref;
import com.draranor.ocr.util.SharedPrefUtils;
import com.draranor.ocr.util.helpers.image2pdfHelper.FileHelper;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Pattern;

public class UtilityTask {
    private static final String TAG = "UtilityTask";
    private static final boolean DEBUG = false;


    /**
     * Puts the text on the primary clip, labelled with the package name, and shows a toast. Any
     * exception along the way, such as a null clipboard service, shows an error dialog in place of
     * the toast.
     */
    public static void copyToClipboard(Context context, String text) {
        try {
            ClipboardManager clipboard = (ClipboardManager)
                    context.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText(context.getPackageName(),
                    text));

            Toast.makeText(context, context.getResources().getText(R.string.text_copied), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            DialogManagementTask.showPlainDialogWithMessage(context,
                    context.getResources().getString(R.string.error),
                    context.getResources().getString(R.string.text_copied_error));
        }
    }

    /**
     * Only the parent folders are created here; the returned File is not created on disk. It
     * returns null when the folder is missing and mkdirs fails.
     */
    public static File createFileInExternalStorage(String filePath, String fileName) {
        File rootFileDir = new File(filePath);
        if (!rootFileDir.exists()) {
            if (!rootFileDir.mkdirs()) {
                return null;
            }
        }


        File file = new File(rootFileDir.getPath() + File.separator + fileName);
        return file;
    }

    public static String getHiddenFileFoPdfName(String pdfName) {
        // Swaps the extension for ".txt" and adds a hidden prefix, so "scan.pdf" becomes
        // ".temp_scan.txt". A name with no dot gives lastIndexOf -1, and substring(0, -1) throws.
        String result = pdfName.substring(0, pdfName.lastIndexOf("."));
        return ".temp_" + result + ".txt";
    }

    /* Checks if external storage is available for read and write */
    public static boolean isExternalStorageWritable() {
        // Only MEDIA_MOUNTED counts as writable, so a read-only mount or removed media gives
        // false.
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return true;
        }
        return false;
    }

    public static File getExternalFileDirectoryPath() {
        // The folder is created on first use, and null comes back if that fails.
        // deleteTempFilesSavedForTrackUnfinishedJob scans this folder.
        File rootFileDir = new File(Environment.getExternalStorageDirectory() + "/Image2Text/");
        if (!rootFileDir.exists()) {
            if (!rootFileDir.mkdirs()) {
                return null;
            }
        }
        return rootFileDir;
    }

    @Nullable
    public static File createTempImage(Context context, String fileName) {
        // Returns null when the temp folder can't be made, so callers must check before they
        // write.
        File rootFileDir = getTempDirectory(context);
        if (rootFileDir != null) {
            File file = new File(rootFileDir.getPath() + File.separator + fileName);
            return file;
        }
        return null;
    }


    public static File getTempDirectory(Context context) {
        try {
            // The path is built by hand under the package's Android/data folder, and the folder is
            // created when it is missing. Any exception, including a failed mkdirs, gives null.
            File rootFileDir = new File(Environment.getExternalStorageDirectory() + "/Android/data/" + context.getPackageName() + "/Files");
            if (!rootFileDir.exists()) {
                if (!rootFileDir.mkdirs()) {
                    return null;
                }
            }
            return rootFileDir;
        } catch (Exception e) {
            return null;
        }
    }

    public static String getTempTextFileForPDFPath(String path) {
        // Inserts ".temp_" just before the "temp_doc_" marker, so "/x/temp_doc_1.pdf" becomes
        // "/x/.temp_temp_doc_1.pdf". The path must contain "temp_doc_", because indexOf -1 makes
        // substring throw.
        String firstPart = path.substring(0, path.indexOf("temp_doc_"));
        String secondPart = path.substring(path.indexOf("temp_doc_"));
        String resultPart = firstPart + ".temp_" + secondPart;
        return resultPart;
    }


    //region to delete saved meta file for unfinished ocr job
    public static void deleteTempFilesSavedForTrackUnfinishedJob() {
        // Each job file collects up to three paths: the file itself, its hidden ".temp_" twin, and
        // for a ".pdf" name the same path with ".pdf" replaced by ".txt". FileDeletingTask
        // receives the list only when at least one path was found.
        File rootDir = getExternalFileDirectoryPath();
        if (rootDir != null) {
            File[] allFiles = rootDir.listFiles();
            if (allFiles != null && allFiles.length > 0) {
                List<String> tempFilePaths = new ArrayList<>();

                for (File currentFile : allFiles) {
                    String currentFileName = currentFile.getName();
                    String currentFilePath = currentFile.getAbsolutePath();
                    if (currentFileName.startsWith("temp_doc_")) {
                        tempFilePaths.add(currentFilePath);
                        tempFilePaths.add(getTempTextFileForPDFPath(currentFilePath));
                        if (currentFilePath.contains(".pdf")) {
                            String textFilePath = currentFilePath.replace(".pdf", ".txt");
                            tempFilePaths.add(textFilePath);
                        }
                    }
                }
                if (tempFilePaths.size() > 0) {
                    new FileDeletingTask().execute(tempFilePaths);
                }
            }
        }
    }
    //endregion

    //region get folder path from full file path
    public static String getFolderPathFromFilePath(File fullPathFile) {
        // Returns null for a File that has no parent part, such as a bare name.
        String parentPath = fullPathFile.getParent();
        return parentPath;
    }
    //endregion

    public static String trimString(String input) {
        // Keeps the first 30 characters and appends "...", so a 40-character string becomes 33
        // characters long.
        if (input.length() > 30) {
            return input.substring(0, 30) + "...";
        }
        return input;
    }

    //region trim strings to trim UP to given length
    public static String trimStringUpto(String input, int trimLimit) {
        // Keeps the first trimLimit/2 characters, adds "...", then adds the last five characters.
        // With input length 40 and limit 20 the result is 10 + 3 + 5 = 18 characters, so the
        // output need not be trimLimit long.
        if (input.length() > trimLimit) {
            String trimmedString = input.substring(0, (trimLimit / 2)) + "...";
            return trimmedString + input.substring(input.length() - 5);
        }
        return input;
    }
    //endregion

    public static String getFileExtension(String filePath) {
        // Returns the text from the last dot on, including the dot, so "a/b.pdf" gives ".pdf".
        // With no dot at all, the whole input comes back unchanged.
        return filePath.contains(".")
                ? filePath.substring(filePath.lastIndexOf('.'))
                : filePath;
    }

    public static String getFileType(String filePath) {
        // "/a/b.pdf" becomes "PDF". The dot is removed after uppercasing.
        return getFileExtension(filePath).toUpperCase().replace(".", "");
    }

    public static String getSavedFilePath(Context context) {
        // Returns the same folder path as getSavedFileDirectory but without a trailing separator,
        // and it does not create the folder.
        return Environment.getExternalStorageDirectory().getPath() + "/" + context.getResources().getString(R.string.app_dir_name);
    }

    public static File getSavedFileDirectory(Context context) {
        // This is the root of the saved-output tree. The ".temp" and ".temp/.chosen_files" getters
        // below build paths inside it, and each creates its own missing levels through mkdirs.
        File rootFileDir = new File(Environment.getExternalStorageDirectory() + "/" + context.getResources().getString(R.string.app_dir_name) + "/");
        if (!rootFileDir.exists()) {
            if (!rootFileDir.mkdirs()) {
                return null;
            }
        }
        return rootFileDir;
    }

    public static File getTempSavedFileDirectory(Context context) {
        // The leading dot hides the folder from ordinary listings. getTempSavedFilePaths and
        // isTempFileAlreadyExists read this folder.
        File rootFileDir = new File(Environment.getExternalStorageDirectory() + "/" + context.getResources().getString(R.string.app_dir_name) + "/.temp/");
        if (!rootFileDir.exists()) {
            if (!rootFileDir.mkdirs()) {
                return null;
            }
        }
        return rootFileDir;
    }

    public static File getTempFileForSavingChosenImagePathDirectory(Context context) {
        // getMergedImagePathsSavedFile and getMergedImageCanvasDescriptionFile place their text
        // files here.
        File rootFileDir = new File(Environment.getExternalStorageDirectory().getPath() + "/" + context.getResources().getString(R.string.app_dir_name) + "/.temp/.chosen_files/");
        if (!rootFileDir.exists()) {
            if (!rootFileDir.mkdirs()) {
                return null;
            }
        }
        return rootFileDir;
    }

    public static ArrayList<String> getTempSavedFilePaths(Context context, boolean shouldReturnOnlyFistFile) {
        // Folders are skipped and only plain files are returned. The list follows listFiles order,
        // which the platform does not sort.
        ArrayList<String> returnPaths = new ArrayList<>();
        File tempFolder = getTempSavedFileDirectory(context);
        if (tempFolder != null) {
            File[] files = tempFolder.listFiles();

            if (files != null) {
                for (File currentFile : files) {
                    if (!currentFile.isDirectory()) {
                        returnPaths.add(currentFile.getAbsolutePath());
                    }

                    // The check runs after each entry, so leading subfolders are passed over until
                    // one plain file has been added. An empty or missing folder gives an empty
                    // list, never null.
                    if (shouldReturnOnlyFistFile) {
                        /**
                         * shouldReturnOnlyFistFile returns only the first file
                         * found in the temp folder. */
                        if (returnPaths.size() > 0) {
                            return returnPaths;
                        }
                    }
                }
            }
        }
        return returnPaths;
    }

    private static void sortPDFPagesByName(List<String> returnPaths) {
        // Shorter strings sort first, and strings of equal length sort lexicographically. For
        // example "Page_2" comes before "Page_10", whereas a plain compareTo would put "Page_10"
        // first.
        Collections.sort(returnPaths, new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                if (o1.length() == o2.length()) {
                    return o1.compareTo(o2);
                } else if (o1.length() < o2.length()) {
                    return -1;
                } else {
                    return 1;
                }
            }
        });


    }


    public static String getHumanReadableTime(long timeInMillis, boolean printFullDay) {
        // Calendar uses the device's default time zone and locale.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeInMillis);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int month = calendar.get(Calendar.MONTH);
        int year = calendar.get(Calendar.YEAR);
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        // HOUR runs from 0 to 11, so midnight and noon both read 0. They are shown as 12 below,
        // and AM_PM tells them apart.
        int hour = calendar.get(Calendar.HOUR);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);
        int am_pm = calendar.get(Calendar.AM_PM);

        if (hour == 0) {
            hour = 12;
        }

        if (printFullDay) {
            // DAY_OF_WEEK runs from 1 (Sunday) to 7, hence the -1 index. MONTH is already
            // zero-based. Both index into arrays in Constants, which must hold seven and twelve
            // entries.
            return Constants.DAYS_OF_WEEK[dayOfWeek - 1] + " , " +
                    addLeadingZero(day) + " " + Constants.FULL_MONTHS[month] + " " + year + " " +
                    addLeadingZero(hour) + ":" + addLeadingZero(minute) + ":" + addLeadingZero(second) + " " +
                    Constants.AM_PM[am_pm];
        } else {
            return Constants.TRIMMED_DAYS_OF_WEEK[dayOfWeek - 1] + " , " +
                    addLeadingZero(day) + " " + Constants.TRIMMED_MONTHS[month] + " " + year + " " +
                    addLeadingZero(hour) + ":" + addLeadingZero(minute) + ":" + addLeadingZero(second) + " " +
                    Constants.AM_PM[am_pm];
        }
    }


    public static String getTimeInHourMinute(long timeInMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeInMillis);
        // Uses the same 12-hour mapping as getHumanReadableTime, so 00:05 shows as "12:05" with
        // the AM entry of Constants.AM_PM.
        int hour = calendar.get(Calendar.HOUR);
        int minute = calendar.get(Calendar.MINUTE);
        int am_pm = calendar.get(Calendar.AM_PM);

        if (hour == 0) {
            hour = 12;
        }

        return addLeadingZero(hour) + ":" + addLeadingZero(minute) + " " +
                Constants.AM_PM[am_pm];
    }

    public static String getHumanReadableDate(long timeInMillis, boolean printFullDay) {
        // This is the date-only form of getHumanReadableTime, using the same array indexing.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeInMillis);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int month = calendar.get(Calendar.MONTH);
        int year = calendar.get(Calendar.YEAR);
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);

        if (printFullDay) {
            return Constants.DAYS_OF_WEEK[dayOfWeek - 1] + " , " +
                    addLeadingZero(day) + " " + Constants.FULL_MONTHS[month] + " " + year;
        } else {
            return Constants.TRIMMED_DAYS_OF_WEEK[dayOfWeek - 1] + " , " +
                    addLeadingZero(day) + " " + Constants.TRIMMED_MONTHS[month] + " " + year;
        }
    }

    public static String getLogFileName() {
        // Uses today's date, so a new name appears each day, for example "07-" followed by the
        // short month name and the year.
        Calendar calendar = Calendar.getInstance();
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int month = calendar.get(Calendar.MONTH);
        int year = calendar.get(Calendar.YEAR);

        return addLeadingZero(day) + "-" + Constants.TRIMMED_MONTHS[month] + "-" + year;
    }

    public static String addLeadingZero(int value) {
        // Pads only single-digit non-negative values: 7 gives "07" and 12 gives "12". A negative
        // value such as -3 is also below 10 and gives "0-3".
        if (value < 10) {
            return "0" + value;
        }
        return value + "";
    }

    public static void sendEmail(Activity activity, String emailID) {
        // No activity is checked for beforehand, so an ActivityNotFoundException from
        // startActivity reaches the caller.
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, "");
        intent.setData(Uri.parse("mailto:" + emailID));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);

    }

    public static String getFileSizeString(double sizeInByte) {
        // The thresholds use 1024. For example 1536 bytes gives "1.50 KB" and 1048576 gives "1.00
        // MB". Anything larger stays in MB, and %.2f formats with the default locale's decimal
        // separator.
        if (sizeInByte < 1024) {
            String sizeInString = String.format("%.2f", sizeInByte) + " B";
            return sizeInString;
        } else if ((sizeInByte / 1024.0) < 1024) {
            String sizeInString = String.format("%.2f", (sizeInByte / 1024.0)) + " KB";
            return sizeInString;
        } else {
            String sizeInString = String.format("%.2f", (sizeInByte / 1024.0) / 1024.0) + " MB";
            return sizeInString;
        }
    }


    public static boolean isInternetAvailable(Context context) {
        boolean isInternetWorking = false;
        try {
            // The first check is whether the active network is connected or connecting. If that
            // fails, a second check asks whether Wi-Fi is enabled and its network state reads
            // CONNECTED. Any exception ends in the empty catch, and the value set so far is
            // returned.
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = null;
            if (connectivityManager != null) {
                activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            }

            if (activeNetworkInfo != null) {
                isInternetWorking = activeNetworkInfo.isConnectedOrConnecting();
            }

            if (!isInternetWorking) {
                final WifiManager wifiManager =
                        (WifiManager) context.getApplicationContext().getSystemService(
                                Context.WIFI_SERVICE);

                NetworkInfo wifiCheck = connectivityManager
                        .getNetworkInfo(ConnectivityManager.TYPE_WIFI);

                if (wifiCheck != null) {
                    NetworkInfo.State wifi = wifiCheck.getState();

                    if (wifiManager.isWifiEnabled()
                            && wifi.toString().equalsIgnoreCase("CONNECTED")) {
                        isInternetWorking = true;
                    }
                }
            }
        } catch (Exception e) {
        }

        return isInternetWorking;
    }

    public static boolean isEnoughProScanAvailable(Activity activity, long neededScan) {
        // Compares against the combined one-time and subscription balance from
        // getTotalLeftProScan, so a need of 0 always passes.
        long totalLeftScan = getTotalLeftProScan(activity);
        return totalLeftScan >= neededScan;
    }

    public static long getCurrentTime() {
        return Calendar.getInstance().getTimeInMillis();
    }

    public static boolean isFileAlreadyExists(Context context, String fileName) {
        // Matching is an exact, case-sensitive comparison of names in the saved folder. A folder
        // that is missing or can't be created gives false.
        boolean isExists = false;
        File savedFileDirectory = getSavedFileDirectory(context);
        if (savedFileDirectory != null) {
            File[] allFiles = savedFileDirectory.listFiles();

            if (allFiles != null) {
                for (File currentFile : allFiles) {
                    if (currentFile.getName().equals(fileName)) {
                        return true;
                    }
                }
            }
        }
        return isExists;
    }

    //for ImageToPDF feature
    public static boolean isFileAlreadyExistsForImageToPDF(Context context, String fileName) {
        // Unlike isFileAlreadyExists, this builds the folder from FileHelper's path without
        // creating it. A missing folder makes listFiles return null, and the result is false.
        boolean isExists = false;
        File savedFileDirectory = new File(FileHelper.getSavedFilePathForImageToPDF(context));
        File[] allFiles = savedFileDirectory.listFiles();

        if (allFiles != null) {
            for (File currentFile : allFiles) {
                if (currentFile.getName().equals(fileName)) {
                    return true;
                }
            }
        }
        return isExists;
    }

    public static boolean isTempFileAlreadyExists(Context context, String fileName) {
        boolean isExists = false;
        // Runs the same exact-name search in the hidden ".temp" folder.
        File savedFileDirectory = getTempSavedFileDirectory(context);
        if (savedFileDirectory != null) {
            File[] allFiles = savedFileDirectory.listFiles();

            if (allFiles != null) {
                for (File currentFile : allFiles) {
                    if (currentFile.getName().equals(fileName)) {
                        return true;
                    }
                }
            }
        }
        return isExists;
    }


    public static void hideKeyBoard(Activity activity, View view) {
        // The flag value 0 hides the keyboard with no extra conditions. The view's window token
        // identifies which window's input to close.
        InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(view.getWindowToken(),0);

    }

    public static Pattern getRegexPattern(int type) {
        /**
         * 0 -> Email
         * 1 -> Phone Number
         * 2 -> Web Address
         */
        Pattern emailPattern = Patterns.EMAIL_ADDRESS;
        // Any type other than 0 or 2, including unknown values, falls through to the digits-only
        // pattern. That pattern is compiled fresh on each call.
        Pattern webAddressPattern = Patterns.WEB_URL;
        Pattern phoneNumberPattern = Pattern.compile("\\d+");

        if (type == 0) {
            return emailPattern;
        }

        if (type == 2) {
            return webAddressPattern;
        }

        return phoneNumberPattern;
    }

    public static String getFileNameFromPath(String filePath) {
        // Only the last path segment is returned, and the file does not need to exist.
        File file = new File(filePath);
        return file.getName();
    }

    public static String getFileNameFromPathWithoutExtension(String filePath) {
        File file = new File(filePath);
        String fullFileName = file.getName();
        String fileExtension = UtilityTask.getFileExtension(fullFileName);
        // Only the trailing extension is removed: "a.b.b" has extension ".b" and yields "a.b".
        return fullFileName.equals(fileExtension) ? fullFileName : fullFileName.substring(0, fullFileName.length() - fileExtension.length());
    }

    public static boolean isValidString(String str) {
        // Rejects null, an empty string, and the literal text "null", which can come from
        // string-converted null values.
        return ((str != null) && (str.length() > 0) && (!str.equals("null")) && (!str.equals("")));
    }

    public static String getPDFFileNameFromPageIndex(File outputPDFPath, int pageIndex) {
        // "/out/doc.pdf" with index 3 gives "/out/Page_03_doc.pdf", and getPDFPAgeIndexFromName
        // reads it back as 3. Indexes of 10 and above are not padded, so the three-digit form
        // "Page_100_" also parses. A File with no parent gives a path starting at the separator.
        File parentFile = outputPDFPath.getParentFile();
        String parentPath = "";
        if (parentFile != null) {
            parentPath = parentFile.getAbsolutePath();
        }
        return parentPath + File.separator + "Page_" + addLeadingZero(pageIndex) + "_" + outputPDFPath.getName();
    }

    public static int getPDFPAgeIndexFromName(String fileName) {
        // Uses the first "Page_" in the whole string, then the digits up to the next underscore.
        // "/out/Page_03_doc.pdf" gives "03", which parses to 3. A missing marker or non-digits
        // throws.
        String retString = fileName.substring(fileName.indexOf("Page_"));
        retString = retString.replace("Page_", "");
        retString = retString.substring(0, retString.indexOf("_"));
        int pageIndex = Integer.parseInt(retString);
        return pageIndex;
    }

    public static String removeExtensionFromFilePath(String fileFullPath) {
        try {
            // Cuts off the length of getFileExtension's result. With no dot, that result is the
            // whole path, so an empty string comes back. The catch keeps the input unchanged on
            // any exception.
            String fileExtension = UtilityTask.getFileExtension(fileFullPath);
            fileFullPath = fileFullPath.substring(0, fileFullPath.length() - fileExtension.length());
        } catch (Exception e) {
        }

        return fileFullPath;
    }

    public static String replaceFileExtension(String fullFilePath, String currentExtension, String newExtension) {
        // String.replace changes every occurrence of currentExtension anywhere in the path, not
        // only the one at the end.
        return fullFilePath.replace(currentExtension, newExtension);
    }

    public static boolean isFreeScanUnlocked(Activity activity) {
        // Returns true when at least two one-time scans have been used or none are left. Only when
        // both counts are below those limits does it return false.
        long oneTimeUsedScan = AppSharedPref.getOneTimeUsedScan(activity);
        long oneTimeProScanLeft = AppSharedPref.getOneTimeProScanLeft(activity);
        if (oneTimeUsedScan >= 2) return true;
        if (oneTimeProScanLeft <= 0) return true;

        return false;
    }

    public static String getUserFirstName() {
        // The name is cut at the first space. A display name that is null, one character long, or
        // starts with a space ends up invalid, and the fallback greeting word is returned.
        FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
        if (firebaseUser != null) {
            String retUserName = firebaseUser.getDisplayName();
            if (isValidString(retUserName) && retUserName.length() > 1) {
                if (retUserName.contains(" ")) {
                    retUserName = retUserName.substring(0, retUserName.indexOf(' '));
                }

                if (isValidString(retUserName)) {
                    return retUserName;
                }
            }
        }
        return "There";
    }

    public static void rateApp(Activity activity) {
        // Tries the market: scheme for the store app first and falls back to the web page when no
        // activity handles it. An exception from the fallback is not caught.
        final String appPackageName = activity.getPackageName();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    public static boolean isServiceRunning(Context context, Class<?> serviceClass) {
        // getRunningServices is deprecated, and on newer Android versions it lists only the
        // caller's own services. Names are compared as fully qualified class names.
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public static void setScanCanceled(Context context, boolean isCanceled) {
        // Writes a static field on OCRScanningService, so the flag is shared within the process
        // and lost when the process ends.
        OCRScanningService.IS_SCAN_CANCELLED = isCanceled;
    }

    public static boolean isScanCanceled(Context context) {
        return OCRScanningService.IS_SCAN_CANCELLED;
    }

    public static boolean isUserMigratingFromDeviceIdToEmail(Context context) {
        // The flag is read from SharedPrefUtils and defaults to false when it has never been
        // stored.
        return SharedPrefUtils.getInstance(context).getBoolValue("i_u_m", false);
    }

    public static String getSubscriptionId(Context context) {
        return AppSharedPref.getSubscriptionID(context);
    }

    public static FireBaseDBRoot getUsageTrackingNode(Context context) {
        // Reads the same stored flag as isLoggedInUser: true selects the email node and false the
        // device-ID node.
        return SharedPrefUtils.getInstance(context).getBoolValue("i_l_i_u", false) ? FireBaseDBRoot.USER_EMAIL : FireBaseDBRoot.DEVICE_ID;
    }

    public static boolean isLoggedInUser(Context context) {
        return SharedPrefUtils.getInstance(context).getBoolValue("i_l_i_u", false);
    }

    public static void shareFile(Activity activity, File photoFile) {
        // The authority string must match the FileProvider declared for the app, or getUriForFile
        // throws IllegalArgumentException. The read-grant flag lets the receiving app open the
        // content URI.
        Uri contentUri = FileProvider.getUriForFile(activity, "com.draranor.image_to_text_OCR_scanner.provider", photoFile.getAbsoluteFile());
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        // The type follows the file (a saved output is a .txt or a .pdf).
        shareIntent.setType(activity.getContentResolver().getType(contentUri));
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
        activity.startActivity(shareIntent);
    }


    /**
     * checks whether both the inApp and subscription options are cached
     */
    public static boolean isIAPOptionsCached(Context context) {
        // Both flags default to false, so neither option counts as cached until it has been
        // stored.
        boolean inAppCached = SharedPrefUtils.getInstance(context).getBoolValue("is_iap_option_cachedinapp", false);
        boolean subsCached = SharedPrefUtils.getInstance(context).getBoolValue("is_iap_option_cachedsubs", false);

        return inAppCached && subsCached;
    }

    public static String getUserNameFromEmail(String email) {
        // "name@host" gives "name". A null input or one without "@" gives an empty string.
        if (email == null || !email.contains("@")) {
            return "";
        }

        return email.substring(0, email.indexOf("@"));
    }


    public static boolean isObsoletedVersion(Context context) {
        // Returns true only when the stored remote values exist, carry a version list, and that
        // list contains 110. A missing object or list gives false.
        RemoteUtilityValues utilityValues = AppSharedPref.getRemoteUtilityValuesFromJSON(context);
        if (utilityValues != null) {
            List<Integer> obsoletedAppVersionList = utilityValues.getObsoletedAppVersions();

            if (obsoletedAppVersionList != null) {
                for (int appVersion : obsoletedAppVersionList) {
                    if (appVersion == 110)
                        return true;
                }
            }
        }
        return false;
    }

    public static void openAppLink(Activity activity, String packageName) {
        try {
            // Uses the same store-app-then-web fallback as rateApp, but for any package name.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    public static void openURL(Activity activity, String url) {
        if (!(url.startsWith("http://") || url.startsWith("https://"))) {
            url = "http://" + url;
        }
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        activity.startActivity(i);
    }

    /**
     * Both figures are converted to whole megabytes by integer division before subtracting. The
     * result is device-wide used RAM, not this app's share.
     */
    public static double getMemoryUsage(Context context) {
        // get object of activity manager
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        // object to store the memory info
        ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();

        // passing the data from activity manager to Memory info
        activityManager.getMemoryInfo(memInfo);

        // convert bytes to MB
        long availMemInMB = memInfo.availMem / 1048576L;
        // 1048576 is 1024 × 1024 bytes.
        long totalMemInMB = memInfo.totalMem / 1048576L;

        double usedMemoryInMB = (double) (totalMemInMB - availMemInMB);
        return usedMemoryInMB;
    }

    public static boolean isEligibleForRefill(Context context) {
        // A user already holding at least the daily free amount is never eligible. Below it, the
        // stored flag decides.
        if (getTotalLeftProScan(context) >= AppConstants.DAILY_FREE_PRO_SCAN) {
            return false;
        }

        boolean eligibleForRefill = AppSharedPref.getEligibleForRefill(context);
        return eligibleForRefill;
    }

    public static boolean isTimeToRefill(long currentTime, long lastRefillTime) {
        if (currentTime > lastRefillTime) {
            // Returns true only for more than 24 hours, counted in milliseconds. Exactly 24 hours,
            // or a current time at or before the last refill, gives false.
            long delta = currentTime - lastRefillTime;
            // 24 hours
            return delta > 86400000L;
        }
        return false;
    }

    public static boolean shouldShowAlreadyRefilledView(Context context) {
        // Returns true when the balance is below the daily amount and less than 24 hours have
        // passed since the last refill. In that case the refill has already been used for this
        // window.
        if (getTotalLeftProScan(context) >= AppConstants.DAILY_FREE_PRO_SCAN) {
            return false;
        }
        long lastRefillTime = AppSharedPref.getLastRefillTime(context);
        long currentTime = getCurrentTime();
        return !isTimeToRefill(currentTime, lastRefillTime);
    }

    public static String getPIOCRAuthorizationKey(Context context) {
        // This value is written by setPIOCRAuthorizationKey under the same key, and reads as ""
        // until it is set.
        return SharedPrefUtils.getInstance(context).getStringValue("p_o_a_au_c", "");
    }

    public static boolean isAnonymousLoggedInUser(Context context) {
        // The flag is read from SharedPrefUtils and defaults to false when it has never been
        // stored.
        return SharedPrefUtils.getInstance(context).getBoolValue("i_a_l_i_u", false);
    }

    public static boolean isLoggedInWithGamilUser(Context context) {
        return SharedPrefUtils.getInstance(context).getBoolValue("i_l_i_w_gmail", false);
    }

    public static void setPIOCRAuthorizationKey(Context context, String callerKey) {
        // Overwrites the value that getPIOCRAuthorizationKey returns.
        SharedPrefUtils.getInstance(context).setStringValue("p_o_a_au_c", callerKey);
    }

    public static void setPremiumUser(Context context, boolean value) {
        // isPaidUser reads this flag back.
        SharedPrefUtils.getInstance(context).setBoolValue("is_premium_user", value);
    }

    public static boolean isPaidUser(Context context) {
        return SharedPrefUtils.getInstance(context).getBoolValue("is_premium_user", false);
    }

    public static File getMergedImagePathsSavedFile(Context context) {
        File rootFileDir = getTempFileForSavingChosenImagePathDirectory(context);
        // Creates an empty file when it is missing. Any exception during creation gives null, so
        // callers must check before writing.
        File file = new File(rootFileDir + File.separator + AppConstants.MERGED_IMAGE_PATHS_FILE_NAME + ".txt");
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (Exception e) {
            return null;
        }
        return file;
    }

    public static File getMergedImageCanvasDescriptionFile(Context context) {
        File rootFileDir = getTempFileForSavingChosenImagePathDirectory(context);
        // Handled the same way as getMergedImagePathsSavedFile, but with the canvas-description
        // file name.
        File file = new File(rootFileDir + File.separator + AppConstants.MERGED_IMAGE_CANVAS_DESCRIPTION_FILE_NAME + ".txt");
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (Exception e) {
            return null;
        }
        return file;
    }

    public static String getRemainingTimeToRefill(Context context, long lastRefillTime, boolean showSeconds) {
        // 24 hours
        long refillInterval = 86400000L;
        // For a refill two hours ago, 86,400,000 - 7,200,000 leaves 79,200 seconds. The seconds
        // form splits this into 22 h, 0 m, 0 s. The short form checks seconds against 60, then
        // minutes (1,320) against 60, and ends at "22 Hours". Once 24 hours have passed the
        // remainder is negative.
        long currentTimeInMillis = Calendar.getInstance().getTimeInMillis();
        long historyTimeInMillis = currentTimeInMillis - lastRefillTime;
        long remainingSeconds = (refillInterval - historyTimeInMillis) / 1000;

        if (showSeconds) {
            remainingSeconds = (refillInterval - historyTimeInMillis) / 1000;
            long hours = remainingSeconds / (60 * 60);
            remainingSeconds = remainingSeconds - hours * 60 * 60;
            long minute = remainingSeconds / 60;
            remainingSeconds = remainingSeconds - minute * 60;
            String hoursString = "" + addLeadingZero(((int) hours));
            String minuteString = "" + addLeadingZero(((int) minute));
            String remainingSecondsString = "" + addLeadingZero(((int) remainingSeconds));
            return context.getResources().getString(R.string.remaining_time_counter, hoursString, minuteString, remainingSecondsString);
        } else {
            if (remainingSeconds < 60)
                return addLeadingZero(((int) remainingSeconds)) + " Seconds";
            long remainingMinutes = remainingSeconds / 60;
            if (remainingMinutes < 60)
                return addLeadingZero(((int) remainingMinutes)) + " Minutes";
            long remainingHours = remainingMinutes / 60;
            return addLeadingZero(((int) remainingHours)) + " Hours";
        }
    }

    public static int getProgressPercent(int leftValue, int totalValue) {
        // 3 of 7 gives 42.857, which is truncated to 42. A total of 0 makes double division give
        // Infinity, cast to Integer.MAX_VALUE, or NaN when both are 0, cast to 0.
        double percent = ((double) leftValue / (double) totalValue) * 100.0;
        return (int) percent;
    }

    public static String getMaintenanceTime(Context context, boolean isEndTime) {
        // The tracker stores offsets from the moment it was last updated, and the time since then
        // is subtracted. A start offset of 3,600,000 ms stored 600,000 ms ago leaves 3,000,000 ms,
        // shown as 00:50:00. Past times are clamped to zero.
        ServerMaintenanceTracker serverMaintenanceTracker = AppSharedPref.getServerMaintenanceTracker(context);
        long remainingTimeInMillis = serverMaintenanceTracker.getRemainingTimeInMillis();
        long startFromCurrentInMillis = serverMaintenanceTracker.getMaintenanceStartFromCurrentInMillis();
        long endFromCurrentInMillis = serverMaintenanceTracker.getMaintenanceEndFromCurrentInMillis();
        long historyTimeInMillis = System.currentTimeMillis() - serverMaintenanceTracker.getLastUpdatedTime();
        long maintenanceStartInMillis = startFromCurrentInMillis - historyTimeInMillis;
        long maintenanceDurationInMillis = serverMaintenanceTracker.getMaintenanceDurationInMillis();
        long maintenanceEndInMillis = endFromCurrentInMillis - historyTimeInMillis;

        long maintenanceTimeInMillis = maintenanceStartInMillis;
        if (isEndTime) {
            maintenanceTimeInMillis = maintenanceEndInMillis;
        }

        if (maintenanceTimeInMillis < 0) maintenanceTimeInMillis = 0;
        long remainingSeconds = (maintenanceTimeInMillis) / 1000;

        long hours = remainingSeconds / (60 * 60);
        remainingSeconds = remainingSeconds - hours * 60 * 60;
        long minute = remainingSeconds / 60;
        remainingSeconds = remainingSeconds - minute * 60;
        String hoursString = "" + addLeadingZero(((int) hours));
        String minuteString = "" + addLeadingZero(((int) minute));
        String remainingSecondsString = "" + addLeadingZero(((int) remainingSeconds));
        return context.getResources().getString(R.string.remaining_time_counter, hoursString, minuteString, remainingSecondsString);

    }

    public static long getMaintenanceStartTime(Context context) {
        // Adds the stored offset to the tracker's last update time, which gives an absolute epoch
        // time in milliseconds.
        ServerMaintenanceTracker serverMaintenanceTracker = AppSharedPref.getServerMaintenanceTracker(context);
        long startFromCurrentInMillis = serverMaintenanceTracker.getMaintenanceStartFromCurrentInMillis();
        return serverMaintenanceTracker.getLastUpdatedTime() + startFromCurrentInMillis;
    }

    public static long getMaintenanceEndTime(Context context) {
        // Works like getMaintenanceStartTime, but uses the end offset.
        ServerMaintenanceTracker serverMaintenanceTracker = AppSharedPref.getServerMaintenanceTracker(context);
        long endFromCurrentInMillis = serverMaintenanceTracker.getMaintenanceEndFromCurrentInMillis();
        return serverMaintenanceTracker.getLastUpdatedTime() + endFromCurrentInMillis;
    }

    public static boolean isMaintenanceComing(Context context) {
        ServerMaintenanceTracker serverMaintenanceTracker = AppSharedPref.getServerMaintenanceTracker(context);
        if (serverMaintenanceTracker != null) {
            // Maintenance counts as coming while the adjusted start is still zero or ahead. A
            // missing tracker gives false.
            final long historyTimeInMillis = System.currentTimeMillis() - serverMaintenanceTracker.getLastUpdatedTime();
            long maintenanceStartInMillis = serverMaintenanceTracker.getMaintenanceStartFromCurrentInMillis() - historyTimeInMillis;
            return maintenanceStartInMillis >= 0;
        }
        return false;
    }

    public static boolean isMaintenanceRunning(Context context) {
        ServerMaintenanceTracker serverMaintenanceTracker = AppSharedPref.getServerMaintenanceTracker(context);
        if (serverMaintenanceTracker != null) {
            // Requires the start to be at or behind now and the end at or ahead. At the exact
            // start moment, both this and isMaintenanceComing return true.
            final long historyTimeInMillis = System.currentTimeMillis() - serverMaintenanceTracker.getLastUpdatedTime();
            long maintenanceStartInMillis = serverMaintenanceTracker.getMaintenanceStartFromCurrentInMillis() - historyTimeInMillis;
            long maintenanceEndInMillis = serverMaintenanceTracker.getMaintenanceEndFromCurrentInMillis() - historyTimeInMillis;
            return maintenanceStartInMillis <= 0 && maintenanceEndInMillis >= 0;
        }
        return false;
    }

    public static boolean isSubscribedUser(Context context) {
        // A subscription flagged as subscribed but with status "pending" is not counted.
        // getTotalLeftProScan then ignores the subscription balance.
        boolean isSubscribed = AppSharedPref.isSubscribedUser(context);
        if (isSubscribed && !AppSharedPref.getSubscriptionStatus(context).equals("pending")) {
            return true;
        }
        return false;
    }

    public static void openPlayStoreSubscription(Activity activity) {
        final String appPackageName = activity.getPackageName();
        final String subscriptionId = AppSharedPref.getSubscriptionID(activity);
        try {
            // Opens the store's subscription page filtered by the stored subscription id and this
            // package. Only a missing handler is caught, and it shows a toast.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/account/subscriptions" +
                    "?sku=" + subscriptionId + "&package=" + appPackageName)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "An error occurred!", Toast.LENGTH_SHORT).show();
        }
    }

    public static long getTotalLeftProScan(Context context) {
        // Subscription scans are zeroed unless isSubscribedUser holds, so a lapsed or pending
        // subscription contributes only one-time scans.
        long oneTimeLeftScan = AppSharedPref.getOneTimeLeftScan(context);
        long subscriptionLeftScan = AppSharedPref.getSubscriptionLeftScan(context);
        if (!isSubscribedUser(context)) subscriptionLeftScan = 0;
        return subscriptionLeftScan + oneTimeLeftScan;
    }

    public static String getLoggedInUserIdentifier(Context context) {
        // The Google account email is used only when the Gmail flag is set and a signed-in account
        // exists. Otherwise the hashed device ID is used.
        if (isLoggedInWithGamilUser(context)) {
            final GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(context);
            if (account != null) {
                return account.getEmail();
            }
        }
        return getDeviceID(context);
    }

    public static String getDeviceID(Context context) {
        // ANDROID_ID is passed through AIBUtils.md5, so the raw system ID is not what gets
        // returned.
        String androidID = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        return AIBUtils.md5(androidID);
    }

    public static boolean isFirebaseSignInException(String exception) {
        // This is a plain substring check on the error text, so it depends on the exact wording of
        // the response body.
        return exception.contains("<title>Error 403 (Forbidden)!!1</title>");
    }

    public static boolean isIPBlockedException(String exception) {
        // Matches either a connection failure or a DNS failure for the API host, detected from the
        // exception message text.
        return exception.contains("Failed to connect to ocr-api.example") || exception.contains("Unable to resolve host \"ocr-api.example\"");
    }

    public static void showWhatsNewDialog(Activity activity, boolean showDialogFromResult) {
        // The dialog shows only when the stored flag allows it and the start count is -1 or
        // exactly 10. Every other count skips it.
        int totalAppStartToShowWhatsNewDialog = AppSharedPref.getTotalAppStartToShowWhatsNewDialog(activity);

        if (AppSharedPref.shouldShowWhatsNewDialog(activity)) {
            if ((totalAppStartToShowWhatsNewDialog == -1 || totalAppStartToShowWhatsNewDialog == 10)) {
                DialogManagementTask.showWhatsNewDialog(activity, showDialogFromResult);
            }
        }
    }

    public static boolean is400Status(int statusCode) {
        // Checks only the first character of the decimal text, so 404 and 499 pass, and so do 4
        // and 42. Negative codes start with '-' and fail.
        return String.valueOf(statusCode).charAt(0) == '4';
    }

    public static Dimension getOriginalImageDimension(String inputPath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inJustDecodeBounds reads only the header without allocating pixels. If the file can't be
        // decoded, outWidth and outHeight stay -1.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(new File(inputPath).getAbsolutePath(), options);
        int imageHeight = options.outHeight;
        int imageWidth = options.outWidth;
        return new Dimension(imageWidth, imageHeight);
    }

    public static Dimension getOriginalImageDimension(Context context, Uri inputUri) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // 512 × 512 is returned when opening or decoding the stream throws. A stream that opens
        // but can't be decoded leaves the -1 bounds from BitmapFactory instead.
        int imageHeight = 512;
        int imageWidth = 512;
        try {
            InputStream inputStream = context.getContentResolver().openInputStream(inputUri);
            BitmapFactory.decodeStream(inputStream, null, options);
            if (inputStream != null) {
                inputStream.close();
            }
            options.inJustDecodeBounds = true;
            imageHeight = options.outHeight;
            imageWidth = options.outWidth;
        } catch (Exception e) {
        }
        return new Dimension(imageWidth, imageHeight);
    }

    public static String getAPISecretKey(Context context) {
        return "API_SECRET_KEY_PLACEHOLDER";
    }
}
