/*
 * Fragment that shows a grid for picking files, built from a FilePickerGridScreenView and a
 * FilePickerGridController. Dependency injection happens inside init during onCreateView rather
 * than in onAttach, so the injected fields stay null until the first view is created. init then
 * builds the screen view, binds it to the controller and passes on the fragment's arguments.
 * onStart and onStop are forwarded to the controller after the superclass call.
 */
package com.draranor.ocr.ui.fragments.filePickerForBatchImage;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draranor.ocr.controller.fragmentController.FilePickerGridController;
import com.draranor.ocr.factory.ViewFactory;
import com.draranor.ocr.ui.common.BaseFragment;
import com.draranor.ocr.ui.views.screenViews.fragmentScreenView.FilePickerGridScreenView;

import javax.inject.Inject;

public class FilePickerGridFragment extends BaseFragment {

    private FilePickerGridScreenView filePickerGridScreenView;
    @Inject
    FilePickerGridController filePickerGridController;

    @Inject
    ViewFactory viewFactory;

    /**
     * The Bundle is kept as the fragment's arguments and is later handed to bindArguments in init.
     */
    public static FilePickerGridFragment newInstance(Bundle args) {
        FilePickerGridFragment fragment = new FilePickerGridFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void init(ViewGroup container) {
        // Injection must come before the next line, because viewFactory and
        // filePickerGridController are only set here. It runs again on every onCreateView.
        getPresentationComponent().inject(this);
        filePickerGridScreenView = viewFactory.getFilePickerGridScreenView(container);
        filePickerGridController.bindView(filePickerGridScreenView);
        filePickerGridController.bindArguments(getArguments());

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        init(container);

        return filePickerGridScreenView.getRootView();
    }

    @Override
    public void onStart() {
        super.onStart();
        filePickerGridController.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        filePickerGridController.onStop();
    }
}
