/*
 * Keeps the activity and a MoreScreenView set through bindView; no method in this class acts on
 * them.
 */
package com.draranor.ocr.task.uiUpdateTasks.fragmentUiUpdateTasks;

import android.app.Activity;

import com.draranor.ocr.ui.views.screenViews.fragmentScreenView.MoreScreenView;

public class MoreScreenUiUpdateTask {

    private Activity activity;
    private MoreScreenView screenView;

    public MoreScreenUiUpdateTask(Activity activity) {
        this.activity = activity;
    }

    public void bindView(MoreScreenView screenView) {
        this.screenView = screenView;
    }
}
