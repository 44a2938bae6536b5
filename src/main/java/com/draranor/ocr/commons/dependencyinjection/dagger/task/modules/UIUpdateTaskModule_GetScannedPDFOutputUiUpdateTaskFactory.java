/*
 * Delivers ScannedPDFOutputUiUpdateTask by calling
 * UIUpdateTaskModule.getScannedPDFOutputUiUpdateTask with an Activity taken from the stored
 * provider. Construction, directly or through create, fixes the module and provider; get then
 * combines them on each request.
 */
package com.draranor.ocr.commons.dependencyinjection.dagger.task.modules;

import android.app.Activity;

import com.draranor.ocr.task.uiUpdateTasks.fragmentUiUpdateTasks.ScannedPDFOutputUiUpdateTask;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UIUpdateTaskModule_GetScannedPDFOutputUiUpdateTaskFactory implements Factory<ScannedPDFOutputUiUpdateTask> {
    private final UIUpdateTaskModule module;

    private final Provider<Activity> activityProvider;

    public UIUpdateTaskModule_GetScannedPDFOutputUiUpdateTaskFactory(UIUpdateTaskModule module,
            Provider<Activity> activityProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
    }

    /**
     * The provider is asked again on every call and the module method runs again, since this class
     * holds no finished task.
     */
    @Override
    public ScannedPDFOutputUiUpdateTask get() {
        return getScannedPDFOutputUiUpdateTask(module, activityProvider.get());
    }

    public static UIUpdateTaskModule_GetScannedPDFOutputUiUpdateTaskFactory create(
            UIUpdateTaskModule module, Provider<Activity> activityProvider) {
        return new UIUpdateTaskModule_GetScannedPDFOutputUiUpdateTaskFactory(module, activityProvider);
    }

    /**
     * Guards the module's return value: null leads to NullPointerException carrying the message
     * below, so callers never receive null from here.
     */
    public static ScannedPDFOutputUiUpdateTask getScannedPDFOutputUiUpdateTask(
            UIUpdateTaskModule instance, Activity activity) {
        return Preconditions.checkNotNull(instance.getScannedPDFOutputUiUpdateTask(activity), "Cannot return null from a non-@Nullable @Provides method");
    }
}
