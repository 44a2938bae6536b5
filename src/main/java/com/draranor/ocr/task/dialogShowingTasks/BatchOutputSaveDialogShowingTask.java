/*
 * Runs one save dialog for batch output, with three views that share one inflated layout: a file
 * options form, a progress view and a done view. The options form has save-as and save-in radio
 * groups, a file name field and save and cancel buttons; the done view has open and close buttons.
 * showBatchScanOutputSaveDialog inflates the layout, looks up each view, wires the listeners and
 * shows the dialog, and the other view methods work on the fields it fills. User actions go to a
 * BatchOutputSaveDialogListener, and the caller answers by switching views, updating progress or
 * showing warnings. Separate helpers show an exit confirmation prompt and a blocking dialog while
 * temporary files are cleared.
 */
package com.draranor.ocr.task.dialogShowingTasks;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.draranor.image_to_text_OCR_scanner.R;
import com.draranor.ocr.task.utilityTasks.UtilityTask;

public class BatchOutputSaveDialogShowingTask {

    private Activity activity;
    private TextView savedFilePathText;
    private TextView fileNameErrorWarning;
    private RadioGroup saveAsOptions;
    private RadioGroup saveInOptions;
    private EditText fileNameField;
    private TextView saveDoneMessage;
    private TextView saveButton;
    private TextView cancelButton;
    private TextView openAfterSaveDoneButton;
    private TextView cancelAfterDoneButton;
    private ProgressBar savingProgressBar;
    private TextView savingProgressText;
    private LinearLayout fileInfoContainer;
    private LinearLayout savingProgressContainer;
    private LinearLayout savingDoneContainer;
    private LinearLayout savingProgressTextContainer;
    private LinearLayout savingDoneTextContainer;
    private LinearLayout saveButtonContainer;
    private LinearLayout doneButtonContainer;
    private LinearLayout fileInfoFieldContainer;

    /**
     * Optional; every callback site checks it for null, so events that happen before setListener
     * is called are dropped.
     */
    private BatchOutputSaveDialogShowingTask.BatchOutputSaveDialogListener listener;

    private AlertDialog saveOutputOptionDialog;

    /**
     * Kept so dismissDeletingTempFileDialog can close the dialog that showDeletingTempFileDialog
     * opened.
     */
    private ProgressDialog deletingTempFileDialog;

    private View batchOutputSaveOptionLayout;

    public BatchOutputSaveDialogShowingTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * Must run before any show, hide, update or warning method, because the view fields are only
     * assigned here and stay null until then.
     */
    public void showBatchScanOutputSaveDialog() {

        saveOutputOptionDialog = new AlertDialog.Builder(activity).create();
        batchOutputSaveOptionLayout = activity.getLayoutInflater().inflate(R.layout.batch_output_save_dialog_layout, null, false);
        savedFilePathText = batchOutputSaveOptionLayout.findViewById(R.id.file_path);
        fileNameErrorWarning = batchOutputSaveOptionLayout.findViewById(R.id.file_name_error_warning);
        saveAsOptions = batchOutputSaveOptionLayout.findViewById(R.id.file_save_as_options);
        saveInOptions = batchOutputSaveOptionLayout.findViewById(R.id.file_save_in_options);
        fileNameField = batchOutputSaveOptionLayout.findViewById(R.id.file_name_field);
        saveDoneMessage = batchOutputSaveOptionLayout.findViewById(R.id.done_text_message);
        saveButton = batchOutputSaveOptionLayout.findViewById(R.id.save_button);
        cancelButton = batchOutputSaveOptionLayout.findViewById(R.id.cancel_button);
        openAfterSaveDoneButton = batchOutputSaveOptionLayout.findViewById(R.id.open_after_save_button);
        cancelAfterDoneButton = batchOutputSaveOptionLayout.findViewById(R.id.cancel_after_save_button);
        savingProgressBar = batchOutputSaveOptionLayout.findViewById(R.id.file_saving_progress_bar);
        savingProgressText = batchOutputSaveOptionLayout.findViewById(R.id.file_saving_progress_text);
        fileInfoContainer = batchOutputSaveOptionLayout.findViewById(R.id.file_info_container);
        savingProgressContainer = batchOutputSaveOptionLayout.findViewById(R.id.file_saving_progress_container);
        savingDoneContainer = batchOutputSaveOptionLayout.findViewById(R.id.file_saving_done_container);
        savingProgressTextContainer = batchOutputSaveOptionLayout.findViewById(R.id.saving_progress_text_container);
        savingDoneTextContainer = batchOutputSaveOptionLayout.findViewById(R.id.saving_done_text_container);
        saveButtonContainer = batchOutputSaveOptionLayout.findViewById(R.id.save_button_container);
        doneButtonContainer = batchOutputSaveOptionLayout.findViewById(R.id.done_button_container);
        fileInfoFieldContainer = batchOutputSaveOptionLayout.findViewById(R.id.file_info_field_container);

        // The path text is read once when the dialog opens and is not refreshed afterwards.
        savedFilePathText.setText(UtilityTask.getSavedFilePath(activity));

        // Listeners are wired before the dialog is shown, so the first user action is already
        // forwarded.
        initSaveOptionRadioListeners();
        initFileNameFieldChangeListener();
        initSaveButtonClickListener();

        saveOutputOptionDialog.setView(batchOutputSaveOptionLayout);
        // With cancelable off, back press and outside taps do nothing; only the buttons or
        // hideBatchScanOutputSaveDialog close the dialog.
        saveOutputOptionDialog.setCancelable(false);
        saveOutputOptionDialog.show();
    }

    /**
     * Each of the three view methods hides the other panels before showing its own, so only one
     * state is visible at a time.
     */
    public void showSavingProgressView() {
        hideSaveButtonPanel();
        hideDoneButtonPanel();
        hideSavingDone();
        hideFileInfo();
        showSavingProgress();
    }

    public void showSavingDoneView(String savedFilePath) {
        hideSaveButtonPanel();
        hideSavingProgress();
        hideFileInfo();
        showSavingDone(savedFilePath);
        showDoneButtonPanel();
    }

    public void showFileInfoView() {
        hideSavingDone();
        hideSavingProgress();
        hideDoneButtonPanel();
        showFileInfo();
        showSaveButtonPanel();
    }


    private void showSavingProgress() {
        savingProgressContainer.setVisibility(View.VISIBLE);
        savingProgressTextContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Text always shows written/total; for example, 3 of 8 gives "3/8" and a bar value of
     * (int)(3/8*100) = 37, because the cast truncates 37.5. When totalDocs is 1 or nothing has
     * been written yet, only the text changes.
     */
    public void updateSavingProgress(int totalDocs, int fileWrittenDocs) {
        savingProgressText.setText(fileWrittenDocs + "/" + totalDocs);
        // The bar stays indeterminate until a real percentage can be shown
        if(totalDocs > 1 && fileWrittenDocs >= 1) {
            savingProgressBar.setIndeterminate(false);
            savingProgressBar.setProgress((int) ((double) (fileWrittenDocs) / (double) totalDocs * 100.0d));

        }
    }

    private void hideSavingProgress() {
        savingProgressContainer.setVisibility(View.GONE);
        savingProgressTextContainer.setVisibility(View.GONE);
    }

    private void showSavingDone(String savedFilePath) {
        savingDoneContainer.setVisibility(View.VISIBLE);
        savingDoneTextContainer.setVisibility(View.VISIBLE);
        // The path is parsed as HTML, so markup in the string is rendered and not shown as literal
        // text.
        saveDoneMessage.setText(Html.fromHtml(savedFilePath));

    }

    private void hideSavingDone() {
        savingDoneContainer.setVisibility(View.GONE);
        savingDoneTextContainer.setVisibility(View.GONE);
    }

    private void showFileInfo() {
        fileInfoContainer.setVisibility(View.VISIBLE);
        fileInfoFieldContainer.setVisibility(View.VISIBLE);
    }

    private void hideFileInfo() {
        fileInfoContainer.setVisibility(View.GONE);
        fileInfoFieldContainer.setVisibility(View.GONE);
    }

    private void showSaveButtonPanel() {
        saveButtonContainer.setVisibility(View.VISIBLE);
    }

    private void hideSaveButtonPanel() {
        saveButtonContainer.setVisibility(View.GONE);
    }

    private void showDoneButtonPanel() {
        doneButtonContainer.setVisibility(View.VISIBLE);
    }

    private void hideDoneButtonPanel() {
        doneButtonContainer.setVisibility(View.GONE);
    }


    private void initFileNameFieldChangeListener() {
        fileNameField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Only non-empty text clears the warnings and notifies the listener; emptying the
                // field leaves any warning shown and sends no empty name.
                if (charSequence != null) {
                    String tempSaveName = charSequence.toString();
                    if (!tempSaveName.isEmpty() && tempSaveName.length() > 0) {
                        hideEmptyFileNameWarning();
                        // This also sets the save button label back to "save" after
                        // showFileExistsWarning changed it to "overwrite".
                        hideFileExistsWarning();
                        if (listener != null) listener.onFileNameForSavingChanged(charSequence.toString());

                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    private void initSaveButtonClickListener() {
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Save does not dismiss the dialog, so the caller can switch it to the progress
                // view and later the done view.
                if(listener != null) listener.onSaveBatchOutputClicked();

            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each of these three buttons closes the dialog first and then notifies the
                // listener.
                saveOutputOptionDialog.dismiss();
                if (listener != null) listener.onCancelSavingButtonClicked();
            }
        });

        openAfterSaveDoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveOutputOptionDialog.dismiss();
                if (listener != null) listener.onShowOutputAfterSaveButtonClicked();
            }
        });

        cancelAfterDoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveOutputOptionDialog.dismiss();
                if (listener != null) listener.onCancelAfterSaveButtonClicked();


            }
        });

    }

    private void initSaveOptionRadioListeners() {

        saveAsOptions.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int radioId) {
                if(listener != null) listener.onFileSaveAsOptionChanged(radioId);

            }
        });

        saveInOptions.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int radioId) {
                // A single-file save needs a name, so the field is shown; a multiple-file save
                // hides it and closes the keyboard it may have opened.
                if (radioId == R.id.single_file_option) {
                    fileNameField.setVisibility(View.VISIBLE);
                } else if (radioId == R.id.multiple_file_option) {
                    fileNameField.setVisibility(View.GONE);
                    UtilityTask.hideKeyBoard(activity, batchOutputSaveOptionLayout);
                }

                // The listener is notified for any checked id, including ids that neither branch
                // above matches.
                if(listener != null) listener.onFileSaveInOptionChanged(radioId);
            }
        });
    }


    /**
     * Does nothing if the dialog was never created or is already closed.
     */
    public void hideBatchScanOutputSaveDialog() {
        if (saveOutputOptionDialog != null && saveOutputOptionDialog.isShowing())
            saveOutputOptionDialog.dismiss();
    }

    public void showEmptyFileNameWarning() {
        fileNameErrorWarning.setVisibility(View.VISIBLE);
        fileNameErrorWarning.setText(activity.getResources().getString(R.string.empty_file_name_warning));
    }


    public void showFileExistsWarning() {
        fileNameErrorWarning.setVisibility(View.VISIBLE);
        fileNameErrorWarning.setText(activity.getResources().getString(R.string.file_already_exists_warning));
        // The same warning TextView shows both warnings; a file-exists warning also relabels the
        // save button so that saving reads as overwriting.
        saveButton.setText(activity.getResources().getString(R.string.overwrite));
    }

    public void hideFileExistsWarning() {
        fileNameErrorWarning.setVisibility(View.GONE);
        fileNameErrorWarning.setText(activity.getResources().getString(R.string.file_already_exists_warning));
        saveButton.setText(activity.getResources().getString(R.string.save));
    }

    /**
     * Uses the listener passed in, not the one from setListener, and calls it without a null
     * check, so it must not be null. Yes leads to saving before exit, no leads to exiting without
     * saving.
     */
    public void showExitConfirmationDialog(ExitWithoutSavingBatchOutputListener listener) {

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(activity.getResources().getString(R.string.unsaved_change_warning));
        builder.setPositiveButton(activity.getResources().getString(com.cyvirex.promolab.R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                listener.onSaveBeforeExitButtonClicked();
            }
        });

        builder.setNegativeButton(activity.getResources().getString(com.cyvirex.promolab.R.string.no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                listener.onExitWithoutSaveButtonClicked();
            }
        });

        // A new dialog is built on each call and no reference to it is kept.
        builder.create().show();


    }

    public void showDeletingTempFileDialog() {
        // Each call builds a new dialog and replaces the stored reference, so
        // dismissDeletingTempFileDialog closes only the most recent one.
        deletingTempFileDialog = new ProgressDialog(activity);
        deletingTempFileDialog.setMessage(activity.getResources().getString(R.string.clearing_resources));
        deletingTempFileDialog.setCancelable(false);
        deletingTempFileDialog.show();
    }

    public void dismissDeletingTempFileDialog() {
        if (deletingTempFileDialog != null && deletingTempFileDialog.isShowing())
            deletingTempFileDialog.dismiss();
    }

    public void hideEmptyFileNameWarning() {
        // Hides the shared warning view whichever text it holds, but leaves the save button label
        // as it is.
        fileNameErrorWarning.setVisibility(View.GONE);
    }

    public void setListener(BatchOutputSaveDialogListener listener) {
        this.listener = listener;
    }


    /**
     * Returns null until showBatchScanOutputSaveDialog has inflated the layout.
     */
    public View getBatchOutputSaveOptionLayout() {
        return batchOutputSaveOptionLayout;
    }

    /**
     * The radio ids passed in are the view ids of the checked buttons in the save-as and save-in
     * groups.
     */
    public interface BatchOutputSaveDialogListener {

        void onFileNameForSavingChanged(String name);

        void onShowOutputAfterSaveButtonClicked();

        void onCancelAfterSaveButtonClicked();

        void onSaveBatchOutputClicked();

        void onCancelSavingButtonClicked();

        void onFileSaveInOptionChanged(int radioId);

        void onFileSaveAsOptionChanged(int radioId);
    }

    public interface ExitWithoutSavingBatchOutputListener {
        void onSaveBeforeExitButtonClicked();

        void onExitWithoutSaveButtonClicked();
    }


}
