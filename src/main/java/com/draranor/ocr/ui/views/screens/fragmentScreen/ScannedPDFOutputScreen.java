/*
 * An observable screen whose listener hears back-button clicks and the button that allows storage
 * permission.
 */
package com.draranor.ocr.ui.views.screens.fragmentScreen;

import com.draranor.ocr.ui.views.screens.baseScreen.BaseObservableScreen;

public interface ScannedPDFOutputScreen extends BaseObservableScreen<ScannedPDFOutputScreen.Listener> {
    public interface Listener{
        public void onBackButtonClicked();
        public void onAllowStoragePermissionButtonClicked();
    }
}
