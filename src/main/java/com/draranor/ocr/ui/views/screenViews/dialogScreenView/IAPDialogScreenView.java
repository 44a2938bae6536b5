/*
 * Shows the premium upgrade screen as a collapsing toolbar over three tabbed pages of plan
 * fragments, in silver, gold and platinum order. The constructor inflates the layout and builds
 * the tabs, filling the supplied pager adapter with new fragments. Tab selections and the toolbar
 * close icon are forwarded to each registered listener. The close handler is attached only when
 * initUserInteractions is called, which the constructor does not do. Tab positions 0 to 2 map to
 * the three plans, and setSelectedTabPosition picks one from the subscription state.
 */
package com.draranor.ocr.ui.views.screenViews.dialogScreenView;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.draranor.image_to_text_OCR_scanner.R;
import com.draranor.ocr.task.utilityTasks.DialogManagementTask;
import com.draranor.ocr.task.utilityTasks.UtilityTask;
import com.draranor.ocr.ui.adapter.IAPOptionAdapter;
import com.draranor.ocr.ui.adapter.IAPViewPagerAdapter;
import com.draranor.ocr.ui.fragments.iapScreenFragments.GoldPacksFragment;
import com.draranor.ocr.ui.fragments.iapScreenFragments.PlatinumPackFragment;
import com.draranor.ocr.ui.fragments.iapScreenFragments.SilverPacksFragment;
import com.draranor.ocr.ui.views.screenViews.baseScreenView.BaseObservableScreenView;
import com.draranor.ocr.ui.views.screens.dialogScreen.IAPDialogScreen;

public class IAPDialogScreenView extends BaseObservableScreenView<IAPDialogScreen.Listener>
        implements IAPDialogScreen, DialogManagementTask.AlreadySubscribedListener {

    private Toolbar iapToolbar;
    private CollapsingToolbarLayout collapsingToolbarLayout;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private IAPViewPagerAdapter viewPagerAdapter;
    private SilverPacksFragment silverPacksFragment;
    private GoldPacksFragment goldPacksFragment;
    private PlatinumPackFragment platinumPackFragment;

    public IAPDialogScreenView(
            LayoutInflater inflater,
            ViewGroup container,
            IAPOptionAdapter adapter,
            IAPViewPagerAdapter viewPagerAdapter
    ) {
        // The adapter is stored before inflateUIElements runs, because setupTabLayout adds pages
        // to it and attaches it to the pager.
        this.viewPagerAdapter = viewPagerAdapter;
        setRootView(inflater.inflate(R.layout.iap_activity_screen, container, false));
        inflateUIElements();
    }

    @Override
    public void initUserInteractions() {
        initToolbarInteraction();
    }


    @Override
    public void inflateUIElements() {
        iapToolbar = (Toolbar) findViewById(R.id.iap_toolbar);
        iapToolbar.setTitle(getContext().getResources().getString(R.string.upgrade_to_premium));

        iapToolbar.setNavigationIcon(getContext().getResources().getDrawable(R.drawable.close_white));
        collapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar_layout);
        // A transparent expanded title hides the title text while the bar is expanded. It shows
        // only once the bar collapses.
        collapsingToolbarLayout.setExpandedTitleColor(Color.TRANSPARENT);

        tabLayout = (TabLayout) findViewById(R.id.iap_tab_layout);
        viewPager = (ViewPager) findViewById(R.id.iap_view_pager);
        setupTabLayout();
    }

    private void setupTabLayout() {
        silverPacksFragment = SilverPacksFragment.newInstance(new Bundle());
        goldPacksFragment = GoldPacksFragment.newInstance(new Bundle());
        platinumPackFragment = PlatinumPackFragment.newInstance(new Bundle());

        // Page order fixes the tab positions: silver is 0, gold is 1 and platinum is 2.
        viewPagerAdapter.addFragment(silverPacksFragment, getContext().getResources().getString(R.string.silver));
        viewPagerAdapter.addFragment(goldPacksFragment, getContext().getResources().getString(R.string.gold));
        viewPagerAdapter.addFragment(platinumPackFragment, getContext().getResources().getString(R.string.platinum));
        viewPager.setAdapter(viewPagerAdapter);
        // Linking the tabs to the pager makes a change of page select the matching tab. A move
        // made through updateSelectedTabPosition therefore also reaches onTabSelected below.
        tabLayout.setupWithViewPager(viewPager);
        // With only three pages, a limit of 10 keeps all of them created and retained. Swiping
        // between plans never destroys a plan fragment.
        viewPager.setOffscreenPageLimit(10);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Listeners get the zero-based position, for example 1 when the gold tab is
                // chosen.
                for (Listener listener : getListeners()) {
                    listener.onTabSelected(tab.getPosition());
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

    public void setSelectedTabPosition() {
        updateSelectedTabPosition(
                UtilityTask.isSubscribedUser(getContext()) ? 0 : 2
        );
    }

    @Override
    public void onTrySilverPackClicked() {
        updateSelectedTabPosition(0);
    }

    @Override
    public void onHowToCancelButtonClicked() {
        // The context must be an Activity, or the cast throws ClassCastException.
        DialogManagementTask.showHowToCancelDialog((Activity) getContext());
    }


    private void updateSelectedTabPosition(int position) {
        viewPager.setCurrentItem(position);
    }

    public void registerGoldPackAlreadySubscribedListener() {

    }

    public void registerPlatinumPackAlreadySubscribedListener() {

    }

    private void initToolbarInteraction() {
        iapToolbar.setNavigationOnClickListener(view -> {
            for (Listener listener : getListeners()) {
                // The close icon set in inflateUIElements is reported as a back press, and
                // dismissing the screen is left to the listeners.
                listener.onBackButtonClicked();
            }
        });

    }

    public Toolbar getToolbar() {
        return iapToolbar;
    }

    public SilverPacksFragment getSilverPacksFragment() {
        return silverPacksFragment;
    }

    public GoldPacksFragment getGoldPacksFragment() {
        return goldPacksFragment;
    }

    public PlatinumPackFragment getPlatinumPackFragment() {
        return platinumPackFragment;
    }
}
