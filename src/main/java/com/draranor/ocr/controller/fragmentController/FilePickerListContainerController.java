/*
 * Controls a container screen for picking PDFs. The picker type, fixed at construction, decides
 * whether loadFragment shows one list of all PDFs or a list of folders. Tapping a folder calls
 * onLoadPDFFromFolderClicked, which loads that folder's PDFs. The two menu items either flip the
 * sort order or open a sorting sheet marked with the current sort type. Search text is passed on
 * as a filter with every change. sortingType and isAscending are shared by the sheet callbacks and
 * the order toggle, so each re-sort uses the latest value of both.
 */
package com.draranor.ocr.controller.fragmentController;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.SearchView;

import androidx.fragment.app.Fragment;

import com.draranor.image_to_text_OCR_scanner.R;
import com.draranor.ocr.constants.enums.FilePickerType;
import com.draranor.ocr.constants.enums.SortingType;
import com.draranor.ocr.controller.common.BaseController;
import com.draranor.ocr.task.uiUpdateTasks.fragmentUiUpdateTasks.FilePickerListContainerUIUpdateTask;
import com.draranor.ocr.ui.bottomSheets.SortingOptionBottomSheet;
import com.draranor.ocr.ui.views.screenViews.fragmentScreenView.FilePickerListContainerScreenView;

import javax.inject.Inject;

public class FilePickerListContainerController extends BaseController implements FilePickerListController.Listener,
        SearchView.OnQueryTextListener, SortingOptionBottomSheet.Listener {

    private FilePickerListContainerScreenView screenView;
    private Fragment fragment;

    private boolean titleAsc = true;
    private boolean sizeAsc = true;
    private boolean lastModifiedAsc = true;

    /**
     * Starts false, so sorts run descending until the first toggle; the first toggle switches to
     * ascending.
     */
    private boolean isAscending = false;

    /**
     * Default sort key, and the one marked as selected the first time the sorting sheet opens.
     */
    private SortingType sortingType = SortingType.FILE_LAST_MODIFIED_TIME;

    private FilePickerType filePickerType;

    @Inject
    FilePickerListContainerUIUpdateTask uiUpdateTask;

    public FilePickerListContainerController(Activity activity, FilePickerType filePickerType) {
        getTaskComponent(activity).inject(this);
        // The type is set after injection and never changes, so one controller serves only one
        // kind of list.
        this.filePickerType = filePickerType;
    }

    public void bindView(FilePickerListContainerScreenView screenView) {
        this.screenView = screenView;
        uiUpdateTask.bindScreenView(screenView);
    }

    public void loadFragment(Fragment fragment) {

        this.fragment = fragment;

        uiUpdateTask.bindFragment(fragment);

        // Two separate checks: any picker type other than these two makes loadFragment bind the
        // fragment and load nothing.
        if (this.filePickerType == FilePickerType.FILE_LIST_FOR_PDF) {
            this.loadAllPDF();
        }

        if (this.filePickerType == FilePickerType.FOLDER_LIST_FOR_PDF) {
            this.loadFolderListForPDF();
        }
    }

    public void onOptionMenuClicked(MenuItem menuItem) {

        // Menu ids other than these two are ignored.
        switch (menuItem.getItemId()) {

            case R.id.sort_type_menu:
                this.toggleAscendingDescending(menuItem);
                break;

            case R.id.sort_menu:


                uiUpdateTask.showSortingOptionDialog(this,
                        getSortingSelectionBundle());

                break;
        }
    }

    private Bundle getSortingSelectionBundle() {

        Bundle bundle = new Bundle();
        // The current type goes to the sheet under "selected_sorting_type" so it can show which
        // option is active.
        bundle.putSerializable("selected_sorting_type", this.sortingType);

        return bundle;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false lets the SearchView do its default submit handling; filtering already
        // happened as the text changed.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {

        // Filtering runs on every keystroke, including when the text is cleared.
        uiUpdateTask.performFilter(newText);

        return false;
    }

    @Override
    public void onFileTitleOptionSelected() {
        // Each sheet option stores its type first so a later order toggle re-sorts by it, and
        // keeps the current direction.
        this.sortingType = SortingType.FILE_TITLE;
        uiUpdateTask.sortFile(SortingType.FILE_TITLE, isAscending);
    }

    @Override
    public void onFileLastModifiedOptionSelected() {
        this.sortingType = SortingType.FILE_LAST_MODIFIED_TIME;
        uiUpdateTask.sortFile(SortingType.FILE_LAST_MODIFIED_TIME, isAscending);
    }

    @Override
    public void onFileSizeOptionSelected() {
        this.sortingType = SortingType.FILE_SIZE;
        uiUpdateTask.sortFile(SortingType.FILE_SIZE, isAscending);
    }

    public void bindArgumentValues(Bundle argument) {

    }

    private void toggleAscendingDescending(MenuItem menuItem) {

        // Flipped first so the icon and the re-sort both use the new order.
        this.isAscending = !isAscending;

        uiUpdateTask.toggleSortTypeIcon(isAscending, menuItem);

        // Re-sort with the current sorting type in the new order
        switch (this.sortingType) {

            case FILE_SIZE:
                uiUpdateTask.sortFile(SortingType.FILE_SIZE, isAscending);
                break;

            case FILE_LAST_MODIFIED_TIME:
                uiUpdateTask.sortFile(SortingType.FILE_LAST_MODIFIED_TIME, isAscending);
                break;

            case FILE_TITLE:
                uiUpdateTask.sortFile(SortingType.FILE_TITLE, isAscending);
                break;
        }

    }

    private void loadAllPDFForFolder(String folderPath) {

        Bundle args = new Bundle();
        args.putString("folder_path", folderPath);
        // The folder path and ALL_PDF_FROM_FOLDER together tell the loaded list to show only that
        // folder's PDFs.
        args.putSerializable("file_picker_type", FilePickerType.ALL_PDF_FROM_FOLDER);

        uiUpdateTask.loadAllPDFListForFolder(args);
    }

    private void loadAllPDF() {
        Bundle args = new Bundle();
        args.putSerializable("file_picker_type", FilePickerType.FILE_LIST_FOR_PDF);

        uiUpdateTask.loadAllPDFList(args);
    }

    private void loadFolderListForPDF() {

        Bundle bundle = new Bundle();
        bundle.putSerializable("file_picker_type", FilePickerType.FOLDER_LIST_FOR_PDF);

        // Passes this controller so folder taps in the list come back to
        // onLoadPDFFromFolderClicked.
        uiUpdateTask.loadAllPDFFolderList(bundle,this);
    }

    @Override
    public void onLoadPDFFromFolderClicked(String folderPath) {

        this.loadAllPDFForFolder(folderPath);
    }
}
