/*
 * Pairs a display title with a locale string for one language choice. Both are set at construction
 * and can be replaced through setters, with no check on either value.
 */
package com.draranor.ocr.model;

public class LocalizationLanguage {
    private String languageTitle;
    private String languageLocale;

    public LocalizationLanguage(String languageTitle, String languageLocale) {
        this.languageTitle = languageTitle;
        this.languageLocale = languageLocale;
    }

    public String getLanguageTitle() {
        return languageTitle;
    }

    public void setLanguageTitle(String languageTitle) {
        this.languageTitle = languageTitle;
    }

    public String getLanguageLocale() {
        return languageLocale;
    }

    public void setLanguageLocale(String languageLocale) {
        this.languageLocale = languageLocale;
    }
}
