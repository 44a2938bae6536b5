/*
 * Runs the file-picker screen. PDF picker types get a tabbed view pager, and every other type gets
 * a single grid fragment; the toolbar spinner then swaps between grid and folder-list fragments. A
 * browse button opens the system chooser for a PDF. A usable returned path is stored in shared
 * preferences, and the PDF scan activity is opened. bindView and bindSelectionBundle must both run
 * before onCreate, because onCreate writes into the bound bundle and drives the UI task.
 */
package com.draranor.ocr.controller.activityController;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.draranor.ocr.constants.enums.FilePickerType;
import com.draranor.ocr.constants.values.RequestCode;
import com.draranor.ocr.controller.common.BaseController;
import com.draranor.ocr.task.uiUpdateTasks.activityUiUpdateTasks.FilePickerActivityUIUpdateTask;
import com.draranor.ocr.task.uiUpdateTasks.navigationTasks.ActivityNavigationTask;
import com.draranor.ocr.task.utilityTasks.DialogManagementTask;
import com.draranor.ocr.task.utilityTasks.UtilityTask;
import com.draranor.ocr.ui.fragments.filePickerForBatchImage.FilePickerGridFragment;
import com.draranor.ocr.ui.fragments.filePickerForBatchImage.FilePickerListFragment;
import com.draranor.ocr.ui.views.screenViews.activityScreenView.FilePickerActivityScreenView;
import com.draranor.ocr.ui.views.screens.activityScreen.FilePickerActivityScreen;
import com.draranor.ocr.util.FileUtil;
import com.draranor.ocr.util.SharedPrefUtils;

import javax.inject.Inject;

public class FilePickerActivityController extends BaseController
        implements FilePickerActivityScreen.Listener {
    @Inject
    Activity activity;
    @Inject
    ActivityNavigationTask activityNavigationTask;
    @Inject
    FilePickerActivityUIUpdateTask uiUpdateTask;
    private FilePickerActivityScreenView filePickerActivityScreenView;
    /**
     * Makes onSpinnerItemSelected skip its first call, so that call does not replace the fragment
     * onCreate already loaded.
     */
    private boolean firstStart = true;
    private FilePickerType filePickerType = FilePickerType.FOLDER_LIST_FOR_IMAGE;
    /**
     * Passed to the grid fragment. onCreate adds the picker type to it under "file_picker_type",
     * so it must be bound before onCreate.
     */
    private Bundle arguments;

    public FilePickerActivityController(Activity activity) {
        getTaskComponent(activity).inject(this);
    }

    public void bindView(FilePickerActivityScreenView filePickerActivityScreenView) {
        this.filePickerActivityScreenView = filePickerActivityScreenView;
        uiUpdateTask.bindView(filePickerActivityScreenView);
    }

    public void onCreate(FilePickerType type) {
        this.filePickerType = type;
        arguments.putSerializable("file_picker_type", type);
        uiUpdateTask.setToolbarSpinner();
        // Both PDF types use the view pager with tabs. Any other type, such as the default
        // FOLDER_LIST_FOR_IMAGE, gets the grid fragment and no tab layout.
        if (type == FilePickerType.FILE_LIST_FOR_PDF || type == FilePickerType.FOLDER_LIST_FOR_PDF) {
            uiUpdateTask.setupViewPager();
        } else {
            uiUpdateTask.replaceFragment(FilePickerGridFragment.newInstance(arguments), "Files");
            uiUpdateTask.hideTabLayout();
        }
    }

    public void onStart() {
        filePickerActivityScreenView.registerListener(this);
    }

    public void onStop() {
        filePickerActivityScreenView.unregisterListener(this);
    }

    @Override
    public void onBackButtonClicked() {
        uiUpdateTask.onBackButtonClicked();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // request code 2: PDF chosen through onBrowsePDFButtonClicked
        if (resultCode == Activity.RESULT_OK && requestCode == RequestCode.CHOOSE_PDF) {
            // The returned content Uri is turned into a file path. If isValidString rejects the
            // path, the invalid-PDF warning is shown instead of navigating.
            String filePath = FileUtil.getPath(activity, data.getData());
            if (UtilityTask.isValidString(filePath)) {
                gotoBatchImageProcessorForPDF(filePath);
            } else {
                DialogManagementTask.showInvalidPDFWarning(activity);
            }
        }
    }

    private void gotoBatchImageProcessorForPDF(String filePath) {
        // The chosen path reaches the next screen through shared preferences under "ch_p_p", not
        // as an intent extra.
        SharedPrefUtils.getInstance(activity).setStringValue("ch_p_p", filePath);
        activityNavigationTask.toPDFScanActivity(false);
    }

    @Override
    public void onBrowsePDFButtonClicked() {
        Intent pdfIntent = new Intent(Intent.ACTION_GET_CONTENT);
        pdfIntent.setType("application/pdf");
        pdfIntent.addCategory(Intent.CATEGORY_OPENABLE);
        // onActivityResult matches this result by RequestCode.CHOOSE_PDF, the only request code it
        // acts on.
        activity.startActivityForResult(Intent.createChooser(pdfIntent, "Select PDF"), RequestCode.CHOOSE_PDF);
    }

    @Override
    public void onSpinnerItemSelected(int position) {
        if (!firstStart) {
            loadFragmentForSpinner(position);
        }

        if (firstStart)
            firstStart = false;
    }

    private void loadFragmentForSpinner(int position) {
        switch (position) {
            case 0:
                uiUpdateTask.replaceFragment(FilePickerGridFragment.newInstance(arguments), "Files");
                break;
            case 1:
                // The folder list gets a new bundle carrying only the picker type, while position
                // 0 reuses the bound arguments; any other position loads nothing.
                Bundle bundle = new Bundle();
                bundle.putSerializable("file_picker_type", filePickerType);
                uiUpdateTask.replaceFragment(FilePickerListFragment.newInstance(bundle), "Folders");
                break;
        }
    }

    @Override
    public void onTabChanged() {
        uiUpdateTask.clearFiltering();
    }

    public void bindSelectionBundle(Bundle bundle) {
        arguments = bundle;
    }
}
