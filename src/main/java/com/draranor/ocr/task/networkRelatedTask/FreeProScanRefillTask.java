/*
 * Runs the daily free pro-scan refill as a chain of Firebase callbacks. doInBackground starts a
 * ban check and a usage pull, then returns null without waiting. A successful pull stores the
 * usage locally, and when the balance is at or below the refill threshold it fetches the last
 * refill time. If that time falls on an earlier calendar day, purpose 1 only reports eligibility,
 * while purpose 2 pushes the topped-up usage and the new refill time. The i_e_f_r preference flag
 * records eligibility across these steps.
 */
package com.draranor.ocr.task.networkRelatedTask;

import android.app.Activity;
import android.os.AsyncTask;

import com.draranor.ocr.constants.enums.EventType;
import com.draranor.ocr.constants.enums.FireBaseDBRoot;
import com.draranor.ocr.constants.values.AppConstants;
import com.draranor.ocr.firebaseutil.ServerUtils;
import com.draranor.ocr.firebaseutil.model.Usage;
import com.draranor.ocr.task.utilityTasks.UtilityTask;
import com.draranor.ocr.util.AppSharedPref;
import com.draranor.ocr.util.SharedPrefUtils;

import java.util.Calendar;

public class FreeProScanRefillTask extends AsyncTask<Integer, Void, Long> implements ServerUtils.LastRefillTimeFetchListener,
        ServerUtils.UsagePullListener, ServerUtils.UsagePushListener, ServerUtils.LastRefillTimePushListener, ServerUtils.BannedUserInfoFetchListener {

    public interface Listener {
        void onFreeProScanRefillFailure();
        void onFreeProScanRefillEligibilityChecked();
        void onFreeProScanRefillSuccess();
    }

    private Activity activity;
    private long lastRefillTime;
    /**
     * Milliseconds since the epoch. currentTime is captured when usage arrives, so it must be set
     * before isTimeToRefill compares it with lastRefillTime.
     */
    private long currentTime;
    private Listener listener;
    /**
     * Taken from the first execute argument. A value other than 1 or 2 still sets i_e_f_r to true
     * when eligible, but then ends the chain without any listener call.
     */
    private int refillPurpose;

    public FreeProScanRefillTask(Activity activity) {
        this.activity = activity;
    }
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Long doInBackground(Integer... integers) {
        refillPurpose = integers[0];
        // Both requests are started one after the other. The ban result is only stored and does
        // not gate the refill chain.
        checkIfUserIsBanned();
        startRefillProcess();
        // The outcome arrives later through the callbacks, so onPostExecute receives null and
        // ignores it.
        return null;
    }

    @Override
    protected void onPostExecute(Long aLong) {
        super.onPostExecute(aLong);
    }

    private void checkIfUserIsBanned() {
        ServerUtils.getInstance(activity).checkIfUserIsBanned(this);
    }

    @Override
    public void onBannedUserInfoFetchSuccess(boolean isBanned) {
        // Stores the ban flag under i_u_b_f_i_a. A failed fetch leaves the previous value in
        // place.
        SharedPrefUtils.getInstance(activity).setBoolValue("i_u_b_f_i_a",isBanned);
    }

    @Override
    public void onBannedUserInfoFetchFailure() {

    }

    private void startRefillProcess() {
        ServerUtils.getInstance(activity).pullUsageFromFireBase(this, UtilityTask.getUsageTrackingNode(activity));
    }

    @Override
    public void onUsagePullFromFireBaseSuccess(Usage usage, FireBaseDBRoot dbRoot) {
        // Taken before the balance check, so the later day comparison uses the moment usage
        // arrived.
        fetchCurrentTime();
        AppSharedPref.setCurrentUsage(activity, usage);
        long currentProScanLeft = AppSharedPref.getTotalProScanLeft(activity);
        // At or below the threshold the chain continues, e.g. with a threshold of 5 a balance of 5
        // goes on, while 6 stops with i_e_f_r set to false.
        if (currentProScanLeft <= AppConstants.MINIMUM_BALANCE_FOR_FREE_REFILL) {
            fetchLastRefillTime();
        } else {
            SharedPrefUtils.getInstance(activity).setBoolValue("i_e_f_r",false);
            if(listener != null)
                listener.onFreeProScanRefillFailure();
        }
    }

    @Override
    public void onUsagePullFromFireBaseFailure(Object o) {
        if(listener != null) {
            listener.onFreeProScanRefillFailure();
        }
    }

    private void fetchCurrentTime() {
        Calendar cal = Calendar.getInstance();
        currentTime = cal.getTimeInMillis();
    }

    private void fetchLastRefillTime() {
        ServerUtils.getInstance(activity).pullLastRefillTimeFromFireBase(this, UtilityTask.getUsageTrackingNode(activity));
    }

    @Override
    public void onLastRefillTimeFetchSuccess(long lastRefillTime) {
        this.lastRefillTime = lastRefillTime;
        if(isTimeToRefill()) {
            SharedPrefUtils.getInstance(activity).setBoolValue("i_e_f_r",true);
            // 1: eligibility check only, 2: perform the refill
            if(refillPurpose == 1){
                if(listener != null) {
                    listener.onFreeProScanRefillEligibilityChecked();
                }
            }else if (refillPurpose == 2){
                    // The usage push and the refill-time push start together. Only the usage push
                    // reports back to the listener.
                    refillFreeProScan();
                    updateLastRefillTime();
            }
        } else {
            if(listener != null) {
                listener.onFreeProScanRefillFailure();
            }
        }
    }

    @Override
    public void onLastRefillTimeFetchFailure() {
        if(listener != null) {
            listener.onFreeProScanRefillFailure();
        }
    }

    private boolean isTimeToRefill() {
        // A current time at or before the stored time never refills. Otherwise a refill is due
        // when the day of year or the year differs in the default time zone. For example, 23:00 on
        // 31 December to 01:00 on 1 January differs in both. The year check catches the same day
        // number one year later.
        if(currentTime > lastRefillTime) {

            Calendar calendar1 = Calendar.getInstance();
            calendar1.setTimeInMillis(currentTime);
            int currentDay = calendar1.get(Calendar.DAY_OF_YEAR);

            Calendar calendar2 = Calendar.getInstance();
            calendar2.setTimeInMillis(lastRefillTime);
            int lastDay = calendar2.get(Calendar.DAY_OF_YEAR);
            if(currentDay != lastDay || calendar1.get(Calendar.YEAR) != calendar2.get(Calendar.YEAR))
                return true;
            else
                return false;
        } else {
            return false;
        }
    }

    private void refillFreeProScan() {
        Usage updatedUsage = getRefilledUsage();
        ServerUtils.getInstance(activity).pushUsageToFireBase(updatedUsage,
                this, null, UtilityTask.getUsageTrackingNode(activity));
    }

    private Usage getRefilledUsage() {
        long currentProScanLeft = AppSharedPref.getTotalProScanLeft(activity);

        // Adds the shortfall to the purchased total. For example, an allowance of 5 and a balance
        // of 2 give 3 extra, turning 10 purchased into 13 while the used count stays the same.
        long refillValue = AppConstants.DAILY_FREE_PRO_SCAN - currentProScanLeft;
        long totalPurchasedBalance = AppSharedPref.getTotalPurchasedProScan(activity);

        long updatedPurchasedBalance = totalPurchasedBalance + refillValue;

        long totalUsedProScan = AppSharedPref.getTotalUsedProScan(activity);

        return new Usage(updatedPurchasedBalance, totalUsedProScan);
    }

    @Override
    public void onUsagePushToFireBaseSuccess(Usage usage, EventType eventType) {
        // The pushed usage becomes the local copy, and i_e_f_r is cleared before success is
        // reported.
        AppSharedPref.setCurrentUsage(activity, usage);
        SharedPrefUtils.getInstance(activity).setBoolValue("i_e_f_r",false);
        if(listener != null) {
            listener.onFreeProScanRefillSuccess();
        }
    }

    @Override
    public void onUsagePushToFireBaseFailure(Object o) {
        if(listener != null) {
            listener.onFreeProScanRefillFailure();
        }
    }

    private void updateLastRefillTime() {
        ServerUtils.getInstance(activity).pushLastRefillTimeToFirebase(this, currentTime, UtilityTask.getUsageTrackingNode(activity));
    }

    /**
     * The refill-time push result, a failed ban fetch and the new-user notice trigger no action in
     * this class.
     */
    @Override
    public void onLastRefillTimePushSuccess() {

    }

    @Override
    public void onLastRefillTimePushFailure(Object o) {

    }

    @Override
    public void onNewUser(FireBaseDBRoot dbRoot) {

    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
