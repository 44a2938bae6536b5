/*
 * Wraps a layout whose frame hosts child fragments and styles the search action view once the
 * options menu exists. getSearchView returns null until onCreateOptionMenu has run. The styling
 * looks up platform view ids by name at runtime and discards any exception, so a failed lookup
 * leaves the remaining styling steps undone.
 */
package com.draranor.ocr.ui.views.screenViews.fragmentScreenView;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.TextView;

import com.draranor.image_to_text_OCR_scanner.R;
import com.draranor.ocr.ui.views.screenViews.baseScreenView.BaseScreenView;

public class FilePickerListContainerScreenView extends BaseScreenView {

    private FrameLayout fragmentContainer;
    private SearchView searchView;

    public FilePickerListContainerScreenView(LayoutInflater layoutInflater, ViewGroup parent) {
        setRootView(layoutInflater.inflate(R.layout.file_picker_list_container_layout, parent, false));
        inflateUIElements();
    }

    @Override
    public void inflateUIElements() {
        fragmentContainer = (FrameLayout) findViewById(R.id.fragment_container);
    }

    /**
     * Expects the menu to contain R.id.search_menu with a SearchView as its action view; the cast
     * and the styling both depend on that.
     */
    public void onCreateOptionMenu(Menu menu) {
        MenuItem item = menu.findItem(R.id.search_menu);
        searchView = (SearchView) item.getActionView();
        customizeSearchView(searchView);
    }

    public FrameLayout getFragmentContainer() {
        return fragmentContainer;
    }

    /**
     * getIdentifier returns 0 for an unknown name, and findViewById then yields null. A null
     * search or close button throws before the text colors are set, and the catch block swallows
     * that exception.
     */
    private void customizeSearchView(SearchView searchView) {
        //For customize the search view
        try {
            searchView.setQueryHint("Search Here");

            int searchPlateId = searchView.getContext().getResources().getIdentifier("android:id/search_plate", null, null);
            int searchButtonImgId = searchView.getContext().getResources().getIdentifier("android:id/search_button", null, null);
            int searchCloseButtonImgId = searchView.getContext().getResources().getIdentifier("android:id/search_close_btn", null, null);

            View searchPlate = searchView.findViewById(searchPlateId);
            ImageView searchButton = searchView.findViewById(searchButtonImgId);
            ImageView closeButton = searchView.findViewById(searchCloseButtonImgId);

            searchButton.setImageDrawable(getContext().getResources().getDrawable(R.drawable.search_white));
            closeButton.setImageDrawable(getContext().getResources().getDrawable(R.drawable.close_white));

            // The plate and text view are null-checked, so a missing one just skips the color
            // change.
            if (searchPlate != null) {
                int searchTextViewId = searchPlate.getContext().getResources().
                        getIdentifier("android:id/search_src_text", null, null);

                TextView searchTextView = (TextView) searchPlate.findViewById(searchTextViewId);

                if (searchTextView != null) {
                    searchTextView.setTextColor(Color.WHITE);
                    searchTextView.setHintTextColor(Color.WHITE);
                }
            }

        } catch (Exception e) {
            //ignore
        }
    }

    public SearchView getSearchView() {
        return searchView;
    }

    /**
     * Returns the resource id constant rather than reading it from the bound view, so it works
     * even before the layout is inflated.
     */
    public int getFragmentContainerID() {
        return R.id.fragment_container;
    }
}
