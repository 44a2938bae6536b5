package com.draranor.ocr.ui.views.screenViews.fragmentScreenView;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.draranor.image_to_text_OCR_scanner.R;
import com.draranor.ocr.ui.views.screenViews.baseScreenView.BaseObservableScreenView;
import com.draranor.ocr.ui.views.screens.fragmentScreen.MoreScreen;

/**
 * The More tab. Its listener declares no callbacks, so the view is only its layout.
 */
public class MoreScreenView extends BaseObservableScreenView<MoreScreen.Listener> implements MoreScreen {

    public MoreScreenView(LayoutInflater inflater, ViewGroup container) {
        setRootView(inflater.inflate(R.layout.more_screen_layout, container, false));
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
