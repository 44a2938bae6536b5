/*
 * An observable screen whose listener has one callback, for the button that allows read-storage
 * permission.
 */
package com.draranor.ocr.ui.views.screens.fragmentScreen;

import com.draranor.ocr.ui.views.screens.baseScreen.BaseObservableScreen;

public interface ScannedPDFScreen extends BaseObservableScreen<ScannedPDFScreen.Listener>{
    public interface Listener{
        public void onAllowPermissionForReadStorageButtonClicked();
    }
}
