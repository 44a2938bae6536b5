/*
 * Builds the camera screen: picks a full-screen or regular layout, looks up its mode, capture,
 * flash and batch-mode widgets, configures a Fotoapparat camera on the CameraView, and forwards
 * taps on six controls to every registered CameraScreen.Listener. The constructor's order matters,
 * since the Fotoapparat builder and the click wiring both need the widgets found by
 * inflateUIElements. The class holds no mode or flash state; callers reach the widgets and the
 * Fotoapparat instance through getters and drive them.
 */
package com.draranor.ocr.ui.views.screenViews.activityScreenView.camera;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draranor.image_to_text_OCR_scanner.R;
import com.draranor.ocr.constants.enums.EventType;
import com.draranor.ocr.ui.views.screenViews.baseScreenView.BaseObservableScreenView;
import com.draranor.ocr.ui.views.screens.activityScreen.CameraScreen;

import io.fotoapparat.Fotoapparat;
import io.fotoapparat.parameter.ScaleType;
import io.fotoapparat.selector.FlashSelectorsKt;
import io.fotoapparat.selector.FocusModeSelectorsKt;
import io.fotoapparat.selector.JpegQualitySelectorsKt;
import io.fotoapparat.selector.LensPositionSelectorsKt;
import io.fotoapparat.selector.SelectorsKt;
import io.fotoapparat.view.CameraView;
import io.fotoapparat.view.FocusView;

public class CameraScreenView extends BaseObservableScreenView<CameraScreen.Listener> implements CameraScreen {

    private TextView singleImageButton;
    private TextView batchImageButton;
    private TextView flashButton;
    private ImageView batchModeImageStackView;
    private ImageView cancelBatchModeButton;
    private ImageView captureImageButton;
    private LinearLayout leftButtonPanel;
    private LinearLayout rightButtonPanel;
    private LinearLayout batchModeOptionPanel;
    private TextView batchModeImageCounterView;
    private CameraView cameraView;
    private Fotoapparat fotoapparat;
    private FocusView focusView;
    private TextView imageStackMessage;

    /**
     * fullScreen only selects the layout file; both layouts must contain every ID looked up in
     * inflateUIElements, since each lookup is cast and later dereferenced.
     */
    public CameraScreenView(LayoutInflater inflater, ViewGroup container, boolean fullScreen) {
        if (fullScreen) {
            setRootView(inflater.inflate(R.layout.camera_layout_aparent_full_screen, container, false));
        } else {
            setRootView(inflater.inflate(R.layout.camera_layout_aparent, container, false));
        }
        inflateUIElements();
        // Runs after inflateUIElements because the builder needs cameraView and focusView to be
        // set.
        initFotoapparat();
        initUserInteractions();

    }

    @Override
    public void initUserInteractions() {
        // Six controls are wired, one EventType each; the side panels, counter and message views
        // get no click handling here.
        setClickListener(this.singleImageButton, EventType.SINGLE_IMAGE_MOOD_BUTTON_CLICKED);
        setClickListener(this.batchImageButton, EventType.BATCH_IMAGE_MOOD_BUTTON_CLICKED);
        setClickListener(this.captureImageButton, EventType.CAPTURE_IMAGE_BUTTON_CLICKED);
        setClickListener(this.flashButton, EventType.FLASH_BUTTON_CLICKED);
        setClickListener(this.batchModeImageStackView, EventType.CAPTURED_IMAGE_STACK_VIEW_CLICKED);
        setClickListener(this.cancelBatchModeButton, EventType.CANCEL_BATCH_MODE_BUTTON_CLICKED);
    }

    @Override
    public void inflateUIElements() {
        cameraView = (CameraView) findViewById(R.id.camera_preview);
        singleImageButton = (TextView) findViewById(R.id.single_image_button);
        batchImageButton = (TextView) findViewById(R.id.batch_image_button);
        flashButton = (TextView) findViewById(R.id.flash_button);
        captureImageButton = (ImageView) findViewById(R.id.capture_image_button);
        leftButtonPanel = (LinearLayout) findViewById(R.id.left_button_panel);
        rightButtonPanel = (LinearLayout) findViewById(R.id.right_button_panel);
        batchModeOptionPanel = (LinearLayout) findViewById(R.id.batch_mode_option_panel);
        cancelBatchModeButton = (ImageView) findViewById(R.id.cancel_batch_mode_button);
        batchModeImageStackView = (ImageView) findViewById(R.id.batch_mode_image_stack_view);
        batchModeImageCounterView = (TextView) findViewById(R.id.batch_mode_image_counter_view);
        focusView = (FocusView) findViewById(R.id.focusView);
        imageStackMessage = (TextView) findViewById(R.id.image_stack_message);
    }

    /**
     * The lambda captures type, so each view triggers one callback on every listener registered
     * when the tap happens, and a type outside the six cases does nothing. E.g. a tap on
     * flashButton calls onFlashButtonClicked on each listener; any change to the flash is left to
     * them.
     */
    private void setClickListener(View view,  EventType type) {
        final View.OnClickListener listener = v -> {
            for (CameraScreen.Listener listener1 : getListeners()) {
                switch (type) {
                    case SINGLE_IMAGE_MOOD_BUTTON_CLICKED:
                        listener1.onSingleImageMoodButtonClicked();
                        break;
                    case BATCH_IMAGE_MOOD_BUTTON_CLICKED:
                        listener1.onBatchImageMoodButtonClicked();
                        break;
                    case CAPTURE_IMAGE_BUTTON_CLICKED:
                        listener1.onCaptureImageButtonClicked();
                        break;
                    case FLASH_BUTTON_CLICKED:
                        listener1.onFlashButtonClicked();
                        break;
                    case CAPTURED_IMAGE_STACK_VIEW_CLICKED:
                        listener1.onCapturedImageStackViewClicked();
                        break;
                    case CANCEL_BATCH_MODE_BUTTON_CLICKED:
                        listener1.onCancelBatchModeButtonClicked();
                        break;
                    default:
                        break;
                }
            }
        };
        view.setOnClickListener(listener);
    }

    /**
     * build() only configures the camera; it opens when start() is called on the instance, which
     * this class never does itself.
     */
    private void initFotoapparat() {
        fotoapparat = Fotoapparat.with(getContext())
                .into(this.cameraView)           // view which will draw the camera preview
                .focusView(focusView)
                .previewScaleType(ScaleType.CenterInside)   // fit the whole preview inside the view
                .lensPosition(LensPositionSelectorsKt.back())            // we want back camera
                .flash(FlashSelectorsKt.off())
                .jpegQuality(JpegQualitySelectorsKt.manualJpegQuality(75))
                .focusMode(SelectorsKt.firstAvailable(FocusModeSelectorsKt.continuousFocusPicture(),
                       FocusModeSelectorsKt.autoFocus(),
                       FocusModeSelectorsKt.fixed()))
                .build();

    }

    public TextView getSingleImageButton() {
        return singleImageButton;
    }

    public TextView getBatchImageButton() {
        return batchImageButton;
    }

    public TextView getFlashButton() {
        return flashButton;
    }

    public ImageView getCaptureImageButton() {
        return captureImageButton;
    }

    public ImageView getCancelBatchModeButton() {
        return cancelBatchModeButton;
    }

    public ImageView getBatchModeImageStackView() {
        return batchModeImageStackView;
    }

    /**
     * Panels are returned as they are so callers change their visibility themselves.
     */
    public LinearLayout getLeftButtonPanel() {
        return leftButtonPanel;
    }

    public LinearLayout getRightButtonPanel() {
        return rightButtonPanel;
    }

    public LinearLayout getBatchModeOptionPanel() {
        return batchModeOptionPanel;
    }

    public TextView getBatchModeImageCounterView() {
        return batchModeImageCounterView;
    }

    public TextView getImageStackMessage() {
        return imageStackMessage;
    }

    /**
     * Returns the single instance built in the constructor, so every caller works with the same
     * camera session.
     */
    public Fotoapparat getFotoapparat() {
        return fotoapparat;
    }

    public CameraView getCameraView() {
        return cameraView;
    }
}
