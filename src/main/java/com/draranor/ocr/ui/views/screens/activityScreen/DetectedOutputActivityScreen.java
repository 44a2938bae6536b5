/*
 * Declares the screen that shows detected output in text, number, link and email views, chosen
 * through menu callbacks. getFragmentContainerId gives the int view id where that content is
 * placed.
 */
package com.draranor.ocr.ui.views.screens.activityScreen;

import com.draranor.ocr.ui.views.screens.baseScreen.BaseObservableScreen;

public interface DetectedOutputActivityScreen extends BaseObservableScreen<DetectedOutputActivityScreen.Listener> {

    int getFragmentContainerId();

    interface Listener {
        void onTextMenuClicked();

        void onNumberMenuClicked();

        void onLinkMenuClicked();

        void onEmailMenuClicked();
    }
}
