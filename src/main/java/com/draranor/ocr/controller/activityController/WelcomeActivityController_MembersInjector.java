/*
 * Fills the eleven @Inject fields of WelcomeActivityController from Provider instances. The
 * constructor and create only store the providers. injectMembers calls get() on each provider once
 * per injection, in field-declaration order, and assigns each result through the static inject
 * methods. Those methods write the controller's package-private fields directly, which works
 * because this class is in the same package.
 */
package com.draranor.ocr.controller.activityController;

import android.app.Activity;

import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.AsyncTaskModule;
import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.TaskModule;
import com.draranor.ocr.task.networkRelatedTask.PIOCRApiTasks.RemoteUtilityValueFetchingTask;
import com.draranor.ocr.task.networkRelatedTask.PIOCRApiTasks.UserInfoSetupTask;
import com.draranor.ocr.task.networkRelatedTask.inAppPurchaseTasks.ExistingPurchaseTrackingTask;
import com.draranor.ocr.task.networkRelatedTask.inAppPurchaseTasks.IAPProductDetailsFetchingTask;
import com.draranor.ocr.task.uiUpdateTasks.activityUiUpdateTasks.WelcomeScreenUIUpdateTask;
import com.draranor.ocr.task.uiUpdateTasks.navigationTasks.ActivityNavigationTask;
import com.draranor.ocr.task.userBehaviorTrackingTask.IAPUsageTrackingTask;
import com.draranor.ocr.task.utilityTasks.GoogleSignInTask;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WelcomeActivityController_MembersInjector
    implements MembersInjector<WelcomeActivityController> {
  /**
   * Each Provider is kept, not its value, so every injectMembers call asks it again. Whether that
   * gives a new or a shared object depends on how the provider is bound.
   */
  private final Provider<TaskModule> taskModuleProvider;

  private final Provider<AsyncTaskModule> asyncTaskModuleProvider;

  private final Provider<Activity> activityProvider;

  private final Provider<WelcomeScreenUIUpdateTask> uiUpdateTaskProvider;

  private final Provider<IAPUsageTrackingTask> iapUsageTrackingTaskProvider;

  private final Provider<IAPProductDetailsFetchingTask> iapBillingTasksProvider;

  private final Provider<GoogleSignInTask> googleSignInTaskProvider;

  private final Provider<ActivityNavigationTask> activityNavigationTaskProvider;

  private final Provider<ExistingPurchaseTrackingTask> existingPurchaseTrackingTaskProvider;

  private final Provider<UserInfoSetupTask> userInfoSetupTaskProvider;

  private final Provider<RemoteUtilityValueFetchingTask> remoteUtilityValueFetchingTaskProvider;

  /**
   * Only stores the providers. Nothing is fetched until injectMembers runs, so building this
   * injector has no side effects on the controller.
   */
  public WelcomeActivityController_MembersInjector(
      Provider<TaskModule> taskModuleProvider,
      Provider<AsyncTaskModule> asyncTaskModuleProvider,
      Provider<Activity> activityProvider,
      Provider<WelcomeScreenUIUpdateTask> uiUpdateTaskProvider,
      Provider<IAPUsageTrackingTask> iapUsageTrackingTaskProvider,
      Provider<IAPProductDetailsFetchingTask> iapBillingTasksProvider,
      Provider<GoogleSignInTask> googleSignInTaskProvider,
      Provider<ActivityNavigationTask> activityNavigationTaskProvider,
      Provider<ExistingPurchaseTrackingTask> existingPurchaseTrackingTaskProvider,
      Provider<UserInfoSetupTask> userInfoSetupTaskProvider,
      Provider<RemoteUtilityValueFetchingTask> remoteUtilityValueFetchingTaskProvider) {
    this.taskModuleProvider = taskModuleProvider;
    this.asyncTaskModuleProvider = asyncTaskModuleProvider;
    this.activityProvider = activityProvider;
    this.uiUpdateTaskProvider = uiUpdateTaskProvider;
    this.iapUsageTrackingTaskProvider = iapUsageTrackingTaskProvider;
    this.iapBillingTasksProvider = iapBillingTasksProvider;
    this.googleSignInTaskProvider = googleSignInTaskProvider;
    this.activityNavigationTaskProvider = activityNavigationTaskProvider;
    this.existingPurchaseTrackingTaskProvider = existingPurchaseTrackingTaskProvider;
    this.userInfoSetupTaskProvider = userInfoSetupTaskProvider;
    this.remoteUtilityValueFetchingTaskProvider = remoteUtilityValueFetchingTaskProvider;
  }

  /**
   * A static factory with the same parameter order as the constructor. Callers must pass the
   * providers in exactly this order, because several types would still compile if two were
   * swapped.
   */
  public static MembersInjector<WelcomeActivityController> create(
      Provider<TaskModule> taskModuleProvider,
      Provider<AsyncTaskModule> asyncTaskModuleProvider,
      Provider<Activity> activityProvider,
      Provider<WelcomeScreenUIUpdateTask> uiUpdateTaskProvider,
      Provider<IAPUsageTrackingTask> iapUsageTrackingTaskProvider,
      Provider<IAPProductDetailsFetchingTask> iapBillingTasksProvider,
      Provider<GoogleSignInTask> googleSignInTaskProvider,
      Provider<ActivityNavigationTask> activityNavigationTaskProvider,
      Provider<ExistingPurchaseTrackingTask> existingPurchaseTrackingTaskProvider,
      Provider<UserInfoSetupTask> userInfoSetupTaskProvider,
      Provider<RemoteUtilityValueFetchingTask> remoteUtilityValueFetchingTaskProvider) {
    return new WelcomeActivityController_MembersInjector(
        taskModuleProvider,
        asyncTaskModuleProvider,
        activityProvider,
        uiUpdateTaskProvider,
        iapUsageTrackingTaskProvider,
        iapBillingTasksProvider,
        googleSignInTaskProvider,
        activityNavigationTaskProvider,
        existingPurchaseTrackingTaskProvider,
        userInfoSetupTaskProvider,
        remoteUtilityValueFetchingTaskProvider);
  }

  /**
   * The values are fetched and assigned one field at a time in this fixed order. If a provider
   * throws, the fields after it stay unassigned. The controller's constructor uses
   * googleSignInTask right after injection, so that field has to be filled by then.
   */
  @Override
  public void injectMembers(WelcomeActivityController instance) {
    injectTaskModule(instance, taskModuleProvider.get());
    injectAsyncTaskModule(instance, asyncTaskModuleProvider.get());
    injectActivity(instance, activityProvider.get());
    injectUiUpdateTask(instance, uiUpdateTaskProvider.get());
    injectIapUsageTrackingTask(instance, iapUsageTrackingTaskProvider.get());
    injectIapBillingTasks(instance, iapBillingTasksProvider.get());
    injectGoogleSignInTask(instance, googleSignInTaskProvider.get());
    injectActivityNavigationTask(instance, activityNavigationTaskProvider.get());
    injectExistingPurchaseTrackingTask(instance, existingPurchaseTrackingTaskProvider.get());
    injectUserInfoSetupTask(instance, userInfoSetupTaskProvider.get());
    injectRemoteUtilityValueFetchingTask(instance, remoteUtilityValueFetchingTaskProvider.get());
  }

  /**
   * Each static injector writes one field, so a single dependency can be set without running the
   * full injectMembers sequence.
   */
  public static void injectTaskModule(WelcomeActivityController instance, TaskModule taskModule) {
    instance.taskModule = taskModule;
  }

  public static void injectAsyncTaskModule(
      WelcomeActivityController instance, AsyncTaskModule asyncTaskModule) {
    instance.asyncTaskModule = asyncTaskModule;
  }

  /**
   * This Activity is the one the controller later uses for shared preferences, resources, the
   * intent and navigation.
   */
  public static void injectActivity(WelcomeActivityController instance, Activity activity) {
    instance.activity = activity;
  }

  public static void injectUiUpdateTask(
      WelcomeActivityController instance, WelcomeScreenUIUpdateTask uiUpdateTask) {
    // The controller binds this same UI task to its view in bindView, so it must be present before
    // bindView is called.
    instance.uiUpdateTask = uiUpdateTask;
  }

  public static void injectIapUsageTrackingTask(
      WelcomeActivityController instance, IAPUsageTrackingTask iapUsageTrackingTask) {
    instance.iapUsageTrackingTask = iapUsageTrackingTask;
  }

  public static void injectIapBillingTasks(
      WelcomeActivityController instance, IAPProductDetailsFetchingTask iapBillingTasks) {
    // This is the billing task that the controller stores as iapBillingTasks and later shuts down
    // in onDestroy.
    instance.iapBillingTasks = iapBillingTasks;
  }

  public static void injectGoogleSignInTask(
      WelcomeActivityController instance, GoogleSignInTask googleSignInTask) {
    // This must be set before the controller's constructor calls setListener on it, and the
    // constructor guarantees that by injecting first.
    instance.googleSignInTask = googleSignInTask;
  }

  public static void injectActivityNavigationTask(
      WelcomeActivityController instance, ActivityNavigationTask activityNavigationTask) {
    instance.activityNavigationTask = activityNavigationTask;
  }

  public static void injectExistingPurchaseTrackingTask(
      WelcomeActivityController instance,
      ExistingPurchaseTrackingTask existingPurchaseTrackingTask) {
    instance.existingPurchaseTrackingTask = existingPurchaseTrackingTask;
  }

  public static void injectUserInfoSetupTask(
      WelcomeActivityController instance, UserInfoSetupTask userInfoSetupTask) {
    // The controller sets its listener on this task before each setup request, so no listener
    // wiring happens here.
    instance.userInfoSetupTask = userInfoSetupTask;
  }

  public static void injectRemoteUtilityValueFetchingTask(
      WelcomeActivityController instance,
      RemoteUtilityValueFetchingTask remoteUtilityValueFetchingTask) {
    // This assignment finishes the injection. After it, every field that injectMembers touches has
    // a value, unless a provider returned null.
    instance.remoteUtilityValueFetchingTask = remoteUtilityValueFetchingTask;
  }
}
