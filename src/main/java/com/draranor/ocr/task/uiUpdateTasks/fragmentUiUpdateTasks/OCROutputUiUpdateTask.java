/*
 * Keeps the activity and an OCROutputScreenView set through bindView; no method in this class acts
 * on them.
 */
package com.draranor.ocr.task.uiUpdateTasks.fragmentUiUpdateTasks;

import android.app.Activity;

import com.draranor.ocr.ui.views.screenViews.fragmentScreenView.OCROutputScreenView;

public class OCROutputUiUpdateTask {

    private Activity activity;
    private OCROutputScreenView screenView;

    public OCROutputUiUpdateTask(Activity activity) {
        this.activity = activity;
    }

    public void bindView(OCROutputScreenView screenView) {
        this.screenView = screenView;
    }
}
