package com.draranor.ocr.ui.adapter;

import androidx.fragment.app.FragmentManager;

/**
 * The PDF picker's tabs (all PDFs, PDF folders): the same titled fragment pager as the buy dialog's.
 */
public class FilePickerViewPagerAdapter extends IAPViewPagerAdapter {

    public FilePickerViewPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }
}
