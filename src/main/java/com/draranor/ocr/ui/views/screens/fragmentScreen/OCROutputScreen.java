/*
 * An observable screen typed to an empty listener interface that declares no callback methods.
 */
package com.draranor.ocr.ui.views.screens.fragmentScreen;

import com.draranor.ocr.ui.views.screens.baseScreen.BaseObservableScreen;

public interface OCROutputScreen extends BaseObservableScreen<OCROutputScreen.Listener>{
    public interface Listener{}
}
