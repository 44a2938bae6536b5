/*
 * Builds the subscription purchase screen with three plan options and keeps one chosen plan. That
 * plan drives which radio is checked, the plan description text and the purchase button label.
 * Tapping a plan row or its radio stores that plan and re-runs focusSelectedPack; the purchase
 * button then reports the stored plan to every listener, while try-again, more offers and the
 * description text forward their own events. Views must be bound before wiring, because
 * initUserInteractions calls focusSelectedPack on the bound radios. Prices, validity and discount
 * texts and the loading and no-internet containers are never filled here; callers reach them
 * through the getters.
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
import com.draranor.ocr.ui.views.screens.fragmentScreen.GoldPacksScreen;
import com.draranor.ocr.util.AppSharedPref;

public class GoldPacksScreenView extends BaseObservableScreenView<GoldPacksScreen.Listener>
        implements GoldPacksScreen {
    private FlexboxLayout featureContainer;
    private TextView weeklyPackPrice;
    private TextView monthlyPackPrice;
    private TextView yearlyPackPrice;
    private LinearLayout weeklyPackView;
    private LinearLayout monthlyPackView;
    private LinearLayout yearlyPackView;
    private TextView weeklyPackValidity;
    private TextView monthlyPackValidity;
    private TextView yearlyPackValidity;
    private RadioButton weeklyPackSelectionRadio;
    private RadioButton monthlyPackSelectionRadio;
    private RadioButton yearlyPackSelectionRadio;
    private TextView weeklyPackDiscount;
    private TextView monthlyPackDiscount;
    private TextView yearlyPackDiscount;
    private RelativeLayout loadingIAPOptions;
    private LinearLayout iapOptionContainer;
    /**
     * Starts as the monthly plan, so the screen opens with that plan focused; each plan click
     * replaces it, and the purchase button sends whatever value it holds at that moment.
     */
    private IAPPack selectedIAPPack = IAPPack.GOLD_MONTHLY_PACK;
    private TextView proceedWithPurchaseButton;
    private TextView iapPricingDescriptionView;
    private LinearLayout noInternetLayout;
    private TextView tryAgainButton;
    private TextView moreOfferButton;

    public GoldPacksScreenView(LayoutInflater inflater, ViewGroup parent) {
        setRootView(inflater.inflate(R.layout.gold_packs_layout, parent, false));
        inflateUIElements();
        initUserInteractions();
    }

    @Override
    public void initUserInteractions() {
        // Runs before any tap so the initial radio state, description and button label match the
        // default plan.
        focusSelectedPack(selectedIAPPack);
        setIAPOptionClickListener(weeklyPackView, IAPPack.GOLD_WEEKLY_PACK);
        setIAPOptionClickListener(monthlyPackView, IAPPack.GOLD_MONTHLY_PACK);
        setIAPOptionClickListener(yearlyPackView, IAPPack.GOLD_YEARLY_PACK);

        // The radios get the same handler as their rows, so tapping either one stores the plan and
        // refreshes the UI the same way.
        setIAPOptionClickListener(weeklyPackSelectionRadio, IAPPack.GOLD_WEEKLY_PACK);
        setIAPOptionClickListener(monthlyPackSelectionRadio, IAPPack.GOLD_MONTHLY_PACK);
        setIAPOptionClickListener(yearlyPackSelectionRadio, IAPPack.GOLD_YEARLY_PACK);
        setTryAgainClickListener();
        setProceedWithPurchaseButtonClickListener();
        setSubscriptionDetailedClickListener();
        setMoreOfferButtonClickListener();
    }

    @Override
    public void inflateUIElements() {
        featureContainer = (FlexboxLayout) findViewById(R.id.gold_pack_feature_container);
        iapOptionContainer = (LinearLayout) findViewById(R.id.iap_option_container);
        loadingIAPOptions = (RelativeLayout) findViewById(R.id.loading_iap_options);
        noInternetLayout = (LinearLayout) findViewById(R.id.no_internet_container);
        tryAgainButton = (TextView) findViewById(R.id.try_again_button);

        weeklyPackPrice = (TextView) findViewById(R.id.weekly_pack_price);
        monthlyPackPrice = (TextView) findViewById(R.id.monthly_pack_price);
        yearlyPackPrice = (TextView) findViewById(R.id.yearly_pack_price);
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

    /**
     * Try-again changes no state here; what happens next is left to the listeners.
     */
    private void setTryAgainClickListener() {
        tryAgainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (Listener listener : getListeners()) {
                    listener.onTryAgainButtonClicked();
                }
            }
        });
    }

    /**
     * Tapping the pricing description notifies listeners with the cancel-subscription event, not a
     * purchase.
     */
    private void setSubscriptionDetailedClickListener() {
        iapPricingDescriptionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (Listener listener : getListeners()) {
                    listener.onHowToCancelSubscriptionButtonClicked();
                }
            }
        });
    }

    /**
     * The parameter shadows the field, hence the explicit this: a click copies the captured plan
     * into the field and then refreshes from it. Example: tapping the yearly row sets the field to
     * GOLD_YEARLY_PACK, checks only the yearly radio, shows the without-trial description and
     * labels the button subscribe.
     */
    private void setIAPOptionClickListener(View view, IAPPack selectedIAPPack) {
        view.setOnClickListener(v -> {
            this.selectedIAPPack = selectedIAPPack;
            focusSelectedPack(this.selectedIAPPack);
        });
    }

    private void setProceedWithPurchaseButtonClickListener() {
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
     * Each radio is set from a comparison with a different plan, so only the radio for the chosen
     * plan stays checked, whatever the tap itself toggled.
     */
    private void focusSelectedPack(IAPPack selectedIAPPack) {
        weeklyPackSelectionRadio.setChecked(selectedIAPPack == IAPPack.GOLD_WEEKLY_PACK);
        monthlyPackSelectionRadio.setChecked(selectedIAPPack == IAPPack.GOLD_MONTHLY_PACK);
        yearlyPackSelectionRadio.setChecked(selectedIAPPack == IAPPack.GOLD_YEARLY_PACK);

        int buttonTxt;
        // Only the monthly plan can get the trial label, depending on the stored subscription id;
        // weekly and yearly always get the plain subscribe label.
        if (selectedIAPPack == IAPPack.GOLD_MONTHLY_PACK &&
                !AppSharedPref.getSubscriptionID(getContext()).equals(selectedIAPPack)) {
            buttonTxt = R.string.start_with_trial;
        } else {
            buttonTxt = R.string.subscribe;
        }

        // The with-trial description is the default, so the monthly plan keeps it while weekly and
        // yearly switch to the without-trial text.
        int subscriptionDetailed = R.string.gold_pack_subscription_details_with_trial;
        if (selectedIAPPack == IAPPack.GOLD_WEEKLY_PACK)
            subscriptionDetailed = R.string.gold_pack_subscription_details_without_trial;
        else if (selectedIAPPack == IAPPack.GOLD_YEARLY_PACK)
            subscriptionDetailed = R.string.gold_pack_subscription_details_without_trial;
        // The description string is parsed as HTML, so markup in the resource is rendered as
        // formatting rather than shown as tags.
        iapPricingDescriptionView.setText(getHTMLText(subscriptionDetailed));
        proceedWithPurchaseButton.setText(getContext().getResources().getString(buttonTxt));
    }

    /**
     * Android N added the flags overload of Html.fromHtml; compact mode is used there, and older
     * versions fall back to the single-argument form.
     */
    private Spanned getHTMLText(int id) {
        Spanned spanned;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            spanned = Html.fromHtml(getContext().getResources().getString(id), Html.FROM_HTML_MODE_COMPACT);
        } else {
            spanned = Html.fromHtml(getContext().getResources().getString(id));
        }
        return spanned;
    }

    public FlexboxLayout getFeatureContainer() {
        return featureContainer;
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
