/*
 * Builds the image-filtering screen from image_filtering_screen_layout and forwards taps on its
 * back, delete, filter, signature and done buttons to every registered ImageFilterScreen.Listener.
 * Unlike the preview screen, the constructor both finds the views and wires the clicks, so the
 * screen is ready as soon as it is constructed. In batch mode the pager shows a
 * BatchCapturedImagePreviewAdapter built with false as its second argument. Otherwise the pager
 * has no adapter and imagePreviewAdapter stays null.
 */
package com.draranor.ocr.ui.views.screenViews.activityScreenView.camera;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.draranor.image_to_text_OCR_scanner.R;
import com.draranor.ocr.constants.enums.EventType;
import com.draranor.ocr.ui.adapter.BatchCapturedImagePreviewAdapter;
import com.draranor.ocr.ui.views.screenViews.baseScreenView.BaseObservableScreenView;
import com.draranor.ocr.ui.views.screens.activityScreen.ImageFilterScreen;

public class ImageFilterScreenView extends BaseObservableScreenView<ImageFilterScreen.Listener>
        implements ImageFilterScreen {
    private ViewPager capturedImageViewPager;
    private BatchCapturedImagePreviewAdapter imagePreviewAdapter;

    private TextView backButton;
    private TextView doneButton;
    private TextView filterButton;
    private TextView deleteButton;
    private TextView signatureButton;

    private boolean batchModeEnabled = false;
    private ImageView capturedImageView;

    /**
     * batchModeEnabled must be set before inflateUIElements, which branches on it.
     * initUserInteractions must come after it, because it attaches listeners to the buttons that
     * inflateUIElements found.
     */
    public ImageFilterScreenView(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean batchModeEnabled) {
        this.batchModeEnabled = batchModeEnabled;
        setRootView(layoutInflater.inflate(R.layout.image_filtering_screen_layout, viewGroup, false));
        inflateUIElements();
        initUserInteractions();
    }

    @Override
    public void inflateUIElements() {
        backButton = findViewById(R.id.back_button);
        deleteButton = findViewById(R.id.delete_button);
        filterButton = findViewById(R.id.filter_button);
        signatureButton = findViewById(R.id.signature_button);
        doneButton = findViewById(R.id.done_button);
        capturedImageView = findViewById(R.id.captured_image_preview);
        capturedImageViewPager = findViewById(R.id.captured_image_preview_view_pager);

        // Only batch mode creates and attaches the adapter; single-image mode leaves the pager
        // empty and the field null.
        if (batchModeEnabled) {
            imagePreviewAdapter = new BatchCapturedImagePreviewAdapter(getContext(), false);
            capturedImageViewPager.setAdapter(imagePreviewAdapter);
        }
    }

    /**
     * Binds each of the five buttons to its own event type. Each view gets exactly one listener,
     * so no binding replaces another.
     */
    @Override
    public void initUserInteractions() {
        setClickListener(backButton, EventType.CAPTURED_IMAGE_PREVIEW_BACK_BUTTON_CLICKED);
        setClickListener(deleteButton, EventType.CAPTURED_IMAGE_PREVIEW_DELETE_BUTTON_CLICKED);
        setClickListener(filterButton, EventType.CAPTURED_IMAGE_PREVIEW_FILTER_BUTTON_CLICKED);
        setClickListener(signatureButton, EventType.CAPTURED_IMAGE_PREVIEW_SIGNATURE_BUTTON_CLICKED);
        setClickListener(doneButton, EventType.CAPTURED_IMAGE_PREVIEW_DONE_BUTTON_CLICKED);
    }

    /**
     * Each view keeps the event type it was bound with. A tap calls the matching callback once on
     * each listener, and a type with no case calls nothing.
     */
    private void setClickListener(View view, EventType eventType) {
        view.setOnClickListener(v -> {
            for (Listener listener : getListeners()) {
                switch (eventType) {
                    case CAPTURED_IMAGE_PREVIEW_BACK_BUTTON_CLICKED:
                        listener.onBackButtonClicked();
                        break;
                    case CAPTURED_IMAGE_PREVIEW_DONE_BUTTON_CLICKED:
                        listener.onDoneButtonClicked();
                        break;
                    case CAPTURED_IMAGE_PREVIEW_DELETE_BUTTON_CLICKED:
                        listener.onDeleteButtonClicked();
                        break;
                    case CAPTURED_IMAGE_PREVIEW_FILTER_BUTTON_CLICKED:
                        listener.onFilterButtonClicked();
                        break;
                    case CAPTURED_IMAGE_PREVIEW_SIGNATURE_BUTTON_CLICKED:
                        listener.onSignatureButtonClicked();
                        break;
                }
            }
        });
    }


    public TextView getBackButton() {
        return backButton;
    }

    public TextView getDeleteButton() {
        return deleteButton;
    }

    public TextView getFilterButton() {
        return filterButton;
    }

    public TextView getSignatureButton() {
        return signatureButton;
    }

    public TextView getDoneButton() {
        return doneButton;
    }

    public ViewPager getCapturedImageViewPager() {
        return capturedImageViewPager;
    }

    /**
     * Null when batch mode is off.
     */
    public BatchCapturedImagePreviewAdapter getImagePreviewAdapter() {
        return imagePreviewAdapter;
    }

    public ImageView getCapturedImageView() {
        return capturedImageView;
    }

    public boolean isBatchModeEnabled() {
        return batchModeEnabled;
    }

    /**
     * Index of the visible page, starting at 0; it reads 0 when the pager has no adapter.
     */
    public int getCurrentImagePosition() {
        return capturedImageViewPager.getCurrentItem();
    }

}
