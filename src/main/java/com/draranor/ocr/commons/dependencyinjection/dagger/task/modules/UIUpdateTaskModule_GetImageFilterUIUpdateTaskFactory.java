/*
 * Builds ImageFilterUIUpdateTask instances by forwarding to
 * UIUpdateTaskModule.getImageFilterUIUpdateTask with an Activity drawn from the held provider. The
 * module and provider are fixed at construction, and create is a static shortcut for the
 * constructor.
 */
package com.draranor.ocr.commons.dependencyinjection.dagger.task.modules;

import android.app.Activity;

import com.draranor.ocr.task.uiUpdateTasks.activityUiUpdateTasks.ImageFilterUIUpdateTask;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UIUpdateTaskModule_GetImageFilterUIUpdateTaskFactory implements Factory<ImageFilterUIUpdateTask> {
    private final UIUpdateTaskModule module;

    private final Provider<Activity> activityProvider;

    public UIUpdateTaskModule_GetImageFilterUIUpdateTaskFactory(UIUpdateTaskModule module,
            Provider<Activity> activityProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
    }

    /**
     * Each call fetches an Activity from the provider again and calls the module again, so this
     * class caches no task between calls.
     */
    @Override
    public ImageFilterUIUpdateTask get() {
        return getImageFilterUIUpdateTask(module, activityProvider.get());
    }

    public static UIUpdateTaskModule_GetImageFilterUIUpdateTaskFactory create(UIUpdateTaskModule module,
            Provider<Activity> activityProvider) {
        return new UIUpdateTaskModule_GetImageFilterUIUpdateTaskFactory(module, activityProvider);
    }

    /**
     * If the module method returns null, Preconditions throws NullPointerException with this
     * message instead of passing null on.
     */
    public static ImageFilterUIUpdateTask getImageFilterUIUpdateTask(UIUpdateTaskModule instance,
            Activity activity) {
        return Preconditions.checkNotNull(instance.getImageFilterUIUpdateTask(activity), "Cannot return null from a non-@Nullable @Provides method");
    }
}
