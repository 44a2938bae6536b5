/*
 * Names the three text-recognition back ends: on device, cloud and PI_OCR_API.
 */
package com.draranor.ocr.constants.enums;

public enum OCRAPI {
    ON_DEVICE_API, CLOUD_API, PI_OCR_API
}
