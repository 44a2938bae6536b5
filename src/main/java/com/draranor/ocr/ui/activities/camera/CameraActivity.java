/*
 * Camera screen host: it reads the full-screen flag from its launching intent, builds the matching
 * screen view and binds it to the controller. It forwards create, start, resume, stop, destroy,
 * state saving and activity results to the controller. It sets no action bar and forwards neither
 * onPause nor onPostCreate.
 */
package com.draranor.ocr.ui.activities.camera;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draranor.ocr.commons.FragmentFrameWrapper;
import com.draranor.ocr.controller.activityController.CameraActivityController;
import com.draranor.ocr.factory.ViewFactory;
import com.draranor.ocr.ui.common.BaseActivity;
import com.draranor.ocr.ui.views.screenViews.activityScreenView.camera.CameraScreenView;

import javax.inject.Inject;

/**
 * Camera screen; the "full_screen_camera" extra picks the full-screen layout of the view.
 */
public class CameraActivity extends BaseActivity implements FragmentFrameWrapper {

    @Inject
    ViewFactory viewFactory;
    /**
     * Filled by the inject call in init; null before it.
     */
    @Inject
    CameraActivityController controller;

    private CameraScreenView screenView;

    private void init() {
        getPresentationComponent().inject(this);
        // Read before the view is built, because the flag is handed to the factory when the view
        // is created. A missing extra reads as false.
        boolean fullScreen = getIntent().getBooleanExtra("full_screen_camera", false);
        screenView = viewFactory.getCameraActivityScreenView(null, fullScreen);
//        bind the view with the controller before setting the content
        controller.bindView(screenView);
        setContentView(screenView.getRootView());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        // The controller receives the launching intent together with savedInstanceState, which is
        // null on a fresh launch.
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
        // Stop and destroy reach the controller before super runs.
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
    public void onBackPressed() {
        // No super call; the controller decides whether the screen is left.
        controller.onBackPressed();
    }

    @Override
    public FrameLayout getFragmentFrame() {
        // Returns null because the camera screen hosts no fragment frame.
        return null;
    }
}
