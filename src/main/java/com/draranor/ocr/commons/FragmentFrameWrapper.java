package com.draranor.ocr.commons;

import android.widget.FrameLayout;

/**
 * Implemented by an activity to expose the FrameLayout that hosts its fragments.
 */
public interface FragmentFrameWrapper {
    FrameLayout getFragmentFrame();
}
