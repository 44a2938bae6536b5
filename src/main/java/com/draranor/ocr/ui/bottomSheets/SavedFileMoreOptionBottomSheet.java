/*
 * Bottom sheet offering actions on one saved file, built from a screen view and a controller
 * supplied by the host BaseActivity's factories. newInstance packs the file, its list position and
 * an output type into the arguments and keeps the listener in a field. onCreateView unpacks these,
 * builds the view for that output type, and wires the controller with this sheet as its listener.
 * The controller follows onStart and onStop. Each controller callback closes the sheet, and only a
 * deletion is passed on to the listener, with the stored position so the caller can remove that
 * entry.
 */
package com.draranor.ocr.ui.bottomSheets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.draranor.ocr.controller.bottomSheetController.SavedFileMoreOptionBottomSheetController;
import com.draranor.ocr.ui.common.BaseActivity;
import com.draranor.ocr.ui.views.screenViews.bottomSheetScreenView.SavedFileMoreOptionBottomSheetScreenView;

import java.io.File;

public class SavedFileMoreOptionBottomSheet extends BottomSheetDialogFragment implements SavedFileMoreOptionBottomSheetController.Listener {
    private SavedFileMoreOptionBottomSheetScreenView savedFileMoreOptionBottomSheetScreenView;
    private SavedFileMoreOptionBottomSheetController savedFileMoreOptionBottomSheetController;
    private File file;
    private int filePosition;
    private Listener listener;
    private int outputType;

    /**
     * The listener lives in a field rather than the bundle, so a sheet the system recreates after
     * a configuration change has a null listener; onFileDeleted allows for that.
     */
    public static SavedFileMoreOptionBottomSheet newInstance(File file, int filePosition, int outputType, Listener listener) {
        Bundle bundle = new Bundle();
        // File is Serializable, so it can travel in the arguments bundle and be restored with
        // them.
        bundle.putSerializable("saved_file", file);
        bundle.putInt("saved_file_pos_key", filePosition);
        bundle.putInt("output_type", outputType);
        SavedFileMoreOptionBottomSheet savedFileMoreOptionBottomSheet = new SavedFileMoreOptionBottomSheet();
        savedFileMoreOptionBottomSheet.setArguments(bundle);
        savedFileMoreOptionBottomSheet.listener = listener;
        return savedFileMoreOptionBottomSheet;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // init must run here because onStart and onStop use the controller it creates.
        init(container);
        return savedFileMoreOptionBottomSheetScreenView.getRootView();
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        // commitAllowingStateLoss lets the sheet open even after the host has saved its state,
        // where commit would throw, at the cost that the sheet may not be restored.
        transaction.commitAllowingStateLoss();
    }

    private void init(ViewGroup container) {
        initArgsValue();
        // The view factory receives outputType, so initArgsValue must run first; otherwise the
        // field is still 0.
        savedFileMoreOptionBottomSheetScreenView = ((BaseActivity) requireActivity()).getViewFactory().
                getSavedFileMoreOptionBottomSheetScreenView(container, this.outputType);
        savedFileMoreOptionBottomSheetController = ((BaseActivity) requireActivity()).getControllerFactory().
                getSavedFileMoreOptionBottomSheetController();
        savedFileMoreOptionBottomSheetController.setListener(this);
        savedFileMoreOptionBottomSheetController.bindView(savedFileMoreOptionBottomSheetScreenView);
        savedFileMoreOptionBottomSheetController.bindFile(file);
    }

    private void initArgsValue() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            this.file = ((File) bundle.getSerializable("saved_file"));
            // The -1 defaults mark missing keys; with no bundle at all, file stays null and both
            // ints stay 0.
            this.filePosition = bundle.getInt("saved_file_pos_key", -1);
            this.outputType = bundle.getInt("output_type", -1);
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        savedFileMoreOptionBottomSheetController.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        savedFileMoreOptionBottomSheetController.onStop();

    }

    @Override
    public void onOpenWithAppButtonClicked() {
        dismissBottomSheet();
    }

    @Override
    public void onOpenFileWithDocReaderButtonClicked() {
        dismissBottomSheet();
    }

    @Override
    public void onShareFileButtonClicked() {
        dismissBottomSheet();
    }

    @Override
    public void onFileDetailsButtonClicked() {
        dismissBottomSheet();
    }

    @Override
    public void onFileDeleted() {
        // Null when the sheet was recreated without newInstance's listener; the deletion then only
        // closes the sheet.
        if (listener != null) {
            listener.onSavedFileDeleted(filePosition);
        }
        dismissBottomSheet();
    }

    public interface Listener {
        void onSavedFileDeleted(int position);
    }

    private void dismissBottomSheet() {
        dismiss();
    }

}
