/*
 * Shows a vertical list of files backed by an adapter the caller supplies, plus a loading
 * container, an empty-result container, a back button and a search field taken from the options
 * menu. The constructor inflates the layout, binds the views and wires the back button, in that
 * order. The search field is styled and stored only once onCreateOptionMenu runs. Back clicks go
 * to every listener from getListeners. Showing or hiding the list, loading and empty views is left
 * to whoever holds the getters.
 */
package com.draranor.ocr.ui.views.screenViews.fragmentScreenView;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draranor.image_to_text_OCR_scanner.R;
import com.draranor.ocr.ui.adapter.FilePickerListAdapter;
import com.draranor.ocr.ui.views.screenViews.baseScreenView.BaseObservableScreenView;
import com.draranor.ocr.ui.views.screens.fragmentScreen.FolderListFragmentScreen;

public class FilePickerListScreenView extends BaseObservableScreenView<FolderListFragmentScreen.Listener> implements FolderListFragmentScreen {

    private RecyclerView folderList;
    private FilePickerListAdapter filePickerListAdapter;
    private LinearLayout loadingMessageView;
    private SearchView searchView;
    private LinearLayout noFileFoundView;
    private LinearLayout backButton;

    /**
     * The root view must be set before inflateUIElements because the lookups search it. The
     * adapter must be stored first because inflateUIElements attaches it to the list; reversing
     * either step leaves null views or a RecyclerView with no adapter.
     */
    public FilePickerListScreenView(LayoutInflater inflater, ViewGroup parent, FilePickerListAdapter filePickerListAdapter) {
        setRootView(inflater.inflate(R.layout.file_picker_list_layout, parent, false));
        this.filePickerListAdapter = filePickerListAdapter;
        inflateUIElements();
        initUserInteractions();
    }

    @Override
    public void initUserInteractions() {
        backButton.setOnClickListener(new View.OnClickListener() {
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
        this.folderList = findViewById(R.id.folder_list);
        this.loadingMessageView = findViewById(R.id.loading_message_container);
        this.backButton = findViewById(R.id.back_button);
        this.noFileFoundView = findViewById(R.id.no_file_found_view);
        // A RecyclerView lays out no rows without a layout manager; the linear one stacks rows
        // vertically, and DefaultItemAnimator animates the inserts and removals the adapter
        // reports.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        folderList.setLayoutManager(layoutManager);
        folderList.setItemAnimator(new DefaultItemAnimator());
        folderList.setAdapter(filePickerListAdapter);
    }

    /**
     * Expects the menu to already hold an item with id search_menu whose action view is a
     * SearchView; until this runs, getSearchView returns null.
     */
    public void onCreateOptionMenu(Menu menu) {
        MenuItem item = menu.findItem(R.id.search_menu);
        SearchView searchView = (SearchView) item.getActionView();
        customizeSearchView(searchView);
        this.searchView = searchView;
    }

    /**
     * Sets the hint, swaps the search and close icons for white drawables and turns the typed and
     * hint text white.
     */
    private void customizeSearchView(SearchView searchView) {
        // Any exception thrown here, such as a failed cast or a null icon, is caught and ignored,
        // so styling stops at that step and the SearchView keeps its defaults for the rest.
        try {
            searchView.setQueryHint("Search Here");

            // Look up the platform SearchView's internal views by their framework ids
            int id = searchView.getContext().getResources().getIdentifier("android:id/search_plate", null, null);
            int icSearchId = searchView.getContext().getResources().getIdentifier("android:id/search_button", null, null);
            int icCloseId = searchView.getContext().getResources().getIdentifier("android:id/search_close_btn", null, null);
            View searchPlate = searchView.findViewById(id);
            ImageView icSearch = (ImageView) searchView.findViewById(icSearchId);
            ImageView icClose = (ImageView) searchView.findViewById(icCloseId);
            icSearch.setImageDrawable(getContext().getResources().getDrawable(R.drawable.search_white));
            icClose.setImageDrawable(getContext().getResources().getDrawable(R.drawable.close_white));

            // The text colours are applied only when both the plate and its text view are found,
            // so a missing internal view just leaves the default colours.
            if (searchPlate != null) {
                int searchTextId = searchPlate.getContext().getResources()
                        .getIdentifier("android:id/search_src_text", null, null);

                TextView searchText = (TextView) searchPlate.findViewById(searchTextId);
                if (searchText != null) {
                    searchText.setTextColor(Color.WHITE);
                    searchText.setHintTextColor(Color.WHITE);
                }
            }
        } catch (Exception e) {

        }
    }

    public RecyclerView getFolderList() {
        return folderList;
    }

    public FilePickerListAdapter getFilePickerListAdapter() {
        return filePickerListAdapter;
    }

    public LinearLayout getLoadingMessageView() {
        return loadingMessageView;
    }

    /**
     * Null until onCreateOptionMenu has been called.
     */
    public SearchView getSearchView() {
        return searchView;
    }

    public LinearLayout getNoFileFoundView() {
        return noFileFoundView;
    }

    public LinearLayout getBackButton() {
        return backButton;
    }
}
