/*
 * Prepares the process before any screen runs. attachBaseContext installs MultiDex. onCreate then
 * applies a saved debug server URL, resets the scan-cancelled state, applies the saved locale,
 * builds the Dagger application component and both composition roots, and starts the ad
 * components. Other code reaches the component and the roots through the getters, which return
 * null until onCreate has run.
 */
package com.draranor.ocr.commons;

import android.app.Application;
import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDex;

import com.draranor.ocr.commons.dependencyinjection.ApplicationCompositionRoot;
import com.draranor.ocr.commons.dependencyinjection.PresentationCompositionRoot;
import com.draranor.ocr.commons.dependencyinjection.dagger.application.ApplicationComponent;
import com.draranor.ocr.commons.dependencyinjection.dagger.application.DaggerApplicationComponent;
import com.draranor.ocr.commons.dependencyinjection.dagger.application.modules.ApplicationModule;
import com.draranor.ocr.constants.values.AppConstants;
import com.draranor.ocr.task.utilityTasks.UtilityTask;
import com.draranor.ocr.util.AppSharedPref;
import com.draranor.ocr.util.helpers.LocalizationHelper;

public class OCRApplication extends Application {

    private static final String TAG = OCRApplication.class.getSimpleName();

    // enabling vector drawables from resources at runtime
    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    private ApplicationComponent applicationComponent;

    private PresentationCompositionRoot presentationCompositionRoot;
    private ApplicationCompositionRoot applicationCompositionRoot;

    private AdComponents adComponents;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex has to be installed here, before onCreate, so that classes in secondary dex
        // files can be loaded.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initApplication();
    }

    /**
     * Used for dependency injection
     */
    public PresentationCompositionRoot getPresentationCompositionRoot() {
        return presentationCompositionRoot;
    }

    /**
     * Used for dependency injection
     */
    public ApplicationCompositionRoot getApplicationCompositionRoot() {
        return applicationCompositionRoot;
    }

    private void initApplication() {
        // Runs first, so the base URL is already overridden before the injection objects and ad
        // components below are created.
        setDebugServerURL();
        UtilityTask.setScanCanceled(this, false);
        LocalizationHelper.setUserSelectedLocale(this);


        //===================== dependency injection ====================
        applicationComponent = DaggerApplicationComponent.builder()
                .applicationModule(new ApplicationModule(this)).build();


        presentationCompositionRoot = new PresentationCompositionRoot();
        applicationCompositionRoot = new ApplicationCompositionRoot(this);


        initAdComponents();
    }

    /**
     * Public, so it can be called again later; each call replaces adComponents and runs the ad
     * initialisation once more.
     */
    public void initAdComponents() {
        adComponents = new AdComponents(this);
        adComponents.initialize();
    }

    private void setDebugServerURL() {
        String debugServerURL = AppSharedPref.getDebugServerURL(this);
        if (UtilityTask.isValidString(debugServerURL)) {
            // A stored value ending in "api" becomes "api/", and one that already ends in a slash
            // is kept as it is. An invalid stored string leaves the default base URL untouched.
            AppConstants.PI_OCR_BASE_URL = debugServerURL.endsWith("/") ? debugServerURL : debugServerURL + "/";
        }
    }

    // used for dependency injection
    public ApplicationComponent getApplicationComponent() {
        return applicationComponent;
    }
}
