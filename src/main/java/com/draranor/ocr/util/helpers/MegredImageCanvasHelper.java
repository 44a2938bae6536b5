/*
 * Returns a null canvas description; the method contains no other logic.
 */
package com.draranor.ocr.util.helpers;

public class MegredImageCanvasHelper {
    public static String getCanvasDescription() {
        String description = null;

        return description;
    }
}
