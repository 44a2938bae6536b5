/*
 * Fills a purchase screen with two things: feature rows from PremiumPackHelper, and prices for
 * three fixed pack slots built from billing SkuDetails. Prices reach the slots through
 * PremiumPackHelper.getIAPOptionList, which turns the SKUs into ProductDetail items, and each item
 * is then matched to a slot by product id. The loading and no-internet views are switched by
 * separate methods that the caller must order. bindView must run before any method that touches
 * screenView.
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
import com.draranor.ocr.ui.views.screenViews.fragmentScreenView.SilverPacksScreenView;
import com.draranor.ocr.util.helpers.PremiumPackHelper;

import java.util.List;

public class SilverPacksScreenUiUpdateTask {

    private Activity activity;
    private SilverPacksScreenView screenView;

    public SilverPacksScreenUiUpdateTask(Activity activity) {
        this.activity = activity;
    }

    public void bindView(SilverPacksScreenView screenView) {
        this.screenView = screenView;
    }

    /**
     * The feature list is taken from getGoldPackFeatures. Each row view comes from
     * PremiumFeatureAdapter.
     */
    public void initFeatureList() {
        PremiumFeatureAdapter premiumFeatureAdapter = new PremiumFeatureAdapter(activity);
        premiumFeatureAdapter.setPremiumFeatures(
                PremiumPackHelper.getGoldPackFeatures(activity)
        );

        List<View> featureViewList = premiumFeatureAdapter.getPremiumFeatureViews();

        // Clearing the container first keeps repeated calls from adding the rows twice.
        screenView.getFeatureContainer().removeAllViews();

        for(View view: featureViewList) {
            screenView.getFeatureContainer().addView(view);
        }
    }

    /**
     * The option container is shown before the slots are filled, and the loading view is left as
     * it is. A detail whose id matches none of the three pack ids is skipped. If two details share
     * an id, the later one overwrites the slot.
     */
    public void bindIAPOptionList(List<SkuDetails> silverSKUList) {
        List<ProductDetail> productDetails = PremiumPackHelper.getIAPOptionList(silverSKUList, activity);
        screenView.getIapOptionContainer().setVisibility(View.VISIBLE);

        for(ProductDetail productDetail: productDetails) {
            if(IAPValues.SILVER_SMALL_PACK_ID.equals(productDetail.getProductId())) {
                screenView.getSmallPackPrice().setText(getHTMLText(productDetail));
                screenView.getSmallPackDiscount().setText(productDetail.getDiscount());
                // The validity text is looked up by product id, not read from the detail itself.
                screenView.getSmallPackValidity().setText(getProductValidity(productDetail.getProductId()));
            } else if(IAPValues.SILVER_MEDIUM_PACK_ID.equals(productDetail.getProductId())) {
                screenView.getMediumPackPrice().setText(getHTMLText(productDetail));
                screenView.getMediumPackDiscount().setText(productDetail.getDiscount());
                screenView.getMediumPackValidity().setText(getProductValidity(productDetail.getProductId()));
            } else if(IAPValues.SILVER_LARGE_PACK_ID.equals(productDetail.getProductId())) {
                screenView.getLargePackPrice().setText(getHTMLText(productDetail));
                screenView.getLargePackDiscount().setText(productDetail.getDiscount());
                screenView.getLargePackValidity().setText(getProductValidity(productDetail.getProductId()));
            }
        }
    }

    /**
     * Passes the product id straight to PremiumPackHelper.getProductValidity.
     */
    private String getProductValidity(String productId) {
        return PremiumPackHelper.getProductValidity(productId);
    }

    /**
     * Fills silver_pack_price_html with the unit count and the price string, then parses the
     * result as HTML. For example, unit 10 and price "$1.99" format the resource with "10" and
     * "$1.99". API 24 and above take the call with FROM_HTML_MODE_COMPACT. Older releases only
     * have the single-argument fromHtml.
     */
    private Spanned getHTMLText(ProductDetail productDetail) {
        if(Build.VERSION.SDK_INT >= 24) {
            return Html.fromHtml(
                    activity.getResources().getString(R.string.silver_pack_price_html,
                            String.valueOf(productDetail.getUnit()),
                            productDetail.getPriceWithCurrency()),
                    Html.FROM_HTML_MODE_COMPACT
            );
        } else {
            return Html.fromHtml(
                    activity.getResources().getString(R.string.silver_pack_price_html,
                            String.valueOf(productDetail.getUnit()),
                            productDetail.getPriceWithCurrency())
            );
        }
    }

    public void hideLoadingView() {
        screenView.getLoadingIAPOptions().setVisibility(View.GONE);
    }

    public void showLoadingView() {
        screenView.getLoadingIAPOptions().setVisibility(View.VISIBLE);
    }

    /**
     * Showing this layout does not hide the loading view or the option container. The caller sets
     * those separately.
     */
    public void showNoInternetConnectionMessage() {
        screenView.getNoInternetLayout().setVisibility(View.VISIBLE);
    }

    public void hideNoInternetConnectionMessage() {
        screenView.getNoInternetLayout().setVisibility(View.GONE);
    }

}
