package com.draranor.ocr.ui.fragments.iapScreenFragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.draranor.ocr.controller.fragmentController.SilverPacksController;
import com.draranor.ocr.factory.ViewFactory;
import com.draranor.ocr.ui.common.BaseFragment;
import com.draranor.ocr.ui.views.screenViews.fragmentScreenView.SilverPacksScreenView;

import javax.inject.Inject;

/**
 * Shows the silver packs screen. It never looks at a parent dialog and sets up neither an
 * already-subscribed nor a manage-subscription listener.
 */
public class SilverPacksFragment extends BaseFragment {

    private SilverPacksScreenView screenView;

    @Inject
    SilverPacksController controller;
    private SilverPacksController.PurchaseUpdateListener purchaseUpdateListener;

    @Inject
    ViewFactory viewFactory;

    public static SilverPacksFragment newInstance(Bundle args) {
        SilverPacksFragment fragment = new SilverPacksFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Called when the Fragment is attached to its context. Dependencies are injected
     * right after the superclass' onAttach() method.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection happens here so that controller and viewFactory are set before onCreateView
        // needs them.
        getPresentationComponent().inject(this);
        controller.setPurchaseUpdateListener(purchaseUpdateListener);
    }

    /**
     * Called to do initial creation of a fragment. This is called after onAttach(Activity)
     * and before onCreateView(LayoutInflater, ViewGroup, Bundle).
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This must run before getRootView(), because screenView stays null until init assigns it.
        init(container);
        return screenView.getRootView();
    }

    /**
     * Called immediately after onCreateView(LayoutInflater, ViewGroup, Bundle) has returned,
     * but before any saved state has been restored in to the view.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        controller.onViewCreated();
    }

    @Override
    public void onStart() {
        super.onStart();
        controller.onStart();
    }

    @Override
    public void onStop() {
        // The controller stops before super, the reverse of onStart.
        controller.onStop();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        controller.onDestroy();
        super.onDestroy();
    }

    private void init(ViewGroup container) {
        screenView = viewFactory.getSilverPacksScreenView(container);
        controller.bindView(screenView);
    }

    /**
     * controller is null until onAttach injects it. A listener passed before then is kept and handed
     * to the controller in onAttach.
     */
    public void setPurchaseUpdateListener(SilverPacksController.PurchaseUpdateListener purchaseUpdateListener) {
        this.purchaseUpdateListener = purchaseUpdateListener;
        if (controller != null)
            controller.setPurchaseUpdateListener(purchaseUpdateListener);
    }
}
