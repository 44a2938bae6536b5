/*
 * Names the fields files can be sorted by: title, last-modified time or size.
 */
package com.draranor.ocr.constants.enums;

public enum SortingType {
    FILE_TITLE,
    FILE_LAST_MODIFIED_TIME,
    FILE_SIZE
}
