/*
 * Declares the saved-files screen, whose observers hear only about the storage-permission button
 * and the back button.
 */
package com.draranor.ocr.ui.views.screens.activityScreen;

import com.draranor.ocr.ui.views.screens.baseScreen.BaseObservableScreen;

public interface SavedFileScreen extends BaseObservableScreen<SavedFileScreen.Listener> {
    interface Listener {
        void onAllowStoragePermissionButtonClicked();

        void onBackButtonClicked();
    }
}
