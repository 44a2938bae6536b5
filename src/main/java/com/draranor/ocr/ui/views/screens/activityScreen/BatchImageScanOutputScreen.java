package com.draranor.ocr.ui.views.screens.activityScreen;

import com.draranor.ocr.ui.views.screens.baseScreen.BaseObservableScreen;

/**
 * Batch scan output events: leaving the screen or saving every result at once.
 */
public interface BatchImageScanOutputScreen extends BaseObservableScreen<BatchImageScanOutputScreen.Listener> {

    interface Listener {
        void onBackButtonClicked();
        void onSaveAllButtonClicked();
    }
}
