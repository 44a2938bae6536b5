/*
 * Per-activity composition root that pairs an activity with the shared
 * PresentationCompositionRoot. It feeds that root's factory methods the activity-specific pieces:
 * the activity itself, a layout inflater and a FragmentFrameHelper. Each getter builds new objects
 * on every call, including a new FragmentFrameHelper, so nothing is cached here. The activity must
 * implement FragmentFrameWrapper, because the frame helper is built from a cast of it.
 */
package com.draranor.ocr.commons.dependencyinjection;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.draranor.ocr.commons.FragmentFrameHelper;
import com.draranor.ocr.commons.FragmentFrameWrapper;
import com.draranor.ocr.factory.ControllerFactory;
import com.draranor.ocr.factory.TaskFactory;
import com.draranor.ocr.factory.ViewFactory;

public class ControllerCompositionRoot {
    private FragmentActivity mActivity;
    private PresentationCompositionRoot presentationCompositionRoot;

    public ControllerCompositionRoot(PresentationCompositionRoot presentationCompositionRoot, FragmentActivity activity) {
        this.mActivity = activity;
        this.presentationCompositionRoot = presentationCompositionRoot;
    }

    public TaskFactory getTaskFactory() {
        return presentationCompositionRoot.getTaskFactory(mActivity, getFragmentFrameHelper());
    }

    public ViewFactory getViewFactory() {
        return presentationCompositionRoot.getViewFactory(getLayoutInflater(), mActivity);
    }

    public ControllerFactory getControllerFactory() {
        return presentationCompositionRoot.getControllerFactory(mActivity, getFragmentFrameHelper());
    }

    private FragmentActivity getActivity() {
        return mActivity;
    }

    private Context getContext() {
        return mActivity;
    }

    private LayoutInflater getLayoutInflater() {
        return LayoutInflater.from(getContext());
    }

    public FragmentManager getFragmentManager() {
        return getActivity().getSupportFragmentManager();
    }

    private FragmentFrameWrapper getFragmentFrameWrapper() {
        // Throws ClassCastException if the activity does not implement FragmentFrameWrapper; every
        // method that builds a frame helper goes through this cast.
        return (FragmentFrameWrapper) getActivity();
    }

    public FragmentFrameHelper getFragmentFrameHelper() {
        return new FragmentFrameHelper(getActivity(), getFragmentFrameWrapper(), getFragmentManager());
    }

    public Fragment getCurrentFragment() {
        // Builds a fresh helper just to ask it for the current fragment, which matches
        // getFragmentFrameHelper().getCurrentFragment().
        return new FragmentFrameHelper(getActivity(), getFragmentFrameWrapper(), getFragmentManager()).getCurrentFragment();
    }
}
