/*
 * Shows the PDF docs tab. The fragment injects its controller and view factory on attach, and
 * builds and binds a new screen view on each onCreateView. It then passes its start, resume and
 * stop callbacks, activity results and permission results to that controller. The host can also
 * reach the controller through getController.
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

import com.draranor.ocr.controller.fragmentController.ScannedPDFScreenController;
import com.draranor.ocr.factory.ViewFactory;
import com.draranor.ocr.ui.common.BaseFragment;
import com.draranor.ocr.ui.views.screenViews.fragmentScreenView.ScannedPDFScreenView;

import javax.inject.Inject;

/**
 * The PDF docs tab: the image projects under .documents, driven by ScannedPDFScreenController.
 */
public class ScannedPDFFragment extends BaseFragment {

    /**
     * Injected in onAttach; the field stays null until then.
     */
    @Inject
    ScannedPDFScreenController controller;
    @Inject
    ViewFactory viewFactory;

    private ScannedPDFScreenView screenView;

    /**
     * The arguments bundle is empty, but it means getArguments never returns null for this
     * fragment.
     */
    public static ScannedPDFFragment newInstance() {
        ScannedPDFFragment fragment = new ScannedPDFFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Must run before onCreateView, since init needs both injected fields.
        getPresentationComponent().inject(this);
    }

    /**
     * A recreated view gets a fresh screen view bound to the controller injected at attach.
     */
    private void init(ViewGroup container) {
        screenView = viewFactory.getScannedPDFScreenView(container);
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
    public void onStart() {
        super.onStart();
        controller.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        controller.onResume();
    }

    @Override
    public void onStop() {
        // Stop goes to the controller first and only then to the fragment itself.
        controller.onStop();
        super.onStop();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        controller.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        controller.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Returns null if called before the fragment is attached.
     */
    public ScannedPDFScreenController getController() {
        return controller;
    }
}
