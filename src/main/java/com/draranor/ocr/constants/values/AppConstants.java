package com.draranor.ocr.constants.values;

/**
 * App-wide values that the code changes at run time: remote settings (free scans, IAP ids,
 * obsolete versions), the PIOCR server address and the scan queue limits. Every field is a plain
 * static, so a value written anywhere is seen everywhere in the process until it is written again.
 * The initial values below hold until a setting or a server answer replaces them.
 */
public class AppConstants {

    /**
     * Base URL of the PIOCR server, ending in "/". Empty until a setting gives it (the debug server
     * URL applied at start-up, or the server field on the welcome screen).
     */
    public static String PI_OCR_BASE_URL = "";

    // Free pro scans, replaced by the server's daily_free_scan. They are long because the remote
    // values are read as long.
    public static long DAILY_FREE_PRO_SCAN = 3;
    public static long MINIMUM_BALANCE_FOR_FREE_REFILL = 3;
    public static long NUM_OF_DEFAULT_PRO_SCAN = 3;

    // Batch scan limits: requests in flight at once (raised to 5 for pro scans) and images
    // prepared ahead of the requests (lowered to 1 for pro scans).
    public static int MAX_ASYNC_REQUEST = 1;
    public static int MAX_PROCESSED_IMAGE = 3;

    public static boolean CLEAR_HOME_SCREEN_IMAGE_SELECTION = false;
    public static boolean PDF_FETCHING_DONE = false;
    public static boolean VIDEO_AD_LOADING_CANCELLED = false;

    public static String DEFAULT_LOCALE = "en";

    public static String WEB_VERSION_URL = "https://scanner-app.example/";
    public static String IOS_VERSION_URL = "https://scanner-app.example/ios";
    /**
     * Package name of the current version on the store, opened by the obsolete-version screen.
     */
    public static String UPDATED_APP_LINK = "com.draranor.image_to_text_OCR_scanner";
    public static String OBSOLETED_VERSIONS = "";

    /**
     * Returned instead of a path when a temp bitmap could not be written; callers compare with
     * equals.
     */
    public static String INVALID_BITMAP_PATH = "invalid_bitmap_path";

    // File names (without ".txt") of the lists kept for a pro batch scan in the chosen-files folder.
    public static String MERGED_IMAGE_PATHS_FILE_NAME = ".merged_image_paths";
    public static String MERGED_IMAGE_CANVAS_DESCRIPTION_FILE_NAME = ".merged_image_canvas_description";

    // JSON arrays of IAP product ids, from remote config.
    public static String AD_SUBS_VALUE = "[]";
    public static String PRO_SCAN_VALUE = "[]";
    public static String AD_SUBS_DISCOUNT_VALUE = "[]";
    public static String PRO_SCAN_DISCOUNT_VALUE = "[]";

    // Context menu titles, set from resources when the application starts.
    public static String CONTEXT_MENU_TITLE;
    public static String CONTEXT_MENU_CALL;
    public static String CONTEXT_MENU_SMS;
    public static String CONTEXT_MENU_EMAIL;
    public static String CONTEXT_MENU_COPY;
    public static String CONTEXT_MENU_SHARE;
    public static String CONTEXT_MENU_SAVE;
    public static String CONTEXT_MENU_OPEN;
    public static String CONTEXT_MENU_OPEN_LINK;
    public static String CONTEXT_MENU_DELETE;
    public static String LANGUAGE_HINT_DEFAULT_LANG_CODE;
    public static String[] SAVING_IMAGE_EXCEPTION_MSG;
}
