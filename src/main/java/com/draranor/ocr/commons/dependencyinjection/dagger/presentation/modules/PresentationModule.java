package com.draranor.ocr.commons.dependencyinjection.dagger.presentation.modules;

import android.app.Activity;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.draranor.ocr.commons.FragmentFrameHelper;
import com.draranor.ocr.commons.FragmentFrameWrapper;
import com.draranor.ocr.factory.AdapterFactory;
import com.draranor.ocr.factory.ViewFactory;

import dagger.Module;
import dagger.Provides;

/**
 * Binds the screen-level objects of one activity: the activity itself, its support
 * FragmentManager and LayoutInflater, and the view and adapter factories built on them. None is
 * scoped, so every injection gets new factories. Context is not bound here; the parent component
 * has it.
 */
@Module
public class PresentationModule {
    private final FragmentActivity activity;

    public PresentationModule(FragmentActivity activity) {
        this.activity = activity;
    }

    @Provides
    Activity getActivity() {
        return activity;
    }

    @Provides
    FragmentManager getFragmentManager(Activity activity) {
        return ((FragmentActivity) activity).getSupportFragmentManager();
    }

    @Provides
    LayoutInflater getLayoutInflater(Activity activity) {
        return LayoutInflater.from(activity);
    }

    @Provides
    AdapterFactory getAdapterFactory(Activity activity) {
        return new AdapterFactory(activity);
    }

    @Provides
    ViewFactory getViewFactory(LayoutInflater layoutInflater, AdapterFactory adapterFactory) {
        return new ViewFactory(layoutInflater, adapterFactory);
    }

    /**
     * The activity must implement FragmentFrameWrapper; otherwise the cast throws when this binding
     * is first needed.
     */
    @Provides
    FragmentFrameWrapper getFragmentFrameWrapper() {
        return (FragmentFrameWrapper) activity;
    }

    /**
     * The fragment shown in the activity's fragment frame at the moment of the call.
     */
    @Provides
    Fragment getCurrentFragment(Activity activity, FragmentFrameWrapper fragmentFrameWrapper,
                                FragmentManager fragmentManager) {
        return new FragmentFrameHelper(activity, fragmentFrameWrapper, fragmentManager).getCurrentFragment();
    }
}
