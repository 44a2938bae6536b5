/*
 * Hosts the feedback screen. Creation injects the controller and view factory, builds the screen
 * view, binds it to the controller, installs its toolbar and sets it as content. Start,
 * post-create, stop and activity results are forwarded to the controller. Unlike the other
 * screens, the controller receives no onCreate call and no saved state.
 */
package com.draranor.ocr.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.draranor.ocr.commons.FragmentFrameWrapper;
import com.draranor.ocr.controller.activityController.FeedbackActivityController;
import com.draranor.ocr.factory.ViewFactory;
import com.draranor.ocr.ui.common.BaseActivity;
import com.draranor.ocr.ui.views.screenViews.activityScreenView.FeedbackActivityScreenView;

import javax.inject.Inject;

public class FeedbackActivity extends BaseActivity implements FragmentFrameWrapper {

    @Inject
    FeedbackActivityController controller;

    @Inject
    ViewFactory viewFactory;

    private FeedbackActivityScreenView screenView;

    private void init() {
//        inject the activity-scoped dependencies
        getPresentationComponent().inject(this);
        screenView = viewFactory.getFeedbackActivityScreenView(null);
//        bind the view with the controller before setting the content
        controller.bindView(screenView);
        // The toolbar comes from the screen view built above, so this must follow that call; here
        // it runs before setContentView.
        setSupportActionBar(screenView.getToolbar());
        setContentView(screenView.getRootView());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The controller gets every result, with any request code, after super has handled it.
        controller.onActivityResult(
                requestCode,
                resultCode,
                data
        );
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
        // The controller stops before the framework's onStop, mirroring onStart in reverse.
        controller.onStop();
        super.onStop();
    }


    @Override
    public FrameLayout getFragmentFrame() {
        // Returns null because this screen hosts no fragments in a frame.
        return null;
    }
}
