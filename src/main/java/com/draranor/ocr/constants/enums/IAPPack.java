/*
 * Names purchase packs: gold and platinum at weekly, monthly and yearly terms, plus six sized or
 * tiered packs.
 */
package com.draranor.ocr.constants.enums;

public enum IAPPack {
    GOLD_WEEKLY_PACK,
    GOLD_MONTHLY_PACK,
    GOLD_YEARLY_PACK,
    PLATINUM_WEEKLY_PACK,
    PLATINUM_MONTHLY_PACK,
    PLATINUM_YEARLY_PACK,
    SMALL_PACK,
    MEDIUM_PACK,
    LARGE_PACK,
    SILVER_PACK,
    GOLD_PACK,
    PLATINUM_PACK
}
