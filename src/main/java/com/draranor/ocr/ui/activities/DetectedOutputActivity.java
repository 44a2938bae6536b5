/*
 * Shows the detected text output screen, whose view holds a fragment container that this activity
 * exposes. It injects its controller and view factory and binds the screen view before setting it
 * as content. Creation, start, stop, saved state and back presses are forwarded to the controller,
 * and back presses also pass along the current fragment. Pause, resume and destroy drive a banner
 * controller when one is set and a shared reward-ad controller. Destroy also resets a static text
 * width used by the font size task.
 */
package com.draranor.ocr.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.draranor.ocr.adcontroller.KPBannerController;
import com.draranor.ocr.adcontroller.KPRewardAdController;
import com.draranor.ocr.commons.FragmentFrameWrapper;
import com.draranor.ocr.controller.activityController.DetectedOutputActivityController;
import com.draranor.ocr.factory.ViewFactory;
import com.draranor.ocr.task.textProcessingTasks.OptimumFontSizeCalculationTask;
import com.draranor.ocr.ui.common.BaseActivity;
import com.draranor.ocr.ui.views.screenViews.activityScreenView.DetectedOutputActivityScreenView;
import com.draranor.ocr.util.AppSharedPref;

import javax.inject.Inject;

public class DetectedOutputActivity extends BaseActivity implements FragmentFrameWrapper {
    private DetectedOutputActivityScreenView screenView;
    @Inject
    ViewFactory viewFactory;
    @Inject
    DetectedOutputActivityController controller;
    /**
     * Every use below is null-checked, so banner calls are skipped while this is null.
     */
    private KPBannerController kpBannerController;


    private void init() {
        getPresentationComponent().inject(this);
        screenView = viewFactory.getDetectedOutputActivityScreenView(null);
//        bind the view with the controller before setting the content
        controller.bindView(screenView);
        setContentView(screenView.getRootView());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        controller.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        controller.onStart();
    }

    @Override
    protected void onStop() {
        controller.onStop();
        super.onStop();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        // The controller adds its state to outState before super saves the bundle, the reverse of
        // BatchScanOutputActivity's order.
        controller.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(kpBannerController!= null) {
            kpBannerController.onBannerPause();
        }
        try {
            // Any exception from the reward-ad controller is printed and swallowed, so the pause
            // still completes.
            KPRewardAdController.getInstance().onPause(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        if(kpBannerController!= null) {
            kpBannerController.onBannerResume();
        }
        try {
            KPRewardAdController.getInstance().onResume(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(kpBannerController!= null) {
            kpBannerController.onBannerDestroy();
        }
        // The width is static and outlives this activity; setting it to 0 keeps a later screen
        // from seeing this screen's measurement.
        OptimumFontSizeCalculationTask.textViewWidth = 0;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The current fragment of the composition root receives every result first, whatever the
        // request code, so a current fragment must exist here.
        getCompositionRoot().getCurrentFragment().onActivityResult(
                requestCode,
                resultCode,
                data
        );
        // For request code 12345 only, stores true under the "_key_rated_" key through
        // AppSharedPref, after the fragment has seen the result.
        if (requestCode == 12345) {
            AppSharedPref.putData(this, Boolean.class, "_key_rated_", true);
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the default finish on back does not happen; the controller
        // decides using the current fragment.
        controller.onBackPressed(getCompositionRoot().getCurrentFragment());
    }

    @Override
    public FrameLayout getFragmentFrame() {
        // Unlike the other activities here, this returns a real container from the screen view, so
        // it is valid only after init has built screenView.
        return screenView.getFragmentContainer();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
    }

    public DetectedOutputActivityScreenView getScreenView() {
        return screenView;
    }
}
