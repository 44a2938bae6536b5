/*
 * Entry screen that builds a WelcomeScreenView through the injected view factory and binds it to
 * WelcomeActivityController. It passes create, start, stop, destroy and activity results on to
 * that controller. In onCreate the relaunch check runs before injection and view setup.
 */
package com.draranor.ocr.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.draranor.ocr.commons.FragmentFrameWrapper;
import com.draranor.ocr.controller.activityController.WelcomeActivityController;
import com.draranor.ocr.factory.ViewFactory;
import com.draranor.ocr.ui.common.BaseActivity;
import com.draranor.ocr.ui.views.screenViews.activityScreenView.WelcomeScreenView;

import javax.inject.Inject;

public class WelcomeActivity extends BaseActivity implements FragmentFrameWrapper {
    @Inject
    ViewFactory viewFactory;
    @Inject
    WelcomeActivityController welcomeActivityController;
    private WelcomeScreenView welcomeScreenView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // finish only marks the activity to close, so init below still runs on an instance that is
        // not the task root.
        checkForRelaunch();
        init();
    }

    private void init() {
        getPresentationComponent().inject(this);
        welcomeScreenView = viewFactory.getWelcomeScreenView(null);
        welcomeActivityController.bindView(welcomeScreenView);
        setContentView(welcomeScreenView.getRootView());
        // The controller's onCreate runs only after its view is bound and set as the content.
        welcomeActivityController.onCreate();
    }

    @Override
    public FrameLayout getFragmentFrame() {
        return null;
    }

    private void checkForRelaunch() {
        if (!isTaskRoot()) finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        welcomeActivityController.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onStart() {
        super.onStart();
        welcomeActivityController.onStart();
    }

    @Override
    protected void onStop() {
        // Stop and destroy reach the controller before the framework calls, the reverse of
        // onStart.
        welcomeActivityController.onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        welcomeActivityController.onDestroy();
        super.onDestroy();
    }
}
