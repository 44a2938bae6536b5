/*
 * Declares the pro-scan balance screen, with callbacks for viewing available scans, buying more,
 * opening user info, pull-to-refresh and back.
 */
package com.draranor.ocr.ui.views.screens.activityScreen;

import com.draranor.ocr.ui.views.screens.baseScreen.BaseObservableScreen;

public interface ProScanBalanceScreen extends BaseObservableScreen<ProScanBalanceScreen.Listener> {

    interface Listener {
        void onAvailableProScanButtonClicked();

        void onBuyProScanButtonClicked();

        void onUserInfoViewClicked();

        void onSwipeRefreshed();

        void onBackButtonPressed();
    }
}
