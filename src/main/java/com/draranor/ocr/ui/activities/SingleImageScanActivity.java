/*
 * Single image scan host: init injects the controller, the ad controller and the view factory,
 * then builds the screen view. It binds the view to the controller, then the ad controller, and
 * sets the view's root as content; no action bar is set. Create through destroy, state saving and
 * activity results all go to the controller. Super runs first while starting and last while
 * stopping.
 */
package com.draranor.ocr.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draranor.ocr.commons.FragmentFrameWrapper;
import com.draranor.ocr.controller.activityController.SingleImageScanActivityController;
import com.draranor.ocr.controller.adController.SingleImageScanAdController;
import com.draranor.ocr.factory.ViewFactory;
import com.draranor.ocr.ui.common.BaseActivity;
import com.draranor.ocr.ui.views.screenViews.activityScreenView.SingleImageScanActivityScreenView;

import javax.inject.Inject;

/**
 * Scan screen for one image, opened from a VIEW image intent or from the app.
 */
public class SingleImageScanActivity extends BaseActivity implements FragmentFrameWrapper {

    /**
     * All three fields are filled by the inject call in init and stay null before it.
     */
    @Inject
    SingleImageScanActivityController controller;
    @Inject
    SingleImageScanAdController adController;
    @Inject
    ViewFactory viewFactory;

    private SingleImageScanActivityScreenView screenView;

    private void init() {
        getPresentationComponent().inject(this);
        screenView = viewFactory.getSingleImageScanActivityScreenView(null);
//        bind the view with the controller before setting the content
        controller.bindView(screenView);
        // The ad controller reads the ad holder from the bound view, so it comes after bindView.
        controller.bindAdController(adController);
        setContentView(screenView.getRootView());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        // Runs after init, so both the view and the ad controller are bound when the controller
        // starts. savedInstanceState is null on a fresh launch.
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
        // The controller pauses before super, so it acts while the activity is still resumed.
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
        // Controller state goes into outState before super adds the view hierarchy state.
        controller.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every request and result code reaches the controller unfiltered, including a null data
        // intent.
        controller.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // No super call; the controller decides where back goes.
        controller.onBackButtonClicked();
    }

    @Override
    public FrameLayout getFragmentFrame() {
        return null;
    }
}
