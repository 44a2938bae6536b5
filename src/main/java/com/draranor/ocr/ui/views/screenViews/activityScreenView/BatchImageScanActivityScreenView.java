/*
 * Builds the batch scan screen from a layout, showing the chosen images in a three-column grid
 * that uses an adapter supplied by the caller. The constructor inflates the layout and finds the
 * views, then sets the toolbar title, back icon and grid. Button and back clicks are relayed to
 * every registered listener, each as a distinct callback. Getters let the owning screen update the
 * views directly.
 */
package com.draranor.ocr.ui.views.screenViews.activityScreenView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draranor.image_to_text_OCR_scanner.R;
import com.draranor.ocr.constants.enums.EventType;
import com.draranor.ocr.ui.adapter.ChosenImageListAdapter;
import com.draranor.ocr.ui.adapter.RecyclerGridItemDecorator;
import com.draranor.ocr.ui.views.screenViews.baseScreenView.BaseObservableScreenView;
import com.draranor.ocr.ui.views.screens.activityScreen.BatchImageScanActivityScreen;

public class BatchImageScanActivityScreenView extends
        BaseObservableScreenView<BatchImageScanActivityScreen.Listener>
        implements BatchImageScanActivityScreen {

    private RecyclerView chosenImageList;
    private ChosenImageListAdapter chosenImageListAdapter;
    private ImageView mergedImageView;
    private TextView freeScanButton;
    private TextView makePDFButton;
    private ConstraintLayout proScanButton;
    private LinearLayout adHolder;
    private ImageView proScanIcon;
    private TextView proScanLeftLabel;
    private Toolbar toolbar;

    /**
     * Inflates without attaching the layout to the container. The view lookups must run here
     * because every later method uses those fields. Clicks are not wired yet: the owner must call
     * initUserInteractions.
     */
    public BatchImageScanActivityScreenView(LayoutInflater inflater, ViewGroup container,
                                            ChosenImageListAdapter adapter) {
        chosenImageListAdapter = adapter;
        setRootView(inflater.inflate(R.layout.batch_image_scan_layout, container, false));
        inflateUIElements();
    }


    @Override
    public void initUserInteractions() {
        initBackButtonInteraction();
        setClickListener(freeScanButton, EventType.MULTIPLE_IMAGE_FREE_SCAN_BUTTON_CLICKED);
        setClickListener(proScanButton, EventType.MULTIPLE_IMAGE_PRO_SCAN_BUTTON_CLICKED);
        setClickListener(makePDFButton, EventType.MULTIPLE_IMAGE_MAKE_PDF_BUTTON_CLICKED);
    }

    @Override
    public void inflateUIElements() {
        freeScanButton = (TextView) findViewById(R.id.freeScanButton);
        proScanButton = (ConstraintLayout) findViewById(R.id.proScanButton);
        makePDFButton = (TextView) findViewById(R.id.makePDFButton);
        proScanIcon = (ImageView) findViewById(R.id.proScanIcon);
        // The pro-scan label field holds the view whose id is proScanCountBadge.
        proScanLeftLabel = (TextView) findViewById(R.id.proScanCountBadge);
        chosenImageList = (RecyclerView) findViewById(R.id.chosen_image_list);
        mergedImageView = (ImageView) findViewById(R.id.merged_image_view);
        adHolder = (LinearLayout) findViewById(R.id.ad_holder);
        toolbar = (Toolbar) findViewById(R.id.app_toolbar);
        // The title and back icon are set here, before initBackButtonInteraction attaches the
        // navigation click.
        toolbar.setTitle(
                getContext().getResources()
                        .getString(R.string.scan_multiple_image)
        );
        toolbar.setNavigationIcon(
                getContext().getResources().getDrawable(R.drawable.back_white)
        );
        initChosenImageList();
    }

    private void initChosenImageList() {
        // Three columns per row, scrolling vertically and not reversed.
        chosenImageList.setLayoutManager(new GridLayoutManager(getContext(), 3,
                RecyclerView.VERTICAL, false));
        chosenImageList.addItemDecoration(new RecyclerGridItemDecorator(11, 3));
        chosenImageList.setAdapter(chosenImageListAdapter);
    }

    /**
     * Each click notifies every registered listener in turn. The event type captured at wiring
     * time picks the callback, and any type other than the three button events does nothing.
     */
    private void setClickListener(View view, EventType eventType) {
        view.setOnClickListener((v) -> {
            for (BatchImageScanActivityScreen.Listener listener : getListeners()) {
                switch (eventType) {
                    case MULTIPLE_IMAGE_FREE_SCAN_BUTTON_CLICKED:
                        listener.onFreeScanButtonClicked();
                        break;
                    case MULTIPLE_IMAGE_PRO_SCAN_BUTTON_CLICKED:
                        listener.onProScanButtonClicked();
                        break;
                    case MULTIPLE_IMAGE_MAKE_PDF_BUTTON_CLICKED:
                        listener.onMakePDFButtonClicked();
                        break;
                    default:
                        break;
                }
            }
        });
    }


    /**
     * These getters return the objects stored at construction, so the caller works on the live
     * views and adapter.
     */
    @Override
    public ChosenImageListAdapter getChosenImageListAdapter() {
        return chosenImageListAdapter;
    }

    @Override
    public ImageView getMergedImageView() {
        return mergedImageView;
    }

    @Override
    public void initBackButtonInteraction() {
        // The toolbar must already have been found by inflateUIElements; otherwise this call
        // dereferences null.
        toolbar.setNavigationOnClickListener((v) -> {
            for (Listener listener : getListeners()) {
                listener.onBackButtonClicked();
            }
        });
    }

    @Override
    public ConstraintLayout getProScanButton() {
        return proScanButton;
    }

    @Override
    public TextView getMakePDFButton() {
        return makePDFButton;
    }

    @Override
    public TextView getFreeScanButton() {
        return freeScanButton;
    }

    @Override
    public RecyclerView getChosenImageList() {
        return chosenImageList;
    }

    @Override
    public LinearLayout getAdHolder() {
        return adHolder;
    }

    @Override
    public Toolbar getToolbar() {
        return toolbar;
    }

    @Override
    public ImageView getProScanIcon() {
        return proScanIcon;
    }

    @Override
    public TextView getProScanLeftLabel() {
        return proScanLeftLabel;
    }
}
