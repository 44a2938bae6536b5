/*
 * Fragment that shows one detected text element by pairing a screen view from the base class's
 * view factory with a controller from its controller factory. Both are created in onCreateView,
 * where the controller receives the screen view and the fragment's arguments. onViewCreated binds
 * the arguments again and starts the controller. Back presses reach the controller only through
 * the public onBackPressed, which a host must call.
 */
package com.draranor.ocr.ui.fragments.detectedOutputFragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draranor.ocr.controller.fragmentController.DetectedTextElementController;
import com.draranor.ocr.ui.common.BaseFragment;
import com.draranor.ocr.ui.views.screenViews.fragmentScreenView.DetectedTextElementScreenView;

public class DetectedTextElementFragment extends BaseFragment {

    private DetectedTextElementScreenView screenView;
    private DetectedTextElementController controller;

    /**
     * A new screen view and controller are made on every view creation, replacing any earlier pair
     * held in the fields.
     */
    private void init(ViewGroup container) {
        screenView = getViewFactory().getDetectedTextElementScreenView(container);
        controller = getControllerFactory().getDetectedTextElementController();
        controller.bindView(screenView);
        controller.bindArgument(getArguments());
    }

    /**
     * The Bundle is stored with setArguments, so it is what getArguments later returns to
     * bindArgument.
     */
    public static DetectedTextElementFragment getInstance(Bundle args) {
        DetectedTextElementFragment fragment = new DetectedTextElementFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        init(container);
        return screenView.getRootView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        controller.bindArgument(getArguments());
        controller.onViewCreated();
    }

    public void onBackPressed() {
        controller.onBackPressed();
    }
}
