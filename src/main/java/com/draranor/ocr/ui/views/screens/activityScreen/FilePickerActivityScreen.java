/*
 * Declares the file picker screen, whose observers hear about tab changes, PDF browsing, the back
 * button and spinner selections.
 */
package com.draranor.ocr.ui.views.screens.activityScreen;

import com.draranor.ocr.ui.views.screens.baseScreen.BaseObservableScreen;

public interface FilePickerActivityScreen extends BaseObservableScreen<FilePickerActivityScreen.Listener> {

    interface Listener {

        void onTabChanged();

        void onBrowsePDFButtonClicked();

        void onBackButtonClicked();

        /**
         * The position is the spinner index the user picked, so observers map it to their own list
         * of choices.
         */
        void onSpinnerItemSelected(int position);
    }

}
