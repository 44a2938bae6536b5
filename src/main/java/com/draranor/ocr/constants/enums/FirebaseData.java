/*
 * Names the data keys for usage, version code, purchase info, feedback and ban tag.
 */
package com.draranor.ocr.constants.enums;

public enum FirebaseData {
    USAGE,
    VERSION_CODE,
    IAP_INFO,
    FEEDBACK,
    BAN_TAG,
}
