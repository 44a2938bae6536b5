/*
 * Base activity that builds and caches, per activity instance, the objects screens need for
 * dependency injection. Two roots exist side by side. One is a hand-written
 * ControllerCompositionRoot, built from the application's presentation root and this activity,
 * which supplies the view, controller and task factories. The other is a Dagger
 * PresentationComponent created from the application component with modules bound to this
 * activity. Both are made on first request and then reused, and both cast the Application to
 * OCRApplication, so the app must run with that class.
 */
package com.draranor.ocr.ui.common;

import androidx.appcompat.app.AppCompatActivity;

import com.draranor.ocr.commons.OCRApplication;
import com.draranor.ocr.commons.dependencyinjection.ApplicationCompositionRoot;
import com.draranor.ocr.commons.dependencyinjection.ControllerCompositionRoot;
import com.draranor.ocr.commons.dependencyinjection.dagger.application.ApplicationComponent;
import com.draranor.ocr.commons.dependencyinjection.dagger.presentation.PresentationComponent;
import com.draranor.ocr.commons.dependencyinjection.dagger.presentation.modules.ControllerModule;
import com.draranor.ocr.commons.dependencyinjection.dagger.presentation.modules.PresentationModule;
import com.draranor.ocr.factory.ControllerFactory;
import com.draranor.ocr.factory.DependencyProviderFactory;
import com.draranor.ocr.factory.TaskFactory;
import com.draranor.ocr.factory.ViewFactory;

public class BaseActivity extends AppCompatActivity {

    /**
     * Protected, so subclasses can read or preset it; a value set before the first getter call is
     * kept.
     */
    protected ControllerCompositionRoot compositionRoot;
    private PresentationComponent presentationComponent;

    public ControllerCompositionRoot getCompositionRoot() {
        if (compositionRoot == null) {
            compositionRoot = new ControllerCompositionRoot(((OCRApplication) getApplication())
                    .getPresentationCompositionRoot(), this);
        }
        return compositionRoot;
    }

    public PresentationComponent getPresentationComponent() {
        if (presentationComponent == null) {
            // Each activity gets its own DependencyProviderFactory, made once when the component
            // is first built.
            presentationComponent = getApplicationComponent().getPresentationComponent(
                    new PresentationModule(this),
                    new ControllerModule(this, new DependencyProviderFactory(this)));
        }
        return presentationComponent;
    }

    public ApplicationComponent getApplicationComponent() {
        return ((OCRApplication) getApplication()).getApplicationComponent();
    }

    public ViewFactory getViewFactory() {
        // Every factory getter goes through getCompositionRoot, so whichever is called first
        // creates the root.
        return getCompositionRoot().getViewFactory();
    }

    public ControllerFactory getControllerFactory() {
        return getCompositionRoot().getControllerFactory();
    }

    public TaskFactory getTaskFactory() {
        return getCompositionRoot().getTaskFactory();
    }

    public ApplicationCompositionRoot getApplicationModule() {
        return ((OCRApplication) getApplication()).getApplicationCompositionRoot();
    }

}
