/*
 * A screen that exposes its root view and inflates its UI elements.
 */
package com.draranor.ocr.ui.views.screens.baseScreen;

import android.view.View;

public interface BaseScreen {
    View getRootView();
    void inflateUIElements();
}
