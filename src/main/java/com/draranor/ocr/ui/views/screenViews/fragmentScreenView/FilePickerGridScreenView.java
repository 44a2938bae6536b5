/*
 * Builds the image picker's grid screen: a three-column image grid with a loading view and Select
 * all and Done buttons. The constructor inflates the layout and sets it as the root. It then finds
 * the child views, attaches the adapter, and wires clicks in that order, since wiring needs the
 * found views and the adapter. Cell taps from the adapter and clicks on the two buttons fan out to
 * every registered listener through getListeners. The getters hand the adapter and the views to
 * whoever drives this screen.
 */
package com.draranor.ocr.ui.views.screenViews.fragmentScreenView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draranor.image_to_text_OCR_scanner.R;
import com.draranor.ocr.constants.enums.EventType;
import com.draranor.ocr.ui.adapter.FilePickerGridAdapter;
import com.draranor.ocr.ui.adapter.GridItemAdapter;
import com.draranor.ocr.ui.adapter.RecyclerGridItemDecorator;
import com.draranor.ocr.ui.views.screenViews.baseScreenView.BaseObservableScreenView;
import com.draranor.ocr.ui.views.screens.fragmentScreen.FileListFragmentScreen;

/**
 * Image grid of the image picker, with a loading view and Select all / Done buttons. Taps on a
 * grid cell, Done and Select all go to every registered listener.
 */
public class FilePickerGridScreenView extends BaseObservableScreenView<FileListFragmentScreen.Listener>
        implements FileListFragmentScreen {

    /**
     * Each of these is set once, in inflateUIElements.
     */
    private RecyclerView imageGrid;
    private LinearLayout loadingView;
    private TextView selectAllButton;
    private TextView doneButton;
    private FilePickerGridAdapter filePickerGridAdapter;

    /**
     * setRootView must come first, because findViewById and getContext both go through the root
     * view and would fail on null.
     */
    public FilePickerGridScreenView(LayoutInflater inflater, ViewGroup parent, FilePickerGridAdapter filePickerGridAdapter) {
        setRootView(inflater.inflate(R.layout.file_picker_grid_layout, parent, false));
        // The adapter is stored before inflateUIElements attaches it to the grid.
        this.filePickerGridAdapter = filePickerGridAdapter;
        inflateUIElements();
        // Runs after inflateUIElements, because setClickListener needs doneButton and
        // selectAllButton to be non-null.
        initUserInteractions();
    }

    @Override
    public void initUserInteractions() {
        setClickListener(doneButton, EventType.DONE_BUTTON_CLICKED);
        setClickListener(selectAllButton, EventType.SELECT_ALL_BUTTON_CLICKED);
        // The adapter reports cell taps; only the image cell callback is used, since this grid
        // holds no camera or browse tiles.
        filePickerGridAdapter.setListener(new GridItemAdapter.Listener() {
            @Override
            public void onGridItemClicked(String imagePath, int position) {
                // Only the position is passed on, so listeners map it back to an image themselves.
                for (FileListFragmentScreen.Listener listener : getListeners()) {
                    listener.onImageGridItemClicked(position);
                }
            }

            // These two stay empty because the picker grid holds no camera or browse tiles.
            @Override
            public void onOpenCameraButtonClicked() {
            }

            @Override
            public void onBrowseImageClicked() {
            }
        });
    }

    /**
     * The captured eventType picks the callback once per click. Any other type reaches the default
     * branch and calls nothing.
     */
    private void setClickListener(View view, EventType eventType) {
        view.setOnClickListener(v -> {
            for (Listener listener : getListeners()) {
                switch (eventType) {
                    case DONE_BUTTON_CLICKED:
                        listener.onDoneButtonClicked();
                        break;
                    case SELECT_ALL_BUTTON_CLICKED:
                        listener.onSelectAllButtonClicked();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void inflateUIElements() {
        imageGrid = findViewById(R.id.image_grid);
        loadingView = findViewById(R.id.loading_view);
        selectAllButton = findViewById(R.id.select_all_button);
        doneButton = findViewById(R.id.done_button);
        // Three columns. The adapter is attached last, after the layout manager and the spacing
        // decorator.
        imageGrid.setLayoutManager(new GridLayoutManager(getContext(), 3));
        imageGrid.addItemDecoration(new RecyclerGridItemDecorator(4, 3));
        imageGrid.setAdapter(filePickerGridAdapter);
    }

    /**
     * Returns the same adapter passed to the constructor and attached to the grid.
     */
    public FilePickerGridAdapter getFilePickerGridAdapter() {
        return filePickerGridAdapter;
    }

    public RecyclerView getImageGrid() {
        return imageGrid;
    }

    public LinearLayout getLoadingView() {
        return loadingView;
    }

    public TextView getSelectAllButton() {
        return selectAllButton;
    }

    public TextView getDoneButton() {
        return doneButton;
    }
}
