/*
 * Edit screen host: it builds its view through the factory, binds it to the controller and uses
 * the view's toolbar as the action bar. It forwards create, post-create, start, stop and state
 * saving to the controller. Unlike the other screens, it forwards no resume, pause, destroy or
 * activity result, and it leaves the return values of both menu callbacks to the controller.
 */
package com.draranor.ocr.ui.activities;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draranor.ocr.commons.FragmentFrameWrapper;
import com.draranor.ocr.controller.activityController.EditDetectedTextController;
import com.draranor.ocr.factory.ViewFactory;
import com.draranor.ocr.ui.common.BaseActivity;
import com.draranor.ocr.ui.views.screenViews.activityScreenView.EditDetectedTextScreenView;

import javax.inject.Inject;

/**
 * Edits the detected text held in pref "_temp_data_"; saving writes it back and returns RESULT_OK.
 */
public class EditTextActivity extends BaseActivity implements FragmentFrameWrapper {

    @Inject
    EditDetectedTextController controller;
    @Inject
    ViewFactory viewFactory;

    private EditDetectedTextScreenView screenView;

    private void init() {
        // Injection must come first, since the lines below read the factory and controller fields.
        getPresentationComponent().inject(this);
        screenView = viewFactory.getEditDetectedTextScreenView(null);
//        bind the view with the controller before setting the content
        controller.bindView(screenView);
        setSupportActionBar(screenView.getToolbar());
        setContentView(screenView.getRootView());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        // Called after init, so the controller already holds the bound view. On re-creation it
        // gets the bundle its onSaveInstanceState filled; on a fresh launch it gets null.
        controller.onCreate(savedInstanceState);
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
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        controller.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    /**
     * The controller inflates the menu itself.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return controller.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The controller's boolean is returned as is and super is never called, so an item the
        // controller does not report as handled is not passed to the base class.
        return controller.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // No super call; the controller asks before discarding changes.
        controller.onBackPressed();
    }

    @Override
    public FrameLayout getFragmentFrame() {
        return null;
    }
}
