package com.draranor.ocr.ui.views.screens.activityScreen;

import com.draranor.ocr.ui.views.screens.baseScreen.BaseObservableScreen;

/**
 * Batch scan screen events: going back, making a PDF, and the separate free and pro scan paths.
 */
public interface BatchImageScanActivityScreen extends BaseObservableScreen<BatchImageScanActivityScreen.Listener> {

    interface Listener {
        void onBackButtonClicked();

        void onMakePDFButtonClicked();

        void onFreeScanButtonClicked();

        void onProScanButtonClicked();

    }
}
