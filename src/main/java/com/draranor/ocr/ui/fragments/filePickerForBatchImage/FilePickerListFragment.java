/*
 * Builds one list of image folders, PDF files or PDF folders and reports picks through a listener.
 * onAttach injects the dependencies; init then reads the picker type, gets a matching controller
 * and screen view, binds them, passes the listener and the arguments, and starts fetching the
 * rows. A listener set before the view exists is held in a field and applied in init, so callers
 * may set it before the fragment is committed. The controller exists only from the first
 * onCreateView on.
 */
package com.draranor.ocr.ui.fragments.filePickerForBatchImage;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draranor.ocr.commons.dependencyinjection.dagger.presentation.modules.ControllerModule;
import com.draranor.ocr.constants.enums.FilePickerType;
import com.draranor.ocr.controller.fragmentController.FilePickerListController;
import com.draranor.ocr.factory.ViewFactory;
import com.draranor.ocr.ui.common.BaseFragment;
import com.draranor.ocr.ui.views.screenViews.fragmentScreenView.FilePickerListScreenView;

import javax.inject.Inject;

/**
 * A list of image folders, PDF files or PDF folders, by the "file_picker_type" argument. A
 * "folder_path" argument limits a PDF list to that folder.
 */
public class FilePickerListFragment extends BaseFragment {

    @Inject
    ViewFactory viewFactory;
    @Inject
    ControllerModule controllerModule;

    private FilePickerListScreenView screenView;
    private FilePickerListController controller;
    /**
     * Holds the listener until init can give it to the controller; it also survives view
     * recreation.
     */
    private FilePickerListController.Listener listener;

    public static FilePickerListFragment newInstance(Bundle args) {
        FilePickerListFragment fragment = new FilePickerListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        getPresentationComponent().inject(this);
    }

    private void init(ViewGroup container) {
        FilePickerType filePickerType = (FilePickerType) requireArguments().getSerializable("file_picker_type");
        controller = controllerModule.getFilePickerListController(filePickerType);
        // Unlike the controller, the screen view is built with the picker type as well as the
        // container.
        screenView = viewFactory.getFilePickerListFragmentScreenView(container, filePickerType);
        controller.bindView(screenView);
        // Set before the arguments are bound and the fetch starts, so the listener is already in
        // place when rows arrive.
        controller.setListener(listener);
        controller.bindArgumentValues(getArguments());
        // Runs on every view creation, so a recreated view fetches its rows again.
        controller.fetchListElement(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        init(container);
        return screenView.getRootView();
    }

    @Override
    public void onStart() {
        super.onStart();
        controller.onStart();
    }

    @Override
    public void onStop() {
        controller.onStop();
        super.onStop();
    }

    /**
     * Usually called before the fragment is committed; the listener is kept and handed to the
     * controller when the view is built.
     */
    public void setListener(FilePickerListController.Listener listener) {
        this.listener = listener;
        // Before onCreateView the controller is null; the listener is only stored then.
        if (controller != null) {
            controller.setListener(listener);
        }
    }

    /**
     * Null until onCreateView has run.
     */
    public FilePickerListController getController() {
        return controller;
    }
}
