/*
 * An observable screen whose listener gets bottom navigation and drawer item clicks, each passed
 * as an item id, and profile clicks.
 */
package com.draranor.ocr.ui.views.screens.commons;

import android.widget.FrameLayout;

import com.draranor.ocr.ui.views.screens.baseScreen.BaseObservableScreen;

public interface NavigationDrawerScreen extends BaseObservableScreen<NavigationDrawerScreen.Listener> {
    public interface Listener{
        public void onBottomNavigationItemClicked(int itemId);
        public void onNavigationDrawerItemClicked(int itemId);
        public void onUserProfileClicked();
    }

    /**
     * Returns the FrameLayout that serves as this screen's fragment frame.
     */
    public FrameLayout getFragmentFrame();
}
