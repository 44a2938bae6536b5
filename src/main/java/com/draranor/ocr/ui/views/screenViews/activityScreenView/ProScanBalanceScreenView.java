/*
 * Builds the pro scan balance screen from its layout. It holds the user's name, email and picture,
 * the remaining pro scans, a container for purchased packages, buy and available-scan buttons, a
 * swipe-to-refresh wrapper and a card shown while subscription info is fetched. Views are bound in
 * the constructor, while every listener, including toolbar back and pull-to-refresh, is attached
 * only when initUserInteractions is called. User actions are forwarded to all registered
 * listeners, and controllers fill the views through the getters.
 */
package com.draranor.ocr.ui.views.screenViews.activityScreenView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.draranor.image_to_text_OCR_scanner.R;
import com.draranor.ocr.task.utilityTasks.UtilityTask;
import com.draranor.ocr.ui.views.screenViews.baseScreenView.BaseObservableScreenView;
import com.draranor.ocr.ui.views.screens.activityScreen.ProScanBalanceScreen;

import de.hdodenhof.circleimageview.CircleImageView;

public class ProScanBalanceScreenView extends BaseObservableScreenView<ProScanBalanceScreen.Listener>
        implements ProScanBalanceScreen {


    private Toolbar toolbar;
    private TextView userEmailView;
    private TextView userNameView;
    private TextView subscriptionTitleView;
    private TextView lastSubscribedTime;
    private TextView lastPurchaseDateView;
    private TextView proScanLeftView;
    private CircleImageView userImageView;
    private TextView buyProScanButton;
    private TextView availableProScanButton;
    private LinearLayout purchasedPackageContainer;
    private TextView totalPurchaseView;
    private TextView totalUsedView;
    private CardView userInfoView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private CardView fetchingSubscriptionInfoCard;
    private AppBarLayout appBarLayout;
    private CollapsingToolbarLayout collapsingToolbarLayout;

    public ProScanBalanceScreenView(LayoutInflater inflater, ViewGroup parent) {
        setRootView(inflater.inflate(R.layout.pro_scan_balance_screen_v2, parent, false));
        this.inflateUIElements();
    }

    @Override
    public void initUserInteractions() {
        initToolbarInteraction();
        // The lambdas forward taps without arguments, leaving the controller to decide what to
        // show.
        buyProScanButton.setOnClickListener(view -> {
            for (Listener listener : getListeners()) {
                listener.onBuyProScanButtonClicked();
            }
        });
        availableProScanButton.setOnClickListener(view -> {
            for (Listener listener : getListeners()) {
                listener.onAvailableProScanButtonClicked();
            }
        });
        // The user info card is clickable only when the UtilityTask.isLoggedInWithGamilUser check
        // fails for this context; otherwise taps on it are not reported. The check runs once here,
        // so a later change in login state has no effect on the handler until initUserInteractions
        // runs again.
        if (!UtilityTask.isLoggedInWithGamilUser(getContext())) {
            userInfoView.setOnClickListener(view -> {
                for (Listener listener : getListeners()) {
                    listener.onUserInfoViewClicked();
                }
            });
        }

        // Listeners are told of the pull. This class never clears the refreshing indicator, so a
        // listener must do that through getSwipeRefreshLayout.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            for (Listener listener : getListeners()) {
                listener.onSwipeRefreshed();
            }
        });
    }

    @Override
    public void inflateUIElements() {

        toolbar = findViewById(R.id.app_toolbar);
        // The icon and title are set in code from the context's resources.
        toolbar.setNavigationIcon(getContext().getResources().getDrawable(R.drawable.back_white));
        toolbar.setTitle(getContext().getResources().getString(R.string.pro_scan_balance));
        userNameView = findViewById(R.id.profile_name);
        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        userEmailView = findViewById(R.id.profile_email);
        userImageView = findViewById(R.id.profile_image);
        proScanLeftView = findViewById(R.id.num_of_pro_scan);
        purchasedPackageContainer = findViewById(R.id.purchased_package_container);
        buyProScanButton = findViewById(R.id.buy_pro_scan_button);
        userInfoView = findViewById(R.id.user_info_card);
        fetchingSubscriptionInfoCard = findViewById(R.id.fetching_subscription_info_card);
        availableProScanButton = findViewById(R.id.available_pro_scan_button);

    }

    private void initToolbarInteraction() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (Listener listener : getListeners()) {
                    // This screen calls onBackButtonPressed, not the onBackButtonClicked used by
                    // the other screen views, so listeners must implement that name.
                    listener.onBackButtonPressed();
                }
            }
        });
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public TextView getUserNameView() {
        return userNameView;
    }

    public TextView getUserEmailView() {
        return userEmailView;
    }

    public TextView getLastPurchaseDateView() {
        return lastPurchaseDateView;
    }

    public TextView getProScanLeftView() {
        return proScanLeftView;
    }

    public TextView getTotalPurchaseView() {
        return totalPurchaseView;
    }

    public TextView getTotalUsedView() {
        return totalUsedView;
    }

    public CircleImageView getUserImageView() {
        return userImageView;
    }

    public TextView getSubscriptionTitleView() {
        return subscriptionTitleView;
    }

    public TextView getLastSubscribedTime() {
        return lastSubscribedTime;
    }

    public LinearLayout getPurchasedPackageContainer() {
        return purchasedPackageContainer;
    }

    /**
     * Exposed so controllers can end the refresh animation after reloading data.
     */
    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return swipeRefreshLayout;
    }

    public CardView getFetchingSubscriptionInfoCard() {
        return fetchingSubscriptionInfoCard;
    }
}
