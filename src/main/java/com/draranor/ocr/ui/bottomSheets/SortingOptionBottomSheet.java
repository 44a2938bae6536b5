/*
 * Bottom sheet that lets the user sort files by title, by last-modified time or by size.
 * onCreateView builds the screen view and the controller from the host BaseActivity's factories,
 * registers this sheet as the controller's listener, and passes the fragment arguments to the
 * controller without reading them. Each selection goes to the Listener set through setListener and
 * then closes the sheet, so setListener must be called before the user can choose.
 */
package com.draranor.ocr.ui.bottomSheets;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.draranor.ocr.controller.bottomSheetController.SortingOptionDialogController;
import com.draranor.ocr.ui.common.BaseActivity;
import com.draranor.ocr.ui.views.screenViews.bottomSheetScreenView.SortingOptionBottomSheetScreenView;

public class SortingOptionBottomSheet extends BottomSheetDialogFragment implements SortingOptionDialogController.Listener {

    private Listener listener;
    private SortingOptionDialogController sortingOptionDialogController;
    private SortingOptionBottomSheetScreenView sortingOptionDialogScreenView;
    private Activity activity;

    private void init(ViewGroup container) {
        sortingOptionDialogScreenView = ((BaseActivity) requireActivity()).getViewFactory().
                getSortingOptionDialogScreenView(container);
        sortingOptionDialogController = ((BaseActivity) requireActivity()).getControllerFactory().
                getSortingOptionDialogController();
        sortingOptionDialogController.setListener(this);
        sortingOptionDialogController.bindView(sortingOptionDialogScreenView);
        // getArguments returns null when no arguments were set, and that null is passed on as is.
        sortingOptionDialogController.bindBundle(getArguments());

    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }
    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        // Same state-loss-tolerant commit as a plain show, so the sheet can open after the host
        // saved its state.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        init(container);
        return sortingOptionDialogScreenView.getRootView();
    }

    @Override
    public void onStart() {
        super.onStart();
        sortingOptionDialogController.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        sortingOptionDialogController.onStop();
    }

    @Override
    public void onFileTitleOptionSelected() {
        // Needs setListener on this instance; the field is not restored when the system recreates
        // the fragment, and a null listener throws before dismissDialog runs.
        listener.onFileTitleOptionSelected();
        dismissDialog();
    }

    @Override
    public void onFileLastModifiedOptionSelected() {
        listener.onFileLastModifiedOptionSelected();
        dismissDialog();
    }

    @Override
    public void onFileSizeOptionSelected() {
        listener.onFileSizeOptionSelected();
        dismissDialog();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }
    private void dismissDialog() {
        dismiss();
    }

    /**
     * Each method is called once for the chosen option, just before the sheet dismisses itself.
     */
    public interface Listener {
        void onFileTitleOptionSelected();
        void onFileLastModifiedOptionSelected();
        void onFileSizeOptionSelected();
    }
}
