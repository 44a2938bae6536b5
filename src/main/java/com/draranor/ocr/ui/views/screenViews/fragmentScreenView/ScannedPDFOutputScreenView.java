/*
 * Lists scanned-PDF files in a RecyclerView using a supplied adapter. Loading, no-files and
 * storage-permission views are exposed through getters so outside code can show or hide them.
 * There is no toolbar or search. The only user event is the allow-permission button, wired during
 * construction.
 */
package com.draranor.ocr.ui.views.screenViews.fragmentScreenView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draranor.image_to_text_OCR_scanner.R;
import com.draranor.ocr.ui.adapter.SavedFileListAdapter;
import com.draranor.ocr.ui.views.screenViews.baseScreenView.BaseObservableScreenView;
import com.draranor.ocr.ui.views.screens.fragmentScreen.ScannedPDFOutputScreen;

public class ScannedPDFOutputScreenView extends BaseObservableScreenView<ScannedPDFOutputScreen.Listener>
        implements ScannedPDFOutputScreen{

    private RecyclerView savedFileList;
    private SavedFileListAdapter savedFileListAdapter;
    private ConstraintLayout permissionRequiredLayout, noSavedFileFoundLayout;
    private TextView allowStorageReadPermissionButton;
    private LinearLayout fileLoadingView;
    private LinearLayout noFileFoundView;

    public ScannedPDFOutputScreenView(LayoutInflater inflater, ViewGroup container,
                                      SavedFileListAdapter scanPDFAdapter) {
        View view = inflater.inflate(R.layout.scanned_pdf_output_layout, container, false);
        // Sets the root first, since every findViewById call in inflateUIElements searches inside
        // it.
        setRootView(view);
        // Stored before inflateUIElements because that method attaches it to the list; assigning
        // it afterwards would leave the RecyclerView with no adapter.
        savedFileListAdapter = scanPDFAdapter;
        inflateUIElements();
        // Called in the constructor, so the permission button forwards clicks as soon as the view
        // exists, with no extra call from the owner.
        initUserInteractions();
    }

    /**
     * The allow-permission button tells every registered listener.
     */
    @Override
    public void initUserInteractions() {
        allowStorageReadPermissionButton.setOnClickListener(v -> {
            for (Listener listener : getListeners()) {
                listener.onAllowStoragePermissionButtonClicked();
            }
        });
    }

    @Override
    public void inflateUIElements() {
        savedFileList = findViewById(R.id.saved_file_list);
        fileLoadingView = findViewById(R.id.loading_saved_files_view);
        noFileFoundView = findViewById(R.id.no_saved_files_view);
        permissionRequiredLayout = findViewById(R.id.permission_required_view);
        allowStorageReadPermissionButton = findViewById(R.id.allow_permission_for_read_storage_button);
        // Makes the list a single vertical column. The layout manager and the adapter are both set
        // only once, at inflation.
        savedFileList.setLayoutManager(new LinearLayoutManager(getContext()));
        savedFileList.setAdapter(savedFileListAdapter);

    }

    public RecyclerView getSavedFileList() {
        return savedFileList;
    }

    public ConstraintLayout getNoSavedFileFoundLayout() {
        return noSavedFileFoundLayout;
    }

    public ConstraintLayout getPermissionRequiredLayout() {
        return permissionRequiredLayout;
    }

    public TextView getAllowStorageReadPermissionButton() {
        return allowStorageReadPermissionButton;
    }

    public SavedFileListAdapter getSavedFileListAdapter() {
        return savedFileListAdapter;
    }

    public LinearLayout getFileLoadingView() {
        return fileLoadingView;
    }

    public LinearLayout getNoFileFoundView() {
        return noFileFoundView;
    }
}
