/*
 * Fills the pro-scan balance screen with the signed-in Google user's name, email and photo (or
 * guest placeholders), the remaining pro-scan count, a row per purchased pack, the current
 * subscription's title and renewal time, and the refresh spinner state. The class keeps the
 * activity from its constructor and the screen view from bindView, and every public method other
 * than bindView reads screenView, so bindView must run first. bindPurchaseInfo empties the package
 * container and rebuilds it with the one-time row followed by at most one subscription row.
 * Balances and subscription state are read from AppSharedPref, UtilityTask and IAPBillingHelper
 * each time a method runs, not cached here.
 */
package com.draranor.ocr.task.uiUpdateTasks.activityUiUpdateTasks;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.Purchase;
import com.bumptech.glide.Glide;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.draranor.image_to_text_OCR_scanner.R;
import com.draranor.ocr.constants.values.IAPValues;
import com.draranor.ocr.task.utilityTasks.UtilityTask;
import com.draranor.ocr.ui.views.screenViews.activityScreenView.ProScanBalanceScreenView;
import com.draranor.ocr.util.AppSharedPref;
import com.draranor.ocr.util.helpers.IAPBillingHelper;

import java.util.List;

public class ProScanBalanceUIUpdatingTask {
    private Activity activity;
    private ProScanBalanceScreenView screenView;

    public ProScanBalanceUIUpdatingTask(Activity activity) {
        this.activity = activity;
    }

    public void bindView(ProScanBalanceScreenView screenView) {
        this.screenView = screenView;
    }

    /**
     * If the user counts as logged in but getLastSignedInAccount returns null, nothing is written,
     * so the views keep whatever they showed before. The name is the display name when valid, else
     * one derived from the email; if the display name is invalid and the email is null, the
     * greeting prefix is shown with nothing after it.
     */
    public void bindUserInfo(){
        if (UtilityTask.isLoggedInWithGamilUser(activity)) {
            GoogleSignInAccount gAccount = GoogleSignIn.getLastSignedInAccount(activity);
            if (gAccount != null) {
                String userEmail = gAccount.getEmail();
                String userName = "";

                if (UtilityTask.isValidString(gAccount.getDisplayName())) {
                    userName = gAccount.getDisplayName();
                }
                if (!UtilityTask.isValidString(userName) && userEmail != null) {
                    userName = UtilityTask.getUserNameFromEmail(userEmail);
                }

                screenView.getUserNameView().setText(activity.getResources().getString(R.string.hi) + userName);
                screenView.getUserEmailView().setText(userEmail);
                Glide.with(activity).load(gAccount.getPhotoUrl()).into(screenView.getUserImageView());
            }
        } else {
            screenView.getUserNameView().setText(activity.getResources().getString(R.string.guest_user));
            screenView.getUserEmailView().setText(activity.getResources().getString(R.string.tap_to_login));
            Glide.with(activity).load(R.drawable.user).into(screenView.getUserImageView());
        }
    }

    /**
     * Builds the balance text from the total count plus an unlimited-scan suffix for subscribers.
     * For example, a balance of 25 for a subscriber shows "25", a line with "+", then the
     * unlimited single scan string, on three lines.
     */
    public void bindPurchaseInfo() {
        long proBalance = UtilityTask.getTotalLeftProScan(activity);
        String subscriptionCardString = "";

        if (UtilityTask.isSubscribedUser(activity)) {
            subscriptionCardString = "\n+\n" + activity.getResources().getString(R.string.unlimited_single_scan);
        }

        screenView.getProScanLeftView().setText(proBalance + subscriptionCardString);

        // The container is emptied first so that repeated refreshes replace the rows instead of
        // stacking duplicates.
        screenView.getPurchasedPackageContainer().removeAllViews();
        addOneTimePurchaseInfo();
        addSubscriptionPurchaseInfo();
    }

    /**
     * Added on every call, even with a zero balance; passing -1 as the validity makes the row read
     * "LifeTime".
     */
    private void addOneTimePurchaseInfo() {
        View packageSingleRow = getPurchasedPackSingleRow(
                activity.getResources().getString(R.string.silver_pack),
                AppSharedPref.getOneTimeLeftScan(activity) + activity.getResources().getString(R.string.single_or_batch_scan),
                -1L
        );
        screenView.getPurchasedPackageContainer().addView(packageSingleRow);
    }

    /**
     * Platinum is checked before gold, so a user matching both gets only the platinum row. A
     * subscriber matching neither check, or a non-subscriber, gets no subscription row.
     */
    private void addSubscriptionPurchaseInfo() {
        if (UtilityTask.isSubscribedUser(activity)) {
            long validTime = AppSharedPref.getSubscriptionValidity(activity);
            if (IAPBillingHelper.isPlatinumPackUser(activity)) {
                View packageSingleRow = getPurchasedPackSingleRow(
                        activity.getResources().getString(R.string.platinum_pack),
                        activity.getResources().getString(R.string.unlimited_single_scan) +
                                "\n+ " + AppSharedPref.getSubscriptionLeftScan(activity) + activity.getResources().getString(R.string.usable_in_batch_scan),
                        validTime
                );
                screenView.getPurchasedPackageContainer().addView(packageSingleRow);
            } else if (IAPBillingHelper.isGoldPackUser(activity)) {
                View packageSingleRow = getPurchasedPackSingleRow(
                        activity.getResources().getString(R.string.gold_pack),
                        activity.getResources().getString(R.string.unlimited_single_scan),
                        validTime
                );
                screenView.getPurchasedPackageContainer().addView(packageSingleRow);
            }
        }
    }

    /**
     * Each purchase with a recognised gold SKU overwrites the title and renewal time, so the last
     * match in the list wins. Purchases with other SKUs are skipped, and a non-empty list with no
     * match leaves the title unchanged, for example still showing the fetching text. A null list
     * throws on size().
     */
    public void bindSubscriptionInfo(List<Purchase> purchasedPackList) {


        String goldPackName = activity.getResources().getString(R.string.gold_pack);
        String lastRenewedText = activity.getResources().getString(R.string.last_renewed);

        if (purchasedPackList.size() > 0) {
            for (Purchase purchase : purchasedPackList) {
                if (purchase.getSku().equals(IAPValues.GOLD_SMALL_PACK_ID)) {
                    screenView.getSubscriptionTitleView().setText(goldPackName + " (" + activity.getResources().getString(R.string.weekly_pack) + ")");
                    screenView.getLastSubscribedTime().setText(lastRenewedText + UtilityTask.getHumanReadableTime(purchase.getPurchaseTime(), false));
                } else if (purchase.getSku().equals(IAPValues.GOLD_MEDIUM_PACK_ID)) {
                    screenView.getSubscriptionTitleView().setText(goldPackName +
                            " (" + activity.getResources().getString(R.string.monthly_pack) + ")");
                    screenView.getLastSubscribedTime().setText(lastRenewedText + UtilityTask.getHumanReadableTime(purchase.getPurchaseTime(), false));
                } else if (purchase.getSku().equals(IAPValues.GOLD_LARGE_PACK_ID)) {
                    screenView.getSubscriptionTitleView().setText(goldPackName +
                            " (" + activity.getResources().getString(R.string.yearly_pack) + ")");
                    screenView.getLastSubscribedTime().setText(lastRenewedText + UtilityTask.getHumanReadableTime(purchase.getPurchaseTime(), false));
                }
            }
        } else {
            screenView.getSubscriptionTitleView().setText(
                    activity.getResources().getString(R.string.no_subscription_found));
        }
    }

    /**
     * Placeholder title that bindSubscriptionInfo replaces once purchases arrive.
     */
    public void showFetchingSubscriptionInfo() {
        screenView.getSubscriptionTitleView().setText(
                activity.getResources().getString(R.string.fetching_subscription_info));
    }

    /**
     * The spinner and the fetching card are always switched together; showSwipeRefreshSpinner is
     * the matching opposite.
     */
    public void hideSwipeRefreshSpinner() {
        screenView.getSwipeRefreshLayout().setRefreshing(false);
        screenView.getFetchingSubscriptionInfoCard().setVisibility(View.GONE);
    }

    public void showSwipeRefreshSpinner() {
        screenView.getSwipeRefreshLayout().setRefreshing(true);
        screenView.getFetchingSubscriptionInfoCard().setVisibility(View.VISIBLE);
    }

    /**
     * The row is inflated without a parent and the caller adds it to the container. The date is
     * formatted even for -1, but that text is then replaced with "LifeTime".
     */
    private View getPurchasedPackSingleRow(String packName, String packDescription, long validTime) {
        View packageSingleRow = activity.getLayoutInflater().inflate(
                R.layout.purchased_package_single_row, null, false);
        TextView purchasedPackTitleView = packageSingleRow.findViewById(R.id.pack_title_view);
        TextView purchasedPackBalanceView = packageSingleRow.findViewById(R.id.pack_balance_view);
        TextView purchasedPackValidTimeView = packageSingleRow.findViewById(R.id.pack_valid_time_view);
        purchasedPackTitleView.setText(packName);
        purchasedPackBalanceView.setText(packDescription);
        String expirationTimeString = UtilityTask.getHumanReadableDate(validTime, false);
        purchasedPackValidTimeView.setText(validTime == -1 ? "LifeTime" : expirationTimeString);
        return packageSingleRow;
    }
}
