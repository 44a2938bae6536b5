/*
 * Keeps the purchased and used pro-scan counts in step between local storage and Firebase. It
 * drives a chain of asynchronous ServerUtils calls whose results return through the callback
 * methods here. pullUsageFromFireBase checks the email node and then the device-ID node, while
 * initSetupWithDeviceID uses only the device-ID node. Found or new usage is cached with sync flags
 * and the app version code is pushed. After that the device-ID node is cleared when migrating, or
 * setup is reported finished. The two mode flags set by the entry points steer every later
 * callback.
 */
package com.draranor.ocr.task.userBehaviorTrackingTask;

import android.app.Activity;
import android.provider.Settings;

import com.draranor.ocr.constants.enums.EventType;
import com.draranor.ocr.constants.enums.FireBaseDBRoot;
import com.draranor.ocr.firebaseutil.ServerUtils;
import com.draranor.ocr.firebaseutil.model.Usage;
import com.draranor.ocr.task.utilityTasks.UtilityTask;
import com.draranor.ocr.util.AIBUtils;
import com.draranor.ocr.util.AppSharedPref;
import com.draranor.ocr.util.SharedPrefUtils;

public class IAPUsageTrackingTask implements ServerUtils.UsagePullListener, ServerUtils.UsagePushListener,
        ServerUtils.DeviceIDNodeNullifyListener, ServerUtils.VersionCodePushListener {
    private static final String TAG = IAPUsageTrackingTask.class.getSimpleName();

    private Activity activity;
    private SharedPrefUtils sharedPrefUtils;
    private ServerUtils serverUtils;
    private String deviceID;
    private Listener listener;
    /**
     * Set by initSetupWithDeviceID and never reset in this class. While true, usage found under
     * the device ID is cached as it is instead of being moved to the email node, and
     * using_email_node is stored as false.
     */
    private boolean isSkippingLogin = false;
    private SetupProgressListener setupProgressListener;
    /**
     * Overwritten by each pullUsageFromFireBase call. When true, a successful version-code push is
     * followed by clearing the device-ID node before setup is reported finished.
     */
    private boolean isUserMigrating = false;

    public IAPUsageTrackingTask(Activity activity) {
        this.activity = activity;
        this.serverUtils = ServerUtils.getInstance(activity);
        this.sharedPrefUtils = SharedPrefUtils.getInstance(activity);
        this.deviceID = Settings.Secure.getString(activity.getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setSetupProgressListener(SetupProgressListener setupProgressListener) {
        this.setupProgressListener = setupProgressListener;
    }

    /**
     * Every notification checks for null, so callbacks that arrive later still run their server
     * steps but tell nobody.
     */
    public void unregisterListeners() {
        this.setupProgressListener = null;
        this.listener = null;
    }

    public void pullUsageFromFireBase(boolean isUserMigrating) {
        this.isUserMigrating = isUserMigrating;
        initUsageUtils();
        // When a cache exists and the device is online, only the device-ID node is pulled. When a
        // cache exists and the device is offline, nothing is called and no listener is notified.
        if (!isUsageValueCached()) {
            if (isInternetConnected()) {
                serverUtils.pullUsageFromFireBase(this, FireBaseDBRoot.USER_EMAIL);
            } else {
                notifyNoInternetConnection();
            }

        } else {
            if (isInternetConnected()){
                pullUsageFromFireBaseUsingDeviceID();
            }

        }
    }

    public void initSetupWithDeviceID() {
        initUsageUtils();
        // With no cache, the device-ID node is pulled. With a cache, the local counts are pushed
        // as an existing user instead.
        if (!isUsageValueCached()) {
            isSkippingLogin = true;
            if (isInternetConnected()) {
                pullUsageFromFireBaseUsingDeviceID();
            } else {
                notifyNoInternetConnection();
            }
        } else {
            pushExistingUserInfoToFireBase();
        }
    }

    private void pullUsageFromFireBaseUsingDeviceID() {
        serverUtils.pullUsageFromFireBase(this, FireBaseDBRoot.DEVICE_ID);
    }

    private boolean isUsageValueCached() {
        initSharedPrefUtils();
        boolean isSharedPrefSynced = sharedPrefUtils.getBoolValue(
                "_key_updated_sharedpref_from_db", false);

        boolean isDatabaseSynced = sharedPrefUtils.getBoolValue(
                "_key_updated_db_from_sharedpref", false);

        // Both flags are set together only in cacheUsageValueFromFireBase, so a cache counts only
        // after a sync has passed through that method.
        return isSharedPrefSynced && isDatabaseSynced;
    }

    private boolean isInternetConnected() {
        return AIBUtils.isNetworkPresent(activity);
    }

    private void notifyNoInternetConnection() {
        if (setupProgressListener != null) {
            setupProgressListener.onNoInternet();
        }
    }

    private void notifySetupFinished() {
        if (setupProgressListener != null) {
            setupProgressListener.onSetupFinished();
        }
    }

    private void initUsageUtils() {
        if (serverUtils == null) {
            serverUtils = ServerUtils.getInstance(activity);
        }
    }

    private void initSharedPrefUtils() {
        if (sharedPrefUtils == null) {
            sharedPrefUtils = SharedPrefUtils.getInstance(activity);
        }
    }

    /**
     * Final local step for pulled, moved or new usage. It stores the counts, marks both sync
     * directions as done, and starts the version-code push that leads to onVersionCodePushSuccess.
     */
    private void cacheUsageValueFromFireBase(Usage usage) {
        AppSharedPref.setTotalPurchasedProScan(activity, usage.getTotalPurchased());
        AppSharedPref.setTotalUsedProScan(activity, usage.getTotalUsed());
        initSharedPrefUtils();

        sharedPrefUtils.setBoolValue("_key_updated_sharedpref_from_db", true);

        sharedPrefUtils.setBoolValue("_key_updated_db_from_sharedpref", true);

        sharedPrefUtils.setBoolValue("using_shared_pref", true);
        if(isSkippingLogin) {
            sharedPrefUtils.setBoolValue("using_email_node", false);
        } else {
            sharedPrefUtils.setBoolValue("using_email_node", true);
        }

        // Zero remaining one-time scans still sets the flag to true. Only a negative value sets it
        // to false.
        if (AppSharedPref.getOneTimeProScanLeft(activity) >= 0) {
            sharedPrefUtils.setBoolValue("ad_subscription_key", true);
        } else {
            sharedPrefUtils.setBoolValue("ad_subscription_key", false);
        }

        pushVersionCodeToFireBase();
    }

    private void moveUsageValueFromDeviceIDToEmail(Usage usage) {
        if(isInternetConnected()) {
            serverUtils.moveUsageFromDeviceIDToEmail(
                    usage,
                    this,
                    EventType.MOVE_USAGE_FROM_DEVICE_ID_TO_EMAIL);
        } else {
            notifyNoInternetConnection();
        }
    }

    private void pushNewUserInfo(Usage usage) {
        if(isInternetConnected()) {
            initUsageUtils();
            serverUtils.pushUsageToFireBase(usage, this,
                    EventType.PUSH_NEW_USER_USAGE_INFO, UtilityTask.getUsageTrackingNode(activity));
        } else {
            notifyNoInternetConnection();
        }
    }

    private void pushExistingUserInfoToFireBase() {
        if(isInternetConnected()) {
            Usage usage = AppSharedPref.getCurrentUsage(activity);
            serverUtils.pushUsageToFireBase(
                    usage,
                    this,
                    EventType.PUSH_EXISTING_USER_USAGE_INFO,
                    UtilityTask.getUsageTrackingNode(activity));
        } else {
            notifyNoInternetConnection();
        }
    }

    private void nullifyDeviceIdNode() {
        serverUtils.nullifyDeviceIdNode(this);
    }

    private void pushVersionCodeToFireBase(){
        serverUtils.pushAppVersionCodeToFirebase(this, UtilityTask.getUsageTrackingNode(activity));
    }

    /**
     * An email-node hit is cached directly. A device-ID hit is also cached directly in device-ID
     * mode; otherwise it is moved to the email node, and the result of that move arrives in
     * onUsagePushToFireBaseSuccess.
     */
    @Override
    public void onUsagePullFromFireBaseSuccess(Usage usage, FireBaseDBRoot fireBaseDBRoot) {
        if (fireBaseDBRoot == FireBaseDBRoot.USER_EMAIL) {
            cacheUsageValueFromFireBase(usage);
        } else if (fireBaseDBRoot == FireBaseDBRoot.DEVICE_ID) {
            if (isSkippingLogin) {
                //NO NEED TO MIGRATE TO EMAIL
                cacheUsageValueFromFireBase(usage);
            } else {
                //move the data to EMAIL Node
                moveUsageValueFromDeviceIDToEmail(usage);
            }
        }

    }

    /**
     * Reports the failure to both listeners. The setup chain ends here and this class makes no
     * retry.
     */
    @Override
    public void onUsagePullFromFireBaseFailure(Object errorMsg) {
        if (listener != null) {
            listener.onUsagePullFromFireBaseFailure(errorMsg);
        }
        if (setupProgressListener != null) {
            setupProgressListener.onSetupInterrupted();
        }
    }

    /**
     * A miss on the email node falls back to the device-ID node. A miss there as well means a new
     * user, so default limits are stored locally and pushed.
     */
    @Override
    public void onNewUser(FireBaseDBRoot fireBaseDBRoot) {
        if (fireBaseDBRoot == FireBaseDBRoot.USER_EMAIL) {
            //new user is found in email node check the device node
            pullUsageFromFireBaseUsingDeviceID();

        } else if (fireBaseDBRoot == FireBaseDBRoot.DEVICE_ID) {
            //new user is found, need to initialize the default values
            AppSharedPref.initDefaultProScanLimit(activity);
            Usage usage = new Usage();
            usage.setTotalPurchased(AppSharedPref.getTotalPurchasedProScan(activity));
            usage.setTotalUsed(AppSharedPref.getTotalUsedProScan(activity));
            pushNewUserInfo(usage);
            // Fires as soon as the push starts, not after it succeeds.
            if (listener != null) {
                listener.onNewUser();
            }
        }
    }

    @Override
    public void onUsagePushToFireBaseSuccess(Usage usage, EventType eventType) {
        // Both branches end in a version-code push: the first through cacheUsageValueFromFireBase
        // and the second directly. Example: after PUSH_NEW_USER_USAGE_INFO succeeds, the pushed
        // counts are cached, the sync flags are set and the version code is sent.
        if (eventType != EventType.PUSH_EXISTING_USER_USAGE_INFO) {
            cacheUsageValueFromFireBase(usage);
        } else if (eventType == EventType.PUSH_EXISTING_USER_USAGE_INFO) {
            pushVersionCodeToFireBase();
        }
        if (listener != null) {
            listener.onUsagePushToFirebaseSuccess();
        }

    }

    @Override
    public void onUsagePushToFireBaseFailure(Object errorMsg) {
        if (listener != null) {
            listener.onUsagePushToFirebaseFailure(errorMsg);
        }
        if (setupProgressListener != null) {
            setupProgressListener.onSetupInterrupted();
        }
    }

    @Override
    public void onVersionCodePushSuccess() {
        // Takes its value from the last pullUsageFromFireBase call. initSetupWithDeviceID leaves
        // it unchanged, and it defaults to false.
        if(isUserMigrating) {
            nullifyDeviceIdNode();
        } else {
            notifySetupFinished();
        }
    }

    @Override
    public void onVersionCodePushFailure(Object errorMsg) {

    }

    @Override
    public void onDeviceIDNodeNullifySuccess() {
        notifySetupFinished();
    }

    @Override
    public void onDeviceIDNodeNullifyFailure() {
    }

    public interface Listener {
        void onNewUser();
        void onUsagePullFromFireBaseSuccess();
        void onUsagePullFromFireBaseFailure(Object errorMsg);
        void onUsagePushToFirebaseSuccess();
        void onUsagePushToFirebaseFailure(Object errorMsg);
    }

    public interface SetupProgressListener {
        void onNoInternet();
        void onSetupInterrupted();
        void onSetupFinished();
    }


}
