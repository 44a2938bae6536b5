/*
 * Builds the file-picker screen: a toolbar holding a file-option spinner, tabs over a view pager,
 * a fragment container and a floating button for the default picker. It forwards spinner choices,
 * tab switches and button taps to registered listeners. The constructor stores the picker type and
 * adapter, binds the views, then wires interactions, so the spinner, tab and button callbacks are
 * live as soon as the object exists. The toolbar back arrow is the exception: it reports clicks
 * only after initToolbarAction is called. The picker type decides the toolbar's look once, during
 * binding.
 */
package com.draranor.ocr.ui.views.screenViews.activityScreenView;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.draranor.image_to_text_OCR_scanner.R;
import com.draranor.ocr.constants.enums.FilePickerType;
import com.draranor.ocr.ui.adapter.FilePickerViewPagerAdapter;
import com.draranor.ocr.ui.views.screenViews.baseScreenView.BaseObservableScreenView;
import com.draranor.ocr.ui.views.screens.activityScreen.FilePickerActivityScreen;

public class FilePickerActivityScreenView extends BaseObservableScreenView<FilePickerActivityScreen.Listener> implements FilePickerActivityScreen {

    private Toolbar toolbar;
    private FrameLayout fragmentContainer;
    private Spinner fileOptionSpinner;
    /**
     * Read by inflateUIElements, so it must be set before binding, which is why the constructor
     * assigns it first.
     */
    private FilePickerType filePickerType;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Only stored and returned by its getter; nothing in this class sets it on the view pager.
     */
    private FilePickerViewPagerAdapter viewPagerAdapter;
    private FloatingActionButton openDefaultPickerButton;

    public FilePickerActivityScreenView(LayoutInflater inflater, ViewGroup parent,
                                        FilePickerType filePickerType,
                                        FilePickerViewPagerAdapter filePickerViewPagerAdapter) {
        this.filePickerType = filePickerType;
        this.viewPagerAdapter = filePickerViewPagerAdapter;
        setRootView(inflater.inflate(R.layout.file_picker_layout, parent, false));
        inflateUIElements();
        initUserInteractions();
    }

    @Override
    public void initUserInteractions() {
        fileOptionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Recolors the selected item's text, shown as the spinner's first child, to white.
                // Any failure, such as a missing child or one that is not a TextView, is swallowed
                // so that listeners still receive the position.
                try {
                    ((TextView) parent.getChildAt(0)).setTextColor(Color.WHITE);
                } catch (Exception ignored) {
                }
                for (Listener listener : getListeners()) {
                    // Passes the raw adapter position, for example 0 for the first option, without
                    // mapping it to a file type.
                    listener.onSpinnerItemSelected(position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        openDefaultPickerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (Listener listener : getListeners()) {
                    listener.onBrowsePDFButtonClicked();
                }
            }
        });

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                for (Listener listener : getListeners()) {
                    // Only new selections notify, and listeners are not told which tab was chosen;
                    // reselecting the current tab does nothing.
                    listener.onTabChanged();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void inflateUIElements() {
        toolbar = findViewById(R.id.filepicker_toolbar);
        fragmentContainer = findViewById(R.id.fragment_container);
        tabLayout = findViewById(R.id.file_picker_tab_layout);
        viewPager = findViewById(R.id.file_picker_viewpager);
        // The title is cleared so the toolbar spinner stands in for it; only the PDF list type
        // sets a title below.
        toolbar.setTitle("");
        toolbar.setNavigationIcon(getContext().getResources().getDrawable(R.drawable.back_white));
        fileOptionSpinner = findViewById(R.id.toolbar_spinner);
        openDefaultPickerButton = findViewById(R.id.open_default_picker_button);
        // For a PDF-only list the spinner is hidden and replaced by a fixed white title.
        if (filePickerType == FilePickerType.FILE_LIST_FOR_PDF) {
            fileOptionSpinner.setVisibility(View.GONE);
            toolbar.setTitle(R.string.choose_pdf);
            toolbar.setTitleTextColor(Color.WHITE);
        }
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public void initToolbarAction() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (Listener listener : getListeners()) {
                    listener.onBackButtonClicked();
                }
            }
        });
    }

    /**
     * Returns the resource id directly, for use in fragment transactions, without looking the view
     * up.
     */
    public int getFragmentContainerID() {
        return R.id.fragment_container;
    }

    public FrameLayout getFragmentContainer() {
        return fragmentContainer;
    }

    public Spinner getFileOptionSpinner() {
        return fileOptionSpinner;
    }

    /**
     * Only updates the stored value; the toolbar and spinner already configured by
     * inflateUIElements are left unchanged.
     */
    public void setFilePickerType(FilePickerType filePickerType) {
        this.filePickerType = filePickerType;
    }

    public TabLayout getTabLayout() {
        return tabLayout;
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public FilePickerViewPagerAdapter getViewPagerAdapter() {
        return viewPagerAdapter;
    }

    public FloatingActionButton getOpenDefaultPickerButton() {
        return openDefaultPickerButton;
    }
}
