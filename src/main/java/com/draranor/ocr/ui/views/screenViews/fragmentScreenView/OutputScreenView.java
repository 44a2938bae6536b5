/*
 * Builds a two-tab output screen. It inflates the layout and fills the supplied pager adapter with
 * an OCR-output page and a scanned-PDF page. It then binds the pager to the tab strip. Toolbar
 * back presses are forwarded to every registered listener. The search view exists only after the
 * owner passes its options menu to onCreateOptionMenu.
 */
package com.draranor.ocr.ui.views.screenViews.fragmentScreenView;

import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.draranor.image_to_text_OCR_scanner.R;
import com.draranor.ocr.ui.adapter.IAPViewPagerAdapter;
import com.draranor.ocr.ui.fragments.homeScreenFragments.OCROutputFragment;
import com.draranor.ocr.ui.fragments.homeScreenFragments.ScanPDFOutputFragment;
import com.draranor.ocr.ui.views.screenViews.baseScreenView.BaseObservableScreenView;
import com.draranor.ocr.ui.views.screens.fragmentScreen.OutputScreen;

public class OutputScreenView extends BaseObservableScreenView<OutputScreen.Listener>
        implements OutputScreen {
    private IAPViewPagerAdapter viewPagerAdapter;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Stays null until onCreateOptionMenu runs, so getSearchView returns null before the options
     * menu is created.
     */
    private SearchView searchView;
    private Toolbar toolbar;
    private OCROutputFragment ocrOutputFragment;
    private ScanPDFOutputFragment scanPDFOutputFragment;
    private boolean showToolbar;

    public OutputScreenView(LayoutInflater inflater, ViewGroup container,
                            IAPViewPagerAdapter viewPagerAdapter, boolean showToolbar) {
        // Stored before inflateUIElements, which reads it to decide whether to hide the toolbar.
        this.showToolbar = showToolbar;
        View view = inflater.inflate(R.layout.output_layout, container, false);
        setRootView(view);
        // Must be set before inflateUIElements, because setupTabLayout inside it adds both pages
        // to this adapter.
        this.viewPagerAdapter = viewPagerAdapter;
        inflateUIElements();
        // Runs after inflation because the navigation listener is attached to the toolbar looked
        // up there.
        initUserInteractions();
    }

    @Override
    public void initUserInteractions() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (Listener listener : getListeners()) {
                    listener.onBackButtonClicked();
                }
            }
        });
    }

    @Override
    public void inflateUIElements() {
        tabLayout = findViewById(R.id.output_tab_layout);
        viewPager = findViewById(R.id.output_view_pager);
        toolbar = findViewById(R.id.output_toolbar);
        // GONE removes the toolbar from the layout, but the lines below still give it an icon and
        // title, and it keeps its back listener.
        if(!showToolbar) toolbar.setVisibility(View.GONE);
        toolbar.setNavigationIcon(getContext().getResources().getDrawable(R.drawable.back_white));
        toolbar.setTitle(getContext().getResources().getString(R.string.saved_file));
        setupTabLayout();
    }

    /**
     * Precondition: the menu must contain the search_menu item, otherwise getActionView is called
     * on null.
     */
    public void onCreateOptionMenu(Menu menu) {
        //get the search view from the options menu
        MenuItem searchMenuItem = menu.findItem(R.id.search_menu);
        searchView = (SearchView) searchMenuItem.getActionView();
    }

    private void setupTabLayout() {
        ocrOutputFragment = OCROutputFragment.newInstance();
        scanPDFOutputFragment = ScanPDFOutputFragment.newInstance();

        // Pages are added in order, so the OCR page is tab 0 and the scanned-PDF page is tab 1.
        // setupWithViewPager then builds one tab per adapter page from the adapter's page titles.
        viewPagerAdapter.addFragment(
                ocrOutputFragment,
                getContext().getResources().getString(R.string.ocr)
        );
        viewPagerAdapter.addFragment(
                scanPDFOutputFragment,
                getContext().getResources().getString(R.string.scanned_pdf)
        );
        viewPager.setAdapter(viewPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // A limit of 10 exceeds the two pages added here, so both fragments stay alive when
        // switching tabs instead of being torn down and recreated.
        viewPager.setOffscreenPageLimit(10);

    }

    public SearchView getSearchView() {
        return searchView;
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public TabLayout getTabLayout() {
        return tabLayout;
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public IAPViewPagerAdapter getViewPagerAdapter() {
        return viewPagerAdapter;
    }
}
