/*
 * Declares the root graph built from ApplicationModule; its single entry point builds a
 * PresentationComponent child graph, so screen-level objects can also draw on the application-wide
 * Context and ApplicationTasksFactory.
 */
package com.draranor.ocr.commons.dependencyinjection.dagger.application;

import androidx.annotation.NonNull;

import com.draranor.ocr.commons.dependencyinjection.dagger.application.modules.ApplicationModule;
import com.draranor.ocr.commons.dependencyinjection.dagger.presentation.PresentationComponent;
import com.draranor.ocr.commons.dependencyinjection.dagger.presentation.modules.ControllerModule;
import com.draranor.ocr.commons.dependencyinjection.dagger.presentation.modules.PresentationModule;

import dagger.Component;

@Component(modules = {ApplicationModule.class})
public interface ApplicationComponent {

    // Each call returns a new child graph bound to the two module instances passed in.
    @NonNull
    PresentationComponent getPresentationComponent(
            @NonNull PresentationModule presentationModule,
            @NonNull ControllerModule controllerModule
    );

}
