/*
 * Shows saved files in a RecyclerView backed by a supplied adapter. Loading, no-files and
 * storage-permission views are reached by outside code through getters. An optionally hidden
 * toolbar carries a back button. The back button and the allow-permission button are forwarded to
 * every registered listener. The constructor only inflates and binds views; click handling is
 * attached only when initUserInteractions is called.
 */
package com.draranor.ocr.ui.views.screenViews.fragmentScreenView;

import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draranor.image_to_text_OCR_scanner.R;
import com.draranor.ocr.constants.enums.EventType;
import com.draranor.ocr.ui.adapter.SavedFileListAdapter;
import com.draranor.ocr.ui.views.screenViews.baseScreenView.BaseObservableScreenView;
import com.draranor.ocr.ui.views.screens.fragmentScreen.SavedFileFragmentScreen;

public class SavedFileScreenView extends BaseObservableScreenView<SavedFileFragmentScreen.Listener>
        implements SavedFileFragmentScreen {
    private RecyclerView savedFileList;
    private SavedFileListAdapter savedFileListAdapter;
    private ConstraintLayout permissionRequiredLayout, noSavedFileFoundLayout;
    private TextView allowStorageReadPermissionButton;
    private LinearLayout fileLoadingView;
    private LinearLayout noFileFoundView;
    private Toolbar toolbar;
    /**
     * Null until onCreateOptionMenu runs.
     */
    private SearchView searchView;
    /**
     * Read inside inflateUIElements, so it is assigned before that call.
     */
    private boolean showToolbar;

    public SavedFileScreenView(LayoutInflater inflater, ViewGroup container,
                               SavedFileListAdapter adapter, boolean showToolbar) {
        this.showToolbar = showToolbar;
        // Assigned before inflateUIElements because that method hands this adapter to the
        // RecyclerView.
        savedFileListAdapter = adapter;
        View view = inflater.inflate(R.layout.saved_file_layout, container, false);
        setRootView(view);
        // initUserInteractions is not called here, so the permission and back buttons do nothing
        // until the owner calls it after construction.
        inflateUIElements();
    }

    /**
     * Binds one view to one event type. The switch handles only the storage-permission event, so
     * with any other event type the click notifies no listener.
     */
    private void setClickListener(View targetView, EventType eventType) {
        targetView.setOnClickListener(v -> {
            for (Listener listener : getListeners()) {
                switch (eventType) {
                    case ALLOW_PERMISSION_FOR_READ_STORAGE_BUTTON_CLICKED:
                        listener.onAllowStoragePermissionButtonClicked();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void initUserInteractions() {
        setClickListener(allowStorageReadPermissionButton, EventType.ALLOW_PERMISSION_FOR_READ_STORAGE_BUTTON_CLICKED);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (Listener listener : getListeners()) {
                    listener.onBackButtonClicked();
                }
            }
        });
    }

    @Override
    public void inflateUIElements() {
        savedFileList = (RecyclerView) findViewById(R.id.saved_file_list);
        fileLoadingView = findViewById(R.id.loading_saved_files_view);
        noFileFoundView = findViewById(R.id.no_saved_files_view);
        toolbar = (Toolbar) findViewById(R.id.app_toolbar);
        // GONE removes the toolbar from the layout, but it still receives its icon and title
        // below, and its back listener once wiring runs.
        if(!showToolbar) toolbar.setVisibility(View.GONE);
        toolbar.setNavigationIcon(getContext().getResources().getDrawable(R.drawable.back_white));
        toolbar.setTitle(getContext().getResources().getString(R.string.saved_file));
        permissionRequiredLayout = (ConstraintLayout) findViewById(R.id.permission_required_view);
        allowStorageReadPermissionButton = (TextView) findViewById(R.id.allow_permission_for_read_storage_button);
        // A vertical LinearLayoutManager makes the list a single scrolling column. It goes on
        // before the adapter, which was stored by the constructor.
        savedFileList.setLayoutManager(new LinearLayoutManager(getContext()));
        savedFileList.setAdapter(savedFileListAdapter);
    }

    /**
     * Precondition: the menu must contain a search_menu item, otherwise getActionView is called on
     * null.
     */
    public void onCreateOptionMenu(Menu menu) {
        // get the search view from the options menu
        MenuItem searchMenuItem = menu.findItem(R.id.search_menu);
        searchView = (SearchView) searchMenuItem.getActionView();
    }

    public ConstraintLayout getNoSavedFileFoundLayout() {
        return noSavedFileFoundLayout;
    }


    public ConstraintLayout getPermissionRequiredLayout() {
        return permissionRequiredLayout;
    }

    public SavedFileListAdapter getSavedFileListAdapter() {
        return savedFileListAdapter;
    }

    public RecyclerView getSavedFileList() {
        return savedFileList;
    }

    public LinearLayout getNoFileFoundView() {
        return noFileFoundView;
    }

    public LinearLayout getFileLoadingView() {
        return fileLoadingView;
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public SearchView getSearchView() {
        return searchView;
    }
}
