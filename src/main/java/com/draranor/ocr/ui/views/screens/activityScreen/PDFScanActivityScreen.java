/*
 * Declares the PDF scan screen, with callbacks for back, free scan, pro scan and a range seek bar.
 */
package com.draranor.ocr.ui.views.screens.activityScreen;

import com.draranor.ocr.ui.views.screens.baseScreen.BaseObservableScreen;

public interface PDFScanActivityScreen extends BaseObservableScreen<PDFScanActivityScreen.Listener> {

    interface Listener {
        void onBackButtonClicked();

        void onFreeScanButtonClicked();

        void onProScanButtonClicked();

        /**
         * Sends the lower and upper bounds of the chosen range together, so observers always
         * receive both ends at once.
         */
        void onRangeSeekBarValueChanged(int min, int max);
    }

}
