/*
 * Declares the callbacks a camera screen sends to its observers: capture, flash, single or batch
 * mode, leaving batch mode and opening the captured-image stack.
 */
package com.draranor.ocr.ui.views.screens.activityScreen;

import com.draranor.ocr.ui.views.screens.baseScreen.BaseObservableScreen;

public interface CameraScreen extends BaseObservableScreen<CameraScreen.Listener> {

    interface Listener {

        void onCaptureImageButtonClicked();

        void onFlashButtonClicked();

        void onSingleImageMoodButtonClicked();

        void onBatchImageMoodButtonClicked();

        void onCancelBatchModeButtonClicked();

        void onCapturedImageStackViewClicked();

    }

}
