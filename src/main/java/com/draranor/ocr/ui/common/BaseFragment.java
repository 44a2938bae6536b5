/*
 * Gives plain Fragment subclasses the same factory and component access as BaseActivity, bound to
 * the hosting activity through requireActivity. The composition root and the Dagger
 * PresentationComponent are created on first use and cached in this fragment, so each fragment
 * instance builds its own rather than sharing the activity's. Every getter calls requireActivity,
 * directly or through the root, so it throws IllegalStateException unless the fragment is
 * attached.
 */
package com.draranor.ocr.ui.common;

import androidx.fragment.app.Fragment;

import com.draranor.ocr.commons.OCRApplication;
import com.draranor.ocr.commons.dependencyinjection.ControllerCompositionRoot;
import com.draranor.ocr.commons.dependencyinjection.dagger.application.ApplicationComponent;
import com.draranor.ocr.commons.dependencyinjection.dagger.presentation.PresentationComponent;
import com.draranor.ocr.commons.dependencyinjection.dagger.presentation.modules.ControllerModule;
import com.draranor.ocr.commons.dependencyinjection.dagger.presentation.modules.PresentationModule;
import com.draranor.ocr.factory.ControllerFactory;
import com.draranor.ocr.factory.DependencyProviderFactory;
import com.draranor.ocr.factory.TaskFactory;
import com.draranor.ocr.factory.ViewFactory;

public class BaseFragment extends Fragment {
    protected ControllerCompositionRoot compositionRoot;

    private PresentationComponent presentationComponent;

    public ControllerCompositionRoot getCompositionRoot() {
        if (compositionRoot == null) {
            // Both requireActivity calls return the same host while the fragment is attached.
            compositionRoot = new ControllerCompositionRoot(((OCRApplication) requireActivity().getApplication())
                    .getPresentationCompositionRoot(), requireActivity());
        }
        return compositionRoot;
    }

    public PresentationComponent getPresentationComponent() {
        if (presentationComponent == null) {
            // The modules get the host activity, not the fragment, so objects they provide are
            // tied to the activity.
            presentationComponent = getApplicationComponent().getPresentationComponent(
                    new PresentationModule(requireActivity()),
                    new ControllerModule(requireActivity(),new DependencyProviderFactory(requireActivity())));
        }
        return presentationComponent;
    }

    public ApplicationComponent getApplicationComponent() {
        return ((OCRApplication) requireActivity().getApplication()).getApplicationComponent();
    }

    public TaskFactory getTaskFactory() {
        // The first factory getter called builds the root, which needs the fragment to be
        // attached.
        return getCompositionRoot().getTaskFactory();
    }
    public ViewFactory getViewFactory() {
        return getCompositionRoot().getViewFactory();
    }

    public ControllerFactory getControllerFactory() {
        return getCompositionRoot().getControllerFactory();
    }
}
