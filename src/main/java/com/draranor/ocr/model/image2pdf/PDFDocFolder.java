/*
 * Wraps a directory so a list view can show its name, a readable last-modified time, a count of
 * the images inside and a preview path. The constructor reads the name and time once, and each
 * getter reads them again from the File before returning, so the values follow the disk rather
 * than the state at construction. The image count and the preview path list the directory on every
 * call, which is a disk read each time. toString prints the fields as they were last set, so the
 * count shows its last computed value.
 */
package com.draranor.ocr.model.image2pdf;

import com.draranor.ocr.util.helpers.image2pdfHelper.FileHelper;
import com.draranor.ocr.util.helpers.image2pdfHelper.TimeHelper;

import java.io.File;

public class PDFDocFolder {
    private String folderTitleText;
    private String folderLastModifiedText;
    private String folderImagePath;
    private File folder;
    private int totalFileInsideFolder;

    public PDFDocFolder(File folder) {
        this.folder = folder;
        setFileTitleText();
        setFileLastModifiedText();
    }

    public String getFolderTitleText() {
        setFileTitleText();
        return folderTitleText;
    }

    public void setFileTitleText() {
        this.folderTitleText = folder.getName();
    }

    public String getFolderLastModifiedText() {
        setFileLastModifiedText();
        return folderLastModifiedText;
    }

    public void setFileLastModifiedText() {
        this.folderLastModifiedText = TimeHelper
                .getHumanReadableTime(folder.lastModified());
    }

    /**
     * Recounts on each call and caches the result in the field. If listFiles returns null, because
     * the path is not a directory or cannot be read, the previous count is returned, or 0 if none
     * was ever computed. Example: with a.jpg, filtered_a.jpg and notes.txt, and isImageFile
     * accepting both jpg files, the result is 1.
     */
    public int getTotalFileInsideFolder() {
        File[] files = folder.listFiles();
        if (files == null) {
            return totalFileInsideFolder;
        }
        totalFileInsideFolder = 0;
        if (files.length > 0) {
            for (File file : files) {
                // filtered copies of images are not counted
                if (FileHelper.isImageFile(file) && !file.getName().startsWith("filtered_")) {
                    totalFileInsideFolder++;
                }
            }
        }
        return totalFileInsideFolder;
    }

    /**
     * listFiles gives no guaranteed order, and the first entry need not be an image. An empty or
     * unreadable folder yields the "folder_icon" placeholder rather than a path.
     */
    public String getFolderImagePath() {
        File[] files = folder.listFiles();
        if (files != null && files.length > 0)
            return files[0].getAbsolutePath();
        else
            return "folder_icon";
    }

    public File getFolder() {
        return folder;
    }

    @Override
    public String toString() {
        return "TempDocFolder{" +
                "folderTitleText='" + folderTitleText + '\'' +
                ", folderLastModifiedText='" + folderLastModifiedText + '\'' +
                ", folderImagePath='" + folderImagePath + '\'' +
                ", folder=" + folder +
                ", totalFileInsideFolder=" + totalFileInsideFolder +
                '}';
    }
}
