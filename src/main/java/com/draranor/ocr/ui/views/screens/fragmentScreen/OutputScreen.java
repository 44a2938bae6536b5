/*
 * An observable screen whose listener has a single callback, for back-button clicks.
 */
package com.draranor.ocr.ui.views.screens.fragmentScreen;

import com.draranor.ocr.ui.views.screens.baseScreen.BaseObservableScreen;

public interface OutputScreen extends BaseObservableScreen<OutputScreen.Listener>{
    public interface Listener{
        public void onBackButtonClicked();
    }
}
