/*
 * Base for controllers that need task objects. getTaskComponent first reloads remote utility
 * values from cache for the activity, then builds a Dagger TaskComponent from three modules that
 * each receive that activity.
 */
package com.draranor.ocr.controller.common;

import android.app.Activity;

import com.draranor.ocr.commons.dependencyinjection.dagger.task.DaggerTaskComponent;
import com.draranor.ocr.commons.dependencyinjection.dagger.task.TaskComponent;
import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.APITaskModule;
import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.AsyncTaskModule;
import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.TaskModule;
import com.draranor.ocr.task.networkRelatedTask.PIOCRApiTasks.RemoteUtilityValueFetchingTask;

public class BaseController {
    private void updateIAPIDSFromCache(Activity activity) {
        new RemoteUtilityValueFetchingTask(activity).readRemoteUtilityValueFromCache();
    }

    /**
     * Each call builds a new component. The cache read runs before any module is created, so
     * callers that inject themselves right after get objects built after the refresh.
     */
    public TaskComponent getTaskComponent(Activity activity) {
        updateIAPIDSFromCache(activity);
        return DaggerTaskComponent.builder()
                .taskModule(new TaskModule(activity))
                .asyncTaskModule(new AsyncTaskModule(activity))
                .aPITaskModule(new APITaskModule(activity))
                .build();
    }
}
