/*
 * Shows a dialog for naming an image-to-PDF output, prefilled with the last segment of a given
 * document path, and reports an accepted name through Listener. show inflates the layout and wires
 * it through buildLayout, which splits the path into a name and a parent folder that validation
 * uses later. Save checks that the name is non-empty and that no folder of that name exists beside
 * the document before it calls the listener and shows the progress bar. The caller ends the wait
 * with hide, or with showErrorMessage, which also hides the progress bar.
 */
package com.draranor.ocr.task.dialogShowingTasks;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.draranor.image_to_text_OCR_scanner.R;
import com.draranor.ocr.task.utilityTasks.UtilityTask;
import com.draranor.ocr.util.helpers.image2pdfHelper.FileHelper;

import java.io.File;

public class PDFDocNameDialogShowingTasks {
    private Activity activity;
    private View screenView;
    private AlertDialog alertDialog;
    private String documentPath;
    private TextView saveButton;
    private TextView cancelButton;
    private EditText folderNameField;
    private Listener listener;
    private ImageView clearButton;
    private TextView folderTitleView;
    private TextView folderPathView;
    private String folderName;
    private String documentParent;
    private ProgressBar progressBar;
    private TextView fileNameErrorView;

    /**
     * Receives the typed name once it passes validation; the dialog stays open after the call.
     */
    public interface Listener {
        void onImageToPDFNameConfirmed(String newFolderName);
    }

    public PDFDocNameDialogShowingTasks(Activity activity) {
        this.activity = activity;
    }

    /**
     * Each call inflates a fresh view and builds a new AlertDialog, replacing the references kept
     * from any earlier call. documentPath must be set before buildLayout because the layout
     * derives its name and parent from it.
     */
    public void show(String documentPath) {
        this.documentPath = documentPath;
        screenView = activity.getLayoutInflater().inflate(R.layout.image_to_pdf_name_dialog, null, false);
        buildLayout();

        alertDialog = new AlertDialog.Builder(activity)
                .setView(screenView)
                .create();
        alertDialog.show();
    }

    private void buildLayout() {
        fileNameErrorView = screenView.findViewById(R.id.file_name_error_warning);
        folderTitleView = screenView.findViewById(R.id.file_title);
        folderPathView = screenView.findViewById(R.id.file_path);
        folderNameField = screenView.findViewById(R.id.file_name_field);
        saveButton = screenView.findViewById(R.id.save_button);
        cancelButton = screenView.findViewById(R.id.cancel_button);
        progressBar = screenView.findViewById(R.id.progressBar);
        clearButton = screenView.findViewById(R.id.clear_button);

        // The progress bar appears only after the listener has been called, so with no listener
        // set a valid name does nothing visible.
        saveButton.setOnClickListener(view -> {
            String newFolderName = folderNameField.getText().toString();
            if (isValidFolder(newFolderName)) {
                if (listener != null) {
                    listener.onImageToPDFNameConfirmed(newFolderName);
                    showProgress();
                }
            }
        });

        clearButton.setOnClickListener(view -> folderNameField.setText(""));

        // Dismisses without notifying the listener.
        cancelButton.setOnClickListener(view -> {
            hideDialog();
        });
        folderPathView.setVisibility(View.GONE);

        // For /storage/docs/Scan1 the field and title start as Scan1, and documentParent becomes
        // /storage/docs, the folder that new names are checked against.
        folderName = (new File(documentPath)).getName();
        documentParent = (new File(documentPath)).getParent();
        folderNameField.setText(folderName);

        folderNameField.setSelection(folderName.length());

        folderTitleView.setText(folderName);

        folderNameField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Keeps folderName and the title in step with every edit to the field.
                folderName = charSequence.toString();
                folderTitleView.setText(folderName);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Unlike hide, this skips the null check on alertDialog, which is set in show before the
     * cancel button can be pressed.
     */
    private void hideDialog() {
        if (alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }

    /**
     * A name that fails UtilityTask.isValidString shows the empty-name warning. Otherwise the name
     * is joined to documentParent, so Scan2 checks /storage/docs/Scan2, and an existing folder
     * shows the already-exists warning. A passing name hides any earlier warning.
     */
    private boolean isValidFolder(String newFolderName) {
        if (UtilityTask.isValidString(newFolderName)) {
            if (FileHelper.isFolderAlreadyExists(documentParent + File.separator + newFolderName)) {
                fileNameErrorView.setText(activity.getResources().getString(R.string.file_already_exists_warning));
                fileNameErrorView.setVisibility(View.VISIBLE);
                return false;
            } else {
                fileNameErrorView.setVisibility(View.GONE);
                return true;
            }

        } else {
            fileNameErrorView.setText(activity.getResources().getString(R.string.empty_file_name_warning));
            fileNameErrorView.setVisibility(View.VISIBLE);
            return false;
        }
    }

    /**
     * Error type 1 shows the already-exists warning; any other value only hides the progress bar.
     */
    public void showErrorMessage(int errorType) {
        hideProgress();
        switch (errorType) {
            case 1:
                fileNameErrorView.setText(activity.getResources().getString(R.string.file_already_exists_warning));
                fileNameErrorView.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Null-checks the dialog, so it can be called before show.
     */
    public void hide() {
        if (alertDialog!=null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }
}
