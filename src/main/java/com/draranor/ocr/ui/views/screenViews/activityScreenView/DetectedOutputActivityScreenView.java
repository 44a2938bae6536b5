/*
 * Hosts the detected-output screen: a bottom navigation bar and a frame for content. Tapping a
 * navigation item calls the matching text, link, email or number callback on every registered
 * listener. The constructor inflates, finds the views and wires the navigation itself.
 */
package com.draranor.ocr.ui.views.screenViews.activityScreenView;

import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.draranor.image_to_text_OCR_scanner.R;
import com.draranor.ocr.ui.views.screenViews.baseScreenView.BaseObservableScreenView;
import com.draranor.ocr.ui.views.screens.activityScreen.DetectedOutputActivityScreen;

public class DetectedOutputActivityScreenView extends BaseObservableScreenView<DetectedOutputActivityScreen.Listener> implements
        DetectedOutputActivityScreen {
    private BottomNavigationView navigationView;
    private FrameLayout fragmentContainer;
    private CoordinatorLayout uiRoot;

    /**
     * Inflation must come before initUserInteractions, because the listener attaches to the
     * navigation view found there. Unlike the other screens here, this constructor wires the
     * interactions itself.
     */
    public DetectedOutputActivityScreenView(
            LayoutInflater layoutInflater, ViewGroup parent) {
        setRootView(layoutInflater.inflate(R.layout.detected_output_screen_layout, parent, false));

        inflateUIElements();
        initUserInteractions();
    }

    @Override
    public void initUserInteractions() {
        initNavigationInteraction();
    }

    private void initNavigationInteraction() {
        navigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                // Each selection goes to every listener; the item id chooses the callback, and
                // unknown ids call nothing.
                for (Listener listener : getListeners()) {
                    switch (item.getItemId()) {
                        case R.id.bot_nav_text:
                            listener.onTextMenuClicked();
                            break;
                        case R.id.bot_nav_link:
                            listener.onLinkMenuClicked();
                            break;
                        case R.id.bot_nav_email:
                            listener.onEmailMenuClicked();
                            break;
                        case R.id.bot_nav_number:
                            listener.onNumberMenuClicked();
                            break;
                        default:
                            break;
                    }
                }
                // Returning true for every item, known or not, lets the bottom navigation mark the
                // tapped item as selected.
                return true;
            }
        });
    }

    @Override
    public void inflateUIElements() {
        navigationView = (BottomNavigationView) findViewById(R.id.navigation_view);
        fragmentContainer = (FrameLayout) findViewById(R.id.fragment_container);
        uiRoot = (CoordinatorLayout) findViewById(R.id.ui_root);
    }

    /**
     * Resolves to the id of the FrameLayout looked up as fragment_container.
     */
    @Override
    public int getFragmentContainerId() {
        return getFragmentContainer().getId();
    }

    public FrameLayout getFragmentContainer() {
        return fragmentContainer;
    }

    public BottomNavigationView getNavigationView() {
        return navigationView;
    }
}
