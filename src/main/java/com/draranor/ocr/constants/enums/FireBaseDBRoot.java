/*
 * Names the top-level database roots for users, purchases, feedback, emails and device ids.
 */
package com.draranor.ocr.constants.enums;

public enum FireBaseDBRoot {
    USER,
    IAP_INFO,
    FEEDBACK,
    USER_EMAIL,
    DEVICE_ID
}
