/*
 * Hosts the pro scan balance screen. init injects dependencies, builds and binds the screen view,
 * installs its toolbar and sets it as content, and onCreate then calls the controller's
 * argument-free onCreate. Start, post-create, stop, destroy and activity results are all forwarded
 * to the controller, which holds the screen's behavior.
 */
package com.draranor.ocr.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.draranor.ocr.commons.FragmentFrameWrapper;
import com.draranor.ocr.controller.activityController.ProScanBalanceActivityController;
import com.draranor.ocr.factory.ViewFactory;
import com.draranor.ocr.ui.common.BaseActivity;
import com.draranor.ocr.ui.views.screenViews.activityScreenView.ProScanBalanceScreenView;

import javax.inject.Inject;

public class ProScanBalanceActivity extends BaseActivity implements FragmentFrameWrapper {

    private ProScanBalanceScreenView screenView;

    @Inject
    ViewFactory viewFactory;

    @Inject
    ProScanBalanceActivityController controller;

    /**
     * Public, and called from onCreate before controller.onCreate, so the controller already has
     * its view when it starts.
     */
    public void init(){
        getPresentationComponent().inject(this);
        screenView = viewFactory.getProScanBalanceScreenView(null);
//        bind the view with the controller before setting the content
        controller.bindView(screenView);
        setSupportActionBar(screenView.getToolbar());
        setContentView(screenView.getRootView());

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        controller.onCreate();
    }




    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, whatever its request code, goes to the controller after super has handled
        // it.
        controller.onActivityResult(requestCode, resultCode, data);
    }

        @Override
    protected void onStart() {
        super.onStart();
        controller.onStart();
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        controller.onPostCreate();
    }

    @Override
    protected void onStop() {
        controller.onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The controller is torn down before super.onDestroy, following the same order as onStop.
        controller.onDestroy();
        super.onDestroy();
    }

    @Override
    public FrameLayout getFragmentFrame() {
        // Returns null: this screen provides no fragment frame.
        return null;
    }
}
