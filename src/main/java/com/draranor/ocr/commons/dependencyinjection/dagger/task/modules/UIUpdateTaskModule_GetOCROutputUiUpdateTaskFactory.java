/*
 * Produces OCROutputUiUpdateTask objects on demand: get takes an Activity from the provider and
 * hands it, with the stored module, to the static helper that calls
 * UIUpdateTaskModule.getOCROutputUiUpdateTask. The constructor or create must supply both the
 * module and the provider.
 */
package com.draranor.ocr.commons.dependencyinjection.dagger.task.modules;

import android.app.Activity;

import com.draranor.ocr.task.uiUpdateTasks.fragmentUiUpdateTasks.OCROutputUiUpdateTask;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UIUpdateTaskModule_GetOCROutputUiUpdateTaskFactory implements Factory<OCROutputUiUpdateTask> {
    private final UIUpdateTaskModule module;

    private final Provider<Activity> activityProvider;

    public UIUpdateTaskModule_GetOCROutputUiUpdateTaskFactory(UIUpdateTaskModule module,
            Provider<Activity> activityProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
    }

    /**
     * Nothing is remembered between calls; every get re-reads the provider and re-invokes the
     * module.
     */
    @Override
    public OCROutputUiUpdateTask get() {
        return getOCROutputUiUpdateTask(module, activityProvider.get());
    }

    public static UIUpdateTaskModule_GetOCROutputUiUpdateTaskFactory create(UIUpdateTaskModule module,
            Provider<Activity> activityProvider) {
        return new UIUpdateTaskModule_GetOCROutputUiUpdateTaskFactory(module, activityProvider);
    }

    /**
     * The module's result is checked for null, and a null result throws NullPointerException with
     * the given message.
     */
    public static OCROutputUiUpdateTask getOCROutputUiUpdateTask(UIUpdateTaskModule instance,
            Activity activity) {
        return Preconditions.checkNotNull(instance.getOCROutputUiUpdateTask(activity), "Cannot return null from a non-@Nullable @Provides method");
    }
}
