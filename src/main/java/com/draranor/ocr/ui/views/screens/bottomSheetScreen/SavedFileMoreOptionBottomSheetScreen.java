/*
 * An observable screen whose listener gets five callbacks, one for each option on a saved file:
 * open it with the doc reader, show details, delete, share, or open it with another app.
 */
package com.draranor.ocr.ui.views.screens.bottomSheetScreen;

import com.draranor.ocr.ui.views.screens.baseScreen.BaseObservableScreen;

public interface SavedFileMoreOptionBottomSheetScreen extends BaseObservableScreen<SavedFileMoreOptionBottomSheetScreen.Listener>{
    public interface Listener{
        public void onOpenFileWithDocReaderButtonClicked();
        public void onFileDetailsButtonClicked();
        public void onDeleteFileButtonClicked();
        public void onShareFileButtonClicked();
        public void onOpenFileWithAppButtonClicked();
    }
}
