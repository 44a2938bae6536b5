/*
 * Captured-page preview host: init reads the batch mode flag from the launching intent and builds
 * the view in that mode. It binds the view to the controller, installs the view's toolbar as the
 * action bar and sets the root as content. Create, post-create, start, resume, stop, destroy,
 * state saving and activity results go to the controller, with super first on the way up and last
 * on the way down. The menu is inflated here, but item clicks reach the controller only as ids.
 */
package com.draranor.ocr.ui.activities.camera;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draranor.image_to_text_OCR_scanner.R;
import com.draranor.ocr.commons.FragmentFrameWrapper;
import com.draranor.ocr.controller.activityController.CapturedImagePreviewController;
import com.draranor.ocr.factory.ViewFactory;
import com.draranor.ocr.ui.common.BaseActivity;
import com.draranor.ocr.ui.views.screenViews.activityScreenView.camera.CapturedImagePreviewScreenView;

import javax.inject.Inject;

/**
 * Preview and edit of captured pages; the "batch_mode_enabled" extra picks the pager mode of the
 * view.
 */
public class CapturedImagePreviewActivity extends BaseActivity implements FragmentFrameWrapper {

    @Inject
    ViewFactory viewFactory;
    @Inject
    CapturedImagePreviewController controller;

    private CapturedImagePreviewScreenView screenView;

    private void init() {
        getPresentationComponent().inject(this);
        // Read before the factory call, because the mode is passed in when the view is built. A
        // missing extra reads as false.
        boolean batchModeEnabled = getIntent().getBooleanExtra("batch_mode_enabled", false);
        screenView = viewFactory.getBatchCapturedImagePreviewScreenView(null, batchModeEnabled);
//        bind the view with the controller before setting the content
        controller.bindView(screenView);
        // The toolbar becomes the action bar before the content is set, so the menu inflated below
        // appears on it.
        setSupportActionBar(screenView.getToolbar());
        setContentView(screenView.getRootView());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        // The controller receives the launching intent as well as savedInstanceState, which is
        // null on a fresh launch.
        controller.onCreate(getIntent(), savedInstanceState);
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
        getMenuInflater().inflate(R.menu.captured_image_preview_menu, menu);
        // Returning true makes the inflated menu show.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Only the item id reaches the controller, and super's result is returned whatever the
        // controller did.
        controller.onOptionsItemSelected(item.getItemId());
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // No super call; the controller sets the result and finishes.
        controller.onBackButtonClicked();
    }

    @Override
    public FrameLayout getFragmentFrame() {
        return null;
    }
}
