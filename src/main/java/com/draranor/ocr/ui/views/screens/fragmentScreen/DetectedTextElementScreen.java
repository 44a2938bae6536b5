/*
 * An observable screen whose listener has one callback, fired when the select-all button is
 * clicked.
 */
package com.draranor.ocr.ui.views.screens.fragmentScreen;

import com.draranor.ocr.ui.views.screens.baseScreen.BaseObservableScreen;

public interface DetectedTextElementScreen extends BaseObservableScreen<DetectedTextElementScreen.Listener> {
    public interface Listener{
        public void onSelectAllButtonClicked();
    }
}
