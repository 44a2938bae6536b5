/*
 * Hands out ScannedPDFUiUpdateTask objects by passing the provider's Activity to
 * UIUpdateTaskModule.getScannedPDFUiUpdateTask. The module and provider are stored by the
 * constructor, which create simply calls.
 */
package com.draranor.ocr.commons.dependencyinjection.dagger.task.modules;

import android.app.Activity;

import com.draranor.ocr.task.uiUpdateTasks.fragmentUiUpdateTasks.ScannedPDFUiUpdateTask;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UIUpdateTaskModule_GetScannedPDFUiUpdateTaskFactory implements Factory<ScannedPDFUiUpdateTask> {
    private final UIUpdateTaskModule module;

    private final Provider<Activity> activityProvider;

    public UIUpdateTaskModule_GetScannedPDFUiUpdateTaskFactory(UIUpdateTaskModule module,
            Provider<Activity> activityProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
    }

    /**
     * Every call gets a fresh Activity from the provider and a task from the module, and nothing
     * is cached in this factory.
     */
    @Override
    public ScannedPDFUiUpdateTask get() {
        return getScannedPDFUiUpdateTask(module, activityProvider.get());
    }

    public static UIUpdateTaskModule_GetScannedPDFUiUpdateTaskFactory create(UIUpdateTaskModule module,
            Provider<Activity> activityProvider) {
        return new UIUpdateTaskModule_GetScannedPDFUiUpdateTaskFactory(module, activityProvider);
    }

    /**
     * Rejects a null module result with NullPointerException, so a non-null task is the only
     * normal outcome.
     */
    public static ScannedPDFUiUpdateTask getScannedPDFUiUpdateTask(UIUpdateTaskModule instance,
            Activity activity) {
        return Preconditions.checkNotNull(instance.getScannedPDFUiUpdateTask(activity), "Cannot return null from a non-@Nullable @Provides method");
    }
}
