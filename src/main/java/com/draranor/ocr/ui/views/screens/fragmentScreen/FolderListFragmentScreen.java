/*
 * An observable screen whose listener has one callback, for back-button clicks.
 */
package com.draranor.ocr.ui.views.screens.fragmentScreen;

import com.draranor.ocr.ui.views.screens.baseScreen.BaseObservableScreen;

public interface FolderListFragmentScreen extends BaseObservableScreen<FolderListFragmentScreen.Listener> {
    public interface Listener{
        public void onBackButtonClicked();
    }
}
