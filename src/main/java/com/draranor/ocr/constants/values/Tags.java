/*
 * Defines one flat set of string constants that the rest of the app reads, grouped by the section
 * comments into screen labels, scan progress values, purchase and user-state values, scanner and
 * file-picker values, counters and sort options. The class has no logic and no state. Each member
 * is a public static final String set from a literal, which makes it a compile-time constant that
 * Java copies into every class that reads it. A changed value therefore only reaches a caller once
 * that caller is recompiled, and anything earlier recorded under the old string no longer matches
 * the new one.
 */
package com.draranor.ocr.constants.values;

/**
 * Holds only constants. Java still gives it an implicit public no-argument constructor, so it can
 * be instantiated, but an instance carries nothing and every value is read through the class name.
 */
public class Tags {

    /**
     * These five values are readable phrases with spaces and capitals, unlike the lowercase
     * underscore style of the rest. Every value in the class is currently distinct, and a new
     * constant that repeats an existing string could not be told apart from it wherever the two
     * are compared.
     */
    public final static String ALL_PDF_FRAGMENT = "All PDF List";
    public final static String PDF_FOLDER_LIST_FRAGMENT = "PDF Folder List";
    public final static String FOLDER_LIST_FRAGMENT = "Folders";
    public final static String FILE_LIST_FRAGMENT = "Files";
    public final static String ALL_PDF_FROM_FOLDER_FRAGMENT = "PDF Files From Folder";

    public final static String TOTAL_PAGE_TO_CONVERT = "total_page_to_convert";
    public final static String TOTAL_PAGE_DONE = "total_page_done";

    /**
     * Short values made of letters and underscores are opaque strings. Nothing in this class maps
     * them back to words, so only the exact characters matter.
     */
    public final static String TO_SAVED_FILE_SCREEN = "t_s_f_s";

    public final static String SAVED_OUTPUT_FILE_NAME = "s_o_f_n";

    public final static String SAVED_OUTPUT_FILE_LIST = "s_o_f_l";


    public final static String OUTPUT_PDF_NAME = "output_pdf_name";
    public final static String OUTPUT_SAVED = "output_saved";
    public final static String DOCUMENT_PATH = "document_path";
    public final static String UPDATED_DOCUMENT_PATH = "updated_doc_path";
    public final static String DOCUMENT_TITLE_WITH_EXTENSION = "doc_title_with_ext";
    /**
     * The string's wording differs from the constant's name. Constant names do not exist at run
     * time, so renaming the constant changes nothing stored or passed, while editing the string
     * does.
     */
    public final static String SHOW_WHATS_NEW_POPUP = "dont_show_whats_new_popup";
    public final static String TOTAL_APP_START_TO_SHOW_WHATS_NEW = "total_app_start_to_show_wahts_new";

    public final static String PDF_PAGE_HEIGHT = "pdf_page_h";
    public final static String PDF_PAGE_WIDTH = "pdf_page_w";
    public final static String UNFINISHED_SCAN_EXISTS = "u_s_e";
    public final static String SAVED_FILE_TYPE = "s_f_t";

    public final static String IS_SCAN_CANCELED = "is_sc_can";

    public final static String IMAGE_TO_PDF_PROGRESS_BROADCAST = "i_to_p_p_broadcast";

    public final static String SCANNING_PROGRESS = "sc_p";
    public final static String SCANNING_ERROR_MESSAGE = "scanning_e_m";

    //used for in-app purchase handling
    public final static String SUBSCRIPTION_PLATFORM = "subs_platform";
    /**
     * This group mixes spelled-out values such as subs_status with initial-style values such as
     * s_u_scan. Both forms are plain strings and behave identically.
     */
    public final static String SUBSCRIPTION_PURCHASE_TOKEN = "subs_purchase_token";
    public final static String SUBSCRIPTION_ID = "subs_sku_id";
    public final static String SUBSCRIPTION_VALIDITY = "subs_validity";
    public final static String SUBSCRIPTION_STATUS = "subs_status";
    public final static String SUBSCRIPTION_USED_SCAN = "s_u_scan";
    public final static String SUBSCRIPTION_PURCHASED_SCAN = "s_p_scan";
    public final static String VOIDED_PURCHASE_API_AUTH_CODE = "voided_p_a_k";
    public final static String LAST_SUBS_ORDER_ID = "last_subs_order_id";
    public final static String ONE_TIME_PURCHASED_SCAN = "o_t_p_scan";
    public final static String ONE_TIME_USED_SCAN = "o_t_u_scan";
    public final static String RETURNED_WITHOUT_PURCHASE = "r_w_o_p";
    public final static String TRIED_PRO_SCAN = "tried_p_s";

    public final static String UNFINISHED_SCAN_SOURCE_FILE_TYPE = "u_s_s_f_t";
    public final static String BATCH_SCAN_SOURCE_FILE_TYPE = "b_s_s_f_t";
    public final static String SCANNING_SOURCE_FILE_NAME = "s_s_f_n";
    public final static String UNFINISHED_SCAN_DOCUMENT_PATH = "unfinished_scan_document_path";

    public final static String FROM_INSIDE_APP = "from_inside_a";
    public final static String FROM_SAVED_FILE = "from_saved_file";
    public final static String FROM_BATCH_OUTPUT_LIST = "f_b_o_l";
    public final static String FROM_UNFINISHED_SCAN = "f_u_s";

    public final static String HAS_PENDING_PURCHASE = "has_pending_purchase";
    public final static String LAST_PENDING_PURCHASE = "last_pending_purchase";

    /**
     * This value starts and ends with an underscore, unlike most values here. That exact form must
     * be kept wherever it is joined with or matched against other text.
     */
    public final static String PRO = "_pro_";

    public static final String IS_LOGGED_IN_USER = "i_l_i_u";
    public static final String IS_LOGGED_IN_USER_WITH_GMAIL = "i_l_i_w_gmail";
    public static final String IS_ANONYMOUS_LOGGED_IN_USER = "i_a_l_i_u";
    public static final String IS_SUBSCRIBED_USER = "is_subs_user";
    public static final String IS_WEB_VERSION_POPUP_SHOWN = "i_w_v_p_s";
    public static final String IS_RATE_US_CLICKED = "i_r_u_c";// tracks if the user clicks on rate us
    public static final String IS_RATE_US_SHOWN_FOR_FIRST_SAVE = "i_r_u_s_f_f_s";// tracks if rateUs was shown for 1st save
    public static final String MIGRATED_TO_PIOCR = "migrated_to_piocr";
    public static final String IS_USER_MIGRATING = "i_u_m";
    public static final String IS_USER_BANNED = "i_u_b_f_i_a";

    public static final String LAST_SAVED_FILE_TYPE = "last_s_f_t";

    public static final String UNFINISHED_SCAN_TYPE = "u_s_t";// can be single scan or batch scan

    //document scanner tags
    //Capturing image
    public static final String CAPTURED_IMAGE_PATH = "captured_image_path";
    public static final String BATCH_CAPTURED_IMAGE_PATH_LIST = "batch_captured_image_path_list";
    public static final String BATCH_REQUEST_HANDLER = "b_r_h";
    public static final String BATCH_REQUEST_LIST_GENERATOR = "b_r_l_g";
    public static final String FULL_SCREEN_CAMERA = "full_screen_camera";
    public static final String IS_PRO_SCAN = "i_pro_scan";
    public static final String IS_SCAN_FAILED = "i_s_f";
    public static final String IS_TRY_AGAIN = "is_try_again";
    public static final String CAPTURED_IMAGE_RESULT = "captured_image_result";
    public static final String IS_IMAGE = "is_image";
    public static final String IS_SCAN_RUNNING = "is_scan_running";
    public static final String BATCH_IMAGE_POSITION = "batch_image_position";
    public static final String FLASH_ENABLED = "flash_enabled";
    public static final String BATCH_MODE_ENABLED = "batch_mode_enabled";

    //server
    public static final String USER_ID = "user_id";

    //scanning task handler
    public static final String TOTAL_TO_SCAN = "t_t_s";// total scan required for a batch scan

    //dashboard tags
    public static final String TOTAL_APP_START = "t_a_s";
    public static final String TOTAL_DONE_SCAN = "t_d_s"; // total scans done by the user
    public static final String TOTAL_SUCCESSFUL_SCAN = "t_sucsfl_s"; // total successful scans by the user
    public static final String TOTAL_FAILED_SCAN = "t_failed_s"; // total failed scans by the user
    public static final String TOTAL_SAVED_SCAN = "t_s_s"; // total scan saved by the user

    //ocr broadcast
    public static final String OCR_BROADCAST_TYPE = "ocr_b_t";
    public static final String OCR_SERVICE_COMMAND = "o_s_c";
    public static final String STOP_SCANNING_SERVICE = "stop_scanning_service";


    //rate us popup
    public static final String RATE_US_POPUP_TRACKER_NAME = "r_u_p_u_t_n";
    public static final String RATE_US_POPUP_THRESHOLD = "rateus_popup_threshold";

    //upgrade to premium popup
    public static final String UPGRADE_TO_PREMIUM_POPUP_TRACKER_NAME = "u_t_p_p_t_t";

    //file picker
    public static final String START_PAGE_FROM_PDF = "s_p_f_pdf"; // for single pdf ocr scanning
    public static final String END_PAGE_FROM_PDF = "e_p_f_pdf"; // for single pdf ocr scanning
    public static final String FILE_PICKER_TYPE = "file_picker_type";
    public static final String FOR_ADDING_MORE_IMAGE = "for_adding_more_image";
    public static final String MORE_IMAGE_ADDED = "more_image_added";
    public static final String FOR_APPENDING_CAPTURED_IMAGE = "for_appending_captured_image";
    /**
     * CHOSEN_IMAGE_PATH and IMAGE_ROTATION, like FONT_SIZE and PRO, are wrapped in underscores.
     * Removing the underscores would change the string itself.
     */
    public static final String CHOSEN_IMAGE_PATH = "_image_path_";
    public static final String CHOSEN_PDF_PATH = "ch_p_p";
    public static final String IMAGE_ROTATION = "_image_rotation_";
    public static final String INVALID_IMAGE_LIST = "i_i_l";
    public static final String CLOUD_OCR_DETECTED_TEXT = "c_o_d_t";
    public static final String LOCAL_OCR_DETECTED_TEXT = "l_o_d_t";
    /**
     * "d_t" is a prefix of "d_t_e" and "d_t_f_e", in the same way that "s_i" is a prefix of the
     * two selected-image values below. Exact string equality keeps them apart, but a prefix or
     * contains test would not.
     */
    public static final String DETECTED_TEXT = "d_t";
    public static final String DETECTED_TEXT_ELEMENT = "d_t_e";
    public static final String DETECTED_TEXT_FOR_EDIT = "d_t_f_e";
    public static final String DETECTED_ELEMENT_TYPE = "d_e_t";
    public static final String DETECTED_LINK = "d_l";
    public static final String DETECTED_NUMBER = "d_n";
    public static final String DETECTED_EMAIL = "d_e";
    public static final String FOLDER_PATH_TAG = "folder_path";
    public static final String TOTAL_PDF_PAGE = "t_p_p";
    public static final String SELECTED_LOCALE_ISO = "s_l_iso";// selected locale
    public static final String FOR_SCANNING = "for_scanning"; // If user is scanning image from device

    //For image editing
    public static final String EXISTING_PROJECT_PATH = "temp_dir_path";
    /**
     * The trailing digit is part of the value, so a different suffix would be a different string.
     */
    public static final String BATCH_IMAGE_EDIT_TUTORIAL = "batch_image_edit_tutorial_1";

    //EDIT_IMAGE tags
    public static final String FONT_SIZE = "_ie_font_size_";
    public static final String OUTPUT_FONT_SIZE = "output_font_size";
    public static final String FOR_EDITING_IMAGE = "for_editing_image";

    //SAVING TAGS
    public static final String UNSAVED_PDF_DOCS = "unsaved_pdf_docs";
    public static final String FOR_CREATING_NEW_DOCUMENT = "for_creating_new_document";


    //Download related
    public final static String REMOTE_UTILITY_VALUES_JSON = "remote_u_v_json";
    public final static String LAST_REMOTE_UTIL_VERSION = "last_remote_util_version";
    public final static String IS_PREMIUM_USER = "is_premium_user";

    public final static String PI_OCR_API_AUTHORIZATION_CODE = "p_o_a_au_c";

    //DEBUG MODE
    public final static String DEBUG_SERVER_URL = "debug_server_url";
    //MULTI-IMAGE PROCESSING
    public static final String SELECTED_IMAGES = "s_i";
    public static final String SELECTED_IMAGES_IDS = "s_i_i";
    public static final String SELECTED_IMAGES_POSITIONS = "s_i_p";

    public static final String REMAINING_TIME_TO_CLAIM_REFILL = "r_t_t_c_r";
    public static final String IS_ELIGIBLE_FOR_REFILL = "i_e_f_r";
    public static final String LAST_REFILL_TIME = "last_refill_time";

    //for sort option
    public static final String SELECTED_SORTING_TYPE = "selected_sorting_type";
    public static final String SORTING_OPTIONS = "sorting_options";
    /**
     * The three sort values all end in _asc, and no descending counterpart is defined in this
     * class.
     */
    public static final String TIME_ASC = "time_asc";
    public static final String TITLE_ASC = "title_asc";
    public static final String SIZE_ASC = "size_asc";

    public static final String SERVER_MAINTENANCE_POPUP_SHOWN = "server_maintenance_popup_shown";

    public static final String SERVER_MAINTENANCE_TRACKER = "server_maintenance_tracker";

    //IAP
    public static final String SKU_TYPE = "sku_type";
    public static final String IS_IAP_OPTION_CACHED = "is_iap_option_cached";
}
