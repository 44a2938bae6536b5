/*
 * Holds objects that live for the whole application. The constructor creates one
 * ApplicationTasksFactory for the application, and the getters hand out that factory or delegate
 * to it.
 */
package com.draranor.ocr.commons.dependencyinjection;

import android.app.Application;

import com.draranor.ocr.factory.ApplicationTasksFactory;
import com.draranor.ocr.task.applicationTasks.SubscriptionTrackingTask;

public class ApplicationCompositionRoot {

    private Application application;
    private ApplicationTasksFactory tasksFactory;

    private SubscriptionTrackingTask subscriptionTrackingTask;

    public ApplicationCompositionRoot(Application application) {
        this.application = application;
        tasksFactory = new ApplicationTasksFactory(application);
    }

    public SubscriptionTrackingTask getSubscriptionTrackingTask() {
        // Delegates on every call, so whether the same task instance comes back each time is up to
        // the factory.
        return tasksFactory.getSubscriptionTrackingTask();
    }

    public ApplicationTasksFactory getTasksFactory() {
        return tasksFactory;
    }
}
