/*
 * Wraps UIUpdateTaskModule.getOutputScreenUiUpdateTask so that a dependency graph can request an
 * OutputScreenUiUpdateTask through get. The Activity argument comes from the provider each time,
 * while the module reference stays the same for the factory's lifetime.
 */
package com.draranor.ocr.commons.dependencyinjection.dagger.task.modules;

import android.app.Activity;

import com.draranor.ocr.task.uiUpdateTasks.fragmentUiUpdateTasks.OutputScreenUiUpdateTask;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UIUpdateTaskModule_GetOutputScreenUiUpdateTaskFactory implements Factory<OutputScreenUiUpdateTask> {
    private final UIUpdateTaskModule module;

    private final Provider<Activity> activityProvider;

    public UIUpdateTaskModule_GetOutputScreenUiUpdateTaskFactory(UIUpdateTaskModule module,
            Provider<Activity> activityProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
    }

    /**
     * This method keeps no result, so each call asks the provider for an Activity and gets a task
     * back from the module method.
     */
    @Override
    public OutputScreenUiUpdateTask get() {
        return getOutputScreenUiUpdateTask(module, activityProvider.get());
    }

    public static UIUpdateTaskModule_GetOutputScreenUiUpdateTaskFactory create(UIUpdateTaskModule module,
            Provider<Activity> activityProvider) {
        return new UIUpdateTaskModule_GetOutputScreenUiUpdateTaskFactory(module, activityProvider);
    }

    /**
     * The static form can be used without a factory instance; a null from the module makes it
     * throw NullPointerException.
     */
    public static OutputScreenUiUpdateTask getOutputScreenUiUpdateTask(UIUpdateTaskModule instance,
            Activity activity) {
        return Preconditions.checkNotNull(instance.getOutputScreenUiUpdateTask(activity), "Cannot return null from a non-@Nullable @Provides method");
    }
}
