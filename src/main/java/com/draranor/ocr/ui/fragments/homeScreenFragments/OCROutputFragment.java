/*
 * Shows the list of saved OCR files with an injected SavedFileController bound to a view from
 * ViewFactory. After injection in onAttach, onCreateView builds and binds the view, and
 * onViewCreated lets the controller finish wiring it. Lifecycle calls, activity results and
 * permission answers are then forwarded to the controller, and getController lets the host reach
 * it directly.
 */
package com.draranor.ocr.ui.fragments.homeScreenFragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draranor.ocr.controller.fragmentController.SavedFileController;
import com.draranor.ocr.factory.ViewFactory;
import com.draranor.ocr.ui.common.BaseFragment;
import com.draranor.ocr.ui.views.screenViews.fragmentScreenView.SavedFileScreenView;

import javax.inject.Inject;

/**
 * The OCR page of the output screens: the saved .txt/.pdf files, driven by SavedFileController.
 */
public class OCROutputFragment extends BaseFragment {

    @Inject
    SavedFileController controller;
    @Inject
    ViewFactory viewFactory;

    private SavedFileScreenView screenView;

    public static OCROutputFragment newInstance() {
        OCROutputFragment fragment = new OCROutputFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Both injected fields are read in init, so injection has to happen before onCreateView.
        getPresentationComponent().inject(this);
    }

    private void init(ViewGroup container) {
        // false keeps the view's own toolbar hidden; the host shows the toolbar.
        screenView = viewFactory.getSavedFileScreenView(container, false);
        controller.bindView(screenView);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        init(container);
        return screenView.getRootView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Wires the permission button and back arrow of the view.
        controller.onPostCreate();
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
        // Results of activities started from this fragment reach the controller through here.
        controller.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passed to the controller after the base class, so a permission prompt raised by the
        // controller gets its answer back.
        controller.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Set by injection in onAttach, so it is null before the fragment is attached.
     */
    public SavedFileController getController() {
        return controller;
    }
}
