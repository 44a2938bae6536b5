/*
 * Builds the camera and image filter task executors, each from the same three inputs: a
 * DialogShowingTaskModule, an AsyncTaskModule and the current Activity. The component installing
 * this module must bind all three, and each call constructs a new executor.
 */
package com.draranor.ocr.commons.dependencyinjection.dagger.task.modules;

import android.app.Activity;

import com.draranor.ocr.taskExecutor.activityTaskExecutor.CameraActivityTaskExecutor;
import com.draranor.ocr.taskExecutor.activityTaskExecutor.ImageFilterTaskExecutor;

import dagger.Provides;

@dagger.Module
public class TaskExecutorModule {

    @Provides
    CameraActivityTaskExecutor getCameraActivityTaskExecutor(
            DialogShowingTaskModule dialogShowingTaskModule, AsyncTaskModule asyncTaskModule, Activity activity) {
        return new CameraActivityTaskExecutor(dialogShowingTaskModule, asyncTaskModule, activity);
    }

    @Provides
    ImageFilterTaskExecutor getImageFilterTaskExecutor(
            DialogShowingTaskModule dialogShowingTaskModule, AsyncTaskModule asyncTaskModule, Activity activity) {
        return new ImageFilterTaskExecutor(dialogShowingTaskModule, asyncTaskModule, activity);
    }
}
