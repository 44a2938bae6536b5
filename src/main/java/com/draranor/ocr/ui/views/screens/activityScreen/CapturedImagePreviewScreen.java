/*
 * Declares the callbacks for previewing captured images. They cover saving, cropping, rotating,
 * filtering, deleting and paging between images.
 */
package com.draranor.ocr.ui.views.screens.activityScreen;

import com.draranor.ocr.ui.views.screens.baseScreen.BaseObservableScreen;

public interface CapturedImagePreviewScreen extends BaseObservableScreen<CapturedImagePreviewScreen.Listener> {

    interface Listener {
        void onBackButtonClicked();

        void onSaveButtonClicked();

        void onCropButtonClicked();

        void onRotateButtonClicked();

        void onRightRotateButtonClicked();

        void onFilterButtonClicked();

        void onDeleteButtonClicked();

        void onNextImageButtonClicked();

        void onPreviousImageButtonClicked();

        /**
         * Carries the new page index so observers can track which image later actions such as crop
         * or delete apply to.
         */
        void onViewPagerItemChanged(int itemPosition);

        void onFilterOptionClicked();

    }
}
