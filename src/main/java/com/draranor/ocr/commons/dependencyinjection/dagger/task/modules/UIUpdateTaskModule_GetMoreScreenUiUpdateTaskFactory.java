/*
 * Supplies MoreScreenUiUpdateTask by passing the provider's Activity to
 * UIUpdateTaskModule.getMoreScreenUiUpdateTask. Both collaborators are set once in the
 * constructor, and the static methods let callers build the factory or obtain a task without
 * holding an instance.
 */
package com.draranor.ocr.commons.dependencyinjection.dagger.task.modules;

import android.app.Activity;

import com.draranor.ocr.task.uiUpdateTasks.fragmentUiUpdateTasks.MoreScreenUiUpdateTask;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UIUpdateTaskModule_GetMoreScreenUiUpdateTaskFactory implements Factory<MoreScreenUiUpdateTask> {
    private final UIUpdateTaskModule module;

    private final Provider<Activity> activityProvider;

    public UIUpdateTaskModule_GetMoreScreenUiUpdateTaskFactory(UIUpdateTaskModule module,
            Provider<Activity> activityProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
    }

    /**
     * The Activity is requested from the provider on every call, and no result is stored here, so
     * repeated calls reach the module each time.
     */
    @Override
    public MoreScreenUiUpdateTask get() {
        return getMoreScreenUiUpdateTask(module, activityProvider.get());
    }

    public static UIUpdateTaskModule_GetMoreScreenUiUpdateTaskFactory create(UIUpdateTaskModule module,
            Provider<Activity> activityProvider) {
        return new UIUpdateTaskModule_GetMoreScreenUiUpdateTaskFactory(module, activityProvider);
    }

    /**
     * A null from the module becomes a NullPointerException here rather than a null task.
     */
    public static MoreScreenUiUpdateTask getMoreScreenUiUpdateTask(UIUpdateTaskModule instance,
            Activity activity) {
        return Preconditions.checkNotNull(instance.getMoreScreenUiUpdateTask(activity), "Cannot return null from a non-@Nullable @Provides method");
    }
}
