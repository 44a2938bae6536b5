/*
 * Holds the in-app purchase catalogue as process-wide mutable state: nine packs, in three tiers of
 * three sizes each. Every pack is described by four public static fields: a discount number, a
 * product ID string, a pro-scan count and a validity label. Each field has a static getter that
 * reads it at call time and a static setter that overwrites it, so every later read sees the last
 * value set, whether it goes through the accessor or the field itself. Nothing orders the calls:
 * the defaults apply until a setter runs, and no method checks one field against another.
 */
package com.draranor.ocr.constants.values;

/**
 * All members are static, so an instance would carry no state of its own and the class serves only
 * as a shared holder.
 */
public class IAPValues {
    /**
     * Silver packs pair a Lifetime validity with a pro-scan count that grows tenfold per size:
     * 100, then 1000, then 10000. Their discount figures also rise with size: 0, 62 and 68.
     */
    public static int SILVER_SMALL_PACK_DISCOUNT = 0;
    public static String SILVER_SMALL_PACK_ID = "image2text_100scan_1.99dollar_for_all";
    public static int SILVER_SMALL_PACK_NUM_OF_PRO_SCAN = 100;
    public static String SILVER_SMALL_PACK_VALIDITY = "Lifetime";

    public static int SILVER_MEDIUM_PACK_DISCOUNT = 62;
    /**
     * Only the shared name prefix links the four fields of a pack. Changing an ID through its
     * setter leaves that pack's discount, count and validity as they were, so keep them in step by
     * hand.
     */
    public static String SILVER_MEDIUM_PACK_ID = "image2text_1000scan_7.99dollar_for_all";
    public static int SILVER_MEDIUM_PACK_NUM_OF_PRO_SCAN = 1000;
    public static String SILVER_MEDIUM_PACK_VALIDITY = "Lifetime";

    /**
     * The largest silver count, 10000, equals the largest platinum count, so a count alone does
     * not identify a tier.
     */
    public static int SILVER_LARGE_PACK_DISCOUNT = 68;
    public static String SILVER_LARGE_PACK_ID = "image2text_10000scan_59.99dollar";
    public static int SILVER_LARGE_PACK_NUM_OF_PRO_SCAN = 10000;
    public static String SILVER_LARGE_PACK_VALIDITY = "Lifetime";

    /**
     * Gold is the only tier whose pro-scan count is 0 in every size. Its packs differ by validity
     * (Weekly, Monthly or Yearly), so whatever they grant is not expressed by the count field.
     */
    public static int GOLD_SMALL_PACK_DISCOUNT = 0;
    public static String GOLD_SMALL_PACK_ID = "image2text_weekly_2.99dollar";
    public static int GOLD_SMALL_PACK_NUM_OF_PRO_SCAN = 0;
    public static String GOLD_SMALL_PACK_VALIDITY = "Weekly";

    /**
     * Gold discount figures climb 0, 60, 73 from small to large, which makes the yearly pack's 73
     * the highest discount of all nine packs.
     */
    public static int GOLD_MEDIUM_PACK_DISCOUNT = 60;
    public static String GOLD_MEDIUM_PACK_ID = "image2text_monthly_4.99dollar";
    public static int GOLD_MEDIUM_PACK_NUM_OF_PRO_SCAN = 0;
    public static String GOLD_MEDIUM_PACK_VALIDITY = "Monthly";

    public static int GOLD_LARGE_PACK_DISCOUNT = 73;
    public static String GOLD_LARGE_PACK_ID = "image2text_yearly_39.99dollar";
    public static int GOLD_LARGE_PACK_NUM_OF_PRO_SCAN = 0;
    public static String GOLD_LARGE_PACK_VALIDITY = "Yearly";

    /**
     * Platinum is the only tier whose small pack has a nonzero discount (50). It combines a period
     * validity with a count: 1000, 3000 and 10000 for the Weekly, Monthly and 3 Months packs.
     */
    public static int PLATINUM_SMALL_PACK_DISCOUNT = 50;
    public static String PLATINUM_SMALL_PACK_ID = "image2text_platinum_weekly_with_1000_btach_scan_at_4.99dollar";
    public static int PLATINUM_SMALL_PACK_NUM_OF_PRO_SCAN = 1000;
    public static String PLATINUM_SMALL_PACK_VALIDITY = "Weekly";


    public static int PLATINUM_MEDIUM_PACK_DISCOUNT = 66;
    public static String PLATINUM_MEDIUM_PACK_ID = "image2text_platinum_monthly_with_3000_btach_scan_at_9.99dollar";
    public static int PLATINUM_MEDIUM_PACK_NUM_OF_PRO_SCAN = 3000;
    public static String PLATINUM_MEDIUM_PACK_VALIDITY = "Monthly";

    /**
     * The large platinum validity, 3 Months, is the only label here made of a number and a word;
     * every other label is a single word such as Weekly or Lifetime.
     */
    public static int PLATINUM_LARGE_PACK_DISCOUNT = 70;
    public static String PLATINUM_LARGE_PACK_ID = "image2text_platinum_3_month_with_10000_btach_scan_at_19.99dollar";
    public static int PLATINUM_LARGE_PACK_NUM_OF_PRO_SCAN = 10000;
    public static String PLATINUM_LARGE_PACK_VALIDITY = "3 Months";

    /**
     * Product ID accessors. The getter returns whatever the field holds now, so a caller that kept
     * an earlier result still has the old ID after a later set.
     */
    public static String getSilverSmallPackId() {
        return SILVER_SMALL_PACK_ID;
    }

    /**
     * Stores the argument as given, with no check for null or format. After the set,
     * getSilverSmallPackId and direct reads of the field both return the new value, and the same
     * holds for every setter below.
     */
    public static void setSilverSmallPackId(String silverSmallPackId) {
        SILVER_SMALL_PACK_ID = silverSmallPackId;
    }

    public static String getSilverMediumPackId() {
        return SILVER_MEDIUM_PACK_ID;
    }

    public static void setSilverMediumPackId(String silverMediumPackId) {
        SILVER_MEDIUM_PACK_ID = silverMediumPackId;
    }

    public static String getSilverLargePackId() {
        return SILVER_LARGE_PACK_ID;
    }

    public static void setSilverLargePackId(String silverLargePackId) {
        SILVER_LARGE_PACK_ID = silverLargePackId;
    }

    public static String getGoldSmallPackId() {
        return GOLD_SMALL_PACK_ID;
    }

    public static void setGoldSmallPackId(String goldSmallPackId) {
        GOLD_SMALL_PACK_ID = goldSmallPackId;
    }

    public static String getGoldMediumPackId() {
        return GOLD_MEDIUM_PACK_ID;
    }

    public static void setGoldMediumPackId(String goldMediumPackId) {
        GOLD_MEDIUM_PACK_ID = goldMediumPackId;
    }

    public static String getGoldLargePackId() {
        return GOLD_LARGE_PACK_ID;
    }

    public static void setGoldLargePackId(String goldLargePackId) {
        GOLD_LARGE_PACK_ID = goldLargePackId;
    }

    public static String getPlatinumSmallPackId() {
        return PLATINUM_SMALL_PACK_ID;
    }

    public static void setPlatinumSmallPackId(String platinumSmallPackId) {
        PLATINUM_SMALL_PACK_ID = platinumSmallPackId;
    }

    public static String getPlatinumMediumPackId() {
        return PLATINUM_MEDIUM_PACK_ID;
    }

    public static void setPlatinumMediumPackId(String platinumMediumPackId) {
        PLATINUM_MEDIUM_PACK_ID = platinumMediumPackId;
    }

    public static String getPlatinumLargePackId() {
        return PLATINUM_LARGE_PACK_ID;
    }

    public static void setPlatinumLargePackId(String platinumLargePackId) {
        PLATINUM_LARGE_PACK_ID = platinumLargePackId;
    }

    /**
     * Discount accessors work the same way on int fields. The setters accept any int, including
     * negative values or values above 100, because nothing here limits the range.
     */
    public static int getSilverSmallPackDiscount() {
        return SILVER_SMALL_PACK_DISCOUNT;
    }

    public static void setSilverSmallPackDiscount(int silverSmallPackDiscount) {
        SILVER_SMALL_PACK_DISCOUNT = silverSmallPackDiscount;
    }

    public static int getSilverMediumPackDiscount() {
        return SILVER_MEDIUM_PACK_DISCOUNT;
    }

    public static void setSilverMediumPackDiscount(int silverMediumPackDiscount) {
        SILVER_MEDIUM_PACK_DISCOUNT = silverMediumPackDiscount;
    }

    public static int getSilverLargePackDiscount() {
        return SILVER_LARGE_PACK_DISCOUNT;
    }

    public static void setSilverLargePackDiscount(int silverLargePackDiscount) {
        SILVER_LARGE_PACK_DISCOUNT = silverLargePackDiscount;
    }

    public static int getGoldSmallPackDiscount() {
        return GOLD_SMALL_PACK_DISCOUNT;
    }

    public static void setGoldSmallPackDiscount(int goldSmallPackDiscount) {
        GOLD_SMALL_PACK_DISCOUNT = goldSmallPackDiscount;
    }

    public static int getGoldMediumPackDiscount() {
        return GOLD_MEDIUM_PACK_DISCOUNT;
    }

    public static void setGoldMediumPackDiscount(int goldMediumPackDiscount) {
        GOLD_MEDIUM_PACK_DISCOUNT = goldMediumPackDiscount;
    }

    public static int getGoldLargePackDiscount() {
        return GOLD_LARGE_PACK_DISCOUNT;
    }

    public static void setGoldLargePackDiscount(int goldLargePackDiscount) {
        GOLD_LARGE_PACK_DISCOUNT = goldLargePackDiscount;
    }

    public static int getPlatinumSmallPackDiscount() {
        return PLATINUM_SMALL_PACK_DISCOUNT;
    }

    public static void setPlatinumSmallPackDiscount(int platinumSmallPackDiscount) {
        PLATINUM_SMALL_PACK_DISCOUNT = platinumSmallPackDiscount;
    }

    public static int getPlatinumMediumPackDiscount() {
        return PLATINUM_MEDIUM_PACK_DISCOUNT;
    }

    public static void setPlatinumMediumPackDiscount(int platinumMediumPackDiscount) {
        PLATINUM_MEDIUM_PACK_DISCOUNT = platinumMediumPackDiscount;
    }

    public static int getPlatinumLargePackDiscount() {
        return PLATINUM_LARGE_PACK_DISCOUNT;
    }

    public static void setPlatinumLargePackDiscount(int platinumLargePackDiscount) {
        PLATINUM_LARGE_PACK_DISCOUNT = platinumLargePackDiscount;
    }

    /**
     * Pro-scan count accessors. Setting a silver or platinum count to 0 makes that pack match a
     * gold pack as far as this field goes, since 0 is already the gold value.
     */
    public static int getSilverSmallPackNumOfProScan() {
        return SILVER_SMALL_PACK_NUM_OF_PRO_SCAN;
    }

    public static void setSilverSmallPackNumOfProScan(int silverSmallPackNumOfProScan) {
        SILVER_SMALL_PACK_NUM_OF_PRO_SCAN = silverSmallPackNumOfProScan;
    }

    public static int getSilverMediumPackNumOfProScan() {
        return SILVER_MEDIUM_PACK_NUM_OF_PRO_SCAN;
    }

    public static void setSilverMediumPackNumOfProScan(int silverMediumPackNumOfProScan) {
        SILVER_MEDIUM_PACK_NUM_OF_PRO_SCAN = silverMediumPackNumOfProScan;
    }

    public static int getSilverLargePackNumOfProScan() {
        return SILVER_LARGE_PACK_NUM_OF_PRO_SCAN;
    }

    public static void setSilverLargePackNumOfProScan(int silverLargePackNumOfProScan) {
        SILVER_LARGE_PACK_NUM_OF_PRO_SCAN = silverLargePackNumOfProScan;
    }

    public static int getGoldSmallPackNumOfProScan() {
        return GOLD_SMALL_PACK_NUM_OF_PRO_SCAN;
    }

    public static void setGoldSmallPackNumOfProScan(int goldSmallPackNumOfProScan) {
        GOLD_SMALL_PACK_NUM_OF_PRO_SCAN = goldSmallPackNumOfProScan;
    }

    public static int getGoldMediumPackNumOfProScan() {
        return GOLD_MEDIUM_PACK_NUM_OF_PRO_SCAN;
    }

    public static void setGoldMediumPackNumOfProScan(int goldMediumPackNumOfProScan) {
        GOLD_MEDIUM_PACK_NUM_OF_PRO_SCAN = goldMediumPackNumOfProScan;
    }

    public static int getGoldLargePackNumOfProScan() {
        return GOLD_LARGE_PACK_NUM_OF_PRO_SCAN;
    }

    public static void setGoldLargePackNumOfProScan(int goldLargePackNumOfProScan) {
        GOLD_LARGE_PACK_NUM_OF_PRO_SCAN = goldLargePackNumOfProScan;
    }

    public static int getPlatinumSmallPackNumOfProScan() {
        return PLATINUM_SMALL_PACK_NUM_OF_PRO_SCAN;
    }

    public static void setPlatinumSmallPackNumOfProScan(int platinumSmallPackNumOfProScan) {
        PLATINUM_SMALL_PACK_NUM_OF_PRO_SCAN = platinumSmallPackNumOfProScan;
    }

    public static int getPlatinumMediumPackNumOfProScan() {
        return PLATINUM_MEDIUM_PACK_NUM_OF_PRO_SCAN;
    }

    public static void setPlatinumMediumPackNumOfProScan(int platinumMediumPackNumOfProScan) {
        PLATINUM_MEDIUM_PACK_NUM_OF_PRO_SCAN = platinumMediumPackNumOfProScan;
    }

    public static int getPlatinumLargePackNumOfProScan() {
        return PLATINUM_LARGE_PACK_NUM_OF_PRO_SCAN;
    }

    public static void setPlatinumLargePackNumOfProScan(int platinumLargePackNumOfProScan) {
        PLATINUM_LARGE_PACK_NUM_OF_PRO_SCAN = platinumLargePackNumOfProScan;
    }

    /**
     * Validity label accessors return the raw String, so compare labels with equals rather than
     * ==. A value that was set need not be the same object as the default.
     */
    public static String getSilverSmallPackValidity() {
        return SILVER_SMALL_PACK_VALIDITY;
    }

    public static void setSilverSmallPackValidity(String silverSmallPackValidity) {
        SILVER_SMALL_PACK_VALIDITY = silverSmallPackValidity;
    }

    public static String getSilverMediumPackValidity() {
        return SILVER_MEDIUM_PACK_VALIDITY;
    }

    public static void setSilverMediumPackValidity(String silverMediumPackValidity) {
        SILVER_MEDIUM_PACK_VALIDITY = silverMediumPackValidity;
    }

    public static String getSilverLargePackValidity() {
        return SILVER_LARGE_PACK_VALIDITY;
    }

    public static void setSilverLargePackValidity(String silverLargePackValidity) {
        SILVER_LARGE_PACK_VALIDITY = silverLargePackValidity;
    }

    public static String getGoldSmallPackValidity() {
        return GOLD_SMALL_PACK_VALIDITY;
    }

    public static void setGoldSmallPackValidity(String goldSmallPackValidity) {
        GOLD_SMALL_PACK_VALIDITY = goldSmallPackValidity;
    }

    public static String getGoldMediumPackValidity() {
        return GOLD_MEDIUM_PACK_VALIDITY;
    }

    public static void setGoldMediumPackValidity(String goldMediumPackValidity) {
        GOLD_MEDIUM_PACK_VALIDITY = goldMediumPackValidity;
    }

    public static String getGoldLargePackValidity() {
        return GOLD_LARGE_PACK_VALIDITY;
    }

    public static void setGoldLargePackValidity(String goldLargePackValidity) {
        GOLD_LARGE_PACK_VALIDITY = goldLargePackValidity;
    }

    public static String getPlatinumSmallPackValidity() {
        return PLATINUM_SMALL_PACK_VALIDITY;
    }

    public static void setPlatinumSmallPackValidity(String platinumSmallPackValidity) {
        PLATINUM_SMALL_PACK_VALIDITY = platinumSmallPackValidity;
    }

    public static String getPlatinumMediumPackValidity() {
        return PLATINUM_MEDIUM_PACK_VALIDITY;
    }

    public static void setPlatinumMediumPackValidity(String platinumMediumPackValidity) {
        PLATINUM_MEDIUM_PACK_VALIDITY = platinumMediumPackValidity;
    }

    public static String getPlatinumLargePackValidity() {
        return PLATINUM_LARGE_PACK_VALIDITY;
    }

    /**
     * Last setter of the class. The fields are neither volatile nor guarded by a lock, so under
     * the Java memory model a write on one thread is not guaranteed to be seen by reads on another
     * thread without outside synchronization.
     */
    public static void setPlatinumLargePackValidity(String platinumLargePackValidity) {
        PLATINUM_LARGE_PACK_VALIDITY = platinumLargePackValidity;
    }
}
