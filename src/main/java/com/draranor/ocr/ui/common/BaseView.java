/*
 * Gives each screen view one shared way to expose the root View that hosts return from
 * onCreateView.
 */
package com.draranor.ocr.ui.common;

import android.view.View;

public interface BaseView {
    View getRootView();
}
