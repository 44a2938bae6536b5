/*
 * Inflates the single-image scan layout, keeps references to its crop preview, scan, rotate and
 * label widgets, and turns taps on them into callbacks on every registered Listener. The
 * constructor only inflates and looks up widgets; tap wiring is a separate step in
 * initUserInteractions, which needs those widgets to exist first. Callers set widget contents and
 * state through the getters, and this class only relays clicks.
 */
package com.draranor.ocr.ui.views.screenViews.activityScreenView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.draranor.image_to_text_OCR_scanner.R;
import com.draranor.ocr.constants.enums.EventType;
import com.draranor.ocr.ui.views.screenViews.baseScreenView.BaseObservableScreenView;
import com.draranor.ocr.ui.views.screens.activityScreen.SingleImageScanActivityScreen;
import com.theartofdev.edmodo.cropper.CropImageView;

public class SingleImageScanActivityScreenView extends BaseObservableScreenView<SingleImageScanActivityScreen.Listener> implements SingleImageScanActivityScreen {

    private ImageButton freeScanButton;
    private ImageButton proScanButton;
    private CropImageView chosenImagePreview;
    private ImageButton rotateImageButton;
    private TextView proScanLeftLabel;
    private Toolbar toolbar;
    private LinearLayout adHolder;

    public SingleImageScanActivityScreenView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false, so the inflated view is not added to container here; whoever
        // takes the root view attaches it.
        setRootView(inflater.inflate(R.layout.single_image_scan_activity_screen, container, false));
        // The constructor does not call initUserInteractions, unlike the welcome and camera
        // screens, so no button forwards clicks until that method is called.
        inflateUIElements();
    }

    @Override
    public void initUserInteractions() {
        // Each button gets its own listener bound to one EventType; the toolbar's navigation icon
        // is wired apart because it takes setNavigationOnClickListener rather than a per-view
        // click listener.
        initBackButtonInteraction();
        setClickListener(this.freeScanButton, EventType.SINGLE_IMAGE_FREE_SCAN_BUTTON_CLICKED);
        setClickListener(this.proScanButton, EventType.SINGLE_IMAGE_PRO_SCAN_BUTTON_CLICKED);
        setClickListener(this.rotateImageButton, EventType.ROTATE_IMAGE_BUTTON_CLICKED);
    }

    @Override
    public void inflateUIElements() {
        chosenImagePreview = (CropImageView) findViewById(R.id.chosen_image_preview);
        freeScanButton = (ImageButton) findViewById(R.id.free_scan_button);
        proScanButton = (ImageButton) findViewById(R.id.pro_scan_button);
        rotateImageButton = (ImageButton) findViewById(R.id.rotate_image_button);
        proScanLeftLabel = (TextView) findViewById(R.id.pro_scan_left_label);
        adHolder = (LinearLayout) findViewById(R.id.ad_holder);
        toolbar = (Toolbar) findViewById(R.id.app_toolbar);
        // The toolbar must be found before these two calls; title and back icon are read from
        // resources through the root view's context.
        toolbar.setTitle(getContext().getResources().getString(R.string.scan_single_image));
        toolbar.setNavigationIcon(getContext().getResources().getDrawable(R.drawable.back_white));
    }

    /**
     * Binds one view to one event type. The listener list is read at click time, so every Listener
     * registered at that moment gets the callback chosen by eventType, and a type outside the
     * three handled cases does nothing. E.g. a tap on rotateImageButton with two listeners
     * registered calls onRotateButtonClicked twice, once on each.
     */
    private void setClickListener(View view, EventType eventType) {
        final View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (SingleImageScanActivityScreen.Listener listener : getListeners()) {
                    switch (eventType) {
                        case SINGLE_IMAGE_FREE_SCAN_BUTTON_CLICKED:
                            listener.onFreeScanButtonClicked();
                            break;
                        case SINGLE_IMAGE_PRO_SCAN_BUTTON_CLICKED:
                            listener.onProScanButtonClicked();
                            break;
                        case ROTATE_IMAGE_BUTTON_CLICKED:
                            listener.onRotateButtonClicked();
                            break;
                        default:
                            break;
                    }
                }
            }
        };
        view.setOnClickListener(listener);
    }

    /**
     * A tap on the toolbar's navigation icon calls onBackButtonClicked on each listener registered
     * at that time.
     */
    public void initBackButtonInteraction() {
        this.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (Listener listener : getListeners()) {
                    listener.onBackButtonClicked();
                }
            }
        });
    }

    /**
     * Returns the crop widget itself, so callers work on the shown image directly through it.
     */
    public CropImageView getChosenImagePreview() {
        return chosenImagePreview;
    }

    public TextView getProScanLeftLabel() {
        return proScanLeftLabel;
    }

    public ImageButton getFreeScanButton() {
        return freeScanButton;
    }

    public LinearLayout getAdHolder() {
        return adHolder;
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public ImageButton getProScanButton() {
        return proScanButton;
    }
}
