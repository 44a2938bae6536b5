package com.draranor.ocr.model;

/**
 * One feature line of a premium pack: its HTML description, a subtitle, an icon and whether the
 * pack includes it.
 */
public class PremiumFeature {
    private String description;
    private String subtitle;
    private int iconId;
    private boolean available;

    public PremiumFeature(String description, String subtitle, int iconId, boolean available) {
        this.description = description;
        this.subtitle = subtitle;
        this.iconId = iconId;
        this.available = available;
    }

    public String getDescription() {
        return description;
    }

    public int getIconId() {
        return iconId;
    }

    public boolean isAvailable() {
        return available;
    }
}
