/*
 * Wraps a saved file for display as a title, a size string and a last-modified string. Each getter
 * first recomputes its field from the File and then returns it, so repeated calls show the file's
 * current name, size and time. Because the class is Serializable and holds a non-transient File,
 * the File is written along with the cached strings. toString prints only what the getters or
 * setters last stored, which is null for any field not yet computed.
 */
package com.draranor.ocr.model.image2pdf;

import com.draranor.ocr.util.helpers.image2pdfHelper.FileHelper;
import com.draranor.ocr.util.helpers.image2pdfHelper.TimeHelper;

import java.io.File;
import java.io.Serializable;

public class SavedPDFFile implements Serializable{
    private  String fileTitleText;
    private  String fileSizeText;
    private  String fileLastModifiedText;
    private File file;

    public SavedPDFFile(File file){
        this.file = file;
    }

    public String getFileTitleText() {
        setFileTitleText();
        return fileTitleText;
    }

    public void setFileTitleText() {
        this.fileTitleText = file.getName();
    }

    public String getFileSizeText() {
        setFileSizeText();
        return fileSizeText;
    }

    /**
     * File.length() returns 0 for a missing file, so a deleted file is formatted as size zero
     * rather than raising an error.
     */
    public void setFileSizeText() {
        this.fileSizeText = FileHelper.getFileSizeString(file.length());
    }

    public String getFileLastModifiedText() {
        setFileLastModifiedText();
        return fileLastModifiedText;
    }

    public void setFileLastModifiedText() {
        this.fileLastModifiedText = TimeHelper
                .getHumanReadableTime(file.lastModified(), false);
    }

    public File getFile() {
        return file;
    }

    @Override
    public String toString() {
        return "SavedPDFFile{" +
                "fileTitleText='" + fileTitleText + '\'' +
                ", fileSizeText='" + fileSizeText + '\'' +
                ", fileLastModifiedText='" + fileLastModifiedText + '\'' +
                ", file=" + file +
                '}';
    }
}
