/*
 * Names the image filter kinds, with DEFAULT as the first constant.
 */
package com.draranor.ocr.constants.enums;

public enum FilterType {
    DEFAULT, TONE_CURVE, SATURATION, COLOR_OVERLAY, CONTRAST, BRIGHTNESS, VIGNETTE,
}
