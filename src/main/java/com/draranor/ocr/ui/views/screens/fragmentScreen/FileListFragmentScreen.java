/*
 * An observable screen whose listener hears grid item clicks, passed by position, plus clicks on
 * the done and select-all buttons.
 */
package com.draranor.ocr.ui.views.screens.fragmentScreen;

import com.draranor.ocr.ui.views.screens.baseScreen.BaseObservableScreen;

public interface FileListFragmentScreen extends BaseObservableScreen<FileListFragmentScreen.Listener> {
    public interface Listener{
        public void onImageGridItemClicked(int position);
        public void onDoneButtonClicked();
        public void onSelectAllButtonClicked();
    }
}
