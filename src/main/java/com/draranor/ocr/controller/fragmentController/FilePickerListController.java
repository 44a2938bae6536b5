/*
 * Builds and drives a file picker list whose content depends on the FilePickerType given at
 * construction. Image folders are read on the calling thread. PDF files, PDF folders, or all PDFs
 * in one folder are loaded by a PDFFileFetchingTask, which reports back through
 * onPDFFileListFetched. bindView must run before fetchListElement, onStart and onStop, because
 * they use the stored view or the UI update task bound to it. A click is routed by the clicked
 * item's own picker type: a PDF folder goes to the registered Listener, an image folder opens its
 * image list, and a PDF file is saved to shared preferences before the PDF scan screen opens.
 */
package com.draranor.ocr.controller.fragmentController;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.AsyncTaskModule;
import com.draranor.ocr.constants.enums.FilePickerType;
import com.draranor.ocr.constants.enums.SortingType;
import com.draranor.ocr.controller.common.BaseController;
import com.draranor.ocr.model.ImageFolder;
import com.draranor.ocr.task.fileRelatedTasks.ImageFileFetchingTask;
import com.draranor.ocr.task.fileRelatedTasks.PDFFileFetchingTask;
import com.draranor.ocr.task.uiUpdateTasks.fragmentUiUpdateTasks.FilePickerListUIUpdateTask;
import com.draranor.ocr.task.uiUpdateTasks.navigationTasks.ActivityNavigationTask;
import com.draranor.ocr.ui.activities.FilePickerActivity;
import com.draranor.ocr.ui.adapter.FilePickerListAdapter;
import com.draranor.ocr.ui.views.screenViews.fragmentScreenView.FilePickerListScreenView;
import com.draranor.ocr.ui.views.screens.fragmentScreen.FolderListFragmentScreen;
import com.draranor.ocr.util.SharedPrefUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class FilePickerListController extends BaseController implements
            FolderListFragmentScreen.Listener, FilePickerListAdapter.Listener,
            PDFFileFetchingTask.Listener {

    /**
     * The injected fields are filled by the component's inject call in the constructor, so they
     * are usable from the end of the constructor onward.
     */
    @Inject
    ActivityNavigationTask activityNavigationTask;
    @Inject
    FilePickerListUIUpdateTask filePickerListUIUpdateTask;
    @Inject
    Activity activity;
    @Inject
    ImageFileFetchingTask imageFileFetchingTask;
    @Inject
    AsyncTaskModule asyncTaskModule;


    private FilePickerType filePickerType;
    private FilePickerListScreenView filePickerListScreenView;
    // use boolean to detect order(a->z OR z->a)
    private boolean titleAsc = true, sizeAsc = true, lastModifiedAsc = true, isAscending = false;
    /**
     * Starts as last-modified time with isAscending false, and is replaced only by sortFile.
     */
    private SortingType sortingType = SortingType.FILE_LAST_MODIFIED_TIME;
    /**
     * Holds the folder read from the fragment arguments and is used only in ALL_PDF_FROM_FOLDER
     * mode; it stays null when no arguments were bound.
     */
    private String pdfFolderPath;
    private Fragment fragment;
    /**
     * Optional; when it is null, clicks on PDF folders are ignored.
     */
    private Listener listener;

    public FilePickerListController(Activity activity, FilePickerType filePickerType) {
        // Injection runs first, because every other method depends on the injected tasks.
        getTaskComponent(activity).inject(this);
        this.filePickerType=filePickerType;
    }

    public void bindView(FilePickerListScreenView screenView){
        this.filePickerListScreenView=screenView;
        filePickerListUIUpdateTask.bindView(screenView);
    }

    /**
     * Reads the same "folder_path" key that loadAllImageForFolder writes. It must run before
     * fetchListElement, or the all-PDF fetch gets a null path.
     */
    public void bindArgumentValues(Bundle arguments) {
        if (arguments != null) {
            pdfFolderPath = arguments.getString("folder_path");
        }
    }

    /**
     * Picks one loader by the constructor's picker type; any other type loads nothing. The
     * fragment is stored before loading starts.
     */
    public void fetchListElement(Fragment fragment) {
        this.fragment=fragment;
        if(filePickerType== FilePickerType.FOLDER_LIST_FOR_IMAGE){
            fetchImageFolders();
        }else if(filePickerType== FilePickerType.FILE_LIST_FOR_PDF){
            fetchPDFFiles();
        }else if(filePickerType== FilePickerType.FOLDER_LIST_FOR_PDF){
            fetchPDFFolders();
        }else if(filePickerType==FilePickerType.ALL_PDF_FROM_FOLDER){
            // Only the folder-content mode shows a back button, whose click reaches
            // onBackButtonClicked.
            filePickerListUIUpdateTask.enableBackButton();
            fetchAllPDFFromFolder();
        }
    }

    public void onStart(){
        filePickerListScreenView.registerListener(this);
    }

    private void fetchImageFolders() {
        ArrayList<ImageFolder> imageFolders=imageFileFetchingTask.getAllImageFolder();
        filePickerListUIUpdateTask.bindImageFolders(imageFolders);
        filePickerListUIUpdateTask.registerFolderItemClickListener(this);
    }

    private void fetchPDFFiles() {
        filePickerListUIUpdateTask.showLoadingMessage();
        // The loading message stays up until onPDFFileListFetched hides it. The task receives the
        // picker type so it knows what to collect.
        PDFFileFetchingTask pdfFileFetchingTask=asyncTaskModule.getPDFFileFetchingTask();
        pdfFileFetchingTask.setListener(this);
        pdfFileFetchingTask.execute(filePickerType);
        // Item clicks from the bound list come back to this controller's
        // onFilePickerListItemClicked.
        filePickerListUIUpdateTask.registerFolderItemClickListener(this);
    }

    private void fetchPDFFolders() {
        filePickerListUIUpdateTask.showLoadingMessage();
        PDFFileFetchingTask pdfFileFetchingTask=asyncTaskModule.getPDFFileFetchingTask();
        pdfFileFetchingTask.setListener(this);
        pdfFileFetchingTask.execute(filePickerType);
        filePickerListUIUpdateTask.registerFolderItemClickListener(this);
    }

    private void fetchAllPDFFromFolder() {
        filePickerListUIUpdateTask.showLoadingMessage();
        PDFFileFetchingTask pdfFileFetchingTask=asyncTaskModule.getPDFFileFetchingTask();
        // The folder path is set before execute so the background work sees it.
        pdfFileFetchingTask.setPdfFolderPath(pdfFolderPath);
        pdfFileFetchingTask.setListener(this);
        pdfFileFetchingTask.execute(filePickerType);
        filePickerListUIUpdateTask.registerFolderItemClickListener(this);
    }

    public void onStop(){
        filePickerListScreenView.unregisterListener(this);
    }

    @Override
    public void onFilePickerListItemClicked(String path, FilePickerType filePickerType) {
        // Switches on the type passed with the click, which hides the field of the same name.
        // FILE_LIST_FOR_PDF and ALL_PDF_FROM_FOLDER both lead to the PDF scan screen.
        switch (filePickerType){
            case FOLDER_LIST_FOR_PDF:
                loadAllPDFForFolder(path);
                break;
            case FOLDER_LIST_FOR_IMAGE:
                loadAllImageForFolder(path);
                break;
            case FILE_LIST_FOR_PDF:
            case ALL_PDF_FROM_FOLDER:
                gotoBatchImageProcessorForPDF(path);
                break;
        }
    }

    private void loadAllImageForFolder(String path) {
        // The folder travels as a Bundle under "folder_path", the key bindArgumentValues reads
        // back.
        Bundle bundle=new Bundle();
        bundle.putString("folder_path",path);
        filePickerListUIUpdateTask.loadAllImageListForFolder(bundle);
    }

    private void loadAllPDFForFolder(String path) {
        if (listener!=null) listener.onLoadPDFFromFolderClicked(path);
    }

    private void gotoBatchImageProcessorForPDF(String path) {
        // toPDFScanActivity receives only a boolean, so the chosen file path is handed over
        // through shared preferences under "ch_p_p" before navigating.
        SharedPrefUtils.getInstance(activity).setStringValue(
                "ch_p_p", path
        );
        activityNavigationTask.toPDFScanActivity(false);
    }

    @Override
    public void onPDFFileListFetched(List<String> pdfFilesList) {
        // The loader is hidden before the list is bound, so the results appear without the loading
        // message over them.
        filePickerListUIUpdateTask.hideLoadingMessage();
        filePickerListUIUpdateTask.bindPDFFiles(pdfFilesList);
    }

    /**
     * Filters the displayed list with each change of text and always returns false.
     */
    public boolean onQueryTextChange(String newText) {
        filePickerListUIUpdateTask.performFilter(newText);
        return false;
    }

    public void sortFile(SortingType sortingType, boolean isAscending){
        // The chosen order is kept here, and the UI update task re-sorts the list.
        this.sortingType = sortingType;
        this.isAscending = isAscending;
        filePickerListUIUpdateTask.sortFile(sortingType, isAscending);
    }

    public void clearFiltering() {
        filePickerListUIUpdateTask.clearFiltering();
    }

    @Override
    public void onBackButtonClicked() {
        ((FilePickerActivity)activity).onBackPressed();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Implemented by the host that opens the PDFs of a folder clicked in FOLDER_LIST_FOR_PDF mode.
     */
    public interface Listener{
        void onLoadPDFFromFolderClicked(String path);
    }
}
