package com.draranor.ocr.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.draranor.ocr.commons.FragmentFrameWrapper;
import com.draranor.ocr.controller.activityController.PDFScanActivityController;
import com.draranor.ocr.factory.ViewFactory;
import com.draranor.ocr.ui.common.BaseActivity;
import com.draranor.ocr.ui.views.screenViews.activityScreenView.PDFScanActivityScreenView;

import javax.inject.Inject;

/**
 * Page-range scan of one PDF, chosen in the app (pref "ch_p_p") or opened from a VIEW pdf intent.
 */
public class PDFScanActivity extends BaseActivity implements FragmentFrameWrapper {

    @Inject
    PDFScanActivityController controller;
    @Inject
    ViewFactory viewFactory;

    private PDFScanActivityScreenView screenView;

    private void init() {
        getPresentationComponent().inject(this);
        screenView = viewFactory.getPDFScanActivityScreenView(null);
//        bind the view with the controller before setting the content
        controller.bindView(screenView);
        setContentView(screenView.getRootView());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        // This controller's onCreate takes no state; the PDF path comes from the intent or prefs.
        controller.onCreate();
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        controller.onPostCreate();
    }

    @Override
    protected void onStart() {
        super.onStart();
        controller.onStart();
    }

    @Override
    protected void onStop() {
        controller.onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        controller.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        controller.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // No super call; the controller decides where back goes.
        controller.onBackButtonClicked();
    }

    @Override
    public FrameLayout getFragmentFrame() {
        return null;
    }
}
