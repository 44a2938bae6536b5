/*
 * Hosts a file picker whose mode comes from the launching intent. Creation injects dependencies,
 * reads the picker type and builds a screen view for that type. It then binds the view to the
 * controller, installs the toolbar and content, and hands the intent extras to the controller.
 * Only after that does it call the controller's onCreate with the type. The screen view sets up
 * its own toolbar actions in onPostCreate, while start, stop, activity results and back presses go
 * to the controller.
 */
package com.draranor.ocr.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.draranor.ocr.commons.FragmentFrameWrapper;
import com.draranor.ocr.constants.enums.FilePickerType;
import com.draranor.ocr.controller.activityController.FilePickerActivityController;
import com.draranor.ocr.factory.ViewFactory;
import com.draranor.ocr.ui.common.BaseActivity;
import com.draranor.ocr.ui.views.screenViews.activityScreenView.FilePickerActivityScreenView;

import javax.inject.Inject;

public class FilePickerActivity extends BaseActivity implements FragmentFrameWrapper {
    private FilePickerActivityScreenView filePickerActivityScreenView;
    @Inject
    ViewFactory viewFactory;

    @Inject
    FilePickerActivityController filePickerActivityController;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        getPresentationComponent().inject(this);
        // Read before the view is built, because the factory builds the screen view for this type.
        FilePickerType type = getFilePickerType();
        filePickerActivityScreenView = viewFactory.getFilePickerActivityScreenView(null, type);

        filePickerActivityController.bindView(filePickerActivityScreenView);

        setSupportActionBar(filePickerActivityScreenView.getToolbar());
        setContentView(filePickerActivityScreenView.getRootView());
        initSelectionBundle(); // hand the intent extras (or an empty bundle) to the controller
        // Called last, so the controller already holds its view and selection bundle when it
        // starts.
        filePickerActivityController.onCreate(type);
    }

    private void initSelectionBundle() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The controller always gets a non-null bundle: missing extras become an empty Bundle.
            filePickerActivityController.bindSelectionBundle(extras);
        } else filePickerActivityController.bindSelectionBundle(new Bundle());
    }

    private FilePickerType getFilePickerType() {
        Intent intent = getIntent();
        // Default used when there are no extras or no "file_picker_type" key, for example on a
        // plain launch.
        FilePickerType type = FilePickerType.FOLDER_LIST_FOR_IMAGE;
        if (intent != null && intent.getExtras() != null && intent.hasExtra("file_picker_type"))
            type = (FilePickerType) intent.getExtras().get("file_picker_type");
        return type;
    }

    @Override
    protected void onStart() {
        super.onStart();
        filePickerActivityController.onStart();
    }

    @Override
    protected void onStop() {
        filePickerActivityController.onStop();
        super.onStop();
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The screen view wires its toolbar actions here, after onCreate has set the action bar
        // and content.
        filePickerActivityScreenView.initToolbarAction();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        filePickerActivityController.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // super is not called; the controller decides whether the picker closes.
        filePickerActivityController.onBackButtonClicked();
    }

    @Override
    public FrameLayout getFragmentFrame() {
        return null;
    }

    /**
     * Returns null if called before init has run.
     */
    public FilePickerActivityScreenView getScreenView() {
        return filePickerActivityScreenView;
    }

}
