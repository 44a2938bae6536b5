/*
 * Asks the user for the output name of an image-to-PDF document. The name is prefilled from the
 * last segment of the given path and previewed live as name.pdf inside the folder from FileHelper.
 * show must run before the other methods, because it inflates the layout and binds the views they
 * use. Save validates the name, hands it to the Listener and shows a progress bar; the caller then
 * closes the dialog with hide or reports a failure back into it with showErrorMessage.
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

public class ImageToPDFNameDialogShowingTasks {

    private Activity activity;
    private AlertDialog alertDialog;
    private EditText fileNameField;
    private TextView saveButton;
    private TextView cancelButton;
    private View screenView;
    private Listener listener;
    private TextView fileNameErrorView, fileTitleView, filePathView;
    private ImageView clearButton;
    /**
     * fileName follows the field text through the watcher, but the save handler reads the field
     * directly.
     */
    private String fileName, documentPath;
    private ProgressBar progressBar;


    public ImageToPDFNameDialogShowingTasks(Activity activity) {
        this.activity = activity;
    }

    public void show(String documentPath) {
        this.documentPath = documentPath;
        screenView = activity.getLayoutInflater().inflate(R.layout.image_to_pdf_name_dialog, null, false);
        buildLayout();
        alertDialog = new AlertDialog.Builder(activity).setView(screenView).create();
        alertDialog.show();
    }

    private void buildLayout() {
        fileNameErrorView = screenView.findViewById(R.id.file_name_error_warning);
        fileTitleView = screenView.findViewById(R.id.file_title);
        filePathView = screenView.findViewById(R.id.file_path);
        fileNameField = screenView.findViewById(R.id.file_name_field);
        saveButton = screenView.findViewById(R.id.save_button);
        cancelButton = screenView.findViewById(R.id.cancel_button);
        progressBar = screenView.findViewById(R.id.progressBar);
        clearButton = screenView.findViewById(R.id.clear_button);


        // The name goes to the listener only when it is valid and a listener is registered.
        // Progress appears after the callback returns and stays until hideProgress or
        // showErrorMessage.
        saveButton.setOnClickListener(v -> {
            String fileName = fileNameField.getText().toString();
            if (isValidName(fileName)) {
                if (listener != null) {
                    listener.onImageToPDFNameConfirmed(fileName);
                    showProgress();
                }
            }
        });

        cancelButton.setOnClickListener(v -> {
            hideDialog();
        });

        clearButton.setOnClickListener(v -> {
            fileNameField.setText("");
        });

        // Example: a documentPath ending in /scans/page keeps only page, previewed as page.pdf
        // under the output folder.
        fileName = new File(documentPath).getName();
        new File(documentPath).getParent();

        String outputFolderPath = FileHelper.getSavedFilePathForImageToPDF(activity);

        fileNameField.setText(fileName);
        // Puts the cursor after the prefilled name so typing appends to it.
        fileNameField.setSelection(fileName.length());
        fileTitleView.setText(fileName + ".pdf");
        filePathView.setText(outputFolderPath + File.separator + fileName + ".pdf");

        fileNameField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit, so the preview always matches the field, and an empty field
                // previews as just .pdf.
                fileName = s.toString();
                fileTitleView.setText(fileName + ".pdf");
                filePathView.setText(outputFolderPath + File.separator + fileName + ".pdf");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Reached only from the cancel button, which exists only after show has set alertDialog.
     */
    private void hideDialog() {
        if (alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }

    /**
     * Shows the empty-name warning when UtilityTask.isValidString rejects the text, and the
     * already-exists warning when name.pdf is found in the output location. Otherwise it hides the
     * error and passes.
     */
    private boolean isValidName(String name) {
        if (UtilityTask.isValidString(name)) {
            if (UtilityTask.isFileAlreadyExistsForImageToPDF(activity, name + ".pdf")) {
                fileNameErrorView.setText(activity.getResources().getString(R.string.file_already_exists_warning));
                fileNameErrorView.setVisibility(View.VISIBLE);
                return false;
            }
            fileNameErrorView.setVisibility(View.GONE);
            return true;
        } else {
            fileNameErrorView.setText(activity.getResources().getString(R.string.empty_file_name_warning));
            fileNameErrorView.setVisibility(View.VISIBLE);
            return false;
        }


    }

    /**
     * Only code 1 shows a message. Any other code just hides the progress and leaves the dialog
     * open for another try.
     */
    public void showErrorMessage(int errorCode) {
        hideProgress();
        if (errorCode == 1) {
            fileNameErrorView.setText(activity.getResources().getString(R.string.file_already_exists_warning));
            fileNameErrorView.setVisibility(View.VISIBLE);
        }
    }

    public void hide() {
        if (alertDialog != null && alertDialog.isShowing()) {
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

    public interface Listener {
        void onImageToPDFNameConfirmed(String fileName);
    }
}
