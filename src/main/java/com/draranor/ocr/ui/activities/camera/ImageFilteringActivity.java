/*
 * Filter screen host: it reads the batch mode flag from the launching intent, builds the filter
 * view in that mode, binds it to the controller and sets the root as content without an action
 * bar. It forwards create, start, resume, stop, destroy, state saving and activity results to the
 * controller. Unlike the other scan screens, it overrides neither the menu nor back presses, so
 * back is handled by BaseActivity.
 */
package com.draranor.ocr.ui.activities.camera;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draranor.ocr.commons.FragmentFrameWrapper;
import com.draranor.ocr.controller.activityController.ImageFilterController;
import com.draranor.ocr.factory.ViewFactory;
import com.draranor.ocr.ui.common.BaseActivity;
import com.draranor.ocr.ui.views.screenViews.activityScreenView.camera.ImageFilterScreenView;

import javax.inject.Inject;

/**
 * Legacy filter screen for captured images; the "batch_mode_enabled" extra picks the pager mode
 * of the view.
 */
public class ImageFilteringActivity extends BaseActivity implements FragmentFrameWrapper {

    @Inject
    ViewFactory viewFactory;
    @Inject
    ImageFilterController controller;

    private ImageFilterScreenView screenView;

    private void init() {
        getPresentationComponent().inject(this);
        // Needed before the factory call, which takes the mode as an argument. A missing extra
        // reads as false.
        boolean batchModeEnabled = getIntent().getBooleanExtra("batch_mode_enabled", false);
        screenView = viewFactory.getImageFilterScreenView(null, batchModeEnabled);
//        bind the view with the controller before setting the content
        controller.bindView(screenView);
        setContentView(screenView.getRootView());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        // Called after init, so the controller holds the bound view. It receives the launching
        // intent and savedInstanceState, which is null on a fresh launch.
        controller.onCreate(getIntent(), savedInstanceState);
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
    public FrameLayout getFragmentFrame() {
        // Returns null because this screen has no fragment frame.
        return null;
    }
}
