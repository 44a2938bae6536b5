/*
 * Shows recognized text with zoom, edit, copy, save and share buttons, and runs the save-file
 * dialog, forwarding every user action to each listener registered on the observable base class.
 * The constructor inflates the main layout and wires the five menu buttons. showSavingOptionDialog
 * builds a new dialog, binds its widgets and attaches their listeners. The controller then moves
 * the dialog between its input, progress and done states through the paired show/hide methods.
 * Those dialog methods and getters use fields that stay null until showSavingOptionDialog has run
 * at least once.
 */
package com.draranor.ocr.ui.views.screenViews.fragmentScreenView;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.draranor.image_to_text_OCR_scanner.R;
import com.draranor.ocr.constants.enums.EventType;
import com.draranor.ocr.task.utilityTasks.UtilityTask;
import com.draranor.ocr.ui.views.screenViews.baseScreenView.BaseObservableScreenView;
import com.draranor.ocr.ui.views.screens.fragmentScreen.DetectedTextFragmentScreen;

/**
 * The view keeps no save state of its own; the listener decides which containers to show after
 * each event it receives.
 */
public class DetectedTextScreenView extends BaseObservableScreenView<DetectedTextFragmentScreen.Listener> implements DetectedTextFragmentScreen {

    /**
     * All of these come from the main layout except openAfterSaveButton and cancelAfterSaveButton,
     * which are bound from the dialog layout in showSavingOptionDialog.
     */
    private TextView detectedText, zoomButton, editButton, copyButton, saveButton, shareButton, openAfterSaveButton, cancelAfterSaveButton;
    /**
     * Only the first two containers come from the main layout; the other eight belong to the save
     * dialog and are rebound each time it is built.
     */
    private LinearLayout detectedTextMenuContainer, noTextFoundContainer, fileSavingInfoContainer, fileSavingFieldContainer,
            fileSavingButtonContainer, fileSavingProgressIconContainer, fileSavingProgressTextContainer, doneButtonContainer, fileSavingDoneTextContainer, fileSavingDoneIconContainer;

    /**
     * Replaced on every showSavingOptionDialog call, so only the most recent dialog can be
     * dismissed through this field.
     */
    private AlertDialog savingOptionDialog;
    private View savingOptionDialogLayout;

    private ImageView fileIcon;
    private TextView fileTitle, filePath, fileNameErrorWarning, doneTextMessage;
    private EditText fileNameField;
    private TextView fileSaveButton, fileCancelButton;
    private RadioGroup fileTypeField;

    /**
     * The order matters: the root view must be set before findViewById can resolve, and the
     * buttons must be bound before listeners are attached to them.
     */
    public DetectedTextScreenView(LayoutInflater layoutInflater, ViewGroup parent) {
        setRootView(layoutInflater.inflate(R.layout.detected_text_layout, parent, false));
        inflateUIElements();
        initUserInteractions();
    }

    /**
     * The event type is captured in the click handler, so each button dispatches the same callback
     * to every listener; types other than the five handled here fall to default and are ignored.
     */
    private void setClickListener(View button, EventType eventType) {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (DetectedTextFragmentScreen.Listener listener : getListeners()) {
                    switch (eventType) {
                        case ZOOM_BUTTON_CLICKED:
                            listener.onZoomMenuClicked();
                            break;

                        case EDIT_BUTTON_CLICKED:
                            listener.onEditMenuClicked();
                            break;

                        case COPY_BUTTON_CLICKED:
                            listener.onCopyMenuClicked();
                            break;

                        case SAVE_BUTTON_CLICKED:
                            listener.onSaveMenuClicked();
                            break;

                        case SHARE_BUTTON_CLICKED:
                            listener.onShareMenuClicked();
                            break;

                        default:
                            break;
                    }
                }
            }
        });
    }

    /**
     * Maps each menu button to its event type, so a click on the zoom button calls
     * onZoomMenuClicked on every listener.
     */
    @Override public void initUserInteractions() {
        setClickListener(zoomButton, EventType.ZOOM_BUTTON_CLICKED);
        setClickListener(editButton, EventType.EDIT_BUTTON_CLICKED);
        setClickListener(copyButton, EventType.COPY_BUTTON_CLICKED);
        setClickListener(saveButton, EventType.SAVE_BUTTON_CLICKED);
        setClickListener(shareButton, EventType.SHARE_BUTTON_CLICKED);
    }

    /**
     * findViewById looks up views in the root view set in the constructor, so this must run after
     * setRootView.
     */
    @Override public void inflateUIElements() {
        detectedText = (TextView) findViewById(R.id.detected_text);
        zoomButton = (TextView) findViewById(R.id.zoom_button);
        editButton = (TextView) findViewById(R.id.edit_button);
        copyButton = (TextView) findViewById(R.id.copy_button);
        saveButton = (TextView) findViewById(R.id.save_button);
        shareButton = (TextView) findViewById(R.id.share_button);
        detectedTextMenuContainer = (LinearLayout) findViewById(R.id.detected_text_menu_container);
        noTextFoundContainer = (LinearLayout) findViewById(R.id.no_text_found_layout);
    }

    /**
     * Each call creates a new dialog and inflates a new layout, with a null parent because the
     * dialog supplies the container. The call then rebinds every dialog field, so widgets from an
     * earlier dialog are no longer referenced.
     */
    public void showSavingOptionDialog() {
        savingOptionDialog = new AlertDialog.Builder(getContext()).create();
        savingOptionDialogLayout = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.file_save_dialog_layout, null, false);
        fileIcon = savingOptionDialogLayout.findViewById(R.id.file_icon);
        fileTitle = savingOptionDialogLayout.findViewById(R.id.file_title);
        filePath = savingOptionDialogLayout.findViewById(R.id.file_path);
        fileSaveButton = savingOptionDialogLayout.findViewById(R.id.save_button);
        fileCancelButton = savingOptionDialogLayout.findViewById(R.id.cancel_button);
        openAfterSaveButton = savingOptionDialogLayout.findViewById(R.id.open_after_save_button);
        cancelAfterSaveButton = savingOptionDialogLayout.findViewById(R.id.cancel_after_save_button);
        doneTextMessage = savingOptionDialogLayout.findViewById(R.id.done_text_message);
        fileNameErrorWarning = savingOptionDialogLayout.findViewById(R.id.file_name_error_warning);
        fileNameField = savingOptionDialogLayout.findViewById(R.id.file_name_field);
        fileTypeField = savingOptionDialogLayout.findViewById(R.id.file_type_field);
        fileSavingInfoContainer = savingOptionDialogLayout.findViewById(R.id.file_info_container);
        fileSavingFieldContainer = savingOptionDialogLayout.findViewById(R.id.file_info_field_container);
        fileSavingButtonContainer = savingOptionDialogLayout.findViewById(R.id.save_button_container);
        fileSavingProgressIconContainer = savingOptionDialogLayout.findViewById(R.id.file_saving_progress_container);
        fileSavingProgressTextContainer = savingOptionDialogLayout.findViewById(R.id.saving_progress_text_container);
        doneButtonContainer = savingOptionDialogLayout.findViewById(R.id.done_button_container);
        fileSavingDoneIconContainer = savingOptionDialogLayout.findViewById(R.id.file_saving_done_container);
        fileSavingDoneTextContainer = savingOptionDialogLayout.findViewById(R.id.saving_done_text_container);

        savingOptionDialog.setView(savingOptionDialogLayout);
        // With cancelable set to false, the back button and outside taps do not close the dialog;
        // only the two cancel buttons or hideSavingOptionDialog do.
        savingOptionDialog.setCancelable(false);
        savingOptionDialog.show();
        filePath.setText(UtilityTask.getSavedFilePath(getContext()));
        // Simulates a tap on the name field, which runs any click handling the field has.
        fileNameField.performClick();

        // Runs after the fields are bound. Because every call creates new widgets, listeners never
        // pile up on the same view.
        initSavingOptionDialogInteraction();
    }

    private void initSavingOptionDialogInteraction() {
        // The raw checked view id is forwarded. RadioGroup passes -1 when the selection is
        // cleared, so the listener must map ids to file types itself.
        fileTypeField.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                for (DetectedTextFragmentScreen.Listener listener : getListeners()) {
                    listener.onFileTypeOptionSelected(i);
                }
            }
        });

        fileNameField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                for (DetectedTextFragmentScreen.Listener listener : getListeners()) {
                    listener.onFileNameChanged(charSequence.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        fileSaveButton.setOnClickListener(v -> {
            for (DetectedTextFragmentScreen.Listener listener : getListeners()) {
                listener.onFileSaveButtonClicked();
            }
        });

        openAfterSaveButton.setOnClickListener(v -> {
            for (DetectedTextFragmentScreen.Listener listener : getListeners()) {
                listener.onShowOutputAfterSaveButtonClicked();
            }
        });

        // Only closes the dialog, without notifying listeners; the post-save cancel button below
        // also calls onCancelAfterSaveButtonClicked.
        fileCancelButton.setOnClickListener(v -> {
            if (savingOptionDialog != null && savingOptionDialog.isShowing()) {
                savingOptionDialog.dismiss();
            }
        });

        cancelAfterSaveButton.setOnClickListener(v -> {
            // The dialog is dismissed before listeners are notified, so a listener that reopens
            // the dialog is not undone by this dismiss.
            if (savingOptionDialog != null && savingOptionDialog.isShowing()) {
                savingOptionDialog.dismiss();
            }
            for (DetectedTextFragmentScreen.Listener listener : getListeners()) {
                listener.onCancelAfterSaveButtonClicked();
            }
        });
    }

    public TextView getDetectedText() {
        return detectedText;
    }

    public LinearLayout getDetectedTextMenuContainer() {
        return detectedTextMenuContainer;
    }

    public TextView getFilePath() {
        return filePath;
    }

    public ImageView getFileIcon() {
        return fileIcon;
    }

    public TextView getFileTitle() {
        return fileTitle;
    }

    public TextView getFileSaveButton() {
        return fileSaveButton;
    }

    public TextView getFileNameErrorWarning() {
        return fileNameErrorWarning;
    }

    /**
     * The progress, info and done containers use INVISIBLE, so they keep their space and the
     * dialog does not resize between states.
     */
    public void showFileSavingProgress() {
        fileSavingProgressIconContainer.setVisibility(View.VISIBLE);
        fileSavingProgressTextContainer.setVisibility(View.VISIBLE);
    }

    public void hideFileSavingProgress() {
        fileSavingProgressIconContainer.setVisibility(View.INVISIBLE);
        fileSavingProgressTextContainer.setVisibility(View.INVISIBLE);
    }

    public void showFileInfoField() {
        fileSavingInfoContainer.setVisibility(View.VISIBLE);
        fileSavingFieldContainer.setVisibility(View.VISIBLE);
    }

    public void hideFileInfoField() {
        fileSavingInfoContainer.setVisibility(View.INVISIBLE);
        fileSavingFieldContainer.setVisibility(View.INVISIBLE);
    }

    public void showFileSavingButton() {
        fileSavingButtonContainer.setVisibility(View.VISIBLE);
    }

    public void hideFileSavingButton() {
        fileSavingButtonContainer.setVisibility(View.INVISIBLE);
    }

    public void showFileSavingDone() {
        fileSavingDoneTextContainer.setVisibility(View.VISIBLE);
        fileSavingDoneIconContainer.setVisibility(View.VISIBLE);
    }

    public void hideFileSavingDone() {
        fileSavingDoneTextContainer.setVisibility(View.INVISIBLE);
        fileSavingDoneIconContainer.setVisibility(View.INVISIBLE);
    }

    /**
     * GONE, unlike the containers above, removes the button's space from the layout.
     */
    public void hideSaveButton() {
        fileSaveButton.setVisibility(View.GONE);
    }

    public void showSaveButton() {
        fileSaveButton.setVisibility(View.VISIBLE);
    }

    /**
     * The container uses GONE when hidden, so the post-save buttons take no space until saving
     * finishes.
     */
    public void showButtonAfterSave() {
        doneButtonContainer.setVisibility(View.VISIBLE);
    }

    public void hideButtonAfterSave() {
        doneButtonContainer.setVisibility(View.GONE);
    }

    public TextView getDoneTextMessage() {
        return doneTextMessage;
    }

    public LinearLayout getNoTextFoundContainer() {
        return noTextFoundContainer;
    }

    /**
     * Sets the message before making the view visible, so the old text never appears.
     */
    public void showFileNameErrorWarning(String errorStr) {
        fileNameErrorWarning.setText(errorStr);
        fileNameErrorWarning.setVisibility(View.VISIBLE);
    }

    public void hideFileNameErrorWarning() {
        fileNameErrorWarning.setVisibility(View.GONE);
    }

    public View getSavingOptionDialogLayout() {
        return savingOptionDialogLayout;
    }

    public EditText getFileNameField() {
        return fileNameField;
    }

    /**
     * The null and showing checks make this harmless before the first dialog is built or after it
     * has already been dismissed.
     */
    public void hideSavingOptionDialog() {
        if (savingOptionDialog != null && savingOptionDialog.isShowing()) {
            savingOptionDialog.dismiss();
        }
    }

    /**
     * Builds a separate yes/no dialog that is not stored in a field. Each button dismisses it
     * before notifying the listeners, so a listener that opens the save dialog is not covered by
     * this prompt.
     */
    public void showOutputNotSavedDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());
        alertDialog.setMessage(getContext().getResources().getString(R.string.unsaved_output_warning));
        alertDialog.setPositiveButton(getContext().getResources().getString(com.cyvirex.promolab.R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                for (DetectedTextFragmentScreen.Listener listener : getListeners()) {
                    listener.onSaveYesButtonClickedBeforeExit();
                }
            }
        });
        alertDialog.setNegativeButton(getContext().getResources().getString(com.cyvirex.promolab.R.string.no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                for (DetectedTextFragmentScreen.Listener listener : getListeners()) {
                    listener.onSaveNoButtonClickedBeforeExit();
                }
            }
        });
        alertDialog.create().show();
    }

}
