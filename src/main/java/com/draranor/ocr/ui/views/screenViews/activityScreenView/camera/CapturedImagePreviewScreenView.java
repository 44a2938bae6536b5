/*
 * Builds the captured-image editing screen from captured_image_preview_layout and turns taps on
 * its toolbar, buttons and pager into calls on every registered
 * CapturedImagePreviewScreen.Listener. The constructor inflates the layout and looks up the views,
 * but it does not wire any clicks. A caller must invoke initUserInteractions afterwards, because
 * that method needs the toolbar, buttons and pager that inflateUIElements finds. In batch mode the
 * view pager gets a BatchCapturedImagePreviewAdapter and the next-image arrow is shown; otherwise
 * no pager adapter is created. Getters hand the views and adapters to the code that drives the
 * screen.
 */
package com.draranor.ocr.ui.views.screenViews.activityScreenView.camera;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.draranor.image_to_text_OCR_scanner.R;
import com.draranor.ocr.constants.enums.EventType;
import com.draranor.ocr.model.image2pdf.SelectedImage;
import com.draranor.ocr.ui.adapter.BatchCapturedImagePreviewAdapter;
import com.draranor.ocr.ui.adapter.FilterOptionListAdapter;
import com.draranor.ocr.ui.views.screenViews.baseScreenView.BaseObservableScreenView;
import com.draranor.ocr.ui.views.screens.activityScreen.CapturedImagePreviewScreen;

public class CapturedImagePreviewScreenView extends BaseObservableScreenView<CapturedImagePreviewScreen.Listener>
        implements CapturedImagePreviewScreen {
    private ViewPager imageViewPager;
    /**
     * Created only when batchModeEnabled is true at construction; in single-image mode it stays
     * null.
     */
    private BatchCapturedImagePreviewAdapter imagePreviewAdapter;
    private Toolbar toolbar;

    private TextView backButton;
    private TextView saveButton;
    private TextView leftRotateButton;
    private TextView rightRotateButton;
    private TextView cropButton;
    private ImageView previousImageButton;
    private ImageView nextImageButton;
    private RecyclerView filterMenuContainer;
    private TextView filterButton;
    private TextView deleteButton;
    private FilterOptionListAdapter filterOptionListAdapter;

    /**
     * Fixed at construction and read by inflateUIElements to decide whether to build the pager
     * adapter and which navigation arrows to show.
     */
    private boolean batchModeEnabled = false;
    private ImageView capturedImageView;


    /**
     * batchModeEnabled is assigned before inflateUIElements because that method branches on it.
     * The inflated root is not attached to viewGroup, since the attach flag is false; the parent
     * only supplies layout params.
     */
    public CapturedImagePreviewScreenView(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean batchModeEnabled) {
        this.batchModeEnabled = batchModeEnabled;
        setRootView(layoutInflater.inflate(R.layout.captured_image_preview_layout, viewGroup, false));
        inflateUIElements();
    }

    @Override
    public void inflateUIElements() {
        imageViewPager = findViewById(R.id.captured_image_preview_view_pager);
        capturedImageView = findViewById(R.id.captured_image_preview);
        backButton = findViewById(R.id.back_button);
        deleteButton = findViewById(R.id.delete_button);
        saveButton = findViewById(R.id.save_button);
        leftRotateButton = findViewById(R.id.rotate_left_button);
        rightRotateButton = findViewById(R.id.rotate_right_button);

        cropButton = findViewById(R.id.crop_all_button);
        previousImageButton = findViewById(R.id.previousImageButton);
        nextImageButton = findViewById(R.id.nextImageButton);


        filterMenuContainer = findViewById(R.id.filterMenuContainer);
        filterButton = findViewById(R.id.filter_button);

        // The pager starts on page 0, so only the next arrow is shown at first and the previous
        // arrow begins hidden.
        if (batchModeEnabled) {
            imagePreviewAdapter = new BatchCapturedImagePreviewAdapter(getContext(), true);
            imageViewPager.setAdapter(imagePreviewAdapter);
            nextImageButton.setVisibility(View.VISIBLE);
            previousImageButton.setVisibility(View.GONE);
        } else {
            nextImageButton.setVisibility(View.GONE);
            previousImageButton.setVisibility(View.GONE);
        }
        toolbar = findViewById(R.id.app_toolbar);
        toolbar.setTitle(getContext().getResources().getString(R.string.edit_images));
        toolbar.setNavigationIcon(getContext().getResources().getDrawable(R.drawable.back_white));
        initFilterOptionList();
    }

    /**
     * Lays the filter options out in one horizontal row inside filterMenuContainer. The adapter is
     * created once here and exposed through getFilterOptionListAdapter.
     */
    private void initFilterOptionList() {
        filterOptionListAdapter = new FilterOptionListAdapter(getContext());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        filterMenuContainer.setLayoutManager(linearLayoutManager);
        filterMenuContainer.setAdapter(filterOptionListAdapter);
    }

    /**
     * Relies on inflateUIElements having run already, since every view it binds must be found
     * first; the constructor does not call it.
     */
    @Override
    public void initUserInteractions() {
        // backButton gets no listener here; back navigation comes from the toolbar's navigation
        // icon instead.
        initBackButtonInteraction();
        setClickListener(saveButton, EventType.CAPTURED_IMAGE_PREVIEW_NEXT_BUTTON_CLICKED);
        setClickListener(leftRotateButton, EventType.CAPTURED_IMAGE_PREVIEW_LEFT_ROTATE_BUTTON_CLICKED);
        setClickListener(rightRotateButton, EventType.CAPTURED_IMAGE_PREVIEW_RIGHT_ROTATE_BUTTON_CLICKED);
        setClickListener(cropButton, EventType.CAPTURED_IMAGE_PREVIEW_CROP_BUTTON_CLICKED);
        setClickListener(previousImageButton, EventType.PREVIOUS_IMAGE_BUTTON_CLICKED);
        setClickListener(nextImageButton, EventType.NEXT_IMAGE_BUTTON_CLICKED);
        // saveButton is bound a second time here. A View keeps only its latest OnClickListener, so
        // this binding wins and a tap calls onSaveButtonClicked.
        setClickListener(saveButton, EventType.SAVE_IN_BATCH_PREVIEW_BUTTON_CLICKED);
        setClickListener(filterButton, EventType.CAPTURED_IMAGE_PREVIEW_FILTER_BUTTON_CLICKED);
        setClickListener(deleteButton, EventType.CAPTURED_IMAGE_PREVIEW_DELETE_BUTTON_CLICKED);
        imageViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

            @Override
            public void onPageSelected(int position) {
                // Sends the newly selected page index to each listener; swiping from the first
                // image to the second, for example, sends 1.
                for (Listener listener : getListeners()) {
                    listener.onViewPagerItemChanged(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) { }
        });
    }

    /**
     * eventType is captured in the lambda, so each view always maps to one Listener callback. On
     * every tap the switch runs once for each registered listener, and an event type with no case
     * calls nothing.
     */
    private void setClickListener(View view, EventType eventType) {
        view.setOnClickListener(v -> {
            for (Listener listener : getListeners()) {
                switch (eventType) {
                    case CAPTURED_IMAGE_PREVIEW_BACK_BUTTON_CLICKED:
                        listener.onBackButtonClicked();
                        break;
                    case CAPTURED_IMAGE_PREVIEW_LEFT_ROTATE_BUTTON_CLICKED:
                        listener.onRotateButtonClicked();
                        break;
                    case CAPTURED_IMAGE_PREVIEW_RIGHT_ROTATE_BUTTON_CLICKED:
                        listener.onRightRotateButtonClicked();
                        break;
                    case CAPTURED_IMAGE_PREVIEW_CROP_BUTTON_CLICKED:
                        listener.onCropButtonClicked();
                        break;
                    case PREVIOUS_IMAGE_BUTTON_CLICKED:
                        listener.onPreviousImageButtonClicked();
                        break;
                    case NEXT_IMAGE_BUTTON_CLICKED:
                        listener.onNextImageButtonClicked();
                        break;
                    case SAVE_IN_BATCH_PREVIEW_BUTTON_CLICKED:
                        listener.onSaveButtonClicked();
                        break;
                    case FILTER_OPTION_CLICKED:
                        listener.onFilterOptionClicked();
                        break;
                    case CAPTURED_IMAGE_PREVIEW_FILTER_BUTTON_CLICKED:
                        listener.onFilterButtonClicked();
                        break;
                    case CAPTURED_IMAGE_PREVIEW_DELETE_BUTTON_CLICKED:
                        listener.onDeleteButtonClicked();
                        break;
                }
            }
        });
    }

    /**
     * Back is taken from the navigation icon that inflateUIElements sets on the toolbar, so the
     * toolbar must be found before this runs.
     */
    public void initBackButtonInteraction() {
        toolbar.setNavigationOnClickListener(view -> {
            for (Listener listener : getListeners()) {
                listener.onBackButtonClicked();
            }
        });
    }

    public ViewPager getImageViewPager() {
        return imageViewPager;
    }

    /**
     * Zero-based index of the visible page; it reads 0 when the pager has no adapter.
     */
    public int getCurrentImagePosition() {
        return imageViewPager.getCurrentItem();
    }

    /**
     * Looks up the visible page's image in imagePreviewAdapter, so it needs batch mode; outside it
     * the adapter is null.
     */
    public SelectedImage getCurrentImage() {
        int position = imageViewPager.getCurrentItem();
        return imagePreviewAdapter.getImageAtPosition(position);
    }

    /**
     * Null when batch mode is off.
     */
    public BatchCapturedImagePreviewAdapter getImagePreviewAdapter() {
        return imagePreviewAdapter;
    }

    public TextView getBackButton() {
        return backButton;
    }

    public TextView getSaveButton() {
        return saveButton;
    }

    public TextView getLeftRotateButton() {
        return leftRotateButton;
    }

    public TextView getRightRotateButton() {
        return rightRotateButton;
    }

    public TextView getCropButton() {
        return cropButton;
    }

    public boolean isBatchModeEnabled() {
        return batchModeEnabled;
    }

    public ImageView getCapturedImageView() {
        return capturedImageView;
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public ImageView getPreviousImageButton() {
        return previousImageButton;
    }

    public ImageView getNextImageButton() {
        return nextImageButton;
    }

    public RecyclerView getFilterMenuContainer() {
        return filterMenuContainer;
    }

    public TextView getFilterButton() {
        return filterButton;
    }

    public TextView getDeleteButton() {
        return deleteButton;
    }

    public FilterOptionListAdapter getFilterOptionListAdapter() {
        return filterOptionListAdapter;
    }
}
