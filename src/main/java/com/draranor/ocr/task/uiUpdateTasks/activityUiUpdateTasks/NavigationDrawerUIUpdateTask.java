/*
 * Keeps the navigation drawer, the bottom navigation and the toolbar menu in step with the
 * signed-in account, the current screen title and the pro-scan refill state. The drawer view comes
 * from bindView, and the toolbar menu and listener come from setToolbarMenu; each menu method does
 * nothing while that menu is null. Click handlers read toolbarMenuListener at click time, so a
 * listener replaced later still receives clicks. Screens are identified by title strings, which
 * drive both the displayed title and the menu checks.
 */
package com.draranor.ocr.task.uiUpdateTasks.activityUiUpdateTasks;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.draranor.image_to_text_OCR_scanner.R;
import com.draranor.ocr.constants.values.AppConstants;
import com.draranor.ocr.task.utilityTasks.UtilityTask;
import com.draranor.ocr.ui.views.screenViews.commons.NavigationDrawerView;

public class NavigationDrawerUIUpdateTask {
    private Activity activity;
    private NavigationDrawerView navigationDrawerView;
    private Menu toolbarMenu;
    private ToolbarMenuListener toolbarMenuListener;

    public NavigationDrawerUIUpdateTask(Activity activity) {
        this.activity = activity;
    }

    public void bindView(NavigationDrawerView navigationDrawerView) {
        this.navigationDrawerView = navigationDrawerView;
    }

    /**
     * In the signed-in branch, an invalid display name falls back to a name derived from the
     * email. If no last account is found, the views keep their current contents. The guest branch
     * shows fixed guest strings and the default avatar.
     */
    public void setupUserProfileView() {
        if (UtilityTask.isLoggedInWithGamilUser(activity)) {
            GoogleSignInAccount lastSignedInAccount = GoogleSignIn.getLastSignedInAccount(activity);
            if (lastSignedInAccount != null) {
                String gmail;
                String firebaseUserName = lastSignedInAccount.getDisplayName();
                gmail = lastSignedInAccount.getEmail();

                if (!UtilityTask.isValidString(firebaseUserName))
                    firebaseUserName = UtilityTask.getUserNameFromEmail(gmail);

                /***************
                 * UPDATE UI -
                 **************/
                navigationDrawerView.getProfileName().setText(firebaseUserName);
                navigationDrawerView.getProfileEmail().setText(gmail);

                Glide.with(activity)
                        .load(lastSignedInAccount.getPhotoUrl())
                        .into(navigationDrawerView.getProfileImage());
            }

        } else {
            navigationDrawerView.getProfileName()
                    .setText(activity.getResources()
                            .getString(R.string.guest_user));
            navigationDrawerView.getProfileEmail()
                    .setText(activity.getResources()
                            .getString(R.string.tap_to_login));
            Glide.with(activity)
                    .load(R.drawable.user)
                    .into(navigationDrawerView.getProfileImage());
        }
    }

    /**
     * findItem yields null when the menu has no nav_logout item, and setVisible then throws; the
     * catch turns that case into a no-op.
     */
    public void hideLogoutOption() {
        try {
            MenuItem menuItem = navigationDrawerView.getNavigationView().getMenu().findItem(R.id.nav_logout);
            menuItem.setVisible(false);
        } catch (Exception ignored) {
        }
    }

    /**
     * The raw names "Scanned PDF" and "Output" are replaced by localized strings before display.
     * The localized strings are also listed in the checks below so that either form enables
     * search. Example: "PIOCR" is shown unchanged, the home item is checked, search is hidden and
     * the pro item is shown.
     */
    public void updateToolbarTitle(String title) {
        String titlePdfDocs = activity.getResources().getString(R.string.pdf_docs);
        String titleOutput = activity.getResources().getString(R.string.output);

        if (title.equals("Scanned PDF"))
            title = titlePdfDocs;
        else if (title.equals("Output"))
            title = titleOutput;

        navigationDrawerView.getToolbar().setTitle(title);

        // "More" also checks the home drawer item, because it has no drawer entry of its own.
        if ("PIOCR".equals(title) || "More".equals(title)) {
            navigationDrawerView.checkMenuItem(R.id.nav_home_menu);
            setSearchMenuVisibility(false);
        } else if ("Saved Files".equals(title))
            navigationDrawerView.checkMenuItem(R.id.nav_saved_file_menu);
        else if ("Scanned PDF".equals(title) ||
                "Output".equals(title) ||
                titlePdfDocs.equals(title) ||
                titleOutput.equals(title))
            setSearchMenuVisibility(true);
        else if ("BALANCE".equals(title))
            navigationDrawerView.checkMenuItem(R.id.nav_purchase_info_menu);
    }

    /**
     * Names not listed leave the bottom-navigation selection unchanged; a null name throws,
     * because a switch on a String dereferences it.
     */
    public void highlightBottomNav(String fragmentName) {
        switch (fragmentName) {
            case "PIOCR":
                navigationDrawerView.checkBottomNavMenuItem(R.id.home_menu);
                break;

            case "Scanned PDF":
                navigationDrawerView.checkBottomNavMenuItem(R.id.pdf_doc_menu);
                break;

            case "Output":
                navigationDrawerView.checkBottomNavMenuItem(R.id.output_menu);
                break;

            case "More":
                navigationDrawerView.checkBottomNavMenuItem(R.id.more_menu);
                break;
        }
    }

    /**
     * There are three states. When eligible, the item is shown with a badge of claimed scans and a
     * blinking icon. When already refilled, the badge is hidden. Otherwise the item is hidden.
     */
    public void setClaimRefillMenu() {
        if (toolbarMenu != null) {
            MenuItem claimRefillMenuItem = toolbarMenu.findItem(R.id.claim_refill_menu);
            if (UtilityTask.isEligibleForRefill(activity)) {
                long totalLeft = UtilityTask.getTotalLeftProScan(activity);
                // Example: with an allowance of 10 and 3 scans left, 7 are counted as claimed, and
                // the badge reads "7 ".
                long claimedProScan = AppConstants.DAILY_FREE_PRO_SCAN - totalLeft;
                claimRefillMenuItem.setVisible(true);

                // The item needs an action view containing refill_badge; the icon is null-checked
                // below, but the badge is not.
                TextView refillBadge = claimRefillMenuItem.getActionView().findViewById(R.id.refill_badge);
                ImageView refillIcon = claimRefillMenuItem.getActionView().findViewById(R.id.refill_icon);

                refillBadge.setText(claimedProScan + " ");

                if (refillIcon != null) {
                    // The animation is reloaded and restarted on every call.
                    Animation pulse = AnimationUtils.loadAnimation(activity, R.anim.blink);
                    refillIcon.startAnimation(pulse); //to blink image

                    refillIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (toolbarMenuListener != null) {
                                toolbarMenuListener.onClaimRefillProScanMenuClicked();
                            }
                        }
                    });
                }
            } else {
                // This branch does not change the item's visibility, so it keeps its earlier
                // state; clicks on the icon still reach the listener.
                if (UtilityTask.shouldShowAlreadyRefilledView(activity)) {
                    TextView refillBadge = claimRefillMenuItem.getActionView().findViewById(R.id.refill_badge);
                    ImageView refillIcon = claimRefillMenuItem.getActionView().findViewById(R.id.refill_icon);
                    refillBadge.setVisibility(View.GONE);
                    refillIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (toolbarMenuListener != null) {
                                toolbarMenuListener.onClaimRefillProScanMenuClicked();
                            }
                        }
                    });
                } else {
                    claimRefillMenuItem.setVisible(false);
                }
            }
        }
    }

    /**
     * The listener goes on the custom action view because taps on such a view do not reach the
     * menu item's normal selection callback.
     */
    public void setNotificationMenu() {
        if (toolbarMenu != null) {
            MenuItem notificationMenuItem = toolbarMenu.findItem(R.id.notification_menu);

            notificationMenuItem.getActionView().setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    if (toolbarMenuListener != null) {
                        toolbarMenuListener.onNotificationMenuClicked();
                    }
                }
            });
        }
    }

    /**
     * The search and pro items are exclusive: the pro item is visible exactly when search is
     * hidden.
     */
    public void setSearchMenuVisibility(boolean isVisible) {
        if (toolbarMenu != null) {
            MenuItem searchMenuItem = toolbarMenu.findItem(R.id.search_menu);
            MenuItem proMenuItem = toolbarMenu.findItem(R.id.pro_menu);
            toolbarMenu.findItem(R.id.claim_refill_menu);
            searchMenuItem.setVisible(isVisible);
            if (isVisible) {
                proMenuItem.setVisible(false);
            } else {
                proMenuItem.setVisible(true);
            }
        }
    }

    public void showNotificationMenu() {
        if (toolbarMenu != null) {
            MenuItem notificationMenuItem = toolbarMenu.findItem(R.id.notification_menu);
            notificationMenuItem.setVisible(true);
        }
    }

    public void hideNotificationMenu() {
        if (toolbarMenu != null) {
            MenuItem notificationMenuItem = toolbarMenu.findItem(R.id.notification_menu);
            notificationMenuItem.setVisible(false);
        }
    }

    public void setToolbarMenuListener(ToolbarMenuListener toolbarMenuListener) {
        this.toolbarMenuListener = toolbarMenuListener;
    }

    /**
     * Sets both fields at once; passing a null listener makes later clicks do nothing.
     */
    public void setToolbarMenu(Menu toolbarMenu, ToolbarMenuListener toolbarMenuListener) {
        this.toolbarMenu = toolbarMenu;
        this.toolbarMenuListener = toolbarMenuListener;
    }

    /**
     * The bottom navigation is hidden when search expands and shown again on close; returning
     * false keeps SearchView's default close behaviour.
     */
    public void initSearchViewListener() {
        navigationDrawerView.getSearchView()
                .setOnCloseListener(() -> {
                    navigationDrawerView.getBottomNavigationView().setVisibility(View.VISIBLE);
                    return false;
                });
        navigationDrawerView.getSearchView().setOnSearchClickListener(
                view -> navigationDrawerView.getBottomNavigationView().setVisibility(View.GONE));

    }

    /**
     * The launching intent is reused, so the new instance receives the same extras; the current
     * instance is finished before the new one is started.
     */
    public void restartActivity() {
        Intent intent = activity.getIntent();
        activity.finish();
        activity.startActivity(intent);
    }

    /**
     * Implemented by the host and called from the toolbar action-view click handlers above.
     */
    public interface ToolbarMenuListener {
        void onClaimRefillProScanMenuClicked();

        void onNotificationMenuClicked();
    }
}
