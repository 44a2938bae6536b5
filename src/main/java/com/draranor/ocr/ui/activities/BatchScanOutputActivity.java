/*
 * Hosts the batch scan output screen. On creation it injects its controller and view factory,
 * clears the scan-canceled flag, builds the screen view, binds it to the controller and passes the
 * launching intent on. Every other lifecycle callback and the back button are forwarded to the
 * controller, which holds the screen's behavior.
 */
package com.draranor.ocr.ui.activities;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draranor.ocr.commons.FragmentFrameWrapper;
import com.draranor.ocr.controller.activityController.BatchScanOutputActivityController;
import com.draranor.ocr.factory.ViewFactory;
import com.draranor.ocr.task.utilityTasks.UtilityTask;
import com.draranor.ocr.ui.common.BaseActivity;
import com.draranor.ocr.ui.views.screenViews.activityScreenView.BatchImageScanOutputScreenView;

import javax.inject.Inject;

public class BatchScanOutputActivity extends BaseActivity implements FragmentFrameWrapper {

    private BatchImageScanOutputScreenView screenView;

    @Inject
    ViewFactory viewFactory;

    @Inject
    BatchScanOutputActivityController controller;

    private void init() {
//        inject the activity-scoped dependencies
        getPresentationComponent().inject(this);
        // Resets the canceled flag to false each time this screen is created, before any
        // controller work starts.
        UtilityTask.setScanCanceled(this, false);
        screenView = viewFactory.getBatchImageScanOutputScreenView(null);
//        bind the view with the controller before setting the content
        controller.bindView(screenView);
        setContentView(screenView.getRootView());
//        hand the saved file data from the intent to the controller
        controller.bindSavedFileData(getIntent());

        // The toolbar lives inside the screen view, so this call must come after the view is built
        // above.
        setSupportActionBar(screenView.getToolbar());


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        // Runs after init, so the controller already has its view and the intent data when it
        // receives the saved state, which is null on a first launch.
        controller.onCreate(savedInstanceState);
    }


    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        controller.onPostCreate();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        controller.onSaveInstanceState(outState);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so nothing finishes here unless the controller does it.
        controller.onBackButtonClicked();
    }

    @Override
    protected void onStart() {
        super.onStart();
        controller.onStart();
    }

    @Override
    protected void onStop() {
        // The controller stops before the framework's onStop, the reverse of the order in onStart.
        controller.onStop();
        super.onStop();
    }

    @Override
    public FrameLayout getFragmentFrame() {
        // Returns null: this screen offers no frame for hosting fragments.
        return null;
    }
}
