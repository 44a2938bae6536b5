/*
 * Drives the gold-pack purchase screen by writing into the widgets of a GoldPacksScreenView.
 * bindView must be called before any other method, because every method reads screenView and would
 * throw NullPointerException while it is unset. initFeatureList rebuilds the feature rows on each
 * call. bindIAPOptionList turns billing SkuDetails into ProductDetail entries through
 * PremiumPackHelper and routes each one to the weekly, monthly or yearly row by product id. The
 * loading and no-internet methods each toggle a single view around the billing query.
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
import com.draranor.ocr.ui.views.screenViews.fragmentScreenView.GoldPacksScreenView;
import com.draranor.ocr.util.helpers.PremiumPackHelper;

import java.util.List;

public class GoldPacksScreenUiUpdateTask {

    /**
     * Supplies the resources for the price strings and the context for the feature adapter.
     */
    private Activity activity;
    private GoldPacksScreenView screenView;

    public GoldPacksScreenUiUpdateTask(Activity activity) {
        this.activity = activity;
    }

    public void bindView(GoldPacksScreenView screenView) {
        this.screenView = screenView;
    }

    public void initFeatureList() {
        PremiumFeatureAdapter premiumFeatureAdapter = new PremiumFeatureAdapter(activity);
        // The feature list comes from PremiumPackHelper.getSilverPackFeatures, and the adapter
        // turns it into ready-made views.
        premiumFeatureAdapter.setPremiumFeatures(PremiumPackHelper.getSilverPackFeatures(activity));
        List<View> premiumFeatureViews = premiumFeatureAdapter.getPremiumFeatureViews();
        // Clearing first keeps repeated calls from stacking a second copy of the feature rows.
        screenView.getFeatureContainer().removeAllViews();
        for (View view : premiumFeatureViews) {
            screenView.getFeatureContainer().addView(view);
        }
    }

    public void bindIAPOptionList(List<SkuDetails> skuDetailsList) {
        // The container is shown before the loop, so an empty or unmatched list still leaves it
        // visible with whatever text the rows held before.
        screenView.getIapOptionContainer().setVisibility(View.VISIBLE);
        for (ProductDetail detail: PremiumPackHelper.getIAPOptionList(skuDetailsList, activity)) {
            // Each detail is matched against the three gold ids and any other id is skipped; if
            // two details share an id, the later one's text wins.
            if(IAPValues.GOLD_SMALL_PACK_ID.equals(detail.getProductId())) {
                screenView.getWeeklyPackPrice().setText(getHTMLText(detail));
                screenView.getWeeklyPackDiscount().setText(detail.getDiscount());
                screenView.getWeeklyPackValidity().setText(getProductValidity(detail.getProductId()));
            } else if(IAPValues.GOLD_MEDIUM_PACK_ID.equals(detail.getProductId())) {
                screenView.getMonthlyPackPrice().setText(getHTMLText(detail));
                screenView.getMonthlyPackDiscount().setText(detail.getDiscount());
                screenView.getMonthlyPackValidity().setText(getProductValidity(detail.getProductId()));
            } else if(IAPValues.GOLD_LARGE_PACK_ID.equals(detail.getProductId())) {
                screenView.getYearlyPackPrice().setText(getHTMLText(detail));
                screenView.getYearlyPackDiscount().setText(detail.getDiscount());
                screenView.getYearlyPackValidity().setText(getProductValidity(detail.getProductId()));
            }
        }
    }

    private Spanned getHTMLText(ProductDetail detail) {
        Spanned productPrice;
        // API 24 (N) and above take the flags overload of fromHtml; older devices only have the
        // single-argument form.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The price with currency is substituted into the gold_pack_price_html format string,
            // then parsed so its markup renders as styled text.
            productPrice = Html.fromHtml(activity.getResources()
                    .getString(R.string.gold_pack_price_html, detail.getPriceWithCurrency()),
                    Html.FROM_HTML_MODE_COMPACT);
        } else {
            productPrice = Html.fromHtml(activity.getResources()
                    .getString(R.string.gold_pack_price_html, detail.getPriceWithCurrency()));
        }
        return productPrice;
    }

    private String getProductValidity(String productId) {
        return PremiumPackHelper.getProductValidity(productId);
    }

    public void hideLoadingView(){
        screenView.getLoadingIAPOptions().setVisibility(View.GONE);
    }

    public void showLoadingView(){
        screenView.getLoadingIAPOptions().setVisibility(View.VISIBLE);
    }

    public void showNoInternetConnectionMessage() {
        screenView.getNoInternetLayout().setVisibility(View.VISIBLE);
    }

    public void hideNoInternetConnectionMessage() {
        screenView.getNoInternetLayout().setVisibility(View.GONE);
    }
}
