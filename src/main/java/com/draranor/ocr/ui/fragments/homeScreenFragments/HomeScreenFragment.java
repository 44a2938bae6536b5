/*
 * Shows the Home tab by binding a view from ViewFactory to an injected HomeScreenController. Both
 * are injected once in onAttach, and each onCreateView builds a new view and binds it to that same
 * controller. After that, lifecycle calls from onStart, onResume and onStop, activity results and
 * permission answers are passed to the controller, each after the base class has handled it.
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

import com.draranor.ocr.controller.fragmentController.HomeScreenController;
import com.draranor.ocr.factory.ViewFactory;
import com.draranor.ocr.ui.common.BaseFragment;
import com.draranor.ocr.ui.views.screenViews.fragmentScreenView.HomeScreenView;

import javax.inject.Inject;

/**
 * The Home tab: recent images and PDFs. Lifecycle, result and permission calls go to
 * HomeScreenController.
 */
public class HomeScreenFragment extends BaseFragment {

    @Inject
    HomeScreenController homeScreenController;
    @Inject
    ViewFactory viewFactory;

    private HomeScreenView homeScreenView;

    /**
     * The empty bundle gives the fragment arguments even though nothing is read from them here.
     */
    public static HomeScreenFragment newInstance() {
        HomeScreenFragment fragment = new HomeScreenFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Injected here so both fields are set before onCreateView needs them.
        getPresentationComponent().inject(this);
    }

    private void init(ViewGroup container) {
        homeScreenView = viewFactory.getHomeFragmentScreenView(container);
        // The controller is kept across view recreations and is bound again to each new view.
        homeScreenController.bindView(homeScreenView);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        init(container);
        return homeScreenView.getRootView();
    }

    @Override
    public void onStart() {
        super.onStart();
        homeScreenController.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        homeScreenController.onResume();
    }

    @Override
    public void onStop() {
        // The controller stops before the base class, mirroring onStart, where it starts after.
        homeScreenController.onStop();
        super.onStop();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Activity results reach the controller only through this override.
        homeScreenController.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission answers for requests this fragment made arrive here and are passed on
        // unchanged.
        homeScreenController.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
