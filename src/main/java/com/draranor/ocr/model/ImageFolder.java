package com.draranor.ocr.model;

/**
 * A folder holding images, with the path of its newest image, shown as the folder's thumbnail.
 */
public class ImageFolder {
    private String folderPath;
    private String newestImagePath;

    public ImageFolder(String folderPath, String newestImagePath) {
        this.folderPath = folderPath;
        this.newestImagePath = newestImagePath;
    }

    public String getFolderPath() {
        return folderPath;
    }

    public String getNewestImagePath() {
        return newestImagePath;
    }
}
