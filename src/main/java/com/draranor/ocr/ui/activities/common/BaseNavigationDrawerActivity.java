package com.draranor.ocr.ui.activities.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.fragment.app.Fragment;

import com.draranor.image_to_text_OCR_scanner.R;
import com.draranor.ocr.commons.FragmentFrameWrapper;
import com.draranor.ocr.controller.common.NavigationDrawerController;
import com.draranor.ocr.factory.ViewFactory;
import com.draranor.ocr.ui.common.BaseActivity;
import com.draranor.ocr.ui.views.screenViews.commons.NavigationDrawerView;

import javax.inject.Inject;

/**
 * Drawer, toolbar and bottom navigation shell. The tab fragments live in the view's fragment
 * frame; activity and permission results go to the fragment shown there.
 */
public class BaseNavigationDrawerActivity extends BaseActivity implements FragmentFrameWrapper {

    @Inject
    NavigationDrawerController controller;
    @Inject
    ViewFactory viewFactory;

    private NavigationDrawerView screenView;
    private ActionBarDrawerToggle drawerToggle;

    private void init() {
        getPresentationComponent().inject(this);
        screenView = viewFactory.getNavigationDrawerView(null);
//        bind the view with the controller before setting the content
        controller.bindView(screenView);
        setContentView(screenView.getRootView());
        setSupportActionBar(screenView.getToolbar());
        drawerToggle = new ActionBarDrawerToggle(this, screenView.getDrawerLayout(), screenView.getToolbar(),
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        screenView.getDrawerLayout().addDrawerListener(drawerToggle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        controller.onCreate();
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        drawerToggle.syncState();
        controller.onPostCreate(getIntent());
    }

    @Override
    protected void onStart() {
        super.onStart();
        controller.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        controller.onResume();
    }

    @Override
    protected void onStop() {
        controller.onStop();
        super.onStop();
    }

    /**
     * The view takes the search view from the menu before the controller sets the menu up, since
     * the controller's setup reads it.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.home_toolbar_menu, menu);
        screenView.onCreateOptionMenu(menu);
        controller.onCreateOptionsMenu(menu);
        screenView.getSearchView().setOnQueryTextListener(controller);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        controller.onOptionsItemSelected(item);
        return super.onOptionsItemSelected(item);
    }

    /**
     * An open drawer is closed first. Otherwise the back stack is popped (or the activity
     * finished) and the controller syncs the title and bottom navigation to the fragment on top.
     */
    @Override
    public void onBackPressed() {
        if (screenView.isDrawerOpen()) {
            screenView.closeNavDrawer();
        } else {
            super.onBackPressed();
            controller.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment currentFragment = getCompositionRoot().getCurrentFragment();
        if (currentFragment != null) {
            currentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Fragment currentFragment = getCompositionRoot().getCurrentFragment();
        if (currentFragment != null) {
            currentFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public FrameLayout getFragmentFrame() {
        return screenView.getFragmentFrame();
    }
}
