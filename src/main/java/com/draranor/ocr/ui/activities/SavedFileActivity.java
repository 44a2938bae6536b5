/*
 * Builds an OutputScreenView from the injected view factory and binds it to an injected
 * OutputScreenController. It then forwards lifecycle, options menu, search query, back, permission
 * and activity-result events to that controller. Injection has to happen first in onCreate,
 * because both injected fields are null until then.
 */
package com.draranor.ocr.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.draranor.image_to_text_OCR_scanner.R;
import com.draranor.ocr.commons.FragmentFrameWrapper;
import com.draranor.ocr.controller.fragmentController.OutputScreenController;
import com.draranor.ocr.controller.fragmentController.SavedFileController;
import com.draranor.ocr.factory.ViewFactory;
import com.draranor.ocr.ui.common.BaseActivity;
import com.draranor.ocr.ui.views.screenViews.fragmentScreenView.OutputScreenView;

import javax.inject.Inject;

public class SavedFileActivity extends BaseActivity implements FragmentFrameWrapper {
    @Inject
    ViewFactory viewFactory;
    private OutputScreenView screenView;
    @Inject
    OutputScreenController controller;

    private void init() {
        // Fills viewFactory and controller. The next two lines read both fields, so they would
        // fail on null if this ran later.
        getPresentationComponent().inject(this);
        screenView = viewFactory.getOutputScreenView(null, getSupportFragmentManager(), true);
        controller.bindView(screenView);

        // The toolbar comes from the screen view, so the view must be built and bound before it
        // becomes the action bar and the content.
        setSupportActionBar(screenView.getToolbar());
        setContentView(screenView.getRootView());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.saved_file_menu, menu);
        // The screen view gets the menu only after the menu resource has been inflated into it.
        // The search view is fetched after that, so the controller can receive its query text
        // events.
        screenView.onCreateOptionMenu(menu);
        screenView.getSearchView().setOnQueryTextListener(controller);
        return true;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        controller.onPostCreate(getIntent());
    }

    @Override
    protected void onStart() {
        super.onStart();
        controller.onStart();
    }

    @Override
    protected void onStop() {
        // The controller stops before the framework's own stop, the reverse of onStart where super
        // runs first.
        controller.onStop();
        super.onStop();
    }

    @Override
    public FrameLayout getFragmentFrame() {
        return null;
    }

    public SavedFileController getController() {
        return null;
    }

    @Override
    public void onBackPressed() {
        // super is not called, so leaving the screen is left entirely to the controller.
        controller.onBackButtonClicked();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[]
            grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The tab pages asked for the permission, so its answer goes on to them.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        controller.onActivityResult(requestCode, resultCode, data);
    }
}
