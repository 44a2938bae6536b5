/*
 * Holds no fields; each method constructs a new factory from the arguments it is given, so one
 * instance can serve every activity. getViewFactory and getControllerFactory build on the other
 * methods. The view factory receives an AdapterFactory, and the controller factory receives a
 * TaskFactory and a DependencyProviderFactory, all made for the same activity.
 */
package com.draranor.ocr.commons.dependencyinjection;

import android.app.Activity;
import android.view.LayoutInflater;

import androidx.fragment.app.FragmentActivity;

import com.draranor.ocr.commons.FragmentFrameHelper;
import com.draranor.ocr.factory.AdapterFactory;
import com.draranor.ocr.factory.ControllerFactory;
import com.draranor.ocr.factory.DependencyProviderFactory;
import com.draranor.ocr.factory.TaskFactory;
import com.draranor.ocr.factory.ViewFactory;

public class PresentationCompositionRoot {

    public PresentationCompositionRoot() {
    }

    public TaskFactory getTaskFactory(FragmentActivity activity, FragmentFrameHelper fragmentFrameHelper) {
        return new TaskFactory(activity, fragmentFrameHelper);
    }

    public ViewFactory getViewFactory(LayoutInflater layoutInflater, Activity activity) {
        return new ViewFactory(layoutInflater, getAdapterFactory(activity));
    }

    public ControllerFactory getControllerFactory(FragmentActivity activity, FragmentFrameHelper fragmentFrameHelper) {

        // The TaskFactory made here is a separate instance from any returned by getTaskFactory,
        // since each call creates a new one.
        return new ControllerFactory(activity, getTaskFactory(activity, fragmentFrameHelper), getDependencyProviderFactory(activity));
    }

    public AdapterFactory getAdapterFactory(Activity activity) {
        return new AdapterFactory(activity);
    }

    public DependencyProviderFactory getDependencyProviderFactory(Activity activity) {
        return new DependencyProviderFactory(activity);
    }


}
