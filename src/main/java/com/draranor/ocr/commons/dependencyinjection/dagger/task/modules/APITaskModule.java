/*
 * Supplies network task objects to injected controllers, each built around the single Activity
 * given at construction. All five methods are unscoped @Provides bindings, so every injection
 * point triggers a fresh call.
 */
package com.draranor.ocr.commons.dependencyinjection.dagger.task.modules;

import android.app.Activity;

import com.draranor.ocr.task.networkRelatedTask.PIOCRApiTasks.ClaimFreeProScanRefillTask;
import com.draranor.ocr.task.networkRelatedTask.PIOCRApiTasks.ImageScanTask;
import com.draranor.ocr.task.networkRelatedTask.PIOCRApiTasks.RemoteUtilityValueFetchingTask;
import com.draranor.ocr.task.networkRelatedTask.PIOCRApiTasks.UserInfoSetupTask;
import com.draranor.ocr.task.networkRelatedTask.PIOCRApiTasks.UserPurchaseInfoFetchingTask;

import dagger.Provides;

@dagger.Module
public class APITaskModule {
    private Activity activity;

    public APITaskModule(Activity activity) {
        this.activity = activity;
    }

    @Provides
    UserInfoSetupTask getUserInfoSetupTask(){
        return new UserInfoSetupTask(activity);
    }

    @Provides
    UserPurchaseInfoFetchingTask getUserPurchaseInfoFetchingTask(){
        return new UserPurchaseInfoFetchingTask(activity);
    }

    /**
     * Unlike the other four, this method uses the static getInstance accessor instead of a
     * constructor, so whether injection points share one object is decided by ImageScanTask.
     */
    @Provides
    ImageScanTask getImageScanTask(){
        return ImageScanTask.getInstance(activity);
    }

    @Provides
    ClaimFreeProScanRefillTask getClaimFreeProScanRefillTask(){
        return new ClaimFreeProScanRefillTask(activity);
    }

    @Provides
    RemoteUtilityValueFetchingTask getRemoteUtilityValueFetchingTask(){
        return new RemoteUtilityValueFetchingTask(activity);
    }

}
