/*
 * Shows the More tab: an injected MoreScreenController is bound to a view built by ViewFactory in
 * onCreateView. Both are injected in onAttach; the controller is then started in onStart and
 * stopped in onStop.
 */
package com.draranor.ocr.ui.fragments.homeScreenFragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draranor.ocr.controller.fragmentController.MoreScreenController;
import com.draranor.ocr.factory.ViewFactory;
import com.draranor.ocr.ui.common.BaseFragment;
import com.draranor.ocr.ui.views.screenViews.fragmentScreenView.MoreScreenView;

import javax.inject.Inject;

/**
 * The More tab; its view is bound to MoreScreenController.
 */
public class MoreFragment extends BaseFragment {

    @Inject
    MoreScreenController controller;
    @Inject
    ViewFactory viewFactory;

    private MoreScreenView screenView;

    public static MoreFragment newInstance() {
        MoreFragment fragment = new MoreFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Must run before onCreateView, which uses both injected fields.
        getPresentationComponent().inject(this);
    }

    private void init(ViewGroup container) {
        screenView = viewFactory.getMoreScreenView(container);
        // The same injected controller is bound again to each new view.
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
    public void onStop() {
        // Stopped before the base class's onStop.
        controller.onStop();
        super.onStop();
    }
}
