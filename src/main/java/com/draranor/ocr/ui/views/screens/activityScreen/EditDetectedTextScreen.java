/*
 * Declares the screen for editing detected text and confirming whether to save before leaving.
 */
package com.draranor.ocr.ui.views.screens.activityScreen;

import com.draranor.ocr.ui.views.screens.baseScreen.BaseObservableScreen;

public interface EditDetectedTextScreen extends BaseObservableScreen<EditDetectedTextScreen.Listener> {

    /**
     * Receives the text together with a minimum text size, so the editor can limit how small the
     * text is drawn.
     */
    void bindTextToEdit(String textToEdit, int minTextSize);

    void showExitConfirmationDialog();
    interface Listener {

        /**
         * Observers get the full current text on each change rather than a difference, so they can
         * keep the latest copy.
         */
        void onTextToEditChanged(String text);

        void onBackButtonClicked();

        void onDoneButtonClicked();

        void onSaveYesButtonClicked();

        void onSaveNoButtonClicked();
    }
}
