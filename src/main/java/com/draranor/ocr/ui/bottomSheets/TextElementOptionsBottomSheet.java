/*
 * Bottom sheet of actions for one detected text element, opened by TextElementListAdapter with a
 * Bundle holding the element's text and type. onCreateView reads the type to pick the screen view
 * from the host BaseActivity's view factory, binds a new controller to it, and passes the same
 * arguments to the controller. Start, stop and state-saving calls go to the controller, and any
 * option click closes the sheet.
 */
package com.draranor.ocr.ui.bottomSheets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.draranor.ocr.controller.bottomSheetController.TextElementOptionController;
import com.draranor.ocr.ui.common.BaseActivity;
import com.draranor.ocr.ui.views.screenViews.bottomSheetScreenView.TextElementOptionBottomSheetScreenView;

public class TextElementOptionsBottomSheet extends BottomSheetDialogFragment
        implements TextElementOptionController.Listener {

    private TextElementOptionBottomSheetScreenView screenView;
    private TextElementOptionController controller;

    public static TextElementOptionsBottomSheet newInstance(Bundle args) {
        TextElementOptionsBottomSheet fragment = new TextElementOptionsBottomSheet();
        fragment.setArguments(args);
        return fragment;
    }
    private void init(ViewGroup container, Bundle bundle) {
        // Stays -1 only when there are no arguments at all; a Bundle without "d_e_t" gives 0 from
        // getInt.
        int elementType = -1;
        if (bundle != null) {
            elementType = bundle.getInt("d_e_t");
        }
        screenView = ((BaseActivity) requireActivity()).getViewFactory().
                getTextElementOptionsBottomSheetView(container, elementType);
        controller = ((BaseActivity) requireActivity()).getControllerFactory().getTextElementOptionController();
        controller.bindView(screenView);
        controller.setListener(this);

    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Relies on onCreateView having already created the controller.
        controller.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        init(container, getArguments());
        // The controller receives the fragment arguments, not savedInstanceState, so it gets the
        // element's text each time the view is created.
        controller.onCreateView(getArguments());
        return screenView.getRootView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        controller.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        controller.onStop();
    }

    private void dismissBottomSheet() {
        dismiss();
    }

    @Override
    public void onTextElementOptionClicked() {
        dismissBottomSheet();
    }
}
