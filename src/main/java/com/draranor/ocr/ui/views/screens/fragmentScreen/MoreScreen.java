/*
 * An observable screen whose listener type declares no callback methods.
 */
package com.draranor.ocr.ui.views.screens.fragmentScreen;

import com.draranor.ocr.ui.views.screens.baseScreen.BaseObservableScreen;

public interface MoreScreen extends BaseObservableScreen<MoreScreen.Listener>{

    public interface Listener{
    }
}
