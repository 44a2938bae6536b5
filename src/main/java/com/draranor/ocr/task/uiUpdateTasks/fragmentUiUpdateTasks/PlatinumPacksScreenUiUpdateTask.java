/*
 * Drives the platinum-pack purchase screen by writing into a PlatinumPacksScreenView. It works
 * like the gold screen but uses platinum product ids and a price string that also carries a unit
 * count. bindView must come before every other call, since each one dereferences screenView.
 * bindIAPOptionList converts SkuDetails into ProductDetail entries through PremiumPackHelper and
 * fills the weekly, monthly or yearly row whose id matches. The loading and no-internet methods
 * each toggle a single view and leave the rest of the screen alone.
 */
package com.draranor.ocr.task.uiUpdateTasks.fragmentUiUpdateTasks;

import android.app.Activity;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.view.View;

import com.android.billingclient.api.SkuDetails;
import com.draranor.image_to_text_OCR_scanner.R;
import com.draranor.ocr.constants.values.IAPValues;
import com.draranor.ocr.model.ProductDetail;
import com.draranor.ocr.ui.adapter.PremiumFeatureAdapter;
import com.draranor.ocr.ui.views.screenViews.fragmentScreenView.PlatinumPacksScreenView;
import com.draranor.ocr.util.helpers.PremiumPackHelper;

import java.util.List;

public class PlatinumPacksScreenUiUpdateTask {

    /**
     * Android limits log tags to 23 characters, and this string is exactly 23.
     */
    private static final String TAG = "PlatinumPacksScreenUiUp";
    private Activity activity;
    private PlatinumPacksScreenView screenView;

    public PlatinumPacksScreenUiUpdateTask(Activity activity) {
        this.activity = activity;
    }

    public void bindView(PlatinumPacksScreenView screenView) {
        this.screenView = screenView;
    }

    public void initFeatureList() {
        PremiumFeatureAdapter premiumFeatureAdapter = new PremiumFeatureAdapter(activity);
        premiumFeatureAdapter.setPremiumFeatures(PremiumPackHelper.getPlatinumPackFeatures(activity));
        List<View> premiumFeatureViews = premiumFeatureAdapter.getPremiumFeatureViews();
        // Clearing first keeps repeated calls from adding a second set of feature rows.
        screenView.getFeatureContainer().removeAllViews();
        for (View view : premiumFeatureViews) {
            screenView.getFeatureContainer().addView(view);
        }
    }

    public void bindIAPOptionList(List<SkuDetails> skuDetailsList) {
        // The container becomes visible before the loop, so an empty or fully unmatched list still
        // shows it with the rows' previous text.
        screenView.getIapOptionContainer().setVisibility(View.VISIBLE);
        for (ProductDetail detail : PremiumPackHelper.getIAPOptionList(skuDetailsList, activity)) {
            // Ids other than the three platinum ones are skipped; a repeated id overwrites the row
            // filled by its earlier entry.
            if (IAPValues.PLATINUM_SMALL_PACK_ID.equals(detail.getProductId())) {
                screenView.getWeeklyPackPrice().setText(getHTMLText(detail));
                screenView.getWeeklyPackDiscount().setText(detail.getDiscount());
                screenView.getWeeklyPackValidity().setText(getProductValidity(detail.getProductId()));
            } else if (IAPValues.PLATINUM_MEDIUM_PACK_ID.equals(detail.getProductId())) {
                screenView.getMonthlyPackPrice().setText(getHTMLText(detail));
                screenView.getMonthlyPackDiscount().setText(detail.getDiscount());
                screenView.getMonthlyPackValidity().setText(getProductValidity(detail.getProductId()));
            } else if (IAPValues.PLATINUM_LARGE_PACK_ID.equals(detail.getProductId())) {
                screenView.getYearlyPackPrice().setText(getHTMLText(detail));
                screenView.getYearlyPackDiscount().setText(detail.getDiscount());
                screenView.getYearlyPackValidity().setText(getProductValidity(detail.getProductId()));
            }
        }
    }

    private Spanned getHTMLText(ProductDetail productDetail) {
        Spanned productDescription;
        // API 24 (N) and above use the flags overload of fromHtml; older devices fall back to the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The format string takes two arguments in order: the unit count as text, then the
            // price with currency. For example, a unit of 50 is passed as "50".
            productDescription = Html.fromHtml(activity.getResources()
                    .getString(R.string.platinum_pack_price_html, String.valueOf(productDetail.getUnit()),
                            productDetail.getPriceWithCurrency()),
                    Html.FROM_HTML_MODE_COMPACT);
        } else {
            productDescription = Html.fromHtml(activity.getResources()
                    .getString(R.string.platinum_pack_price_html, String.valueOf(productDetail.getUnit()),
                            productDetail.getPriceWithCurrency()));
        }
        return productDescription;
    }

    private String getProductValidity(String productId) {
        return PremiumPackHelper.getProductValidity(productId);
    }

    /**
     * Maps the three platinum ids to their pack-name strings and falls back to the generic
     * weekly_pack string for any other id, including null, because equals is called on the
     * constant.
     */
    private String getProductVolume(String productId) {
        int productVolumeInResource;
        if(IAPValues.PLATINUM_SMALL_PACK_ID.equals(productId)){
            productVolumeInResource = R.string.platinum_weekly_pack;
        } else if (IAPValues.PLATINUM_MEDIUM_PACK_ID.equals(productId)) {
            productVolumeInResource = R.string.platinum_monthly_pack;
        } else if (IAPValues.PLATINUM_LARGE_PACK_ID.equals(productId)) {
            productVolumeInResource = R.string.platinum_yearly_pack;
        } else {
            productVolumeInResource = R.string.weekly_pack;
        }
        String productVolume = activity.getResources().getString(productVolumeInResource);
        return productVolume;
    }

    public void hideLoadingView() {
        screenView.getLoadingIAPOptions().setVisibility(View.GONE);
    }

    public void showLoadingView() {
        screenView.getLoadingIAPOptions().setVisibility(View.VISIBLE);
    }

    public void showNoInternetConnectionMessage() {
        // Only this layout's visibility changes; the option container and loading view keep their
        // current state, so callers must hide them separately if needed.
        screenView.getNoInternetLayout().setVisibility(View.VISIBLE);
    }

    public void hideNoInternetConnectionMessage() {
        screenView.getNoInternetLayout().setVisibility(View.GONE);
    }
}
