/*
 * Supplies the application-wide bindings: the Context given at construction is exposed as is, and
 * the graph feeds that same Context back in as the parameter used to build an
 * ApplicationTasksFactory.
 */
package com.draranor.ocr.commons.dependencyinjection.dagger.application.modules;

import android.content.Context;

import androidx.annotation.NonNull;

import com.draranor.ocr.factory.ApplicationTasksFactory;

import dagger.Module;
import dagger.Provides;

@Module
public class ApplicationModule {
    private Context applicationContext;

    public ApplicationModule(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    @Provides
    @NonNull
    Context getApplicationContext() {
        return this.applicationContext;
    }

    /**
     * No scope annotation, so each request for an ApplicationTasksFactory creates a new one.
     */
    @Provides
    @NonNull
    ApplicationTasksFactory getApplicationTasksFactory(@NonNull Context applicationContext) {
        return new ApplicationTasksFactory(applicationContext);
    }
}
