/*
 * Shows a subscription purchase screen with weekly, monthly and yearly plans. One selected pack is
 * kept in a field and mirrored in three radio buttons. Tapping a plan's row or its radio selects
 * that plan. The purchase button then reports the selected pack to every registered listener. Taps
 * on try-again, more-offers and the pricing description go to listeners as separate events. Price,
 * discount, validity, loading and no-internet views are exposed through getters so outside code
 * can fill them and show or hide them.
 */
package com.draranor.ocr.ui.views.screenViews.fragmentScreenView;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.draranor.image_to_text_OCR_scanner.R;
import com.draranor.ocr.constants.enums.IAPPack;
import com.draranor.ocr.ui.views.screenViews.baseScreenView.BaseObservableScreenView;
import com.draranor.ocr.ui.views.screens.fragmentScreen.PlatinumPacksScreen;

public class PlatinumPacksScreenView extends BaseObservableScreenView<PlatinumPacksScreen.Listener>
        implements PlatinumPacksScreen {

    private LinearLayout featureList, iapOptionContainer, noInternetLayout, weeklyPackView,
            monthlyPackView, yearlyPackView;
    private TextView iapPricingDescriptionView, moreOfferButton, weeklyPackPrice, monthlyPackPrice,
            yearlyPackPrice, proceedWithPurchaseButton, weeklyPackUnit,
            monthlyPackUnit, yearlyPackUnit, tryAgainButton, weeklyPackValidity, monthlyPackValidity,
            yearlyPackValidity, weeklyPackDiscount, monthlyPackDiscount, yearlyPackDiscount;
    private RelativeLayout loadingIAPOptions;
    private FlexboxLayout featureContainer;
    /**
     * Starts as the monthly pack, and initUserInteractions checks the monthly radio to match, so
     * the screen opens with monthly preselected.
     */
    private IAPPack selectedIAPPack = IAPPack.PLATINUM_MONTHLY_PACK;
    private RadioButton weeklyPackSelectionRadio, monthlyPackSelectionRadio, yearlyPackSelectionRadio;

    public PlatinumPacksScreenView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.platinum_packs_layout, container, false);
        setRootView(view);
        // Must run before initUserInteractions, since every listener and the initial radio state
        // act on views looked up here.
        inflateUIElements();
        initUserInteractions();
    }

    @Override
    public void initUserInteractions() {
        // Syncs the radios with the default selection before any click arrives.
        focusSelectedPack(IAPPack.PLATINUM_MONTHLY_PACK);
        // Each pack gets two click targets, its row and its radio, both mapped to the same pack,
        // so tapping either has the same effect.
        setIAPOptionClickListener(weeklyPackView, IAPPack.PLATINUM_WEEKLY_PACK);
        setIAPOptionClickListener(monthlyPackView, IAPPack.PLATINUM_MONTHLY_PACK);
        setIAPOptionClickListener(yearlyPackView, IAPPack.PLATINUM_YEARLY_PACK);
        setIAPOptionClickListener(weeklyPackSelectionRadio, IAPPack.PLATINUM_WEEKLY_PACK);
        setIAPOptionClickListener(monthlyPackSelectionRadio, IAPPack.PLATINUM_MONTHLY_PACK);
        setIAPOptionClickListener(yearlyPackSelectionRadio, IAPPack.PLATINUM_YEARLY_PACK);
        setTryAgainClickListener();
        setProceedWithPurchaseButtonClickListener();
        setSubscriptionDetailedClickListener();
        setMoreOfferButtonClickListener();
    }

    @Override
    public void inflateUIElements() {
        featureContainer = findViewById(R.id.platinum_pack_feature_container);
        iapOptionContainer = findViewById(R.id.iap_option_container);
        loadingIAPOptions = findViewById(R.id.loading_iap_options);
        noInternetLayout = findViewById(R.id.no_internet_container);
        tryAgainButton = findViewById(R.id.try_again_button);
        weeklyPackPrice = findViewById(R.id.weekly_pack_price);
        monthlyPackPrice = findViewById(R.id.monthly_pack_price);
        yearlyPackPrice = findViewById(R.id.yearly_pack_price);
        weeklyPackView = findViewById(R.id.weekly_pack_view);
        monthlyPackView = findViewById(R.id.monthly_pack_view);
        yearlyPackView = findViewById(R.id.yearly_pack_view);
        weeklyPackValidity = findViewById(R.id.weekly_pack_validity);
        monthlyPackValidity = findViewById(R.id.monthly_pack_validity);
        yearlyPackValidity = findViewById(R.id.yearly_pack_validity);
        weeklyPackDiscount = findViewById(R.id.weekly_pack_discount);
        monthlyPackDiscount = findViewById(R.id.monthly_pack_discount);
        yearlyPackDiscount = findViewById(R.id.yearly_pack_discount);
        weeklyPackSelectionRadio = findViewById(R.id.weekly_pack_selection_radio);
        monthlyPackSelectionRadio = findViewById(R.id.monthly_pack_selection_radio);
        yearlyPackSelectionRadio = findViewById(R.id.yearly_pack_selection_radio);
        proceedWithPurchaseButton = findViewById(R.id.proceed_with_purchase_button);
        iapPricingDescriptionView = findViewById(R.id.iap_pricing_description);
        moreOfferButton = findViewById(R.id.more_offer_button);
    }

    private void setTryAgainClickListener() {
        tryAgainButton.setOnClickListener(v -> {
            for (Listener listener : getListeners()) {
                listener.onTryAgainButtonClicked();
            }
        });
    }

    private void setSubscriptionDetailedClickListener() {
        // A tap on the pricing description is reported as a request to learn how to cancel the
        // subscription.
        iapPricingDescriptionView.setOnClickListener(v -> {
            for (Listener listener : getListeners()) {
                listener.onHowToCancelSubscriptionButtonClicked();
            }
        });
    }

    /**
     * Selecting a pack only updates the field and the radios. Nothing reaches listeners until the
     * purchase button is pressed.
     */
    private void setIAPOptionClickListener(View view, IAPPack packId) {
        view.setOnClickListener(v -> {
            selectedIAPPack = packId;
            focusSelectedPack(selectedIAPPack);
        });
    }

    private void setProceedWithPurchaseButtonClickListener() {
        // Sends whichever pack was tapped last, or monthly if none was. For example, tapping the
        // weekly row, then the yearly radio, then proceed delivers PLATINUM_YEARLY_PACK.
        proceedWithPurchaseButton.setOnClickListener(v -> {
            for (Listener listener : getListeners()) {
                listener.onIAPOptionClicked(selectedIAPPack);
            }
        });
    }

    private void setMoreOfferButtonClickListener() {
        moreOfferButton.setOnClickListener(v -> {
            for (Listener listener : getListeners()) {
                listener.onMoreOfferButtonClicked();
            }
        });
    }

    /**
     * Sets every radio explicitly instead of relying on a group, so for the three packs used here
     * exactly one is checked. For PLATINUM_YEARLY_PACK, weekly and monthly become false and yearly
     * true, which also overrides the state a tapped radio gave itself. The description is reloaded
     * from the same string resource on every call.
     */
    private void focusSelectedPack(IAPPack selectedPack) {
        weeklyPackSelectionRadio.setChecked(selectedPack == IAPPack.PLATINUM_WEEKLY_PACK);
        monthlyPackSelectionRadio.setChecked(selectedPack == IAPPack.PLATINUM_MONTHLY_PACK);
        yearlyPackSelectionRadio.setChecked(selectedPack == IAPPack.PLATINUM_YEARLY_PACK);
        iapPricingDescriptionView.setText(getHTMLText(R.string.gold_pack_subscription_details_without_trial));
    }

    /**
     * On API 24 and above, fromHtml gets FROM_HTML_MODE_COMPACT, which separates block elements
     * with single line breaks. Older versions use the one-argument form, the only one they offer.
     */
    private Spanned getHTMLText(int resourceId) {
        Spanned result;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            result = Html.fromHtml(getContext().getResources().getString(resourceId), Html.FROM_HTML_MODE_COMPACT);
        } else {
            result = Html.fromHtml(getContext().getResources().getString(resourceId));
        }
        return result;
    }

    public LinearLayout getFeatureList() {
        return featureList;
    }

    public TextView getWeeklyPackPrice() {
        return weeklyPackPrice;
    }

    public TextView getMonthlyPackPrice() {
        return monthlyPackPrice;
    }

    public TextView getYearlyPackPrice() {
        return yearlyPackPrice;
    }

    public RelativeLayout getLoadingIAPOptions() {
        return loadingIAPOptions;
    }

    public TextView getWeeklyPackDiscount() {
        return weeklyPackDiscount;
    }

    public TextView getMonthlyPackDiscount() {
        return monthlyPackDiscount;
    }

    public TextView getYearlyPackDiscount() {
        return yearlyPackDiscount;
    }

    public LinearLayout getNoInternetLayout() {
        return noInternetLayout;
    }

    public LinearLayout getIapOptionContainer() {
        return iapOptionContainer;
    }

    public TextView getTryAgainButton() {
        return tryAgainButton;
    }

    public TextView getWeeklyPackUnit() {
        return weeklyPackUnit;
    }

    public TextView getMonthlyPackUnit() {
        return monthlyPackUnit;
    }

    public TextView getYearlyPackUnit() {
        return yearlyPackUnit;
    }

    public LinearLayout getWeeklyPackView() {
        return weeklyPackView;
    }

    public LinearLayout getMonthlyPackView() {
        return monthlyPackView;
    }

    public LinearLayout getYearlyPackView() {
        return yearlyPackView;
    }

    public FlexboxLayout getFeatureContainer() {
        return featureContainer;
    }

    public TextView getMonthlyPackValidity() {
        return monthlyPackValidity;
    }

    public TextView getWeeklyPackValidity() {
        return weeklyPackValidity;
    }

    public TextView getYearlyPackValidity() {
        return yearlyPackValidity;
    }
}
