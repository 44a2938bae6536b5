package com.draranor.ocr.commons;

public class GlobalVariables {
    //defines whether output is currently saved or not
    static public boolean IS_OUTPUT_SAVED;
    // defines whether the current scan was canceled or not
    static public boolean IS_SCAN_CANCELLED;
    // defines whether the pro scan has been used
    static public boolean IS_PRO_SCAN_USED = false;

    /**
     * These are static fields shared across the whole process. Values survive activity recreation
     * but not a process restart.
     */
    static public boolean SHOULD_PASS_EVEN = false;

    static public int TRY_AGAIN_COUNTER = 0;
}
