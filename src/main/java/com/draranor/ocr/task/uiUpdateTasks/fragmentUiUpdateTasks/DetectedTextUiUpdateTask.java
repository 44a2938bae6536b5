/*
 * Controls the recognized-text screen: the output text or a no-text notice, the font size with
 * zoom steps, a zoom popup shown above the menu container, and the save dialog. The save dialog
 * shows a file title and path built from the stored name plus the current extension. Switching
 * between the text and PDF types re-renders the title and path from the stored name. Other methods
 * move the dialog through its info, progress and done phases, and show or hide the name and
 * file-exists warnings.
 */
package com.draranor.ocr.task.uiUpdateTasks.fragmentUiUpdateTasks;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.draranor.image_to_text_OCR_scanner.R;
import com.draranor.ocr.task.utilityTasks.UtilityTask;
import com.draranor.ocr.ui.views.screenViews.fragmentScreenView.DetectedTextScreenView;
import com.draranor.ocr.util.DeviceUtil;

public class DetectedTextUiUpdateTask {
    private static final String TAG = "DetectedTextUiUpdateTas";

    private Activity activity;
    /**
     * The current text size in sp, which TextView.setTextSize(float) uses. zoomIn and zoomOut step
     * it by one from this starting value of 14.
     */
    private int fontSize = 14;
    private DetectedTextScreenView screenView;
    private PopupMenu zoomPopUpMenu;
    /**
     * Either ".txt" or ".pdf". It is appended to the stored name whenever the title and path are
     * rebuilt.
     */
    private String fileExtension = ".txt";
    /**
     * The last name given to updateFileNameAndPath. It is kept so that a change of file type can
     * rebuild the title and path without asking for the name again.
     */
    private String fileNameforSaving;

    public DetectedTextUiUpdateTask(Activity activity) {
        this.activity = activity;
        this.fileExtension = ".txt";
    }

    public void bindView(DetectedTextScreenView screenView) {
        this.screenView = screenView;
    }

    /**
     * The null check runs first, so isValidString is called only on a non-null string. On the
     * failure branch the no-text container is shown, but the text view keeps whatever it showed
     * before.
     */
    public void bindOutput(String output) {
        if (output != null && UtilityTask.isValidString(output)) {
            hideNoTextFound();
            screenView.getDetectedText().setText(output);
        } else {
            showNoTextFound();
        }
    }

    public void showNoTextFound() {
        screenView.getNoTextFoundContainer().setVisibility(View.VISIBLE);
    }

    public void hideNoTextFound() {
        screenView.getNoTextFoundContainer().setVisibility(View.GONE);
    }

    /**
     * The font-size menu is anchored to the menu container, and each item click goes to the
     * caller's listener.
     */
    public void showZoomOptionMenu(PopupMenu.OnMenuItemClickListener onMenuItemClickListener) {
        zoomPopUpMenu = new PopupMenu(activity, screenView.getDetectedTextMenuContainer());
        zoomPopUpMenu.setOnMenuItemClickListener(onMenuItemClickListener);
        zoomPopUpMenu.inflate(R.menu.font_size_dropdown_menu);
        zoomPopUpMenu.show();
    }

    public interface ZoomOptionListener {
        void onZoomInOptionClicked();

        void onZoomOutOptionClicked();
    }

    /**
     * The popup is placed by hand above the menu container instead of dropping down. Its two
     * labels forward to the zoom-in and zoom-out callbacks, and the popup stays open after a
     * click.
     */
    public void openZoomOptionPopupWindow(ZoomOptionListener mZoomOptionListener) {
        View zoomOptionMenuContainer = screenView.getDetectedTextMenuContainer();
        final PopupWindow popupWindow = new PopupWindow(activity);
        LayoutInflater inflater = activity.getLayoutInflater();
        View popupView = inflater.inflate(R.layout.layout_popup_window, null);
        popupWindow.setContentView(popupView);

        popupView.findViewById(R.id.labelFontIn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mZoomOptionListener.onZoomInOptionClicked();
            }
        });

        popupView.findViewById(R.id.labelFontDe).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mZoomOptionListener.onZoomOutOptionClicked();
            }
        });

        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // The popup is not laid out yet, so it is measured with UNSPECIFIED specs to get its
        // natural height. The y position needs that height.
        popupView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int popupHeight = popupView.getMeasuredHeight();


        int[] viewLocation = new int[2];

        // This fills the array with the container's screen x and y. Used with TOP|LEFT gravity,
        // these serve directly as screen offsets.
        zoomOptionMenuContainer.getLocationOnScreen(viewLocation);

        // Show the popup just above the menu container
        int yOffset = DeviceUtil.getToolbarHeight(activity) / 1000;
        // Worked example: a container top at 800 px, a popup height of 200 px, and a 168 px
        // toolbar give yOffset = 168 / 1000 = 0 in integer division, so the popup's top is at y
        // 600.
        popupWindow.showAtLocation(zoomOptionMenuContainer, Gravity.TOP | Gravity.LEFT, viewLocation[0], viewLocation[1] - popupHeight - yOffset);

    }

    /**
     * The extension is reset to .txt on every opening, so a PDF choice made during an earlier
     * opening does not carry over.
     */
    public void showSavingOptionDialog(String fileName) {
        this.fileExtension = ".txt";
        screenView.showSavingOptionDialog();
        updateFileNameAndPath(fileName);
    }

    /**
     * The cursor goes after the last character, so the user can type straight on. A null name
     * throws on length().
     */
    public void setDefaultFileName(String defaultFileName) {
        screenView.getFileNameField().setText(defaultFileName);
        screenView.getFileNameField().setSelection(defaultFileName.length());
    }


    public void hideSavingOptionDialog() {
        screenView.hideSavingOptionDialog();
    }

    /**
     * There is no upper bound, so repeated calls keep growing the text.
     */
    public void zoomIn() {
        fontSize++;
        screenView.getDetectedText().setTextSize(fontSize);
    }

    /**
     * A font size of 1 is the floor. Worked example: at 1, the decrement gives 0, which is reset
     * to 1. The warning toast is shown, and the text size is not reapplied.
     */
    public void zoomOut() {
        fontSize--;
        if (fontSize < 1) {
            fontSize = 1;
            Toast.makeText(activity, activity.getResources().getString(R.string.font_decrease_warn), Toast.LENGTH_SHORT).show();

        } else {
            screenView.getDetectedText().setTextSize(fontSize);
        }
    }

    /**
     * No clamping is done here. The stored value becomes the base for later zoomIn and zoomOut
     * steps.
     */
    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
        screenView.getDetectedText().setTextSize(fontSize);
    }

    /**
     * Menu ids other than the PDF and text options are ignored, and the type stays as it was.
     */
    public void setFileTypeIcon(int itemID) {
        switch (itemID) {
            case R.id.pdf_file_option:
                setPDFFileResource();
                break;
            case R.id.text_file_option:
                setTextFileResource();
                break;
        }
    }

    /**
     * The icon is loaded through Glide, and then the title and path are rebuilt from the stored
     * name with the new extension.
     */
    private void setTextFileResource() {
        Glide.with(activity).
                load(R.drawable.txt)
                .into(screenView.getFileIcon());

        this.fileExtension = ".txt";
        updateFileNameAndPath(fileNameforSaving);
    }

    private void setPDFFileResource() {
        Glide.with(activity).
                load(R.drawable.pdf_icon)
                .into(screenView.getFileIcon());
        this.fileExtension = ".pdf";
        updateFileNameAndPath(fileNameforSaving);
    }

    /**
     * The empty state covers null, an empty string and the literal text "null". Worked example:
     * "scan" with ".pdf" gives the title "scan.pdf" and the path "<save dir>/scan.pdf", and the
     * save button is enabled and recolored. In the empty case the name is still stored, the title
     * becomes the no-name string with the bare directory, and the save button's enabled state is
     * not changed.
     */
    public void updateFileNameAndPath(String fileNameforSaving) {
        hideFileNameErrorWarning();
        if (fileNameforSaving != null && !fileNameforSaving.equals("null") && fileNameforSaving.length() != 0) {
            this.fileNameforSaving = fileNameforSaving;
            setFileNameAndPath();
            screenView.getFileSaveButton().setEnabled(true);
            screenView.getFileSaveButton().setTextColor(activity.getResources().getColor(com.jaygoo.widget.R.color.colorPrimary));
        } else {
            this.fileNameforSaving = fileNameforSaving;
            setUntitledFileName();
        }
    }

    private void setUntitledFileName() {
        screenView.getFileTitle().setText(activity.getResources().getString(R.string.no_file_name));
        screenView.getFilePath().setText(UtilityTask.getSavedFilePath(activity));
    }

    private void setFileNameAndPath() {
        screenView.getFileTitle().setText(this.fileNameforSaving + this.fileExtension);
        screenView.getFilePath().setText(UtilityTask.getSavedFilePath(activity) + "/" + this.fileNameforSaving + this.fileExtension);
    }

    /**
     * Each other phase view and the warning are hidden first, so only the progress view is visible
     * while saving.
     */
    public void showFileSavingProgress() {
        screenView.hideFileInfoField();
        screenView.hideFileSavingDone();
        screenView.hideSaveButton();
        screenView.hideFileNameErrorWarning();
        screenView.showFileSavingProgress();
    }

    /**
     * filePath is parsed as HTML, so any markup in the message is rendered and not shown as plain
     * text.
     */
    public void showFileSavingDone(String filePath) {
        screenView.hideFileInfoField();
        screenView.hideFileSavingButton();
        screenView.hideFileSavingProgress();
        screenView.showFileSavingDone();
        screenView.showButtonAfterSave();
        screenView.hideFileNameErrorWarning();
        screenView.getDoneTextMessage().setText(Html.fromHtml(filePath));
    }

    /**
     * This returns the dialog to the phase where the name can be entered, hiding the progress
     * view, the done view and the after-save buttons.
     */
    public void showFileSavingInfo() {
        screenView.hideFileSavingButton();
        screenView.hideFileSavingProgress();
        screenView.hideFileSavingDone();
        screenView.hideButtonAfterSave();
        screenView.hideFileNameErrorWarning();
        screenView.showFileInfoField();
    }

    public void showFileNameErrorWarning(String fileButtonText) {
        screenView.showFileNameErrorWarning(fileButtonText);
    }

    /**
     * The name-error warning view is reused for the file-exists message, and the save button is
     * relabeled "overwrite" so the next press replaces the file. hideFileExistsWarning undoes this
     * by restoring the "save" label.
     */
    public void showFileExistsWarning() {
        screenView.getFileNameErrorWarning().setVisibility(View.VISIBLE);
        screenView.getFileNameErrorWarning().setText(activity.getResources().getString(R.string.file_already_exists_warning));
        screenView.getFileSaveButton().setText(activity.getResources().getString(R.string.overwrite));
    }

    public void hideFileExistsWarning() {
        screenView.getFileNameErrorWarning().setVisibility(View.GONE);
        screenView.getFileNameErrorWarning().setText(activity.getResources().getString(R.string.file_already_exists_warning));
        screenView.getFileSaveButton().setText(activity.getResources().getString(R.string.save));
    }

    public void hideFileNameErrorWarning() {
        screenView.hideFileNameErrorWarning();
    }

    public void showOutputNotSavedDialog() {
        screenView.showOutputNotSavedDialog();
    }
}
