/*
 * Holds the host activity and an IAPDialogScreenView supplied through bindView; it stores these
 * two references and defines no other behaviour.
 */
package com.draranor.ocr.task.uiUpdateTasks.activityUiUpdateTasks;

import android.app.Activity;

import com.draranor.ocr.ui.views.screenViews.dialogScreenView.IAPDialogScreenView;

public class IAPActivityUIUpdatingTask {
    private Activity activity;
    private IAPDialogScreenView screenView;

    public IAPActivityUIUpdatingTask(Activity activity) {
        this.activity = activity;
    }

    public void bindView(IAPDialogScreenView screenView) {
        this.screenView = screenView;
    }
}
