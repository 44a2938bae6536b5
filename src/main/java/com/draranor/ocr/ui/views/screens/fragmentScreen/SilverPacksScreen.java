/*
 * An observable screen whose listener is told which IAPPack option was clicked and hears the
 * more-offers and try-again buttons.
 */
package com.draranor.ocr.ui.views.screens.fragmentScreen;

import com.draranor.ocr.constants.enums.IAPPack;
import com.draranor.ocr.ui.views.screens.baseScreen.BaseObservableScreen;

public interface SilverPacksScreen extends BaseObservableScreen<SilverPacksScreen.Listener>{
    public interface Listener{
        public void onIAPOptionClicked(IAPPack iapPack);
        public void onMoreOfferButtonClicked();
        public void onTryAgainButtonClicked();
    }
}
