/*
 * Shows a SavedFileScreenView and passes its lifecycle and result callbacks to an injected
 * SavedFileController. The viewFactory and savedFileController fields are set from outside, by
 * SavedFileFragment_MembersInjector, and must be set before the view is built. onCreateView builds
 * the screen view, binds it to the controller and returns its root. onStart, onStop, activity
 * results and permission results each go to the base class first, then to the controller.
 */
package com.draranor.ocr.ui.fragments.homeScreenFragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.draranor.ocr.controller.fragmentController.SavedFileController;
import com.draranor.ocr.factory.ViewFactory;
import com.draranor.ocr.ui.common.BaseFragment;
import com.draranor.ocr.ui.views.screenViews.fragmentScreenView.SavedFileScreenView;

import javax.inject.Inject;

public class SavedFileFragment extends BaseFragment {

    /**
     * Package-private so the members injector in this package can assign it; it stays null until
     * injection runs.
     */
    @Inject
    ViewFactory viewFactory;
    @Inject
    SavedFileController savedFileController;
    private SavedFileScreenView savedFileScreenView;

    /**
     * Attaches an empty arguments Bundle; this class reads no arguments.
     */
    public static SavedFileFragment newInstance() {
        Bundle args = new Bundle();
        SavedFileFragment fragment = new SavedFileFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Both injected fields must already be set, or this throws NullPointerException. The
     * controller is bound to the same view whose root onCreateView returns.
     */
    private void init(ViewGroup container) {
        // view creation
        savedFileScreenView = viewFactory.getSavedFileScreenView(container, false);

        // controller initialization
        savedFileController.bindView(savedFileScreenView);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Runs on every view creation, so a recreated view gets a new screen view, and the
        // controller is bound again to that view.
        init(container);
        return savedFileScreenView.getRootView();
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded after super so the base class handles the result first; the controller
        // receives the request code unchanged.
        savedFileController.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        savedFileController.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onStart() {
        super.onStart();
        savedFileController.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        savedFileController.onStop();
    }

    /**
     * Exposes the injected controller to other code, and returns null if injection has not yet
     * happened.
     */
    public SavedFileController getSavedFileController() {
        return savedFileController;
    }

}
