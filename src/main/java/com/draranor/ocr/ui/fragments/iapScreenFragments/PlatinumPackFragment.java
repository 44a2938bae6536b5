package com.draranor.ocr.ui.fragments.iapScreenFragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.draranor.ocr.controller.fragmentController.PlatinumPacksController;
import com.draranor.ocr.factory.ViewFactory;
import com.draranor.ocr.task.utilityTasks.DialogManagementTask;
import com.draranor.ocr.ui.common.BaseFragment;
import com.draranor.ocr.ui.dialogs.IAPDialog;
import com.draranor.ocr.ui.views.screenViews.fragmentScreenView.PlatinumPacksScreenView;

import javax.inject.Inject;

/**
 * Shows the platinum pack screen. Unlike the gold screen, it also tells the parent dialog to
 * update its selected tab.
 */
public class PlatinumPackFragment extends BaseFragment {

    private static final String TAG = "PlatinumPackFragment";

    private PlatinumPacksScreenView screenView;

    @Inject
    PlatinumPacksController controller;
    private PlatinumPacksController.PurchaseUpdateListener purchaseUpdateListener;

    @Inject
    ViewFactory viewFactory;

    public static PlatinumPackFragment newInstance(Bundle args) {
        PlatinumPackFragment fragment = new PlatinumPackFragment();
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
        // needs them. Before attach, both fields are null.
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
        // getParentFragment() is null when the fragment is not nested. A parent of any other type
        // makes this cast throw ClassCastException.
        IAPDialog iapDialog = (IAPDialog) getParentFragment();
        if (iapDialog != null) {
            // The tab update runs only when a parent dialog exists, and before the listener is set
            // up.
            iapDialog.getScreenView().setSelectedTabPosition();
            // The dialog's screen view becomes the controller's already-subscribed listener.
            setAlreadySubscribedListener(iapDialog.getScreenView());
        }
        controller.setManageSubscriptionListener(this::onManageSubscriptionClicked);
    }

    @Override
    public void onStart() {
        super.onStart();
        controller.onStart();
    }

    @Override
    public void onStop() {
        // The controller stops before super, the reverse of onStart, so it still sees a started
        // fragment.
        controller.onStop();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        controller.onDestroy();
        super.onDestroy();
    }

    private void init(ViewGroup container) {
        screenView = viewFactory.getPlatinumPacksScreenView(container);
        controller.bindView(screenView);
    }

    /**
     * controller is null until onAttach injects it. A listener passed before then is kept and handed
     * to the controller in onAttach.
     */
    public void setPurchaseUpdateListener(PlatinumPacksController.PurchaseUpdateListener purchaseUpdateListener) {
        this.purchaseUpdateListener = purchaseUpdateListener;
        if (controller != null) {
            controller.setPurchaseUpdateListener(purchaseUpdateListener);
        }
    }

    public void setAlreadySubscribedListener(DialogManagementTask.AlreadySubscribedListener alreadySubscribedListener) {
        if (controller != null) {
            controller.setAlreadySubscribedListener(alreadySubscribedListener);
        }
    }

    /**
     * Dismisses the whole parent dialog. Does nothing when there is no parent fragment.
     */
    public void onManageSubscriptionClicked() {
        IAPDialog iapDialog = (IAPDialog) getParentFragment();
        if (iapDialog != null) {
            iapDialog.dismiss();
        }
    }
}
