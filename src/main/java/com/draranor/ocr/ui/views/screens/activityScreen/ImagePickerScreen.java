/*
 * Declares the image picker screen, whose observers hear about back, done, select-all and spinner
 * selections by index.
 */
package com.draranor.ocr.ui.views.screens.activityScreen;

import com.draranor.ocr.ui.views.screens.baseScreen.BaseObservableScreen;

public interface ImagePickerScreen extends BaseObservableScreen<ImagePickerScreen.Listener> {

    interface Listener {

        void onBackButtonClicked();

        void onDoneButtonClicked();

        void onSelectAllButtonClicked();

        void onSpinnerItemSelected(int position);

    }

}
