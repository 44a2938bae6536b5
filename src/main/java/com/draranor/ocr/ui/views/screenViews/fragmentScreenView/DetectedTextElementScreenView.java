/*
 * Holds the screen that lists detected text elements in a vertical RecyclerView, with a select-all
 * button, a loading panel and a no-result panel. The constructor inflates the layout, finds each
 * view and binds the list to the adapter it is given. No click handling is set here, so callers
 * reach every view and the adapter through getters.
 */
package com.draranor.ocr.ui.views.screenViews.fragmentScreenView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draranor.image_to_text_OCR_scanner.R;
import com.draranor.ocr.ui.adapter.TextElementListAdapter;
import com.draranor.ocr.ui.views.screenViews.baseScreenView.BaseObservableScreenView;
import com.draranor.ocr.ui.views.screens.fragmentScreen.DetectedTextElementScreen;

public class DetectedTextElementScreenView
        extends BaseObservableScreenView<DetectedTextElementScreen.Listener>
        implements DetectedTextElementScreen {
    private RelativeLayout selectAllButton;
    private LinearLayout loadingView;
    private LinearLayout noElementFoundView;
    private RecyclerView detectedElementList;
    private TextView elementLoadingText;
    private TextView noElementFoundText;
    private TextElementListAdapter textElementListAdapter;

    public DetectedTextElementScreenView(
            LayoutInflater inflater,
            ViewGroup container,
            TextElementListAdapter textElementListAdapter
    ) {
        // The view is inflated without attaching to the container, which only lends layout
        // parameters.
        View rootView = inflater.inflate(R.layout.detected_text_element_layout, container, false);
        setRootView(rootView);
        // This must be assigned before inflateUIElements, which hands the adapter to the list. In
        // the other order the list would be given null.
        this.textElementListAdapter = textElementListAdapter;
        inflateUIElements();
        initUserInteractions();
    }

    @Override
    public void initUserInteractions() {

    }

    @Override
    public void inflateUIElements() {
        selectAllButton = (RelativeLayout) findViewById(R.id.select_all_button);
        loadingView = (LinearLayout) findViewById(R.id.element_loading_layout);
        noElementFoundView = (LinearLayout) findViewById(R.id.no_element_found_layout);
        detectedElementList = (RecyclerView) findViewById(R.id.detected_element_list);
        elementLoadingText = (TextView) findViewById(R.id.element_loading_text);
        noElementFoundText = (TextView) findViewById(R.id.no_element_found_text);

        // The default LinearLayoutManager lays items out vertically, in adapter order.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        detectedElementList.setLayoutManager(linearLayoutManager);
        detectedElementList.setAdapter(textElementListAdapter);
    }

    public RelativeLayout getSelectAllButton() {
        return selectAllButton;
    }

    public LinearLayout getLoadingView() {
        return loadingView;
    }

    public LinearLayout getNoElementFoundView() {
        return noElementFoundView;
    }

    public RecyclerView getDetectedElementList() {
        return detectedElementList;
    }

    public TextView getElementLoadingText() {
        return elementLoadingText;
    }

    public TextView getNoElementFoundText() {
        return noElementFoundText;
    }

    public TextElementListAdapter getTextElementListAdapter() {
        return textElementListAdapter;
    }
}
