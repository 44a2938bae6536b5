package com.draranor.ocr.ui.fragments.detectedOutputFragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draranor.ocr.controller.fragmentController.DetectedTextController;
import com.draranor.ocr.ui.common.BaseFragment;
import com.draranor.ocr.ui.views.screenViews.fragmentScreenView.DetectedTextScreenView;

/**
 * Shows the detected text (read from pref "_temp_data_") with zoom, copy, share, edit and save.
 */
public class DetectedTextFragment extends BaseFragment {

    private DetectedTextScreenView screenView;
    private DetectedTextController controller;

    /**
     * Every view creation gets a new screen view and a new controller from the factories; the
     * controller reads the output from the fragment arguments.
     */
    private void init(ViewGroup container) {
        screenView = getViewFactory().getDetectedTextFragmentScreenView(container);
        controller = getControllerFactory().getDetectedTextFragmentController();
        controller.bindView(screenView);
        controller.bindOutput(getArguments());
    }

    public static DetectedTextFragment getInstance(Bundle args) {
        DetectedTextFragment fragment = new DetectedTextFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        init(container);
        return screenView.getRootView();
    }

    @Override
    public void onStart() {
        super.onStart();
        controller.onStart();
    }

    @Override
    public void onStop() {
        controller.onStop();
        super.onStop();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        controller.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Not a lifecycle callback: the host calls it. Valid only after onCreateView.
     */
    public void onBackPressed() {
        controller.onBackPressed();
    }
}
