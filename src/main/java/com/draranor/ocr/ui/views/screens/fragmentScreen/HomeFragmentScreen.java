/*
 * An observable screen whose listener hears three buttons: proceed with an image, show all PDFs,
 * and allow read-storage permission.
 */
package com.draranor.ocr.ui.views.screens.fragmentScreen;

import com.draranor.ocr.ui.views.screens.baseScreen.BaseObservableScreen;

public interface HomeFragmentScreen extends BaseObservableScreen<HomeFragmentScreen.Listener>{
    public interface Listener{
        public void onProceedWithImageButtonClicked();
        public void onShowAllPDFButtonClicked();
        public void onAllowPermissionForReadStorageButtonClicked();
    }
}
