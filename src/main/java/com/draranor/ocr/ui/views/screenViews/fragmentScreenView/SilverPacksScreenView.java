/*
 * Builds the in-app purchase screen, which offers three packs: small, medium and large. It also
 * holds loading, no-internet and feature views that callers fill through the getters. Choosing a
 * pack is kept inside the view. A tap on a pack row or on its radio button sets selectedIAPPack
 * and updates the radios, without notifying anyone. Only the proceed button reports the chosen
 * pack to listeners. The try-again and more-offer buttons forward their clicks to every registered
 * SilverPacksScreen.Listener.
 */
package com.draranor.ocr.ui.views.screenViews.fragmentScreenView;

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
import com.draranor.ocr.ui.views.screens.fragmentScreen.SilverPacksScreen;

public class SilverPacksScreenView extends BaseObservableScreenView<SilverPacksScreen.Listener>
        implements SilverPacksScreen {

    private FlexboxLayout featureContainer;
    private LinearLayout iapOptionContainer, featureList;
    private LinearLayout smallPackView, mediumPackView, largePackView, weeklyPackView,
            monthlyPackView, yearlyPackView, noInternetLayout;
    private RelativeLayout loadingIAPOptions;
    private TextView tryAgainButton, smallPackPrice, mediumPackPrice, largePackPrice,
            proceedWithPurchaseButton, moreOfferButton;

    /**
     * Holds the pack that proceeding will report. It starts as MEDIUM_PACK, so tapping proceed
     * with no selection reports the medium pack. Nothing here checks a radio at startup, so the
     * initial radio state comes from the layout.
     */
    private IAPPack selectedIAPPack = IAPPack.MEDIUM_PACK;
    private TextView smallPackDiscount;
    private TextView mediumPackDiscount;
    private TextView largePackDiscount;
    private RadioButton   smallPackSelectionRadio, mediumPackSelectionRadio, largePackSelectionRadio;
    private TextView proScanValidity, mediumPackValidity, largePackValidity;

    public SilverPacksScreenView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        setRootView(layoutInflater.inflate(R.layout.silver_packs_layout, viewGroup, false));
        inflateUIElements();
        initUserInteractions();
    }

    /**
     * Runs after inflateUIElements in the constructor, because every listener set here is attached
     * to a view that lookup assigns.
     */
    @Override
    public void initUserInteractions() {
        // Each pack is bound twice, to its row and to its radio button, so a tap on either one
        // selects the same pack.
        setIAPOptionClickListener(smallPackView, IAPPack.SMALL_PACK);
        setIAPOptionClickListener(mediumPackView, IAPPack.MEDIUM_PACK);
        setIAPOptionClickListener(largePackView, IAPPack.LARGE_PACK);

        setIAPOptionClickListener(smallPackSelectionRadio, IAPPack.SMALL_PACK);
        setIAPOptionClickListener(mediumPackSelectionRadio, IAPPack.MEDIUM_PACK);
        setIAPOptionClickListener(largePackSelectionRadio, IAPPack.LARGE_PACK);

        setTryAgainClickListener();
        setProceedWithPurchaseButtonClickListener();
        setMoreOfferButtonClickListener();

    }


    @Override
    public void inflateUIElements() {
        featureContainer = findViewById(R.id.silver_pack_feature_container);
        iapOptionContainer = findViewById(R.id.iap_option_container);
        loadingIAPOptions = findViewById(R.id.loading_iap_options);
        noInternetLayout = findViewById(R.id.no_internet_container);
        tryAgainButton = findViewById(R.id.try_again_button);
        smallPackPrice = findViewById(R.id.small_pack_price);
        mediumPackPrice = findViewById(R.id.medium_pack_price);
        largePackPrice = findViewById(R.id.large_pack_price);
        smallPackView = findViewById(R.id.small_pack_view);
        mediumPackView = findViewById(R.id.medium_pack_view);
        largePackView = findViewById(R.id.large_pack_view);

        smallPackDiscount = findViewById(R.id.small_pack_discount);
        mediumPackDiscount = findViewById(R.id.medium_pack_discount);
        largePackDiscount = findViewById(R.id.large_pack_discount);

        // The small pack's validity text is stored in proScanValidity, and getSmallPackValidity
        // returns it.
        proScanValidity = findViewById(R.id.small_pack_validity);
        mediumPackValidity = findViewById(R.id.medium_pack_validity);
        largePackValidity = findViewById(R.id.large_pack_validity);

        smallPackSelectionRadio = findViewById(R.id.small_pack_selection_radio);
        mediumPackSelectionRadio = findViewById(R.id.medium_pack_selection_radio);
        largePackSelectionRadio = findViewById(R.id.large_pack_selection_radio);

        proceedWithPurchaseButton = findViewById(R.id.proceed_with_purchase_button);

        moreOfferButton = findViewById(R.id.more_offer_button);

    }


    /**
     * Only records the choice and refreshes the radios. The listener is told nothing until
     * proceedWithPurchaseButton is tapped, so repeated taps on packs cause no purchase.
     */
    private void setIAPOptionClickListener(View packView, final IAPPack iapPack) {
        packView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedIAPPack = iapPack;
                focusSelectedPack(iapPack);
            }
        });
    }

    private void setTryAgainClickListener() {
        tryAgainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (SilverPacksScreen.Listener listener : getListeners()) {
                    listener.onTryAgainButtonClicked();
                }
            }
        });
    }

    private void setMoreOfferButtonClickListener() {
        moreOfferButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (SilverPacksScreen.Listener listener : getListeners()) {
                    listener.onMoreOfferButtonClicked();
                }
            }
        });
    }

    private void setProceedWithPurchaseButtonClickListener() {
        proceedWithPurchaseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // selectedIAPPack is read when the click happens, not when the listener is set up.
                // For example, tapping the large row and then proceed reports LARGE_PACK to each
                // listener.
                for (SilverPacksScreen.Listener listener : getListeners()) {
                    listener.onIAPOptionClicked(selectedIAPPack);
                }
            }
        });
    }

    /**
     * Each radio is checked exactly when it matches packType, so one of the three is checked for
     * SMALL, MEDIUM or LARGE. Any other IAPPack value leaves all three unchecked.
     */
    private void focusSelectedPack(IAPPack packType) {
        smallPackSelectionRadio.setChecked(packType == IAPPack.SMALL_PACK);
        mediumPackSelectionRadio.setChecked(packType == IAPPack.MEDIUM_PACK);
        largePackSelectionRadio.setChecked(packType == IAPPack.LARGE_PACK);
    }

    public FlexboxLayout getFeatureContainer() {
        return featureContainer;
    }

    public LinearLayout getIapOptionContainer() {
        return iapOptionContainer;
    }


    public RelativeLayout getLoadingIAPOptions() {
        return loadingIAPOptions;
    }

    public TextView getSmallPackPrice() {
        return smallPackPrice;
    }

    public TextView getMediumPackPrice() {
        return mediumPackPrice;
    }

    public TextView getLargePackPrice() {
        return largePackPrice;
    }

    public TextView getSmallPackDiscount() {
        return smallPackDiscount;
    }

    public TextView getMediumPackDiscount() {
        return mediumPackDiscount;
    }

    public TextView getLargePackDiscount() {
        return largePackDiscount;
    }

    public LinearLayout getNoInternetLayout() {
        return noInternetLayout;
    }

    public TextView getSmallPackValidity() {
        return proScanValidity;
    }

    public TextView getMediumPackValidity() {
        return mediumPackValidity;
    }

    public TextView getLargePackValidity() {
        return largePackValidity;
    }
}
