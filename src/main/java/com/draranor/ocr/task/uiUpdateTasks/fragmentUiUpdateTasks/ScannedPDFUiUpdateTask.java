/*
 * Switches a saved-PDF screen between three states: the folder list, a "nothing found" message and
 * a storage-permission panel. Each change sets one view visible and hides the one that would clash
 * with it. bindView must run before any other method, because every other method reads the views
 * through screenView.
 */
package com.draranor.ocr.task.uiUpdateTasks.fragmentUiUpdateTasks;

import android.Manifest;
import android.app.Activity;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.draranor.image_to_text_OCR_scanner.R;
import com.draranor.ocr.model.image2pdf.PDFDocFolder;
import com.draranor.ocr.ui.views.screenViews.fragmentScreenView.ScannedPDFScreenView;

import java.util.List;

public class ScannedPDFUiUpdateTask {

    private Activity activity;
    private ScannedPDFScreenView screenView;

    public ScannedPDFUiUpdateTask(Activity activity) {
        this.activity = activity;
    }

    public void bindView(ScannedPDFScreenView screenView) {
        this.screenView = screenView;
    }

    /**
     * The permission panel is hidden first, because a list result means access was granted.
     * pdfDocFolders must not be null, since size() is called on it. An empty list leads to
     * showNoSavedFileFound, which hides the list and shows the message.
     */
    public void bindTempDocFolderList(List<PDFDocFolder> pdfDocFolders) {
        hidePermissionRequiredView();

        if(pdfDocFolders.size() > 0) {
            showTempDocList();
            screenView.getPdfDocListAdapter().bindPDFDocFolders(pdfDocFolders);
        } else {
            showNoSavedFileFound();
        }
    }

    private void showTempDocList() {
        hideNoSavedFileFound();
        screenView.getPdfDocList().setVisibility(View.VISIBLE);
    }

    public void hideNoSavedFileFound() {
        screenView.getNoSavedFileFoundView().setVisibility(View.GONE);
    }

    /**
     * The message text is loaded from the string resource on every call, so it follows the current
     * locale.
     */
    public void showNoSavedFileFound() {
        hideTempDocList();
        screenView.getNoSavedFileFoundView().setVisibility(View.VISIBLE);
        screenView.getNoSavedFileFoundText().setText(
                activity.getResources().getString(R.string.no_pdf_project_found)
        );
    }

    private void hideTempDocList() {
        screenView.getPdfDocList().setVisibility(View.GONE);
    }

    /**
     * shouldShowRequestPermissionRationale returns false in several cases, including after a
     * permanent denial. In that case the extra text tells the user to grant access by hand. The
     * no-saved-file view is not touched here.
     */
    public void showPermissionRequiredView() {
        hideTempDocList();
        screenView.getPermissionRequiredView().setVisibility(View.VISIBLE);

        if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            screenView.getManualPermissionText().setVisibility(View.VISIBLE);
        }
    }

    private void hidePermissionRequiredView() {
        screenView.getPermissionRequiredView().setVisibility(View.GONE);
    }

}
