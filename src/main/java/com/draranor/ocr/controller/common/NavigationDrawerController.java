/*
 * Drives the main screen's navigation drawer, bottom tabs, toolbar menu and search box. The
 * constructor injects every @Inject field through the base task component, and the host activity
 * then forwards its lifecycle calls here. Startup in onCreate resets a stale scan flag, checks
 * existing purchases, counts the app start for the web-version and upgrade popups, offers the
 * what's-new dialog and starts temp-file cleanup. If the purchase check succeeds and the device is
 * online, it can lead to a server usage fetch that refreshes the claim-refill menu. bindView must
 * run before onStart, because onStart, onStop and the keyboard listener all use the bound view.
 * Fragments are created lazily, cached in fields and reused on later navigation.
 */
package com.draranor.ocr.controller.common;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.SearchView;

import androidx.fragment.app.Fragment;

import com.draranor.image_to_text_OCR_scanner.R;
import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.AsyncTaskModule;
import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.DialogShowingTaskModule;
import com.draranor.ocr.constants.enums.BillingSetupPurpose;
import com.draranor.ocr.constants.values.AppConstants;
import com.draranor.ocr.controller.fragmentController.SavedFileController;
import com.draranor.ocr.controller.fragmentController.ScannedPDFOutputScreenController;
import com.draranor.ocr.controller.fragmentController.ScannedPDFScreenController;
import com.draranor.ocr.dependencyProviders.IntentProvider;
import com.draranor.ocr.task.OCRApiTasks.services.OCRScanningService;
import com.draranor.ocr.task.appBehaviorTrackingTask.UnfinishedScanTrackingTask;
import com.draranor.ocr.task.dialogShowingTasks.ClaimProScanDialogShowingTask;
import com.draranor.ocr.task.networkRelatedTask.PIOCRApiTasks.ClaimFreeProScanRefillTask;
import com.draranor.ocr.task.networkRelatedTask.PIOCRApiTasks.UserPurchaseInfoFetchingTask;
import com.draranor.ocr.task.networkRelatedTask.inAppPurchaseTasks.ExistingPurchaseTrackingTask;
import com.draranor.ocr.task.networkRelatedTask.inAppPurchaseTasks.IAPListeners;
import com.draranor.ocr.task.uiUpdateTasks.activityUiUpdateTasks.NavigationDrawerUIUpdateTask;
import com.draranor.ocr.task.uiUpdateTasks.navigationTasks.ActivityNavigationTask;
import com.draranor.ocr.task.uiUpdateTasks.navigationTasks.FragmentNavigationTasks;
import com.draranor.ocr.task.userBehaviorTrackingTask.RateUSPopupTrackingTasks;
import com.draranor.ocr.task.userBehaviorTrackingTask.UpgradeToPremiumPopupTrackingTasks;
import com.draranor.ocr.task.utilityTasks.DialogManagementTask;
import com.draranor.ocr.task.utilityTasks.GoogleSignInTask;
import com.draranor.ocr.task.utilityTasks.TextElementSharingTasks;
import com.draranor.ocr.task.utilityTasks.UtilityTask;
import com.draranor.ocr.ui.fragments.homeScreenFragments.HomeScreenFragment;
import com.draranor.ocr.ui.fragments.homeScreenFragments.MoreFragment;
import com.draranor.ocr.ui.fragments.homeScreenFragments.OCROutputFragment;
import com.draranor.ocr.ui.fragments.homeScreenFragments.OutputFragment;
import com.draranor.ocr.ui.fragments.homeScreenFragments.ScanPDFOutputFragment;
import com.draranor.ocr.ui.fragments.homeScreenFragments.ScannedPDFFragment;
import com.draranor.ocr.ui.views.screenViews.commons.NavigationDrawerView;
import com.draranor.ocr.ui.views.screenViews.fragmentScreenView.OutputScreenView;
import com.draranor.ocr.ui.views.screens.commons.NavigationDrawerScreen;
import com.draranor.ocr.util.AppSharedPref;
import com.draranor.ocr.util.SharedPrefUtils;
import com.draranor.ocr.util.helpers.LocalizationHelper;

import javax.inject.Inject;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

public class NavigationDrawerController extends BaseController implements NavigationDrawerScreen.Listener,
        IAPListeners.ExistingPurchaseVerificationListener, ClaimProScanDialogShowingTask.Listener,
        DialogManagementTask.RateUsPopupListener, DialogManagementTask.LanguageSelectionDialogListener,
        NavigationDrawerUIUpdateTask.ToolbarMenuListener, UserPurchaseInfoFetchingTask.RefillEligibilityCheckListener,
        ClaimFreeProScanRefillTask.Listener, GoogleSignInTask.LogoutListener, SearchView.OnQueryTextListener {

    private static final String TAG = "NavigationDrawerControl";
    /**
     * Supplied by the task component built from the constructor's activity; every preference,
     * service check and dialog call in this class goes through it.
     */
    @Inject
    Activity activity;

    @Inject
    GoogleSignInTask googleSignInTask;
    @Inject
    NavigationDrawerUIUpdateTask uiUpdateTask;
    @Inject
    DialogShowingTaskModule dialogShowingTaskModule;

    @Inject
    FragmentNavigationTasks fragmentNavigationTasks;
    @Inject
    UserPurchaseInfoFetchingTask userPurchaseInfoFetchingTask;

    @Inject
    ActivityNavigationTask activityNavigationTask;

    @Inject
    ClaimProScanDialogShowingTask claimProScanDialogShowingTask;

    @Inject
    UpgradeToPremiumPopupTrackingTasks upgradeToPremiumPopupTrackingTasks;

    @Inject
    ClaimFreeProScanRefillTask claimFreeProScanRefillTask;

    @Inject
    ExistingPurchaseTrackingTask existingPurchaseTrackingTask;

    @Inject
    RateUSPopupTrackingTasks rateUSPopupTrackingTasks;

    @Inject
    TextElementSharingTasks textElementSharingTasks;

    @Inject
    IntentProvider intentProvider;
    @Inject
    AsyncTaskModule asyncTaskModule;
    /**
     * Created on first navigation and then kept, so switching back to a tab shows the same
     * fragment instance.
     */
    private HomeScreenFragment homeFragment;
    private ScannedPDFFragment scannedPDFFragment;
    private OutputFragment outputFragment;
    private MoreFragment moreFragment;
    /**
     * Assigned only in bindView and null before that call.
     */
    private NavigationDrawerView screenView;

    @Inject
    UnfinishedScanTrackingTask unfinishedScanTrackingTask;

    public NavigationDrawerController(Activity activity) {
        getTaskComponent(activity).inject(this);
    }

    /**
     * The view is bound to the UI task before the profile area is set up, because that task works
     * on the bound view.
     */
    public void bindView(NavigationDrawerView view) {
        screenView = view;
        uiUpdateTask.bindView(screenView);
        uiUpdateTask.setupUserProfileView();
    }

    /**
     * Startup sequence. The count, web-version and upgrade steps skip themselves while
     * OCRScanningService is running, so reopening the screen during a scan neither counts as a
     * start nor pops those dialogs.
     */
    public void onCreate() {
        resetScanRunningFlag();
        checkExistingPurchase();
        incrementAppStartCount();
        tryToShowUpgradePremiumDialog();
        tryToShowWhatsNewDialog();
        cleanUpTempFiles();
    }

    /**
     * A stored "scanning" flag left true while the service is not actually running is cleared
     * here; it is left untouched while a scan really runs.
     */
    private void resetScanRunningFlag() {
        if (!UtilityTask.isServiceRunning(activity, OCRScanningService.class)) {
            unfinishedScanTrackingTask.setScanningServiceRunning(false);
        }
    }

    public void onResume() {
        checkIfMaintenanceAvailable();
    }

    private void tryToShowWhatsNewDialog() {
        UtilityTask.showWhatsNewDialog(activity, true);
    }

    private void incrementAppStartCount() {
        if (!UtilityTask.isServiceRunning(activity, OCRScanningService.class)) {
            // The count is incremented before the web-version and upgrade checks read it, so those
            // checks already see this start.
            upgradeToPremiumPopupTrackingTasks.incrementTotalAppStartCount();
            AppSharedPref.updateTotalAppStartToShowWhatsNewDialog(activity);
            tryToShowWebVersionPopUp();
        }
    }

    private void tryToShowWebVersionPopUp() {
        // Shows the web-version dialog once: at least two counted starts are needed and the shown
        // flag must be unset. For example, the first start gives a count of 1 and nothing happens,
        // while the second gives 2 and the dialog shows. The flag is set only after the dialog
        // actually appears, so a start where the activity is closing defers it to a later start.
        if (upgradeToPremiumPopupTrackingTasks.getTotalAppStart() >= 2 &&
                !AppSharedPref.isWebVersionPopupShown(activity)) {
            if (activity != null && !activity.isDestroyed() && !activity.isFinishing()
                    && !UtilityTask.isServiceRunning(activity, OCRScanningService.class)) {
                DialogManagementTask.showTryWebVersionDialog(activity);
                AppSharedPref.setWebVersionPopupShown(activity, true);
            }
        }
    }

    private void fetchUsageFromServer() {
        // The listener is registered before the fetch, so the eligibility callbacks reach this
        // controller.
        userPurchaseInfoFetchingTask.setRefillEligibilityCheckListener(this);
        userPurchaseInfoFetchingTask.fetchUserPurchaseInfo();
    }

    @Override
    public void onRefillEligibilityCheckSuccess() {
        uiUpdateTask.setClaimRefillMenu();
    }

    @Override
    public void onRefillEligibilityCheckFailure() {

    }

    @Override
    public void onNotificationMenuClicked() {
        showMaintenancePopup();
    }

    /**
     * The progress view appears first. The claim result then arrives in
     * onRefillFreeProScanSuccess, onRefillFreeProScanFailed or onNotEligibleForRefillFreeProScan.
     */
    private void tryToRefillFreeProScan() {
        claimProScanDialogShowingTask.showRefillProgressView();
        claimFreeProScanRefill();
    }

    private void claimFreeProScanRefill() {
        claimFreeProScanRefillTask.setListener(this);
        claimFreeProScanRefillTask.claimRefill();
    }

    @Override
    public void onRefillFreeProScanSuccess() {
        // The stored boolean is written before setClaimRefillMenu runs below.
        SharedPrefUtils.getInstance(activity).setBoolValue("i_e_f_r", false);
        claimProScanDialogShowingTask.showRefillDoneView();
        uiUpdateTask.setClaimRefillMenu();
    }

    @Override
    public void onRefillFreeProScanFailed(String message) {

    }

    @Override
    public void onNotEligibleForRefillFreeProScan() {
        claimProScanDialogShowingTask.showNotEligibleForRefillView();
    }

    @Override
    public void onUserProfileClicked() {
        // Both flags are passed as true here, whereas logout passes (true, false).
        activityNavigationTask.toWelcomeActivity(true, true);
    }

    /**
     * Listeners are registered whenever the screen starts and removed in onStop, so the view and
     * dialog callbacks arrive only between onStart and onStop.
     */
    public void onStart() {
        screenView.registerListener(this);
        claimProScanDialogShowingTask.registerListener(this);
        uiUpdateTask.setClaimRefillMenu();
    }

    public void onStop() {
        screenView.unregisterListener(this);
        claimProScanDialogShowingTask.unregisterListener();
    }

    @Override
    public void onNavigationDrawerItemClicked(int id) {
        // Drawer items either reuse the cached home fragment with its fixed title, or open
        // activities, dialogs, rate/share actions or URLs. An id not listed here does nothing.
        switch (id) {
            case R.id.nav_home_menu:
                if (homeFragment == null) {
                    homeFragment = HomeScreenFragment.newInstance();
                }
                fragmentNavigationTasks.toHomeScreen(homeFragment);
                uiUpdateTask.updateToolbarTitle("PIOCR");
                break;
            case R.id.nav_purchase_info_menu:
                activityNavigationTask.toProScanBalanceActivity(intentProvider.getProScanBalanceIntent(), false);
                break;
            case R.id.nav_saved_file_menu:
                activityNavigationTask.toSavedFileScreen(false, 2);
                break;
            case R.id.nav_pro_version:
                activityNavigationTask.toBuyProScan(intentProvider.getBuyProScanIntent(), false, null);
                break;
            case R.id.nav_rate:
                textElementSharingTasks.rateApp();
                break;
            case R.id.nav_share:
                textElementSharingTasks.shareApp();
                break;
            case R.id.nav_privacy_policy:
                DialogManagementTask.showPrivacyPolicyDialog(activity);
                break;
            case R.id.nav_feedback:
                textElementSharingTasks.openEmailApp("feedback@mail.example ");
                break;
            case R.id.nav_whats_new:
                DialogManagementTask.showWhatsNewDialog(activity, false);
                break;
            case R.id.nav_logout:
                logoutUser();
                break;
            case R.id.nav_web_version:
                textElementSharingTasks.openURL(AppConstants.WEB_VERSION_URL);
                break;
            case R.id.nav_ios_version:
                textElementSharingTasks.openURL(AppConstants.IOS_VERSION_URL);
                break;
            case R.id.nav_set_language:
                DialogManagementTask.showLanguageSelectionDialog(activity, this);
                break;
        }
    }

    /**
     * The listener is set first, so the outcome reaches onGoogleLogoutSuccess or
     * onGoogleLogoutFailed.
     */
    private void logoutUser() {
        googleSignInTask.setLogoutListener(this);
        googleSignInTask.logoutUser();
    }

    @Override
    public void onGoogleLogoutSuccess() {
        SharedPrefUtils.getInstance(activity).setBoolValue("i_l_i_w_gmail", false);
        SharedPrefUtils.getInstance(activity).setBoolValue("i_a_l_i_u", false);
        activityNavigationTask.toWelcomeActivity(true, false);
    }

    /**
     * Handled exactly like success: both stored login flags are cleared and the welcome screen
     * opens, so the app ends up logged out locally even if the sign-out call fails.
     */
    @Override
    public void onGoogleLogoutFailed() {
        SharedPrefUtils.getInstance(activity).setBoolValue("i_l_i_w_gmail", false);
        SharedPrefUtils.getInstance(activity).setBoolValue("i_a_l_i_u", false);
        activityNavigationTask.toWelcomeActivity(true, false);
    }

    /**
     * Going back changes the fragment without passing through the click handlers, so the title and
     * highlighted tab are re-synced from the current fragment's tag.
     */
    public void onBackPressed() {
        uiUpdateTask.updateToolbarTitle(fragmentNavigationTasks.getCurrentFragmentTag());
        uiUpdateTask.highlightBottomNav(fragmentNavigationTasks.getCurrentFragmentTag());
    }

    private void initKeyboardStateListener() {
        // Only the closing event acts: the bottom navigation is made visible again when the
        // keyboard hides, and nothing here changes it on open.
        KeyboardVisibilityEvent.setEventListener(activity, isOpen -> {
            if (!isOpen) screenView.getBottomNavigationView().setVisibility(View.VISIBLE);
        });
    }

    /**
     * The home fragment is shown after creation and the keyboard listener is installed. The cached
     * home fragment is reused if one already exists.
     */
    public void onPostCreate(Intent intent) {
        if (homeFragment == null) {
            homeFragment = HomeScreenFragment.newInstance();
        }
        fragmentNavigationTasks.toHomeScreen(homeFragment);
        uiUpdateTask.updateToolbarTitle("PIOCR");
        initKeyboardStateListener();
    }

    public void onOptionsItemSelected(MenuItem item) {
        // Only pro_menu is handled; any other item is ignored.
        switch (item.getItemId()) {
            case R.id.pro_menu:
                activityNavigationTask.toBuyProScan(intentProvider.getBuyProScanIntent(), false, null);
                break;
        }
    }

    private void showMaintenancePopup() {
        // The running state is read at call time; checkIfMaintenanceAvailable calls this for both
        // upcoming and running maintenance, so the dialog is told which case applies.
        boolean isMaintenanceRunning = UtilityTask.isMaintenanceRunning(activity);
        dialogShowingTaskModule.getAppMaintenanceDialogShowingTask().showAppMaintenanceDialog(true, isMaintenanceRunning);
    }

    private void tryToShowUpgradePremiumDialog() {

        // Stops when the activity is going away, a scan is running, the user is subscribed, or the
        // one-time pro-scan balance exceeds MINIMUM_BALANCE_FOR_FREE_REFILL. Only non-subscribed
        // users with a low balance reach the count check.
        if (activity.isDestroyed() ||
                activity.isFinishing() ||
                UtilityTask.isServiceRunning(activity, OCRScanningService.class) ||
                UtilityTask.isSubscribedUser(activity) ||
                AppSharedPref.getOneTimeProScanLeft(activity) > AppConstants.MINIMUM_BALANCE_FOR_FREE_REFILL) {
            return;
        }

        // Example: incrementAppStartCount has just raised the count to 3, so this start opens the
        // buy screen and resets the count. Starts blocked by the guards above never reset the
        // count, so the >= test fires on the first start that gets past them.
        if (upgradeToPremiumPopupTrackingTasks.getTotalAppStart() >= 3) {
            activityNavigationTask.toBuyProScan(intentProvider.getBuyProScanIntent(), false, null);
            upgradeToPremiumPopupTrackingTasks.resetTotalAppStart();
        }
    }

    public void onCreateOptionsMenu(Menu menu) {
        // The toolbar menu is built with this as listener before the refill, notification and
        // search setup that use it.
        uiUpdateTask.setToolbarMenu(menu, this);
        uiUpdateTask.setClaimRefillMenu();
        uiUpdateTask.setNotificationMenu();
        uiUpdateTask.initSearchViewListener();
        if (UtilityTask.isAnonymousLoggedInUser(activity)) {
            uiUpdateTask.hideLogoutOption();
        }
        // Runs after the menu exists, so the notification item can be shown or hidden.
        checkIfMaintenanceAvailable();
    }

    @Override
    public void onClaimRefillProScanMenuClicked() {
        claimProScanDialogShowingTask.showClaimFreeProScanDialog();
    }

    @Override
    public void onClaimRefillOptionClicked() {
        tryToRefillFreeProScan();
    }

    /**
     * After a successful refill the dialog closes. The rate-us popup follows only if the user has
     * not tapped rate-us before.
     */
    @Override
    public void onGotItButtonClickedAfterRefillSuccess() {
        claimProScanDialogShowingTask.dismissDialog();

        if (!rateUSPopupTrackingTasks.isRateUsClicked()) {
            DialogManagementTask.showRateUsPopUpDialog(activity, this);
        }
    }

    @Override
    public void onRateUsButtonClicked() {
        // The flag is stored before opening the store page, so
        // onGotItButtonClickedAfterRefillSuccess will not offer the popup again.
        rateUSPopupTrackingTasks.setRateUsClicked(true);
        textElementSharingTasks.rateApp();
    }

    @Override
    public void onLanguageOptionSelected(String language) {
        // The locale is applied now, persisted for later launches, and then the activity restarts
        // so its views reload in the chosen language.
        LocalizationHelper.setAppLocale(activity, language);
        AppSharedPref.setUserSelectedLocale(activity, language);
        uiUpdateTask.restartActivity();
    }

    private void checkExistingPurchase() {
        // The listener is registered before execute, so the result arrives via one of the three
        // purchase-verification callbacks below.
        existingPurchaseTrackingTask.setExistingPurchaseVerificationListener(this);
        existingPurchaseTrackingTask.execute(BillingSetupPurpose.FETCH_EXISTING_ALL_PURCHASE_INFO);
    }

    @Override
    public void onExistingPurchaseConsumedAndVerified() {
        // The server usage fetch needs a connection; offline it is skipped with no retry here.
        if (UtilityTask.isInternetAvailable(activity))
            fetchUsageFromServer();

    }

    @Override
    public void onNoExistingSubscriptionToVerify() {

    }

    @Override
    public void onNoExistingOneTimePurchaseToVerify() {
        // Same as the verified case: a server fetch only when online, which may enable the refill
        // menu through onRefillEligibilityCheckSuccess.
        if (UtilityTask.isInternetAvailable(activity))
            fetchUsageFromServer();
    }

    private void fetchDailyFreeProScanValue() {

    }

    private void cleanUpTempFiles() {
        asyncTaskModule.getCleanUpTask().execute();
    }

    /**
     * Called from onResume and onCreateOptionsMenu. The popup shows once per maintenance period:
     * the shown flag is set after showing, and cleared only when no maintenance is coming or
     * running, so the next period shows it again.
     */
    private void checkIfMaintenanceAvailable() {
        if (UtilityTask.isMaintenanceComing(activity) || UtilityTask.isMaintenanceRunning(activity)) {
            // Guarded so that an exception while changing the menu item does not stop the
            // popup-flag logic that follows.
            try {
                uiUpdateTask.showNotificationMenu();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!AppSharedPref.isMaintenancePopupShown(activity)) {
                showMaintenancePopup();
                AppSharedPref.setMaintenancePopupShown(activity, true);
            }
        } else {
            try {
                uiUpdateTask.hideNotificationMenu();
            } catch (Exception e) {
                e.printStackTrace();
            }
            AppSharedPref.setMaintenancePopupShown(activity, false);
        }
    }

    @Override
    public void onBottomNavigationItemClicked(int id) {
        // The bottom tabs follow the drawer pattern: each fragment is created once and reused. The
        // Output and PDF titles come from string resources, while Home and More use fixed text.
        switch (id) {
            case R.id.output_menu:
                if (outputFragment == null) {
                    outputFragment = OutputFragment.newInstance();
                }
                fragmentNavigationTasks.toOutputScreen(outputFragment);
                uiUpdateTask.updateToolbarTitle(activity.getResources().getString(R.string.output));
                break;
            case R.id.home_menu:
                if (homeFragment == null) {
                    homeFragment = HomeScreenFragment.newInstance();
                }
                fragmentNavigationTasks.toHomeScreen(homeFragment);
                uiUpdateTask.updateToolbarTitle("PIOCR");
                break;
            case R.id.pdf_doc_menu:
                if (scannedPDFFragment == null) {
                    scannedPDFFragment = ScannedPDFFragment.newInstance();
                }
                fragmentNavigationTasks.toScannedPDFScreen(scannedPDFFragment);
                uiUpdateTask.updateToolbarTitle(activity.getResources().getString(R.string.pdf_docs));
                break;
            case R.id.more_menu:
                if (moreFragment == null) {
                    moreFragment = MoreFragment.newInstance();
                }
                fragmentNavigationTasks.toMoreScreen(moreFragment);
                uiUpdateTask.updateToolbarTitle("More");
                break;
        }
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit handling to SearchView; filtering happens on each text
        // change instead.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        String query = newText;
        Fragment currentFragment = fragmentNavigationTasks.getCurrentFragment();
        if (currentFragment instanceof OutputFragment) {
            OutputScreenView outputScreenView = ((OutputFragment) currentFragment).getScreenView();
            // The page is looked up from the adapter by the pager's current index, so the filter
            // applies only to the page being shown.
            int viewPagerItemIndex = outputScreenView.getViewPager().getCurrentItem();
            Fragment fragment = outputScreenView.getViewPagerAdapter().getItem(viewPagerItemIndex);
            if (fragment instanceof OCROutputFragment) {
                SavedFileController savedFileController = ((OCROutputFragment) fragment).getController();
                if (savedFileController != null) {
                    savedFileController.performFilter(query);
                }
            } else if (fragment instanceof ScanPDFOutputFragment) {
                ScannedPDFOutputScreenController scannedPDFOutputScreenController = ((ScanPDFOutputFragment) fragment).getController();
                if (scannedPDFOutputScreenController != null) {
                    scannedPDFOutputScreenController.performFilter(query);
                }
            }
        } else if (currentFragment instanceof ScannedPDFFragment) {
            ScannedPDFScreenController controller = ((ScannedPDFFragment) currentFragment).getController();
            if (controller != null) {
                controller.performFilter(query);
            }
        }
        return false;
    }
}
