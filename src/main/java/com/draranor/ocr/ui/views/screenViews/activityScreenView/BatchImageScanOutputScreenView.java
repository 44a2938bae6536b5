/*
 * Builds the batch scan results screen: a vertical list of outputs backed by an adapter supplied
 * by the caller, plus a loading overlay, an empty-result view and a save-all button. The
 * constructor inflates the layout and looks up the views. Only after initUserInteractions do back
 * and save-all clicks reach the registered listeners. The show and hide methods let the owner
 * switch between loading, empty and result states.
 */
package com.draranor.ocr.ui.views.screenViews.activityScreenView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draranor.image_to_text_OCR_scanner.R;
import com.draranor.ocr.constants.enums.EventType;
import com.draranor.ocr.ui.adapter.BatchScanOutputAdapter;
import com.draranor.ocr.ui.views.screenViews.baseScreenView.BaseObservableScreenView;
import com.draranor.ocr.ui.views.screens.activityScreen.BatchImageScanOutputScreen;

public class BatchImageScanOutputScreenView extends
        BaseObservableScreenView<BatchImageScanOutputScreen.Listener>
        implements BatchImageScanOutputScreen {

    private RecyclerView outputList;
    private Toolbar toolbar;
    private BatchScanOutputAdapter outputListAdapter;
    private RelativeLayout loadingView;
    private RelativeLayout saveAllButton;
    private TextView saveAllButtonText;
    private LinearLayout noTextFoundView;

    /**
     * Inflates without attaching the layout to the container and finds the views at once, because
     * every other method relies on those fields. Click handling is left to initUserInteractions.
     */
    public BatchImageScanOutputScreenView(LayoutInflater inflater, ViewGroup container,
                                          BatchScanOutputAdapter adapter) {
        outputListAdapter = adapter;
        setRootView(inflater.inflate(R.layout.batch_image_scan_output_layout, container, false));
        inflateUIElements();
    }


    @Override
    public void initUserInteractions() {
        initBackButtonInteraction();
        setClickListener(saveAllButton, EventType.SAVE_ALL_OUTPUT_FROM_BATCH_SCAN_CLICKED);
    }

    @Override
    public void inflateUIElements() {
        loadingView = (RelativeLayout) findViewById(R.id.loading_view);
        outputList = (RecyclerView) findViewById(R.id.batch_scan_output_list);
        saveAllButton = (RelativeLayout) findViewById(R.id.save_all_button);
        saveAllButtonText = (TextView) findViewById(R.id.save_all_button_text);
        noTextFoundView = (LinearLayout) findViewById(R.id.no_text_found_view);
        toolbar = (Toolbar) findViewById(R.id.app_toolbar);
        toolbar.setTitle(
                getContext().getResources().getString(R.string.detected_text_files)
        );
        toolbar.setNavigationIcon(
                getContext().getResources().getDrawable(R.drawable.back_white)
        );
        initChosenImageList();
    }

    /**
     * Sets up the output list with a vertical LinearLayoutManager and the adapter given to the
     * constructor.
     */
    private void initChosenImageList() {
        outputList.setLayoutManager(new LinearLayoutManager(getContext()));
        outputList.setAdapter(outputListAdapter);
    }

    /**
     * Every registered listener is called on each click; any event type other than save-all is
     * ignored.
     */
    private void setClickListener(View view, EventType eventType) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (BatchImageScanOutputScreen.Listener listener : getListeners()) {
                    switch (eventType) {
                        case SAVE_ALL_OUTPUT_FROM_BATCH_SCAN_CLICKED:
                            listener.onSaveAllButtonClicked();
                            break;
                        default:
                            break;
                    }
                }

            }
        });
    }

    @Override
    public void initBackButtonInteraction() {
        // Each registered listener gets onBackButtonClicked when the toolbar's navigation icon is
        // tapped.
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
    public Toolbar getToolbar() {
        return toolbar;
    }


    @Override
    public BatchScanOutputAdapter getOutputListAdapter() {
        return this.outputListAdapter;
    }

    @Override
    public TextView getSaveAllButtonText() {
        return saveAllButtonText;
    }

    @Override
    public RelativeLayout getLoadingView() {
        return loadingView;
    }

    /**
     * GONE, unlike INVISIBLE, removes the view from layout so other content takes its space.
     * Repeated show or hide calls leave the same state.
     */
    @Override
    public void showNoTextFoundView() {
        noTextFoundView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideNoTextFoundView() {
        noTextFoundView.setVisibility(View.GONE);
    }

    /**
     * The loading and no-text views are toggled independently, so the caller decides whether both
     * may show at once.
     */
    @Override
    public void showLoadingView() {
        this.loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoadingView() {
        this.loadingView.setVisibility(View.GONE);
    }
}
