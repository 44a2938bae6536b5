package com.draranor.ocr.model.image2pdf;

import com.draranor.ocr.constants.enums.FilterType;

/**
 * One entry of the filter list: its title, the filter it applies and the image its thumbnail is
 * made from.
 */
public class FilterOption {
    private String filterTitle;
    private FilterType filterType;
    private String imagePath;

    public FilterOption(String filterTitle, FilterType filterType, String imagePath) {
        this.filterTitle = filterTitle;
        this.filterType = filterType;
        this.imagePath = imagePath;
    }

    public String getFilterTitle() {
        return filterTitle;
    }

    public FilterType getFilterType() {
        return filterType;
    }

    public String getImagePath() {
        return imagePath;
    }
}
