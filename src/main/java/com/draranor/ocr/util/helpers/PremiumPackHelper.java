/*
 * Builds the data for the premium purchase screen: three fixed five-entry feature lists, one per
 * pack tier, and price rows built from Play Billing SkuDetails. Each price row gets its scan count
 * and its advertised discount from lookup chains that match the product id against nine ids held
 * in IAPValues. A separate private routine can instead compute discounts from unit prices,
 * relative to the element it sorts first. Validity text is exposed through the same id-matching
 * pattern.
 */
package com.draranor.ocr.util.helpers;

import android.content.Context;

import com.android.billingclient.api.SkuDetails;
import com.draranor.image_to_text_OCR_scanner.R;
import com.draranor.ocr.constants.values.IAPValues;
import com.draranor.ocr.model.PremiumFeature;
import com.draranor.ocr.model.ProductDetail;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PremiumPackHelper {
    private static final String TAG = "PremiumPackHelper";

    /**
     * The same five features appear in the same order in all three tier lists, and only the final
     * flag differs between tiers. In this list batch scan is false and the other four are true.
     */
    public static List<PremiumFeature> getSilverPackFeatures(Context context) {
        List<PremiumFeature> premiumFeatureList = new ArrayList<>();
        premiumFeatureList.add(new PremiumFeature(context.getResources().getString(R.string.accuracy_html), context.getResources().getString(R.string.accuracy_subtitle),
                R.drawable.accuracy_icon, true));
        premiumFeatureList.add(new PremiumFeature(context.getResources().getString(R.string.language_html), context.getResources().getString(R.string.language_support_subtitle),
                R.drawable.language_white, true));
        premiumFeatureList.add(new PremiumFeature(context.getResources().getString(R.string.unlimited_single_scan_html), context.getResources().getString(R.string.unlimited_single_scan_subtitle),
                R.drawable.unlimited_icon, true));
        premiumFeatureList.add(new PremiumFeature(context.getResources().getString(R.string.batch_scan_html), context.getResources().getString(R.string.batch_scan_subtitle),
                R.drawable.batch_icon, false));
        premiumFeatureList.add(new PremiumFeature(context.getResources().getString(R.string.no_ads_html), context.getResources().getString(R.string.no_ads_subtitle),
                R.drawable.no_ads_white, true));
        return premiumFeatureList;
    }

    /**
     * Unlike the silver list, unlimited single scan is false here and batch scan is true.
     */
    public static List<PremiumFeature> getGoldPackFeatures(Context context) {
        List<PremiumFeature> premiumFeatureList = new ArrayList<>();
        premiumFeatureList.add(new PremiumFeature(context.getResources().getString(R.string.accuracy_html), context.getResources().getString(R.string.accuracy_subtitle),
                R.drawable.accuracy_icon, true));
        premiumFeatureList.add(new PremiumFeature(context.getResources().getString(R.string.language_html), context.getResources().getString(R.string.language_support_subtitle),
                R.drawable.language_white, true));
        premiumFeatureList.add(new PremiumFeature(context.getResources().getString(R.string.unlimited_single_scan_html), context.getResources().getString(R.string.unlimited_single_scan_subtitle),
                R.drawable.unlimited_icon, false));
        premiumFeatureList.add(new PremiumFeature(context.getResources().getString(R.string.batch_scan_html), context.getResources().getString(R.string.batch_scan_subtitle),
                R.drawable.batch_icon, true));
        premiumFeatureList.add(new PremiumFeature(context.getResources().getString(R.string.no_ads_html), context.getResources().getString(R.string.no_ads_subtitle),
                R.drawable.no_ads_white, true));
        return premiumFeatureList;

    }

    /**
     * All five features are true in this tier.
     */
    public static List<PremiumFeature> getPlatinumPackFeatures(Context context) {
        List<PremiumFeature> premiumFeatureList = new ArrayList<>();
        premiumFeatureList.add(new PremiumFeature(context.getResources().getString(R.string.accuracy_html), context.getResources().getString(R.string.accuracy_subtitle),
                R.drawable.accuracy_icon, true));
        premiumFeatureList.add(new PremiumFeature(context.getResources().getString(R.string.language_html), context.getResources().getString(R.string.language_support_subtitle),
                R.drawable.language_white, true));
        premiumFeatureList.add(new PremiumFeature(context.getResources().getString(R.string.unlimited_single_scan_html), context.getResources().getString(R.string.unlimited_single_scan_subtitle),
                R.drawable.unlimited_icon, true));
        premiumFeatureList.add(new PremiumFeature(context.getResources().getString(R.string.batch_scan_html), context.getResources().getString(R.string.batch_scan_subtitle),
                R.drawable.batch_icon, true));
        premiumFeatureList.add(new PremiumFeature(context.getResources().getString(R.string.no_ads_html), context.getResources().getString(R.string.no_ads_subtitle),
                R.drawable.no_ads_white, true));
        return premiumFeatureList;
    }

    /**
     * A null or empty input gives an empty list, never null. Otherwise one row is built for each
     * SkuDetails, in input order.
     */
    public static List<ProductDetail> getIAPOptionList(List<SkuDetails> skuDetailsList, Context context) {
        List<ProductDetail> productDetailList = new ArrayList<>();
        if (skuDetailsList != null && skuDetailsList.size() != 0) {
            DecimalFormat df = new DecimalFormat("0.00");
            for (SkuDetails skuDetail : skuDetailsList) {
                // Micros are divided as a float and then widened to double. For example, 2990000
                // micros gives about 2.99, which the 0.00 pattern prints as "2.99" after the
                // currency code, as in "USD 2.99".
                double priceInDouble = skuDetail.getPriceAmountMicros() / 1000000f;
                String priceInString = skuDetail.getPriceCurrencyCode() + " " + df.format(priceInDouble);
                ProductDetail productDetail = new ProductDetail(skuDetail.getSku(), skuDetail.getTitle(), priceInString, priceInDouble);
                // An id outside the nine known ids gets unit -1 from this lookup and 0 from the
                // discount lookup below, so its label shows 0%.
                productDetail.setUnit(getProductUnit(skuDetail.getSku()));
                // discount is looked up by product id
                productDetail.setDiscount(context.getResources().getString(R.string.save) + " " + getProductDiscount(skuDetail.getSku()) + "%");
                productDetailList.add(productDetail);
            }

        }
        return productDetailList;
    }


    /**
     * Changes and returns the list passed in. It needs at least one element, and the first element
     * must have a nonzero unit, because get(0) and the division by baseUnit depend on both.
     */
    private static List<ProductDetail> generateDiscount(List<ProductDetail> productDetailList, Context context) {
        // The comparator returns -1 when the first unit is smaller and 0 otherwise. Whichever
        // element the sort leaves first becomes the base for every other discount.
        Collections.sort(productDetailList, new Comparator<ProductDetail>() {
            @Override
            public int compare(ProductDetail productDetail, ProductDetail productDetail1) {
                if (productDetail.getUnit() < productDetail1.getUnit()) return -1;
                else return 0;
            }
        });

        // Base unit and cost are read once, so each later row is compared only with this first
        // element, not with its neighbours.
        int baseUnit = productDetailList.get(0).getUnit();
        double baseCost = productDetailList.get(0).getPrice();
        double discount;
        productDetailList.get(0).setDiscount(context.getResources().getString(R.string.save) + " 0%");
        for (int i = 1; i < productDetailList.size(); i++) {
            ProductDetail tempPD = productDetailList.get(i);
            // Scales the base price to this pack's unit count. For example, with a base of 10
            // units at 5.00, a 50-unit pack would cost 25.00 at the base rate.
            double calculatedTotalCost = ((double) tempPD.getUnit() / baseUnit) * baseCost;
            // At an actual price of 20.00, the discount is (1 - 20/25) * 100 = 20.
            discount = (1 - (tempPD.getPrice() / calculatedTotalCost)) * 100;
            // A pack priced above the proportional cost would give a negative figure, so the
            // result is clamped to 0.
            discount = Math.max(discount, 0);
            // The int cast truncates, so 19.6 is shown as 19%.
            tempPD.setDiscount(context.getResources().getString(R.string.save) + " " + (int) discount + "%");

        }
        return productDetailList;
    }

    /**
     * Checks the product id against the nine pack ids in a fixed order and returns the matching
     * configured discount. The first match wins, and an unmatched id yields 0.
     */
    private static int getProductDiscount(String productId) {
        if (IAPValues.getSilverSmallPackId().equals(productId)) {
            return IAPValues.getSilverSmallPackDiscount();
        } else if (IAPValues.getSilverMediumPackId().equals(productId)) {
            return IAPValues.getSilverMediumPackDiscount();
        } else if (IAPValues.getSilverLargePackId().equals(productId)) {
            return IAPValues.getSilverLargePackDiscount();
        } else if (IAPValues.getGoldSmallPackId().equals(productId)) {
            return IAPValues.getGoldSmallPackDiscount();
        } else if (IAPValues.getGoldMediumPackId().equals(productId)) {
            return IAPValues.getGoldMediumPackDiscount();
        } else if (IAPValues.getGoldLargePackId().equals(productId)) {
            return IAPValues.getGoldLargePackDiscount();
        } else if (IAPValues.getPlatinumSmallPackId().equals(productId)) {
            return IAPValues.getPlatinumSmallPackDiscount();
        } else if (IAPValues.getPlatinumMediumPackId().equals(productId)) {
            return IAPValues.getPlatinumMediumPackDiscount();
        } else if (IAPValues.getPlatinumLargePackId().equals(productId)) {
            return IAPValues.getPlatinumLargePackDiscount();
        }
        return 0;
    }

    /**
     * Uses the same matching order as the discount lookup and returns the configured number of pro
     * scans. An unmatched id yields -1, which then becomes the row's unit.
     */
    private static int getProductUnit(String productId) {
        if (IAPValues.getSilverSmallPackId().equals(productId)) {
            return IAPValues.getSilverSmallPackNumOfProScan();
        } else if (IAPValues.getSilverMediumPackId().equals(productId)) {
            return IAPValues.getSilverMediumPackNumOfProScan();
        } else if (IAPValues.getSilverLargePackId().equals(productId)) {
            return IAPValues.getSilverLargePackNumOfProScan();
        } else if (IAPValues.getGoldSmallPackId().equals(productId)) {
            return IAPValues.getGoldSmallPackNumOfProScan();
        } else if (IAPValues.getGoldMediumPackId().equals(productId)) {
            return IAPValues.getGoldMediumPackNumOfProScan();
        } else if (IAPValues.getGoldLargePackId().equals(productId)) {
            return IAPValues.getGoldLargePackNumOfProScan();
        } else if (IAPValues.getPlatinumSmallPackId().equals(productId)) {
            return IAPValues.getPlatinumSmallPackNumOfProScan();
        } else if (IAPValues.getPlatinumMediumPackId().equals(productId)) {
            return IAPValues.getPlatinumMediumPackNumOfProScan();
        } else if (IAPValues.getPlatinumLargePackId().equals(productId)) {
            return IAPValues.getPlatinumLargePackNumOfProScan();
        }
        return -1;
    }

    /**
     * Uses the same nine-way match and returns the configured validity string, or an empty string
     * for an unmatched id.
     */
    public static String getProductValidity(String productId) {
        if (IAPValues.getSilverSmallPackId().equals(productId)) {
            return IAPValues.getSilverSmallPackValidity();
        } else if (IAPValues.getSilverMediumPackId().equals(productId)) {
            return IAPValues.getSilverMediumPackValidity();
        } else if (IAPValues.getSilverLargePackId().equals(productId)) {
            return IAPValues.getSilverLargePackValidity();
        } else if (IAPValues.getGoldSmallPackId().equals(productId)) {
            return IAPValues.getGoldSmallPackValidity();
        } else if (IAPValues.getGoldMediumPackId().equals(productId)) {
            return IAPValues.getGoldMediumPackValidity();
        } else if (IAPValues.getGoldLargePackId().equals(productId)) {
            return IAPValues.getGoldLargePackValidity();
        } else if (IAPValues.getPlatinumSmallPackId().equals(productId)) {
            return IAPValues.getPlatinumSmallPackValidity();
        } else if (IAPValues.getPlatinumMediumPackId().equals(productId)) {
            return IAPValues.getPlatinumMediumPackValidity();
        } else if (IAPValues.getPlatinumLargePackId().equals(productId)) {
            return IAPValues.getPlatinumLargePackValidity();
        }
        return "";
    }
}
