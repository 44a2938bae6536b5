/*
 * An observable screen whose listener is told which IAPPack option was clicked. It also hears the
 * more-offers, try-again and how-to-cancel-subscription buttons.
 */
package com.draranor.ocr.ui.views.screens.fragmentScreen;

import com.draranor.ocr.constants.enums.IAPPack;
import com.draranor.ocr.ui.views.screens.baseScreen.BaseObservableScreen;

public interface GoldPacksScreen extends BaseObservableScreen<GoldPacksScreen.Listener>{

    public interface Listener{
        public void onIAPOptionClicked(IAPPack iapPack);
        public void onMoreOfferButtonClicked();
        public void onTryAgainButtonClicked();
        public void onHowToCancelSubscriptionButtonClicked();
    }
}
