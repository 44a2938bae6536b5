/*
 * An observable screen for detected text. Its listener covers the edit, copy, zoom, save and share
 * menu items and a file type option chosen by number. It also covers the save button, the cancel
 * and show-output choices after saving, yes or no to saving before exit, and changes to the file
 * name.
 */
package com.draranor.ocr.ui.views.screens.fragmentScreen;

import com.draranor.ocr.ui.views.screens.baseScreen.BaseObservableScreen;

public interface DetectedTextFragmentScreen extends BaseObservableScreen<DetectedTextFragmentScreen.Listener> {
    public interface Listener{
        public void onEditMenuClicked();
        public void onCopyMenuClicked();
        public void onZoomMenuClicked();
        public void onSaveMenuClicked();
        public void onShareMenuClicked();
        public void onFileTypeOptionSelected(int optionType);
        public void onFileSaveButtonClicked();
        public void onCancelAfterSaveButtonClicked();
        public void onShowOutputAfterSaveButtonClicked();
        public void onSaveYesButtonClickedBeforeExit();
        public void onSaveNoButtonClickedBeforeExit();
        public void onFileNameChanged(String fileName);
    }
}
