/*
 * Declares the make-PDF screen, with callbacks for browsing images, opening the camera, building
 * the PDF, navigating up and tapping the toolbar.
 */
package com.draranor.ocr.ui.views.screens.activityScreen;

import com.draranor.ocr.ui.views.screens.baseScreen.BaseObservableScreen;

public interface MakePDFScreen extends BaseObservableScreen<MakePDFScreen.Listener> {

    interface Listener {

        void onBrowseImageButtonClicked();

        void onOpenCameraButtonClicked();

        void onMakePDFButtonClicked();

        void onNavigateUp();

        void onToolbarClicked();

    }

}
