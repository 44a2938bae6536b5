package com.draranor.ocr.ui.views.screenViews.fragmentScreenView;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.draranor.image_to_text_OCR_scanner.R;
import com.draranor.ocr.ui.views.screenViews.baseScreenView.BaseObservableScreenView;
import com.draranor.ocr.ui.views.screens.fragmentScreen.OCROutputScreen;

/**
 * An OCR output screen on the saved-file list layout. Its listener declares no callbacks, so the
 * view only holds its layout.
 */
public class OCROutputScreenView extends BaseObservableScreenView<OCROutputScreen.Listener> implements OCROutputScreen {

    public OCROutputScreenView(LayoutInflater inflater, ViewGroup container) {
        setRootView(inflater.inflate(R.layout.saved_file_layout, container, false));
        inflateUIElements();
        initUserInteractions();
    }

    @Override
    public void initUserInteractions() {
    }

    @Override
    public void inflateUIElements() {
    }
}
