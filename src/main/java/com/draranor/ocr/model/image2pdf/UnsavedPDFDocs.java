/*
 * Holds a list of file paths; it is null until setUnsavedFilePaths runs, and the getter hands back
 * the stored list itself, so a caller's edits show here.
 */
package com.draranor.ocr.model.image2pdf;

import java.util.List;

public class UnsavedPDFDocs {
    private List<String> unsavedFilePaths;

    public List<String> getUnsavedFilePaths() {
        return unsavedFilePaths;
    }

    public void setUnsavedFilePaths(List<String> unsavedFilePaths) {
        this.unsavedFilePaths = unsavedFilePaths;
    }

    @Override
    public String toString() {
        return "UnsavedPDFDocs{" +
                "unsavedFilePaths=" + unsavedFilePaths +
                '}';
    }
}
