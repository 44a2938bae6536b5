/*
 * Creates an IntentProvider bound to the Activity given at construction; each call returns a new
 * provider.
 */
package com.draranor.ocr.factory;

import android.app.Activity;

import com.draranor.ocr.dependencyProviders.IntentProvider;

public class DependencyProviderFactory {
    private Activity activity;

    public DependencyProviderFactory(Activity activity) {
        this.activity = activity;
    }

    public IntentProvider getIntentProvider() {
        return new IntentProvider(activity);
    }
}
