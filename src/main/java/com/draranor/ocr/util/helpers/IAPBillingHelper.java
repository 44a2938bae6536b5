/*
 * Collects the app's in-app billing glue for scan packs: query parameters for the Play billing
 * library, a SharedPreferences cache of product details, and conversions between purchases, usage
 * counts and the app's request models. Product ids are read from IAPValues, which
 * setIAPPackDetails fills from a server response, so pack checks and lookups compare against
 * whatever ids it last stored. Details fetched with the three get...BillingParameter queries are
 * written by cacheSKUDetails under their sku type and read back by getSkuDetailsListFromCache,
 * which getSkuDetails, getCoinValue and getSKUDetailsFromIAPPack build on. Subscription state
 * moves through AppSharedPref via the enable, clear and cache methods, and the success message
 * reads it back.
 */
package com.draranor.ocr.util.helpers;

import android.content.Context;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.draranor.image_to_text_OCR_scanner.R;
import com.draranor.ocr.constants.enums.IAPPack;
import com.draranor.ocr.constants.values.IAPValues;
import com.draranor.ocr.firebaseutil.model.Usage;
import com.draranor.ocr.model.piocrApiModels.InAppPurchaseRequest;
import com.draranor.ocr.model.piocrApiModels.UserPurchaseInfo;
import com.draranor.ocr.task.networkRelatedTask.FirebaseEventLoggingHelper;
import com.draranor.ocr.task.utilityTasks.UtilityTask;
import com.draranor.ocr.util.AppSharedPref;
import com.draranor.ocr.util.SharedPrefUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.zenvovan.inappbilling.BillingModule.Security;

public class IAPBillingHelper {

    private static final String TAG = "IAPBillingHelper";

    /**
     * Serialises details for cacheSKUDetails. It sorts the caller's list in place by price,
     * cheapest first, keeps each item's JSON text and returns them as a Gson JSON array of
     * strings. Null or empty input gives "".
     */
    public static String getJsonFromSKUDetailList(List<SkuDetails> skuDetails) {
        if(skuDetails == null || skuDetails.size() == 0) return "";
        // sort to ascending order
        Collections.sort(skuDetails, new Comparator<SkuDetails>() {
            @Override
            public int compare(SkuDetails skuDetails, SkuDetails t1) {
                return Long.compare(skuDetails.getPriceAmountMicros(), t1.getPriceAmountMicros());
            }
        });
        List skuJsonStringList = new ArrayList();
        for(SkuDetails details: skuDetails) {
            // SkuDetails.toString() puts the twelve characters "SkuDetails: " before the stored
            // JSON, so the rest is the JSON text that getSkuDetailsListFromCache later passes back
            // to the SkuDetails constructor.
            skuJsonStringList.add(details.toString().substring(12));
        }
        Gson gson = new GsonBuilder().create();
        String skuDetailsJson;
        // Any Gson failure becomes "", and that empty string is what gets cached.
        try {
            skuDetailsJson = gson.toJson(skuJsonStringList);
        } catch(Exception e) {
            skuDetailsJson = "";
        }
        return skuDetailsJson;

    }

    /**
     * Reads the string cached under skuType, rebuilds SkuDetails objects and keeps only those
     * whose sku belongs to the requested pack. Pack values other than SILVER_PACK, GOLD_PACK and
     * PLATINUM_PACK match no branch and give an empty list.
     */
    public static List<SkuDetails> getSkuDetailsListFromCache(
            Context context,
            String skuType,
            IAPPack iapPack) {
        String json = SharedPrefUtils.getInstance(context).getStringValue(skuType);
        Gson gson = new GsonBuilder().create();

        try {
            // Gson yields the String[] written by getJsonFromSKUDetailList. If this parse or any
            // SkuDetails construction throws, the catch falls through to a fresh empty list, so
            // callers never get a partly filled one.
            List skuJsonStringList = Arrays.asList(gson.fromJson(json, String[].class));
            List<SkuDetails> skuDetailsList = new ArrayList<SkuDetails>();
            for(String jsonString: (List<String>) skuJsonStringList) {
                // This object is built only to read the sku for filtering; a new one is built for
                // the result.
                SkuDetails skuDetails = new SkuDetails(jsonString);
                if(iapPack == IAPPack.SILVER_PACK
                        && isSilverPackProduct(skuDetails.getSku())) {
                    skuDetailsList.add(new SkuDetails(jsonString));
                } else if(iapPack == IAPPack.GOLD_PACK
                        && isGoldPackProduct(skuDetails.getSku())) {
                    skuDetailsList.add(new SkuDetails(jsonString));
                } else if(iapPack == IAPPack.PLATINUM_PACK
                        && isPlatinumPackProduct(skuDetails.getSku())) {
                    skuDetailsList.add(new SkuDetails(jsonString));
                }

            }
            return skuDetailsList;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<SkuDetails>();
    }

    /**
     * Finds the sku in the cached details, then parses its description. An uncached sku gives null
     * details, so the result is -1.
     */
    public static int getCoinValue(Context context, String skuId) {
        return getCoinValue(getSkuDetails(context, skuId));
    }


    /**
     * Searches the SUBS cache for gold, then the SUBS cache for platinum, then the INAPP cache for
     * silver, and returns the first entry whose sku equals skuId. These types match the ones the
     * billing parameter builders below use for each pack.
     */
    public static SkuDetails getSkuDetails(Context context, String skuId) {
        List<SkuDetails> skuDetailList = getSkuDetailsListFromCache(
                context,
                BillingClient.SkuType.SUBS, IAPPack.GOLD_PACK);
        for(SkuDetails details: skuDetailList) {
            if(details.getSku().equals(skuId)) {
                return details;
            }
        }
        skuDetailList = getSkuDetailsListFromCache(
                context,
                BillingClient.SkuType.SUBS, IAPPack.PLATINUM_PACK);
        for(SkuDetails details: skuDetailList) {
            if(details.getSku().equals(skuId)) {
                return details;
            }
        }
        skuDetailList = getSkuDetailsListFromCache(
                context,
                BillingClient.SkuType.INAPP, IAPPack.SILVER_PACK);
        for(SkuDetails details: skuDetailList) {
            if(details.getSku().equals(skuId)) {
                return details;
            }
        }

        // Reached when no cached pack holds skuId, for example before cacheSKUDetails has run for
        // that type. The miss is logged and the caller must handle null.
        FirebaseEventLoggingHelper.logSKUDetailsNullEvent(context, skuId);

        return null;
    }

    /**
     * Takes the coin count from the first space-separated word of the description. It returns -1
     * for null details or when that word is not an integer.
     */
    public static int getCoinValue(SkuDetails skuDetails) {
        if(skuDetails == null || skuDetails.getSku().equals(BillingClient.SkuType.SUBS)) return -1;
        int coinValue = -1;
        try {
            // Worked example: "1,500 Pro scans" gives "1,500", the comma is removed to "1500", and
            // the result is 1500. "Unlimited scans" fails parseInt, so it returns -1.
            String tokens = skuDetails.getDescription().split(" ")[0];
            if(tokens.contains(",")) {
                tokens = tokens.replace(",","");
            }
            coinValue = Integer.parseInt(tokens);
        } catch (Exception e) {
            return -1;
        }
        return coinValue;
    }


    /**
     * The silver ids are one-time products, queried as INAPP by getSilverPackBillingParameter.
     * Their listing order does not affect the cache, which getJsonFromSKUDetailList sorts by
     * price.
     */
    public static List<String> getSilverPackSKUIds() {
        List<String> skuList = new ArrayList<String>();
        skuList.add(IAPValues.SILVER_SMALL_PACK_ID);
        skuList.add(IAPValues.SILVER_LARGE_PACK_ID);
        skuList.add(IAPValues.SILVER_MEDIUM_PACK_ID);
        return skuList;
    }

    /**
     * The gold ids are subscriptions, queried as SUBS by getGoldPackBillingParameter.
     */
    public static List<String> getGoldPackSKUIds() {
        List<String> skuList = new ArrayList<String>();
        skuList.add(IAPValues.GOLD_SMALL_PACK_ID);
        skuList.add(IAPValues.GOLD_MEDIUM_PACK_ID);
        skuList.add(IAPValues.GOLD_LARGE_PACK_ID);
        return skuList;
    }

    public static List<String> getPlatinumPackSKUIds() {
        List<String> skuList = new ArrayList<String>();
        skuList.add(IAPValues.PLATINUM_SMALL_PACK_ID);
        skuList.add(IAPValues.PLATINUM_MEDIUM_PACK_ID);
        skuList.add(IAPValues.PLATINUM_LARGE_PACK_ID);
        return skuList;
    }

    /**
     * Returns all nine ids in a single list, mixing one-time and subscription products: gold
     * first, then silver, then platinum.
     */
    public static List<String> getAllPackSKUIds() {
        List<String> skuList = new ArrayList<String>();
        skuList.add(IAPValues.GOLD_SMALL_PACK_ID);
        skuList.add(IAPValues.GOLD_MEDIUM_PACK_ID);
        skuList.add(IAPValues.GOLD_LARGE_PACK_ID);
        skuList.add(IAPValues.SILVER_SMALL_PACK_ID);
        skuList.add(IAPValues.SILVER_LARGE_PACK_ID);
        skuList.add(IAPValues.SILVER_MEDIUM_PACK_ID);
        skuList.add(IAPValues.PLATINUM_SMALL_PACK_ID);
        skuList.add(IAPValues.PLATINUM_MEDIUM_PACK_ID);
        skuList.add(IAPValues.PLATINUM_LARGE_PACK_ID);
        return skuList;
    }

    /**
     * Stores the price-sorted JSON with the sku type itself as the key. It also sets a flag under
     * "is_iap_option_cached" plus the type. The flag is set even when the list was empty and ""
     * was stored, so isIAPOptionCached reports that a fetch was cached, not that it holds
     * products.
     */
    public static void cacheSKUDetails(
            Context context,
            List<SkuDetails> skuDetails,
            String skuType) {
        SharedPrefUtils.getInstance(context)
                .setStringValue(skuType, getJsonFromSKUDetailList(skuDetails));
        SharedPrefUtils.getInstance(context)
                .setBoolValue("is_iap_option_cached" + skuType, true);
    }

    /**
     * A type that was never cached reads as false through the default value.
     */
    public static boolean isIAPOptionCached(Context context, String skuType) {
        return SharedPrefUtils.getInstance(context)
                .getBoolValue("is_iap_option_cached" + skuType, false);
    }

    /**
     * Membership is tested against the three silver ids currently held by IAPValues.
     * getSkuDetailsListFromCache uses it to filter the INAPP cache.
     */
    public static boolean isSilverPackProduct(String skuId) {
        return IAPValues.SILVER_SMALL_PACK_ID.equals(skuId)
                || IAPValues.SILVER_MEDIUM_PACK_ID.equals(skuId)
                || IAPValues.SILVER_LARGE_PACK_ID.equals(skuId);
    }

    public static boolean isGoldPackProduct(String skuId) {
        return IAPValues.GOLD_SMALL_PACK_ID.equals(skuId)
                || IAPValues.GOLD_MEDIUM_PACK_ID.equals(skuId)
                || IAPValues.GOLD_LARGE_PACK_ID.equals(skuId);
    }

    public static boolean isPlatinumPackProduct(String skuId) {
        return IAPValues.PLATINUM_SMALL_PACK_ID.equals(skuId)
                || IAPValues.PLATINUM_MEDIUM_PACK_ID.equals(skuId)
                || IAPValues.PLATINUM_LARGE_PACK_ID.equals(skuId);
    }


    /**
     * Silver ids are queried as one-time INAPP products, matching the INAPP cache that
     * getSkuDetails searches for silver.
     */
    public static SkuDetailsParams getSilverPackBillingParameter() {
        List<String> skuInappType = IAPBillingHelper.getSilverPackSKUIds();
        SkuDetailsParams.Builder skuDetailsBuilder = SkuDetailsParams.newBuilder();
        skuDetailsBuilder.setSkusList(skuInappType).setType(BillingClient.SkuType.INAPP);
        SkuDetailsParams skuDetailsParams = skuDetailsBuilder.build();
        return skuDetailsParams;
    }

    /**
     * Gold goes out as SUBS, matching the first SUBS cache lookup in getSkuDetails. Platinum below
     * is built the same way.
     */
    public static SkuDetailsParams getGoldPackBillingParameter() {
        List<String> skuSubsType = IAPBillingHelper.getGoldPackSKUIds();
        SkuDetailsParams.Builder skuDetailsBuilder = SkuDetailsParams.newBuilder();
        skuDetailsBuilder.setSkusList(skuSubsType).setType(BillingClient.SkuType.SUBS);
        SkuDetailsParams skuDetailsParams = skuDetailsBuilder.build();
        return skuDetailsParams;
    }

    public static SkuDetailsParams getPlatinumPackBillingParameter() {
        List<String> skuSubsType = IAPBillingHelper.getPlatinumPackSKUIds();
        SkuDetailsParams.Builder skuDetailsBuilder = SkuDetailsParams.newBuilder();
        skuDetailsBuilder.setSkusList(skuSubsType).setType(BillingClient.SkuType.SUBS);
        SkuDetailsParams skuDetailsParams = skuDetailsBuilder.build();
        return skuDetailsParams;
    }

    /**
     * Maps size values to products: SMALL, MEDIUM and LARGE map to the silver packs. Weekly,
     * monthly and yearly map to the small, medium and large ids of gold or platinum. Any other
     * value, including GOLD_PACK or PLATINUM_PACK themselves, returns "".
     */
    public static String getSKUIDFromIAPPack(IAPPack iapPack) {
        if(iapPack == IAPPack.SMALL_PACK)
            return IAPValues.SILVER_SMALL_PACK_ID;
        else if(iapPack == IAPPack.MEDIUM_PACK)
            return IAPValues.SILVER_MEDIUM_PACK_ID;
        else if(iapPack == IAPPack.LARGE_PACK)
            return IAPValues.SILVER_LARGE_PACK_ID;
        else if(iapPack == IAPPack.GOLD_WEEKLY_PACK) {
            return IAPValues.GOLD_SMALL_PACK_ID;
        } else if(iapPack == IAPPack.GOLD_MONTHLY_PACK) {
            return IAPValues.GOLD_MEDIUM_PACK_ID;
        } else if(iapPack == IAPPack.GOLD_YEARLY_PACK) {
            return IAPValues.GOLD_LARGE_PACK_ID;
        } else if(iapPack == IAPPack.PLATINUM_WEEKLY_PACK) {
            return IAPValues.PLATINUM_SMALL_PACK_ID;
        } else if(iapPack == IAPPack.PLATINUM_MONTHLY_PACK) {
            return IAPValues.PLATINUM_MEDIUM_PACK_ID;
        } else if(iapPack == IAPPack.PLATINUM_YEARLY_PACK) {
            return IAPValues.PLATINUM_LARGE_PACK_ID;
        }

        return "";
    }

    /**
     * Combines the pack-to-id mapping with the cache search, so it returns null (after logging)
     * when the mapped id is not cached.
     */
    public static SkuDetails getSKUDetailsFromIAPPack(Context context, IAPPack iapPack) {
        return getSkuDetails(context, getSKUIDFromIAPPack(iapPack));
    }

    /**
     * Builds the purchase report from the order id, purchase token and sku. The platform is fixed
     * to "android", and the caller decides whether it counts as a subscription.
     */
    public static InAppPurchaseRequest
    getInAppPurchaseRequestFromPurchase(Purchase purchase, boolean isSubscription) {
        InAppPurchaseRequest inAppPurchaseRequest = new InAppPurchaseRequest();
        inAppPurchaseRequest.setOrderId(purchase.getOrderId());
        inAppPurchaseRequest.setProductToken(purchase.getPurchaseToken());
        inAppPurchaseRequest.setProductId(purchase.getSku());
        inAppPurchaseRequest.setPlatform("android");
        inAppPurchaseRequest.setIsSubscription(isSubscription);
        return inAppPurchaseRequest;
    }

    /**
     * Copies the four scan counters one-to-one into a local Usage.
     */
    public static Usage getUsageFromUserPurchaseInfo(UserPurchaseInfo userPurchaseInfo) {
        Usage usage = new Usage();
        usage.setOneTimePurchasedScan(userPurchaseInfo.getOneTimePurchasedScan());
        usage.setOneTimeUsedScan(userPurchaseInfo.getOneTimeUsedScan());
        usage.setSubscriptionPurchasedScan(userPurchaseInfo.getSubscriptionPurchasedScan());
        usage.setSubscriptionUsedScan(userPurchaseInfo.getSubscriptionUsedScan());
        return usage;
    }

    /**
     * Builds the server record in the other direction, but the one-time fields come from the usage
     * totals (getTotalPurchased, getTotalUsed) rather than its one-time getters. Subscription
     * flag, product id and token are read from saved preferences, not from the Usage.
     */
    public static UserPurchaseInfo getUserPurchaseInfoFromUsage(Context context, Usage usage) {
        UserPurchaseInfo userPurchaseInfo = new UserPurchaseInfo();
        userPurchaseInfo.setOneTimePurchasedScan(usage.getTotalPurchased());
        userPurchaseInfo.setOneTimeUsedScan(usage.getTotalUsed());
        userPurchaseInfo.setSubscriptionPurchasedScan(usage.getSubscriptionPurchasedScan());
        userPurchaseInfo.setSubscriptionUsedScan(usage.getSubscriptionUsedScan());
        userPurchaseInfo.setSubscribedUser(AppSharedPref.isSubscribedUser(context));
        userPurchaseInfo.setSubscriptionProductId(UtilityTask.getSubscriptionId(context));
        userPurchaseInfo.setPlatform("android");
        userPurchaseInfo.setSubscriptionPurchaseToken(AppSharedPref.getSubscriptionPurchaseToken(context));
        return userPurchaseInfo;
    }

    /**
     * Both parameter builders carry only the purchase token; the context argument is not read.
     */
    public static ConsumeParams getConsumeParamsFromPurchase(Context context, Purchase purchase) {
        return  ConsumeParams.newBuilder()
                .setPurchaseToken(purchase.getPurchaseToken())
                .build();
    }

    public static AcknowledgePurchaseParams getAcknowledgeParamsFromPurchase(
            Context context, Purchase purchase) {
        return  AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.getPurchaseToken())
                .build();
    }

    private static String getDeveloperPayload(Context context) {
        JSONObject developerPayloadObj = null;
        String developerPayload = null;
        try {
            developerPayloadObj = new JSONObject();
            developerPayloadObj.put("type",
                    UtilityTask.isLoggedInWithGamilUser(context)? "email"
                    : "deviceId");
            developerPayloadObj.put("user",
                    UtilityTask.getLoggedInUserIdentifier(context));
            developerPayload = developerPayloadObj.toString();
            return developerPayload;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Treats a purchase as a renewal when its order id differs from that of the saved last
     * subscription purchase. For example, saved "A.0" and incoming "A.1" give true, while equal
     * ids give false. When no saved request parses, the result is false.
     */
    public static boolean isSubscriptionAutoRenewed(Context context, Purchase purchase) {
        String purchaseInfoJSON = AppSharedPref.getLastSubscriptionPurchase(context);
        InAppPurchaseRequest purchaseRequest = new Gson().fromJson(purchaseInfoJSON, InAppPurchaseRequest.class);
        if(purchaseRequest != null) {
            return !purchaseRequest.getOrderId().equals(purchase.getOrderId());
        }
        return false;
    }

    /**
     * Premium when either purchased counter is above zero, so 0 one-time and 30 subscription scans
     * give true.
     */
    public static boolean getPremiumUserFlagFromUsage(Usage usage) {
        return usage.getOneTimePurchasedScan() > 0
                || usage.getSubscriptionPurchasedScan() > 0;
    }

    /**
     * Only an OK response code counts as supported; every other code gives false.
     */
    public static boolean isSubscriptionSupported(BillingClient billingClient) {
        int responseCode = billingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS)
                .getResponseCode();
        return responseCode == BillingClient.BillingResponseCode.OK;
    }

    /**
     * Passes the signed purchase data and its signature to Security.verifyPurchase with the key
     * below. An IOException during the check is reported as a failed verification.
     */
    public static boolean verifyValidSignature(String signedData, String signature) {
        try {
            // base64-encoded public key of the app
            String base64Key  = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
            return Security.verifyPurchase(base64Key, signedData, signature);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Writes the three subscription preferences together. clearSubscriptionFlag resets the same
     * three, and isGoldPackUser and isPlatinumPackUser read the saved id back.
     */
    public static void enableSubscriptionFlag(Context context, Purchase purchase, String subscriptionId){
        AppSharedPref.setSubscribedUser(context, true);
        AppSharedPref.setSubscriptionID(context, subscriptionId);
        AppSharedPref.setSubscriptionPurchaseToken(context, purchase.getPurchaseToken());
    }

    public static void clearSubscriptionFlag(Context context){
        AppSharedPref.setSubscribedUser(context, false);
        AppSharedPref.setSubscriptionID(context, "");
        AppSharedPref.setSubscriptionPurchaseToken(context, "");
    }

    /**
     * Refreshes local state from the server record: usage counters, validity, status, platform and
     * the subscribed flag all come from userPurchaseInfo.
     */
    public static void cacheSubscriptionInfo(Context context, UserPurchaseInfo userPurchaseInfo) {
        Usage usage = getUsageFromUserPurchaseInfo(userPurchaseInfo);
        AppSharedPref.setCurrentUsage(context, usage);
        AppSharedPref.setSubscriptionValidity(context, userPurchaseInfo.getSubscriptionValidity());
        AppSharedPref.setSubscribedUser(context, userPurchaseInfo.isSubscribedUser());
        AppSharedPref.setSubscriptionStatus(context, userPurchaseInfo.getSubscriptionStatus());
        AppSharedPref.setSubscriptionPlatform(context, userPurchaseInfo.getSubscriptionPlatform());
        // The premium flag is true for purchased scans or an active subscription, so a subscribed
        // user with zero purchased scans stays premium.
        UtilityTask.setPremiumUser(context,
                IAPBillingHelper.getPremiumUserFlagFromUsage(usage)
                    || userPurchaseInfo.isSubscribedUser());
    }

    /**
     * Builds an HTML-marked message around the remaining pro scans. For example, 120 left gives
     * prefix + "<b>120</b>" + suffix. Gold appends a bold line with a period label, platinum
     * appends its own line without one, and any other pack adds nothing.
     */
    public static String getPurchaseSuccessMessage(Context context, IAPPack iapPack) {
        long leftScan = UtilityTask.getTotalLeftProScan(context);
        String message = context.getResources()
                .getString(R.string.purchase_success_prefix)
                + "<b>"
                + leftScan
                + "</b>"
                + context.getResources()
                    .getString(R.string.purchase_success_suffix);
        if(iapPack == IAPPack.GOLD_PACK) {
            String addition = context.getResources()
                    .getString(R.string.purchase_success_suffix_after_gold_pack);
            String subscriptionID = AppSharedPref.getSubscriptionID(context);
            // The period label comes from the saved subscription id, so enableSubscriptionFlag
            // must store the new id before this runs. Otherwise the label follows the previous
            // subscription, or is left out when the id matches no gold pack.
            if(IAPValues.GOLD_SMALL_PACK_ID.equals(subscriptionID)) {
                addition += " ("
                        + context.getResources().getString(R.string.weekly_pack)
                        + ")";
            } else if(IAPValues.GOLD_MEDIUM_PACK_ID.equals(subscriptionID)) {
                addition += " ("
                        + context.getResources().getString(R.string.monthly_pack)
                        + ")";
            } else if(IAPValues.GOLD_LARGE_PACK_ID.equals(subscriptionID)) {
                addition += " ("
                        + context.getResources().getString(R.string.yearly_pack)
                        + ")";
            }
            message += "<b>"
                    + addition
                    + "</b>";
        }else if(iapPack == IAPPack.PLATINUM_PACK) {
            String addition = context.getResources()
                    .getString(R.string.purchase_success_suffix_after_platinum_pack);
            AppSharedPref.getSubscriptionID(context);
            message += "<b>"
                    + addition
                    + "</b>";
        }
        return message;
    }

    /**
     * Uses the saved subscription id, so it turns false once clearSubscriptionFlag has emptied it.
     */
    public static boolean isPlatinumPackUser(Context context) {
        String subscriptionId = AppSharedPref.getSubscriptionID(context);
        return isPlatinumPackProduct(subscriptionId);
    }

    public static boolean isGoldPackUser(Context context) {
        String subscriptionId = AppSharedPref.getSubscriptionID(context);
        return isGoldPackProduct(subscriptionId);
    }

    /**
     * Loads pack configuration from a JSON object with silver_pack, gold_pack and platinum_pack
     * arrays. Each entry gives product_id, discount, num_of_proscan and validity to the IAPValues
     * setters. Parse errors are only printed.
     */
    public static void setIAPPackDetails(String resp) {
        try {
            JSONObject jsonObject = new JSONObject(resp);
            // All three arrays are fetched before any setter runs, so a missing array key changes
            // nothing. A malformed entry later stops processing, but setters already applied stay
            // in place.
            JSONArray silverPackArr = jsonObject.getJSONArray("silver_pack");
            JSONArray goldPackArr = jsonObject.getJSONArray("gold_pack");
            JSONArray platinumPackArr = jsonObject.getJSONArray("platinum_pack");

            for(int i=0; i<silverPackArr.length(); i++) {
                JSONObject silverPack = silverPackArr.getJSONObject(i);
                String productId = silverPack.getString("product_id");
                int discount = silverPack.getInt("discount");
                int numOfProScan = silverPack.getInt("num_of_proscan");
                String validity = silverPack.getString("validity");

                // Position decides the slot: index 0 is small, 1 is medium and 2 is large. Later
                // entries are still read, so a malformed one still aborts, but they are otherwise
                // ignored. With fewer than three entries, the remaining slots keep their previous
                // values.
                if(i == 0) {
                    IAPValues.setSilverSmallPackId(productId);
                    IAPValues.setSilverSmallPackDiscount(discount);
                    IAPValues.setSilverSmallPackNumOfProScan(numOfProScan);
                    IAPValues.setSilverSmallPackValidity(validity);
                } else if(i == 1) {
                    IAPValues.setSilverMediumPackId(productId);
                    IAPValues.setSilverMediumPackDiscount(discount);
                    IAPValues.setSilverMediumPackNumOfProScan(numOfProScan);
                    IAPValues.setSilverMediumPackValidity(validity);
                } else if(i==2) {
                    IAPValues.setSilverLargePackId(productId);
                    IAPValues.setSilverLargePackDiscount(discount);
                    IAPValues.setSilverLargePackNumOfProScan(numOfProScan);
                    IAPValues.setSilverLargePackValidity(validity);
                }
            }

            // Gold entries follow the same index-to-size rule, and their ids are what
            // getGoldPackBillingParameter later queries as SUBS.
            for(int i=0; i<goldPackArr.length(); i++) {
                JSONObject goldPack = goldPackArr.getJSONObject(i);
                String productId = goldPack.getString("product_id");
                int discount = goldPack.getInt("discount");
                int numOfProScan = goldPack.getInt("num_of_proscan");
                String validity = goldPack.getString("validity");

                if(i == 0) {
                    IAPValues.setGoldSmallPackId(productId);
                    IAPValues.setGoldSmallPackDiscount(discount);
                    IAPValues.setGoldSmallPackNumOfProScan(numOfProScan);
                    IAPValues.setGoldSmallPackValidity(validity);
                } else if(i == 1) {
                    IAPValues.setGoldMediumPackId(productId);
                    IAPValues.setGoldMediumPackDiscount(discount);
                    IAPValues.setGoldMediumPackNumOfProScan(numOfProScan);
                    IAPValues.setGoldMediumPackValidity(validity);
                } else if(i==2) {
                    IAPValues.setGoldLargePackId(productId);
                    IAPValues.setGoldLargePackDiscount(discount);
                    IAPValues.setGoldLargePackNumOfProScan(numOfProScan);
                    IAPValues.setGoldLargePackValidity(validity);
                }
            }

            // Platinum entries fill the small, medium and large platinum slots by the same index
            // rule.
            for(int i=0; i<platinumPackArr.length(); i++) {
                JSONObject platinumPack = platinumPackArr.getJSONObject(i);
                String productId = platinumPack.getString("product_id");
                int discount = platinumPack.getInt("discount");
                int numOfProScan = platinumPack.getInt("num_of_proscan");
                String validity = platinumPack.getString("validity");

                if(i == 0) {
                    IAPValues.setPlatinumSmallPackId(productId);
                    IAPValues.setPlatinumSmallPackDiscount(discount);
                    IAPValues.setPlatinumSmallPackNumOfProScan(numOfProScan);
                    IAPValues.setPlatinumSmallPackValidity(validity);
                } else if(i == 1) {
                    IAPValues.setPlatinumMediumPackId(productId);
                    IAPValues.setPlatinumMediumPackDiscount(discount);
                    IAPValues.setPlatinumMediumPackNumOfProScan(numOfProScan);
                    IAPValues.setPlatinumMediumPackValidity(validity);
                } else if(i==2) {
                    IAPValues.setPlatinumLargePackId(productId);
                    IAPValues.setPlatinumLargePackDiscount(discount);
                    IAPValues.setPlatinumLargePackNumOfProScan(numOfProScan);
                    IAPValues.setPlatinumLargePackValidity(validity);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps a purchase state to a label; any state other than PENDING or PURCHASED gives "Unknown".
     */
    public static String getPurchaseStateMessage(int pendingPurchase) {
        switch (pendingPurchase) {
            case Purchase.PurchaseState.PENDING: return "Pending";
            case Purchase.PurchaseState.PURCHASED: return "Purchased";
            default: return "Unknown";
        }
    }
}
