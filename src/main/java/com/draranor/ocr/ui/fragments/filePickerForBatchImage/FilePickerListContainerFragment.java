/*
 * Builds one PDF picker tab from its arguments and keeps its search and sort menu. Dependencies
 * are injected in onAttach; onCreateView reads the picker type, gets a controller for it from
 * ControllerModule and a screen view from ViewFactory, binds them and hands the controller the
 * whole argument bundle. Once the view exists, the controller loads the list into this fragment's
 * child FragmentManager. Menu creation uses the screen view and controller made in onCreateView,
 * with search queries and menu clicks both going to the controller.
 */
package com.draranor.ocr.ui.fragments.filePickerForBatchImage;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draranor.image_to_text_OCR_scanner.R;
import com.draranor.ocr.commons.dependencyinjection.dagger.presentation.modules.ControllerModule;
import com.draranor.ocr.constants.enums.FilePickerType;
import com.draranor.ocr.controller.fragmentController.FilePickerListContainerController;
import com.draranor.ocr.factory.ViewFactory;
import com.draranor.ocr.ui.common.BaseFragment;
import com.draranor.ocr.ui.views.screenViews.fragmentScreenView.FilePickerListContainerScreenView;

import javax.inject.Inject;

/**
 * One PDF picker tab ("file_picker_type" in the arguments). It holds the PDF lists in its child
 * FragmentManager and owns the search and sort menu of the tab.
 */
public class FilePickerListContainerFragment extends BaseFragment {

    @Inject
    ViewFactory viewFactory;
    @Inject
    ControllerModule controllerModule;

    private FilePickerListContainerScreenView screenView;
    private FilePickerListContainerController controller;

    public static FilePickerListContainerFragment newInstance(Bundle args) {
        FilePickerListContainerFragment fragment = new FilePickerListContainerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Injection must happen here, before onCreateView, because init reads both injected
        // fields.
        getPresentationComponent().inject(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the host never calls onCreateOptionsMenu or onOptionsItemSelected for this
        // fragment, so the tab would have no search or sort menu.
        setHasOptionsMenu(true);
    }

    private void init(ViewGroup container) {
        // requireArguments throws if no bundle was set; a bundle without the key gives null, which
        // is passed to the module as is.
        FilePickerType filePickerType = (FilePickerType) requireArguments().getSerializable("file_picker_type");
        controller = controllerModule.getFilePickerListContainerController(filePickerType);
        screenView = viewFactory.getFilePickerListContainerScreenView(container);
        controller.bindView(screenView);
        // The full bundle is passed, so any other keys set by the creator reach the controller
        // too.
        controller.bindArgumentValues(getArguments());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        init(container);
        return screenView.getRootView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The list goes into this fragment's child FragmentManager.
        controller.loadFragment(this);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.file_picker_list_menu, menu);
        screenView.onCreateOptionMenu(menu);
        // The controller receives the search view's query text events, so searching is handled by
        // the controller rather than by the fragment.
        screenView.getSearchView().setOnQueryTextListener(controller);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        controller.onOptionMenuClicked(item);
        // The click is only reported to the controller; the return value is the base class's, so
        // this method does not mark the item as consumed.
        return super.onOptionsItemSelected(item);
    }
}
