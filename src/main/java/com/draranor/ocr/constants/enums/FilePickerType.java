/*
 * Names the picker modes for images, PDFs, folders, recent lists and saved files.
 */
package com.draranor.ocr.constants.enums;

public enum FilePickerType {
    FOLDER_LIST_FOR_IMAGE,FILE_LIST_FOR_PDF,
    SINGLE_IMAGE, MULTIPLE_IMAGE, FOLDER_LIST_FOR_PDF,
    ALL_IMAGE_LIST, RECENT_IMAGE_LIST,RECENT_PDF_LIST,
    SAVED_FILE_LIST, ALL_IMAGE_FROM_FOLDER, ALL_PDF_FROM_FOLDER
}
