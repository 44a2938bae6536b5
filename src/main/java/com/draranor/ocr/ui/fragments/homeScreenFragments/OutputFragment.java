/*
 * Shows the Output tab through an injected OutputScreenController bound to a view from
 * ViewFactory. The view gets this fragment's child FragmentManager, so its pages are child
 * fragments of this one. Once the view exists, the controller receives the activity's intent; it
 * is then started, resumed and stopped with the fragment and receives activity results. Permission
 * answers skip the controller and go to every child fragment instead.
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
import androidx.fragment.app.Fragment;

import com.draranor.ocr.controller.fragmentController.OutputScreenController;
import com.draranor.ocr.factory.ViewFactory;
import com.draranor.ocr.ui.common.BaseFragment;
import com.draranor.ocr.ui.views.screenViews.fragmentScreenView.OutputScreenView;

import javax.inject.Inject;

/**
 * The Output tab: the OCR and Scanned PDF pages in a pager held by this fragment's child
 * FragmentManager. The toolbar of the view stays hidden; search comes from the home toolbar.
 */
public class OutputFragment extends BaseFragment {

    @Inject
    OutputScreenController controller;
    @Inject
    ViewFactory viewFactory;

    private OutputScreenView screenView;

    public static OutputFragment newInstance() {
        OutputFragment fragment = new OutputFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        getPresentationComponent().inject(this);
    }

    private void init(ViewGroup container) {
        // The child FragmentManager is what makes the pages children of this fragment, and it is
        // the same manager that onRequestPermissionsResult walks.
        screenView = viewFactory.getOutputScreenView(container, getChildFragmentManager(), false);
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
        // Runs after the view is bound, so the controller can use the view while handling the
        // activity's intent.
        controller.onPostCreate(requireActivity().getIntent());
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
        controller.onStop();
        super.onStop();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        controller.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The storage permission is asked for by the pages, so its answer is passed on to them.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // getFragments lists the child fragments currently added; each gets the answer, whichever
        // one asked, and a page without its own handling ignores it.
        for (Fragment fragment : getChildFragmentManager().getFragments()) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Null until onCreateView has run; the host uses it to reach the view.
     */
    public OutputScreenView getScreenView() {
        return screenView;
    }
}
