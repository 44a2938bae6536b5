/*
 * Declares the single image scan screen, with callbacks for back, rotating the image and starting
 * a free or pro scan.
 */
package com.draranor.ocr.ui.views.screens.activityScreen;

import com.draranor.ocr.ui.views.screens.baseScreen.BaseObservableScreen;

public interface SingleImageScanActivityScreen extends BaseObservableScreen<SingleImageScanActivityScreen.Listener> {

    interface Listener {
        void onBackButtonClicked();

        void onRotateButtonClicked();

        void onFreeScanButtonClicked();

        void onProScanButtonClicked();
    }
}
