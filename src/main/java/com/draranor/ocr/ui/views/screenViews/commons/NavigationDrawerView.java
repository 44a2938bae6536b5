/*
 * Builds the app's main shell from one inflated layout: a toolbar, a drawer with a profile header,
 * a bottom navigation bar and a frame for fragment content. The constructor finds every child
 * view, then wires click handlers that pass drawer item ids, bottom item ids and profile clicks to
 * each registered listener. Callers reach the widgets through getters and mark checked items
 * themselves. The search view exists only after onCreateOptionMenu has run on a menu.
 */
package com.draranor.ocr.ui.views.screenViews.commons;

import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.draranor.image_to_text_OCR_scanner.R;
import com.draranor.ocr.task.utilityTasks.UtilityTask;
import com.draranor.ocr.ui.views.screenViews.baseScreenView.BaseObservableScreenView;
import com.draranor.ocr.ui.views.screens.commons.NavigationDrawerScreen;

import de.hdodenhof.circleimageview.CircleImageView;

public class NavigationDrawerView
        extends BaseObservableScreenView<NavigationDrawerScreen.Listener>
        implements NavigationDrawerScreen {
    private Toolbar toolbar;
    private DrawerLayout drawerLayout;
    private NavigationView navigationView;
    private BottomNavigationView bottomNavigationView;
    private FrameLayout frameLayout;
    private View navigationDrawerHeaderView;
    private CircleImageView profileImage;
    private TextView profileName;
    private TextView profileEmail;
    private View userProfileView;
    private SearchView searchView;

    public NavigationDrawerView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false, so the container only supplies layout parameters and the root
        // view is not added to it here.
        View rootView = inflater.inflate(R.layout.navigation_drawer_layout, container, false);
        super.setRootView(rootView);
        // Views must be found before handlers are attached, since initUserInteractions uses the
        // fields that inflateUIElements fills.
        inflateUIElements();
        initUserInteractions();
    }

    /**
     * searchView stays null until this runs. The menu must hold an item with id search_menu, or
     * findItem gives null and getActionView throws.
     */
    public void onCreateOptionMenu(Menu menu) {
        MenuItem searchMenuItem = menu.findItem(R.id.search_menu);
        searchView = (SearchView) searchMenuItem.getActionView();
    }

    public SearchView getSearchView() {
        return searchView;
    }

    public void closeNavDrawer() {
        drawerLayout.closeDrawers();
    }

    /**
     * Checks only the drawer at the start edge, so a drawer on the end edge is not reported here.
     */
    public boolean isDrawerOpen() {
        return drawerLayout.isDrawerOpen(GravityCompat.START);
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public DrawerLayout getDrawerLayout() {
        return drawerLayout;
    }

    @Override
    public FrameLayout getFragmentFrame() {
        return frameLayout;
    }

    @Override
    public void initUserInteractions() {
        navigationView.setNavigationItemSelectedListener(item -> {
            // The drawer closes before listeners are told of the item id. Returning true lets
            // NavigationView show the tapped item as selected.
            drawerLayout.closeDrawers();
            for (NavigationDrawerScreen.Listener listener : getListeners()) {
                listener.onNavigationDrawerItemClicked(item.getItemId());
            }
            return true;
        });

        // Checked once, during construction. The profile click handler is set only when this
        // returns false, and a later change in login state neither adds nor removes it.
        if(!UtilityTask.isLoggedInWithGamilUser(getContext())) {
            userProfileView.setOnClickListener(v -> {
                for (NavigationDrawerScreen.Listener listener : getListeners()) {
                    listener.onUserProfileClicked();
                }
            });
        }


        bottomNavigationView.setOnNavigationItemSelectedListener(item -> {
            // Returning true below lets the bottom bar show the tapped item as selected, as in the
            // drawer handler.
            for (Listener listeners : getListeners()) {
                listeners.onBottomNavigationItemClicked(item.getItemId());
            }
            return true;
        });
    }

    @Override
    public void inflateUIElements() {
        toolbar = (Toolbar) findViewById(R.id.app_toolbar);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        frameLayout = (FrameLayout) findViewById(R.id.frame_content);
        navigationView = (NavigationView) findViewById(R.id.navigation_view);
        // The header is inflated separately, so its children are looked up on the header view
        // rather than on the root.
        navigationDrawerHeaderView = navigationView.inflateHeaderView(R.layout.navigation_drawer_header);
        profileImage = navigationDrawerHeaderView.findViewById(R.id.profile_image);
        profileName = navigationDrawerHeaderView.findViewById(R.id.profile_name);
        profileEmail = navigationDrawerHeaderView.findViewById(R.id.profile_email);
        userProfileView = navigationDrawerHeaderView.findViewById(R.id.user_profile_view);
        bottomNavigationView = (BottomNavigationView) findViewById(R.id.bottomNavView);
    }

    public void checkMenuItem(int itemId) {
        navigationView.setCheckedItem(itemId);
    }

    public void checkBottomNavMenuItem(int itemId) {
        // The id must exist in the bottom menu, or findItem returns null and setChecked throws.
        // Checking an item this way does not call the selection handler, so listeners are not
        // notified.
        bottomNavigationView.getMenu().findItem(itemId).setChecked(true);
    }

    public CircleImageView getProfileImage() {
        return profileImage;
    }

    public TextView getProfileName() {
        return profileName;
    }

    public TextView getProfileEmail() {
        return profileEmail;
    }

    public View getUserProfileView() {
        return userProfileView;
    }

    public NavigationView getNavigationView() {
        return navigationView;
    }

    public BottomNavigationView getBottomNavigationView() {
        return bottomNavigationView;
    }
}
