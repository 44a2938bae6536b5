/*
 * Sets the seven @Inject fields of ProScanBalanceActivityController from seven providers. create
 * and the constructor only store the providers. injectMembers calls get on each one and hands the
 * value to a public static helper that assigns the matching field. Because the helpers are static,
 * another injector can reuse them the way the PDF injector reuses the batch helpers. Every helper
 * writes a non-private field directly, so this class depends on sharing the controller's package.
 */
package com.draranor.ocr.controller.activityController;

import android.app.Activity;

import com.draranor.ocr.dependencyProviders.IntentProvider;
import com.draranor.ocr.task.dialogShowingTasks.ProScanBalanceInfoDialogShowingTask;
import com.draranor.ocr.task.networkRelatedTask.PIOCRApiTasks.UserPurchaseInfoFetchingTask;
import com.draranor.ocr.task.networkRelatedTask.inAppPurchaseTasks.ExistingPurchaseTrackingTask;
import com.draranor.ocr.task.uiUpdateTasks.activityUiUpdateTasks.ProScanBalanceUIUpdatingTask;
import com.draranor.ocr.task.uiUpdateTasks.navigationTasks.ActivityNavigationTask;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Each provider is resolved only inside injectMembers, so holding this injector creates no
 * dependency.
 */
public final class ProScanBalanceActivityController_MembersInjector implements MembersInjector<ProScanBalanceActivityController> {
  private final Provider<Activity> activityProvider;

  private final Provider<IntentProvider> intentProvider;

  private final Provider<ProScanBalanceUIUpdatingTask> uiUpdatingTaskProvider;

  private final Provider<ActivityNavigationTask> activityNavigationTaskProvider;

  private final Provider<ExistingPurchaseTrackingTask> existingPurchaseTrackingTaskProvider;

  private final Provider<UserPurchaseInfoFetchingTask> userPurchaseInfoFetchingTaskProvider;

  private final Provider<ProScanBalanceInfoDialogShowingTask> proScanBalanceInfoDialogShowingTaskProvider;

  /**
   * Only stores the providers and never calls get, so construction has no side effects on the
   * dependency graph.
   */
  public ProScanBalanceActivityController_MembersInjector(
      Provider<Activity> activityProvider, Provider<IntentProvider> intentProvider,
      Provider<ProScanBalanceUIUpdatingTask> uiUpdatingTaskProvider,
      Provider<ActivityNavigationTask> activityNavigationTaskProvider,
      Provider<ExistingPurchaseTrackingTask> existingPurchaseTrackingTaskProvider,
      Provider<UserPurchaseInfoFetchingTask> userPurchaseInfoFetchingTaskProvider,
      Provider<ProScanBalanceInfoDialogShowingTask> proScanBalanceInfoDialogShowingTaskProvider) {
    this.activityProvider = activityProvider;
    this.intentProvider = intentProvider;
    this.uiUpdatingTaskProvider = uiUpdatingTaskProvider;
    this.activityNavigationTaskProvider = activityNavigationTaskProvider;
    this.existingPurchaseTrackingTaskProvider = existingPurchaseTrackingTaskProvider;
    this.userPurchaseInfoFetchingTaskProvider = userPurchaseInfoFetchingTaskProvider;
    this.proScanBalanceInfoDialogShowingTaskProvider = proScanBalanceInfoDialogShowingTaskProvider;
  }

  /**
   * All seven parameter types differ, so passing two providers in the wrong order fails to compile
   * instead of injecting the wrong object.
   */
  public static MembersInjector<ProScanBalanceActivityController> create(
      Provider<Activity> activityProvider, Provider<IntentProvider> intentProvider,
      Provider<ProScanBalanceUIUpdatingTask> uiUpdatingTaskProvider,
      Provider<ActivityNavigationTask> activityNavigationTaskProvider,
      Provider<ExistingPurchaseTrackingTask> existingPurchaseTrackingTaskProvider,
      Provider<UserPurchaseInfoFetchingTask> userPurchaseInfoFetchingTaskProvider,
      Provider<ProScanBalanceInfoDialogShowingTask> proScanBalanceInfoDialogShowingTaskProvider) {
    return new ProScanBalanceActivityController_MembersInjector(activityProvider, intentProvider, uiUpdatingTaskProvider, activityNavigationTaskProvider, existingPurchaseTrackingTaskProvider, userPurchaseInfoFetchingTaskProvider, proScanBalanceInfoDialogShowingTaskProvider);
  }

  /**
   * Each helper only assigns a field, so the call order changes no field's final value. What the
   * order does fix is the sequence in which the providers' get methods run.
   */
  @Override
  public void injectMembers(ProScanBalanceActivityController instance) {
    injectActivity(instance, activityProvider.get());
    injectIntentProvider(instance, intentProvider.get());
    injectUiUpdatingTask(instance, uiUpdatingTaskProvider.get());
    injectActivityNavigationTask(instance, activityNavigationTaskProvider.get());
    injectExistingPurchaseTrackingTask(instance, existingPurchaseTrackingTaskProvider.get());
    injectUserPurchaseInfoFetchingTask(instance, userPurchaseInfoFetchingTaskProvider.get());
    // Runs last even though this field is declared before existingPurchaseTrackingTask in the
    // controller. Either order gives the same result.
    injectProScanBalanceInfoDialogShowingTask(instance, proScanBalanceInfoDialogShowingTaskProvider.get());
  }

  /**
   * Assigns without a null check, so a null from the provider leaves the field null until the
   * controller uses it.
   */
  public static void injectActivity(ProScanBalanceActivityController instance, Activity activity) {
    instance.activity = activity;
  }

  /**
   * Sets the source of the buy-pro-scan intent that onBuyProScanButtonClicked passes to the
   * navigation task.
   */
  public static void injectIntentProvider(ProScanBalanceActivityController instance,
      IntentProvider intentProvider) {
    instance.intentProvider = intentProvider;
  }

  /**
   * The controller binds this task to the screen view in bindView, so it must be set before that
   * call.
   */
  public static void injectUiUpdatingTask(ProScanBalanceActivityController instance,
      ProScanBalanceUIUpdatingTask uiUpdatingTask) {
    instance.uiUpdatingTask = uiUpdatingTask;
  }

  public static void injectActivityNavigationTask(ProScanBalanceActivityController instance,
      ActivityNavigationTask activityNavigationTask) {
    instance.activityNavigationTask = activityNavigationTask;
  }

  /**
   * Sets the task that fetchExistingSubscriptionInfo fills with listeners and executes.
   */
  public static void injectExistingPurchaseTrackingTask(
      ProScanBalanceActivityController instance,
      ExistingPurchaseTrackingTask existingPurchaseTrackingTask) {
    instance.existingPurchaseTrackingTask = existingPurchaseTrackingTask;
  }

  /**
   * Sets the task behind the server fetch that the controller starts after verification and on
   * swipe refresh.
   */
  public static void injectUserPurchaseInfoFetchingTask(
      ProScanBalanceActivityController instance,
      UserPurchaseInfoFetchingTask userPurchaseInfoFetchingTask) {
    instance.userPurchaseInfoFetchingTask = userPurchaseInfoFetchingTask;
  }

  /**
   * Sets the task that shows the balance explanation when the available pro scan button is
   * clicked.
   */
  public static void injectProScanBalanceInfoDialogShowingTask(
      ProScanBalanceActivityController instance,
      ProScanBalanceInfoDialogShowingTask proScanBalanceInfoDialogShowingTask) {
    instance.proScanBalanceInfoDialogShowingTask = proScanBalanceInfoDialogShowingTask;
  }
}
