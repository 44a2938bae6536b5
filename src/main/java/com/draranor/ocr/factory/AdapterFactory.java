/*
 * Creates the list, grid and pager adapters used by the file picker, saved files, text elements,
 * batch output, purchase options and language screens. Every getter builds a new adapter, mostly
 * bound to the Activity given at construction, so each call yields an independent adapter with its
 * own state.
 */
package com.draranor.ocr.factory;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.draranor.ocr.constants.enums.FilePickerType;
import com.draranor.ocr.ui.adapter.BatchScanOutputAdapter;
import com.draranor.ocr.ui.adapter.ChosenImageListAdapter;
import com.draranor.ocr.ui.adapter.FilePickerGridAdapter;
import com.draranor.ocr.ui.adapter.FilePickerListAdapter;
import com.draranor.ocr.ui.adapter.FilePickerViewPagerAdapter;
import com.draranor.ocr.ui.adapter.GridItemAdapter;
import com.draranor.ocr.ui.adapter.IAPOptionAdapter;
import com.draranor.ocr.ui.adapter.IAPViewPagerAdapter;
import com.draranor.ocr.ui.adapter.LanguageListAdapter;
import com.draranor.ocr.ui.adapter.SavedFileListAdapter;
import com.draranor.ocr.ui.adapter.TextElementListAdapter;

import java.util.ArrayList;

public class AdapterFactory {
    private Activity activity;

    public AdapterFactory(Activity activity) {
        this.activity = activity;
    }

    public FilePickerGridAdapter getFilePickerGridAdapter() {
        // Starts from a new empty list, so items must be supplied later through the adapter.
        return new FilePickerGridAdapter(activity, new ArrayList<>());
    }

    public FilePickerListAdapter getFilePickerListAdapter(FilePickerType type) {
        // Also starts empty; the picker type is fixed for the adapter's lifetime.
        return new FilePickerListAdapter(activity, new ArrayList<>(), type);
    }

    public GridItemAdapter getRecyclerGridAdapter(FilePickerType type) {
        return new GridItemAdapter(activity, type);
    }

    public SavedFileListAdapter getSavedFileListAdapter(int fileType) {
        return new SavedFileListAdapter(activity, fileType);
    }

    public TextElementListAdapter getTextElementListAdapter() {
        return new TextElementListAdapter(activity);
    }

    public ChosenImageListAdapter getChosenImageListAdapter() {
        return new ChosenImageListAdapter(activity);
    }

    public BatchScanOutputAdapter getBatchScanOutputAdapter() {
        return new BatchScanOutputAdapter(activity);
    }

    public IAPOptionAdapter getIAPOptionAdapter() {
        return new IAPOptionAdapter(activity);
    }

    /**
     * Uses only the caller's FragmentManager, not the stored Activity.
     */
    public IAPViewPagerAdapter getIAPViewPagerAdapter(FragmentManager fragmentManager) {
        return new IAPViewPagerAdapter(fragmentManager);
    }

    /**
     * Binds to the Context argument rather than the stored Activity.
     */
    public LanguageListAdapter getLanguageListAdapter(Context context) {
        return new LanguageListAdapter(context);
    }

    public FilePickerViewPagerAdapter getFilePickerViewPagerAdapter() {
        // The cast requires the stored Activity to be an AppCompatActivity. Any other Activity
        // throws ClassCastException here.
        return new FilePickerViewPagerAdapter(((AppCompatActivity) activity).getSupportFragmentManager());
    }
}
