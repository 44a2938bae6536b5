/*
 * Holds only the Listener callbacks for an image filter screen: delete, done, filter, back and
 * signature. Unlike the other screens, it does not extend BaseObservableScreen.
 */
package com.draranor.ocr.ui.views.screens.activityScreen;

public interface ImageFilterScreen {

    interface Listener {
        void onDeleteButtonClicked();

        void onDoneButtonClicked();

        void onFilterButtonClicked();

        void onBackButtonClicked();

        void onSignatureButtonClicked();
    }
}
