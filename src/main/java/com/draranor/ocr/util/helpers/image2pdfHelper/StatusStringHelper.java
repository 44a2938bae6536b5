/*
 * Ignores both arguments and returns null for every status code.
 */
package com.draranor.ocr.util.helpers.image2pdfHelper;

import android.content.Context;

public class StatusStringHelper {
    public static String getStatusMessage(Context context, int statusCode) {
        return null;
    }
}
