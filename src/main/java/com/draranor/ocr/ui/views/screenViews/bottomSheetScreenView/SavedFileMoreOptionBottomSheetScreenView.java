/*
 * Builds a bottom sheet of actions for a saved file and forwards each button press to every
 * registered listener. The constructor stores outputType, inflates the layout, looks up the views
 * and then attaches click handlers, in that order, because each step reads what the one before it
 * set. All five buttons share one dispatcher that turns an EventType into the matching Listener
 * callback.
 */
package com.draranor.ocr.ui.views.screenViews.bottomSheetScreenView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.draranor.image_to_text_OCR_scanner.R;
import com.draranor.ocr.constants.enums.EventType;
import com.draranor.ocr.ui.views.screenViews.baseScreenView.BaseObservableScreenView;
import com.draranor.ocr.ui.views.screens.bottomSheetScreen.SavedFileMoreOptionBottomSheetScreen;

public class SavedFileMoreOptionBottomSheetScreenView extends BaseObservableScreenView<SavedFileMoreOptionBottomSheetScreen.Listener>
        implements SavedFileMoreOptionBottomSheetScreen {

    private TextView editButton;
    private TextView openWithDocReaderButton;
    private TextView deleteButton;
    private TextView shareButton;
    private TextView fileDetailsButton;
    private TextView fileName;
    private int outputType;


    public SavedFileMoreOptionBottomSheetScreenView(LayoutInflater inflater, ViewGroup container, int outputType) {
        // Stored first because inflateUIElements reads it to decide whether the edit button is
        // shown.
        this.outputType = outputType;
        setRootView(inflater.inflate(R.layout.saved_file_more_option_bottom_sheet_layout, container, false));
        inflateUIElements();
        // Must follow the lookups: the button fields are null until inflateUIElements has run, and
        // setOnClickListener on them would throw.
        initUserInteractions();
    }

    @Override
    public void initUserInteractions() {
        setClickListener(editButton, EventType.OPEN_SAVED_FILE_WITH_APP_BUTTON_CLICKED);
        setClickListener(openWithDocReaderButton, EventType.OPEN_SAVED_FILE_WITH_APP_DOC_READER_BUTTON_CLICKED);
        setClickListener(fileDetailsButton, EventType.FILE_DETAILS_BUTTON_CLICKED);
        setClickListener(deleteButton, EventType.DELETE_SAVED_FILE_BUTTON_CLICKED);
        setClickListener(shareButton, EventType.SHARE_SAVED_FILE_BUTTON_CLICKED);
    }

    @Override
    public void inflateUIElements() {
        editButton = (TextView) findViewById(R.id.edit_with_app_button);
        shareButton = (TextView) findViewById(R.id.share_button);
        openWithDocReaderButton = (TextView) findViewById(R.id.open_with_doc_reader_button);
        deleteButton = (TextView) findViewById(R.id.delete_file_button);
        fileDetailsButton = (TextView) findViewById(R.id.file_detail_button);
        fileName = (TextView) findViewById(R.id.file_name);

        // Only the value 4 hides the edit button. GONE also frees its space in the layout, and
        // initUserInteractions still attaches its click handler.
        if (outputType == 4) {
            editButton.setVisibility(View.GONE);
        }
    }

    /**
     * The event type is captured per button, so one handler class serves all five. A type not
     * listed in the switch makes the click do nothing.
     */
    private void setClickListener(View view, EventType eventType) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no registered listeners the loop body never runs and the click has no
                // effect.
                for (SavedFileMoreOptionBottomSheetScreen.Listener listener : getListeners()) {
                    switch (eventType) {
                        case OPEN_SAVED_FILE_WITH_APP_BUTTON_CLICKED:
                            listener.onOpenFileWithAppButtonClicked();
                            break;
                        case OPEN_SAVED_FILE_WITH_APP_DOC_READER_BUTTON_CLICKED:
                            listener.onOpenFileWithDocReaderButtonClicked();
                            break;
                        case SHARE_SAVED_FILE_BUTTON_CLICKED:
                            listener.onShareFileButtonClicked();
                            break;
                        case FILE_DETAILS_BUTTON_CLICKED:
                            listener.onFileDetailsButtonClicked();
                            break;
                        case DELETE_SAVED_FILE_BUTTON_CLICKED:
                            listener.onDeleteFileButtonClicked();
                            break;
                    }
                }
            }
        });
    }

    /**
     * Returns the view itself; this class never sets its text.
     */
    public TextView getFileName() {
        return fileName;
    }
}
