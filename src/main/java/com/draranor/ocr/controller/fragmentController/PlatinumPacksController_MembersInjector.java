/*
 * Fills the seven dependency fields of a PlatinumPacksController from Provider objects that it
 * stores when it is built. The constructor and create only keep the providers. Nothing is resolved
 * until injectMembers runs, which calls get() on each provider once and passes the value to the
 * matching static inject method. Each static inject method writes a single field by direct access,
 * so one dependency can be set on its own without the others. This relies on those fields being
 * visible from this package.
 */
package com.draranor.ocr.controller.fragmentController;

import android.app.Activity;

import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.TaskModule;
import com.draranor.ocr.task.applicationTasks.SubscriptionTrackingTask;
import com.draranor.ocr.task.networkRelatedTask.inAppPurchaseTasks.IAPProductDetailsFetchingTask;
import com.draranor.ocr.task.networkRelatedTask.inAppPurchaseTasks.IAPTasks;
import com.draranor.ocr.task.uiUpdateTasks.fragmentUiUpdateTasks.PlatinumPacksScreenUiUpdateTask;
import com.draranor.ocr.task.uiUpdateTasks.navigationTasks.ActivityNavigationTask;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlatinumPacksController_MembersInjector implements MembersInjector<PlatinumPacksController> {
  /**
   * The provider is kept rather than its value, so every injectMembers call asks it again. Whether
   * that yields a new object or a shared one is decided by the provider.
   */
  private final Provider<Activity> activityProvider;

  private final Provider<TaskModule> taskModuleProvider;

  private final Provider<PlatinumPacksScreenUiUpdateTask> uiUpdateTaskProvider;

  private final Provider<SubscriptionTrackingTask> subscriptionTrackingTaskProvider;

  private final Provider<IAPProductDetailsFetchingTask> iapProductDetailsFetchingTaskProvider;

  private final Provider<IAPTasks> iapTasksProvider;

  private final Provider<ActivityNavigationTask> activityNavigationTaskProvider;

  /**
   * Only stores the references. A null provider is accepted here and fails only later, when
   * injectMembers calls get() on it.
   */
  public PlatinumPacksController_MembersInjector(Provider<Activity> activityProvider,
      Provider<TaskModule> taskModuleProvider,
      Provider<PlatinumPacksScreenUiUpdateTask> uiUpdateTaskProvider,
      Provider<SubscriptionTrackingTask> subscriptionTrackingTaskProvider,
      Provider<IAPProductDetailsFetchingTask> iapProductDetailsFetchingTaskProvider,
      Provider<IAPTasks> iapTasksProvider,
      Provider<ActivityNavigationTask> activityNavigationTaskProvider) {
    this.activityProvider = activityProvider;
    this.taskModuleProvider = taskModuleProvider;
    this.uiUpdateTaskProvider = uiUpdateTaskProvider;
    this.subscriptionTrackingTaskProvider = subscriptionTrackingTaskProvider;
    this.iapProductDetailsFetchingTaskProvider = iapProductDetailsFetchingTaskProvider;
    this.iapTasksProvider = iapTasksProvider;
    this.activityNavigationTaskProvider = activityNavigationTaskProvider;
  }

  /**
   * Returns the injector typed as the MembersInjector interface and passes the providers through
   * in constructor order. Each parameter has a distinct type, so passing them in the wrong order
   * does not compile.
   */
  public static MembersInjector<PlatinumPacksController> create(
      Provider<Activity> activityProvider, Provider<TaskModule> taskModuleProvider,
      Provider<PlatinumPacksScreenUiUpdateTask> uiUpdateTaskProvider,
      Provider<SubscriptionTrackingTask> subscriptionTrackingTaskProvider,
      Provider<IAPProductDetailsFetchingTask> iapProductDetailsFetchingTaskProvider,
      Provider<IAPTasks> iapTasksProvider,
      Provider<ActivityNavigationTask> activityNavigationTaskProvider) {
    return new PlatinumPacksController_MembersInjector(activityProvider, taskModuleProvider, uiUpdateTaskProvider, subscriptionTrackingTaskProvider, iapProductDetailsFetchingTaskProvider, iapTasksProvider, activityNavigationTaskProvider);
  }

  /**
   * Resolves the providers in declaration order, activity first and activityNavigationTask last.
   * If a provider throws, the sequence stops and the later fields keep whatever value they already
   * held. Injecting two controllers calls each provider twice in total.
   */
  @Override
  public void injectMembers(PlatinumPacksController instance) {
    injectActivity(instance, activityProvider.get());
    injectTaskModule(instance, taskModuleProvider.get());
    injectUiUpdateTask(instance, uiUpdateTaskProvider.get());
    injectSubscriptionTrackingTask(instance, subscriptionTrackingTaskProvider.get());
    injectIapProductDetailsFetchingTask(instance, iapProductDetailsFetchingTaskProvider.get());
    injectIapTasks(instance, iapTasksProvider.get());
    injectActivityNavigationTask(instance, activityNavigationTaskProvider.get());
  }

  /**
   * This and the following static inject methods assign without a null check, so passing null
   * clears that dependency on the instance.
   */
  public static void injectActivity(PlatinumPacksController instance, Activity activity) {
    instance.activity = activity;
  }

  public static void injectTaskModule(PlatinumPacksController instance, TaskModule taskModule) {
    instance.taskModule = taskModule;
  }

  public static void injectUiUpdateTask(PlatinumPacksController instance,
      PlatinumPacksScreenUiUpdateTask uiUpdateTask) {
    instance.uiUpdateTask = uiUpdateTask;
  }

  public static void injectSubscriptionTrackingTask(PlatinumPacksController instance,
      SubscriptionTrackingTask subscriptionTrackingTask) {
    instance.subscriptionTrackingTask = subscriptionTrackingTask;
  }

  public static void injectIapProductDetailsFetchingTask(PlatinumPacksController instance,
      IAPProductDetailsFetchingTask iapProductDetailsFetchingTask) {
    instance.iapProductDetailsFetchingTask = iapProductDetailsFetchingTask;
  }

  public static void injectIapTasks(PlatinumPacksController instance, IAPTasks iapTasks) {
    instance.iapTasks = iapTasks;
  }

  public static void injectActivityNavigationTask(PlatinumPacksController instance,
      ActivityNavigationTask activityNavigationTask) {
    instance.activityNavigationTask = activityNavigationTask;
  }
}
