/*
 * Batch scan screen host: init injects the fields, has the factory build the screen view, binds it
 * to the controller, installs the view's toolbar as the action bar and sets the view's root as
 * content. After that, each lifecycle callback goes to the controller. On the way up (create,
 * post-create, start, resume) super runs first. On the way down (pause, stop, destroy) the
 * controller runs first, so it acts before the activity leaves that state.
 */
package com.draranor.ocr.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draranor.image_to_text_OCR_scanner.R;
import com.draranor.ocr.commons.FragmentFrameWrapper;
import com.draranor.ocr.controller.activityController.BatchImageScanActivityController;
import com.draranor.ocr.factory.ViewFactory;
import com.draranor.ocr.ui.common.BaseActivity;
import com.draranor.ocr.ui.views.screenViews.activityScreenView.BatchImageScanActivityScreenView;

import javax.inject.Inject;

/**
 * Batch scan screen for one image project ("document_path"); its menu renames or deletes the
 * project.
 */
public class BatchImageScanActivity extends BaseActivity implements FragmentFrameWrapper {

    /**
     * Both injected fields stay null until init calls inject, so nothing may read them earlier.
     */
    @Inject
    BatchImageScanActivityController controller;
    @Inject
    ViewFactory viewFactory;

    private BatchImageScanActivityScreenView screenView;

    private void init() {
        getPresentationComponent().inject(this);
        // No parent is passed, so the view's root is attached only when setContentView runs below.
        screenView = viewFactory.getBatchImageScanActivityScreenView(null);
//        bind the view with the controller before setting the content; onCreate reads its toolbar
        controller.bindView(screenView);
        // The toolbar becomes the action bar before the content is set, so the menu inflated in
        // onCreateOptionsMenu shows on it.
        setSupportActionBar(screenView.getToolbar());
        setContentView(screenView.getRootView());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        // Runs after init, so the controller already holds the bound view. savedInstanceState is
        // null on a fresh launch and holds what onSaveInstanceState wrote when the activity is
        // re-created.
        controller.onCreate(savedInstanceState);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        controller.onPostCreate();
    }

    @Override
    protected void onStart() {
        super.onStart();
        controller.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        controller.onResume();
    }

    @Override
    protected void onPause() {
        controller.onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        controller.onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        controller.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        // The controller writes into outState before super adds the view hierarchy state.
        controller.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        controller.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.batch_image_scan_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The controller's handling does not decide the return value; super's answer is returned
        // for every item.
        controller.onOptionsItemSelected(item);
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // No super call; the controller finishes the screen.
        controller.onBackButtonClicked();
    }

    @Override
    public FrameLayout getFragmentFrame() {
        // Returns null because this screen has no fragment frame.
        return null;
    }
}
