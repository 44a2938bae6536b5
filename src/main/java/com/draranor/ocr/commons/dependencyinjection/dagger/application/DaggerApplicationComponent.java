/*
 * Builds the object graphs that fill the injectable fields of the app's activities, fragments and
 * one dialog. The outer component holds no state and only hands out a new
 * PresentationComponentImpl for each pair of PresentationModule and ControllerModule it is given.
 * That inner component passes every screen to its own private routine, which gives the screen a
 * ViewFactory plus one or more controllers. Each of these comes from a static module factory call,
 * and nothing is cached, so every request asks the modules again. Callers first get a component
 * from create() or builder().build(), then call getPresentationComponent, then call inject on each
 * screen instance.
 */
package com.draranor.ocr.commons.dependencyinjection.dagger.application;

import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.draranor.ocr.commons.dependencyinjection.dagger.application.modules.ApplicationModule;
import com.draranor.ocr.commons.dependencyinjection.dagger.presentation.PresentationComponent;
import com.draranor.ocr.commons.dependencyinjection.dagger.presentation.modules.ControllerModule;
import com.draranor.ocr.commons.dependencyinjection.dagger.presentation.modules.ControllerModule_GetBatchImageScanActivityControllerFactory;
import com.draranor.ocr.commons.dependencyinjection.dagger.presentation.modules.ControllerModule_GetBatchImageScanOutputActivityControllerFactory;
import com.draranor.ocr.commons.dependencyinjection.dagger.presentation.modules.ControllerModule_GetCameraActivityControllerFactory;
import com.draranor.ocr.commons.dependencyinjection.dagger.presentation.modules.ControllerModule_GetCapturedImagePreviewControllerFactory;
import com.draranor.ocr.commons.dependencyinjection.dagger.presentation.modules.ControllerModule_GetControllerModuleFactory;
import com.draranor.ocr.commons.dependencyinjection.dagger.presentation.modules.ControllerModule_GetDetectedOutputActivityControllerFactory;
import com.draranor.ocr.commons.dependencyinjection.dagger.presentation.modules.ControllerModule_GetEditDetectedTextControllerFactory;
import com.draranor.ocr.commons.dependencyinjection.dagger.presentation.modules.ControllerModule_GetFeedbackActivityControllerFactory;
import com.draranor.ocr.commons.dependencyinjection.dagger.presentation.modules.ControllerModule_GetFilePickerActivityControllerFactory;
import com.draranor.ocr.commons.dependencyinjection.dagger.presentation.modules.ControllerModule_GetFilePickerGridControllerFactory;
import com.draranor.ocr.commons.dependencyinjection.dagger.presentation.modules.ControllerModule_GetGoldPacksControllerFactory;
import com.draranor.ocr.commons.dependencyinjection.dagger.presentation.modules.ControllerModule_GetHomeScreenFragmentControllerFactory;
import com.draranor.ocr.commons.dependencyinjection.dagger.presentation.modules.ControllerModule_GetIAPDialogControllerFactory;
import com.draranor.ocr.commons.dependencyinjection.dagger.presentation.modules.ControllerModule_GetImageFilterControllerFactory;
import com.draranor.ocr.commons.dependencyinjection.dagger.presentation.modules.ControllerModule_GetMoreScreenControllerFactory;
import com.draranor.ocr.commons.dependencyinjection.dagger.presentation.modules.ControllerModule_GetNavigationDrawerControllerFactory;
import com.draranor.ocr.commons.dependencyinjection.dagger.presentation.modules.ControllerModule_GetOutputScreenControllerFactory;
import com.draranor.ocr.commons.dependencyinjection.dagger.presentation.modules.ControllerModule_GetPDFScanActivityControllerFactory;
import com.draranor.ocr.commons.dependencyinjection.dagger.presentation.modules.ControllerModule_GetPlatinumPacksControllerFactory;
import com.draranor.ocr.commons.dependencyinjection.dagger.presentation.modules.ControllerModule_GetProScanBalanceActivityControllerFactory;
import com.draranor.ocr.commons.dependencyinjection.dagger.presentation.modules.ControllerModule_GetSavedFileControllerFactory;
import com.draranor.ocr.commons.dependencyinjection.dagger.presentation.modules.ControllerModule_GetScannedPDFOutputScreenControllerFactory;
import com.draranor.ocr.commons.dependencyinjection.dagger.presentation.modules.ControllerModule_GetScannedPDFScreenControllerFactory;
import com.draranor.ocr.commons.dependencyinjection.dagger.presentation.modules.ControllerModule_GetSilverPacksControllerFactory;
import com.draranor.ocr.commons.dependencyinjection.dagger.presentation.modules.ControllerModule_GetSingleImageScanActivityControllerFactory;
import com.draranor.ocr.commons.dependencyinjection.dagger.presentation.modules.ControllerModule_GetSingleImageScanAdControllerFactory;
import com.draranor.ocr.commons.dependencyinjection.dagger.presentation.modules.ControllerModule_GetWelcomeActivityControllerFactory;
import com.draranor.ocr.commons.dependencyinjection.dagger.presentation.modules.PresentationModule;
import com.draranor.ocr.commons.dependencyinjection.dagger.presentation.modules.PresentationModule_GetActivityFactory;
import com.draranor.ocr.commons.dependencyinjection.dagger.presentation.modules.PresentationModule_GetAdapterFactoryFactory;
import com.draranor.ocr.commons.dependencyinjection.dagger.presentation.modules.PresentationModule_GetCurrentFragmentFactory;
import com.draranor.ocr.commons.dependencyinjection.dagger.presentation.modules.PresentationModule_GetFragmentFrameWrapperFactory;
import com.draranor.ocr.commons.dependencyinjection.dagger.presentation.modules.PresentationModule_GetFragmentManagerFactory;
import com.draranor.ocr.commons.dependencyinjection.dagger.presentation.modules.PresentationModule_GetLayoutInflaterFactory;
import com.draranor.ocr.commons.dependencyinjection.dagger.presentation.modules.PresentationModule_GetViewFactoryFactory;
import com.draranor.ocr.controller.activityController.CameraActivityController;
import com.draranor.ocr.controller.activityController.CapturedImagePreviewController;
import com.draranor.ocr.controller.activityController.ImageFilterController;
import com.draranor.ocr.controller.fragmentController.MoreScreenController;
import com.draranor.ocr.controller.fragmentController.OutputScreenController;
import com.draranor.ocr.controller.fragmentController.ScannedPDFOutputScreenController;
import com.draranor.ocr.controller.fragmentController.ScannedPDFScreenController;
import com.draranor.ocr.factory.AdapterFactory;
import com.draranor.ocr.factory.ViewFactory;
import com.draranor.ocr.ui.activities.BatchImageScanActivity;
import com.draranor.ocr.ui.activities.BatchImageScanActivity_MembersInjector;
import com.draranor.ocr.ui.activities.BatchScanOutputActivity;
import com.draranor.ocr.ui.activities.BatchScanOutputActivity_MembersInjector;
import com.draranor.ocr.ui.activities.DetectedOutputActivity;
import com.draranor.ocr.ui.activities.DetectedOutputActivity_MembersInjector;
import com.draranor.ocr.ui.activities.EditTextActivity;
import com.draranor.ocr.ui.activities.EditTextActivity_MembersInjector;
import com.draranor.ocr.ui.activities.FeedbackActivity;
import com.draranor.ocr.ui.activities.FeedbackActivity_MembersInjector;
import com.draranor.ocr.ui.activities.FilePickerActivity;
import com.draranor.ocr.ui.activities.FilePickerActivity_MembersInjector;
import com.draranor.ocr.ui.activities.PDFScanActivity;
import com.draranor.ocr.ui.activities.PDFScanActivity_MembersInjector;
import com.draranor.ocr.ui.activities.ProScanBalanceActivity;
import com.draranor.ocr.ui.activities.ProScanBalanceActivity_MembersInjector;
import com.draranor.ocr.ui.activities.SavedFileActivity;
import com.draranor.ocr.ui.activities.SavedFileActivity_MembersInjector;
import com.draranor.ocr.ui.activities.SingleImageScanActivity;
import com.draranor.ocr.ui.activities.SingleImageScanActivity_MembersInjector;
import com.draranor.ocr.ui.activities.WelcomeActivity;
import com.draranor.ocr.ui.activities.WelcomeActivity_MembersInjector;
import com.draranor.ocr.ui.activities.camera.CameraActivity;
import com.draranor.ocr.ui.activities.camera.CameraActivity_MembersInjector;
import com.draranor.ocr.ui.activities.camera.CapturedImagePreviewActivity;
import com.draranor.ocr.ui.activities.camera.CapturedImagePreviewActivity_MembersInjector;
import com.draranor.ocr.ui.activities.camera.ImageFilteringActivity;
import com.draranor.ocr.ui.activities.camera.ImageFilteringActivity_MembersInjector;
import com.draranor.ocr.ui.activities.common.BaseNavigationDrawerActivity;
import com.draranor.ocr.ui.activities.common.BaseNavigationDrawerActivity_MembersInjector;
import com.draranor.ocr.ui.dialogs.IAPDialog;
import com.draranor.ocr.ui.dialogs.IAPDialog_MembersInjector;
import com.draranor.ocr.ui.fragments.filePickerForBatchImage.FilePickerGridFragment;
import com.draranor.ocr.ui.fragments.filePickerForBatchImage.FilePickerGridFragment_MembersInjector;
import com.draranor.ocr.ui.fragments.filePickerForBatchImage.FilePickerListContainerFragment;
import com.draranor.ocr.ui.fragments.filePickerForBatchImage.FilePickerListContainerFragment_MembersInjector;
import com.draranor.ocr.ui.fragments.filePickerForBatchImage.FilePickerListFragment;
import com.draranor.ocr.ui.fragments.filePickerForBatchImage.FilePickerListFragment_MembersInjector;
import com.draranor.ocr.ui.fragments.homeScreenFragments.HomeScreenFragment;
import com.draranor.ocr.ui.fragments.homeScreenFragments.HomeScreenFragment_MembersInjector;
import com.draranor.ocr.ui.fragments.homeScreenFragments.MoreFragment;
import com.draranor.ocr.ui.fragments.homeScreenFragments.MoreFragment_MembersInjector;
import com.draranor.ocr.ui.fragments.homeScreenFragments.OCROutputFragment;
import com.draranor.ocr.ui.fragments.homeScreenFragments.OCROutputFragment_MembersInjector;
import com.draranor.ocr.ui.fragments.homeScreenFragments.OutputFragment;
import com.draranor.ocr.ui.fragments.homeScreenFragments.OutputFragment_MembersInjector;
import com.draranor.ocr.ui.fragments.homeScreenFragments.ScanPDFOutputFragment;
import com.draranor.ocr.ui.fragments.homeScreenFragments.ScanPDFOutputFragment_MembersInjector;
import com.draranor.ocr.ui.fragments.homeScreenFragments.ScannedPDFFragment;
import com.draranor.ocr.ui.fragments.homeScreenFragments.ScannedPDFFragment_MembersInjector;
import com.draranor.ocr.ui.fragments.iapScreenFragments.GoldPacksFragment;
import com.draranor.ocr.ui.fragments.iapScreenFragments.GoldPacksFragment_MembersInjector;
import com.draranor.ocr.ui.fragments.iapScreenFragments.PlatinumPackFragment;
import com.draranor.ocr.ui.fragments.iapScreenFragments.PlatinumPackFragment_MembersInjector;
import com.draranor.ocr.ui.fragments.iapScreenFragments.SilverPacksFragment;
import com.draranor.ocr.ui.fragments.iapScreenFragments.SilverPacksFragment_MembersInjector;

import dagger.internal.Preconditions;

/**
 * The component has no fields, so one instance can serve any number of presentation graphs. All
 * per-screen state sits in the PresentationComponentImpl objects it returns.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
    /**
     * The builder carries no settings, so there is nothing to copy from it and the argument is
     * ignored.
     */
    private DaggerApplicationComponent(Builder builder) {
    }

    /**
     * Use this path when chaining the no-op applicationModule call; otherwise create() gives an
     * equivalent component.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Same as builder().build(). Because Builder stores nothing, the two entry points produce
     * components that behave identically.
     */
    public static ApplicationComponent create() {
        return new Builder().build();
    }

    /**
     * Each call returns a new, independent graph tied to the two modules passed in, and nothing is
     * shared between graphs from separate calls. The caller must keep the returned component for
     * as long as it needs to inject or call getCurrentFragment.
     */
    public PresentationComponent getPresentationComponent(PresentationModule presentationModule, ControllerModule controllerModule) {
        // Both checks run before construction, so a null module fails here with a
        // NullPointerException. It does not fail later inside a factory call.
        Preconditions.checkNotNull(presentationModule);
        Preconditions.checkNotNull(controllerModule);
        return new PresentationComponentImpl(presentationModule, controllerModule);
    }

    /**
     * Has a private constructor, so instances come only from builder(). It holds no fields, so
     * reusing one Builder for several build() calls is harmless.
     */
    public static final class Builder {
        private Builder() {
        }

        /**
         * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
         */
        @Deprecated
        public Builder applicationModule(ApplicationModule applicationModule) {
            // The argument is still checked, so passing null throws a NullPointerException even
            // though the module is then dropped. Returning this keeps the fluent call chain
            // intact.
            Preconditions.checkNotNull(applicationModule);
            return this;
        }

        /**
         * Each call makes a new component; since the component is stateless, the instances are
         * interchangeable.
         */
        public ApplicationComponent build() {
            return new DaggerApplicationComponent(this);
        }
    }

    /**
     * An inner class, so it keeps a reference to the enclosing component. It stores only the two
     * modules and computes every dependency again on each request. Two screens injected through
     * the same instance therefore each trigger their own module calls; whether they get distinct
     * objects is up to the modules.
     */
    private final class PresentationComponentImpl implements PresentationComponent {
        /**
         * Set once in the constructor and read by every controller lookup. Some lookups pass only
         * this module, while others also pass the activity taken from presentationModule.
         */
        private final ControllerModule controllerModule;

        /**
         * The single source of the activity. Every getter below starts by calling
         * PresentationModule_GetActivityFactory.getActivity on it again instead of holding on to a
         * result.
         */
        private final PresentationModule presentationModule;

        /**
         * The null checks in getPresentationComponent guarantee that neither field is null from
         * here on.
         */
        private PresentationComponentImpl(PresentationModule presentationModule, ControllerModule controllerModule) {
            this.presentationModule = presentationModule;
            this.controllerModule = controllerModule;
        }

        /**
         * Resolves the activity first and then asks the module for its FragmentManager. Used only
         * by getCurrentFragment.
         */
        private FragmentManager getFragmentManager() {
            return PresentationModule_GetFragmentManagerFactory.getFragmentManager(presentationModule, PresentationModule_GetActivityFactory.getActivity(presentationModule));
        }

        /**
         * Like the other activity-based getters, this makes one activity lookup per call. That
         * matters because getViewFactory calls it on every injection.
         */
        private LayoutInflater getLayoutInflater() {
            return PresentationModule_GetLayoutInflaterFactory.getLayoutInflater(presentationModule, PresentationModule_GetActivityFactory.getActivity(presentationModule));
        }

        /**
         * Takes the activity from the module on each call and passes it to the adapter factory
         * provider.
         */
        private AdapterFactory getAdapterFactory() {
            return PresentationModule_GetAdapterFactoryFactory.getAdapterFactory(presentationModule, PresentationModule_GetActivityFactory.getActivity(presentationModule));
        }

        /**
         * Builds the ViewFactory from a LayoutInflater and an AdapterFactory, each fetched with
         * its own activity lookup. One call thus asks the module for the activity twice; for
         * example, injecting a HomeScreenFragment makes exactly those two lookups, because its
         * controller needs no activity.
         */
        private ViewFactory getViewFactory() {
            return PresentationModule_GetViewFactoryFactory.getViewFactory(presentationModule, getLayoutInflater(), getAdapterFactory());
        }

        /**
         * This getter and the six below it cover the controllers whose module method needs the
         * current activity. Every other controller in this class comes from controllerModule
         * alone. Both SavedFileActivity and OutputFragment get their controller here.
         */
        private OutputScreenController getOutputScreenController() {
            return ControllerModule_GetOutputScreenControllerFactory.getOutputScreenController(controllerModule, PresentationModule_GetActivityFactory.getActivity(presentationModule));
        }

        /**
         * Used only by CapturedImagePreviewActivity; it costs one extra activity lookup on top of
         * getViewFactory's two.
         */
        private CapturedImagePreviewController getCapturedImagePreviewController() {
            return ControllerModule_GetCapturedImagePreviewControllerFactory.getCapturedImagePreviewController(controllerModule, PresentationModule_GetActivityFactory.getActivity(presentationModule));
        }

        /**
         * Used only by CameraActivity. Injecting it makes three activity lookups in total: two for
         * the ViewFactory and one here.
         */
        private CameraActivityController getCameraActivityController() {
            return ControllerModule_GetCameraActivityControllerFactory.getCameraActivityController(controllerModule, PresentationModule_GetActivityFactory.getActivity(presentationModule));
        }

        /**
         * Used only by ImageFilteringActivity, and resolved fresh on each injection.
         */
        private ImageFilterController getImageFilterController() {
            return ControllerModule_GetImageFilterControllerFactory.getImageFilterController(controllerModule, PresentationModule_GetActivityFactory.getActivity(presentationModule));
        }

        /**
         * Used by ScannedPDFFragment. The activity is the one behind presentationModule, so the
         * fragment is wired to whatever activity that module reports.
         */
        private ScannedPDFScreenController getScannedPDFScreenController() {
            return ControllerModule_GetScannedPDFScreenControllerFactory.getScannedPDFScreenController(controllerModule, PresentationModule_GetActivityFactory.getActivity(presentationModule));
        }

        /**
         * Used by MoreFragment, with the same activity-lookup pattern as the other fragment
         * controllers here.
         */
        private MoreScreenController getMoreScreenController() {
            return ControllerModule_GetMoreScreenControllerFactory.getMoreScreenController(controllerModule, PresentationModule_GetActivityFactory.getActivity(presentationModule));
        }

        /**
         * Feeds ScanPDFOutputFragment. The name pairing is not one-to-one, so check this mapping
         * before renaming either side.
         */
        private ScannedPDFOutputScreenController getScannedPDFOutputScreenController() {
            return ControllerModule_GetScannedPDFOutputScreenControllerFactory.getScannedPDFOutputScreenController(controllerModule, PresentationModule_GetActivityFactory.getActivity(presentationModule));
        }

        /**
         * The only public getter besides the inject overloads. It asks the module for the
         * activity, the fragment frame wrapper and the FragmentManager, and that last one does a
         * second activity lookup. The result is recomputed on every call, so it reflects the
         * fragment state at call time rather than at injection time.
         */
        public Fragment getCurrentFragment() {
            return PresentationModule_GetCurrentFragmentFactory.getCurrentFragment(presentationModule, PresentationModule_GetActivityFactory.getActivity(presentationModule), PresentationModule_GetFragmentFrameWrapperFactory.getFragmentFrameWrapper(presentationModule), getFragmentManager());
        }

        /**
         * Each inject overload forwards to a private routine and discards the instance it returns.
         * Java picks the overload from the argument's declared type at compile time, so a
         * reference typed as a supertype gets only the members that supertype's overload sets.
         */
        public void inject(SavedFileActivity activity) {
            injectSavedFileActivity(activity);
        }

        /**
         * HomeScreenFragment gets a controller that is built from controllerModule alone.
         */
        public void inject(HomeScreenFragment fragment) {
            injectHomeScreenFragment(fragment);
        }

        /**
         * Forwards to the grid file-picker routine, which supplies that fragment's own controller.
         */
        public void inject(FilePickerGridFragment fragment) {
            injectFilePickerGridFragment(fragment);
        }

        /**
         * Unlike most screens, this one and FilePickerListFragment receive a module rather than a
         * ready controller.
         */
        public void inject(FilePickerListContainerFragment fragment) {
            injectFilePickerListContainerFragment(fragment);
        }

        public void inject(FilePickerListFragment fragment) {
            injectFilePickerListFragment(fragment);
        }

        /**
         * The three pack fragments each get a separate controller type from its own
         * ControllerModule factory.
         */
        public void inject(GoldPacksFragment fragment) {
            injectGoldPacksFragment(fragment);
        }

        public void inject(PlatinumPackFragment fragment) {
            injectPlatinumPackFragment(fragment);
        }

        public void inject(SilverPacksFragment fragment) {
            injectSilverPacksFragment(fragment);
        }

        /**
         * The only dialog in the graph; it is injected the same way as the fragments.
         */
        public void inject(IAPDialog dialog) {
            injectIAPDialog(dialog);
        }

        /**
         * Forwards to the drawer routine. Subclasses passed here under this static type receive
         * only the drawer controller and the ViewFactory.
         */
        public void inject(BaseNavigationDrawerActivity activity) {
            injectBaseNavigationDrawerActivity(activity);
        }

        public void inject(BatchImageScanActivity activity) {
            injectBatchImageScanActivity(activity);
        }

        public void inject(BatchScanOutputActivity activity) {
            injectBatchScanOutputActivity(activity);
        }

        public void inject(DetectedOutputActivity activity) {
            injectDetectedOutputActivity(activity);
        }

        public void inject(EditTextActivity activity) {
            injectEditTextActivity(activity);
        }

        public void inject(FeedbackActivity activity) {
            injectFeedbackActivity(activity);
        }

        public void inject(FilePickerActivity activity) {
            injectFilePickerActivity(activity);
        }

        public void inject(PDFScanActivity activity) {
            injectPDFScanActivity(activity);
        }

        public void inject(ProScanBalanceActivity activity) {
            injectProScanBalanceActivity(activity);
        }

        public void inject(WelcomeActivity activity) {
            injectWelcomeActivity(activity);
        }

        /**
         * The three camera-package activities are the only activities whose controllers need the
         * activity.
         */
        public void inject(CapturedImagePreviewActivity activity) {
            injectCapturedImagePreviewActivity(activity);
        }

        public void inject(CameraActivity activity) {
            injectCameraActivity(activity);
        }

        public void inject(ImageFilteringActivity activity) {
            injectImageFilteringActivity(activity);
        }

        /**
         * This is the only overload whose routine fills three members instead of two.
         */
        public void inject(SingleImageScanActivity activity) {
            injectSingleImageScanActivity(activity);
        }

        /**
         * The five overloads from here on handle the home-screen fragments. Four of them use
         * activity-bound controllers.
         */
        public void inject(ScannedPDFFragment fragment) {
            injectScannedPDFFragment(fragment);
        }

        public void inject(OutputFragment fragment) {
            injectOutputFragment(fragment);
        }

        public void inject(MoreFragment fragment) {
            injectMoreFragment(fragment);
        }

        public void inject(ScanPDFOutputFragment fragment) {
            injectScanPDFOutputFragment(fragment);
        }

        public void inject(OCROutputFragment fragment) {
            injectOCROutputFragment(fragment);
        }

        /**
         * Shares OutputScreenController with OutputFragment, so any change to that controller's
         * module method affects both screens. Each gets its own call to the module, though.
         */
        private SavedFileActivity injectSavedFileActivity(SavedFileActivity instance) {
            SavedFileActivity_MembersInjector.injectViewFactory(instance, getViewFactory());
            SavedFileActivity_MembersInjector.injectController(instance, getOutputScreenController());
            return instance;
        }

        /**
         * Sets the controller before the ViewFactory; with HomeScreenFragment's two activity
         * lookups, this is the cheapest injection in the class.
         */
        private HomeScreenFragment injectHomeScreenFragment(HomeScreenFragment instance) {
            HomeScreenFragment_MembersInjector.injectHomeScreenController(instance, ControllerModule_GetHomeScreenFragmentControllerFactory.getHomeScreenFragmentController(controllerModule));
            HomeScreenFragment_MembersInjector.injectViewFactory(instance, getViewFactory());
            return instance;
        }

        /**
         * Uses a grid-specific controller from controllerModule alone, then the shared ViewFactory
         * construction.
         */
        private FilePickerGridFragment injectFilePickerGridFragment(FilePickerGridFragment instance) {
            FilePickerGridFragment_MembersInjector.injectFilePickerGridController(instance, ControllerModule_GetFilePickerGridControllerFactory.getFilePickerGridController(controllerModule));
            FilePickerGridFragment_MembersInjector.injectViewFactory(instance, getViewFactory());
            return instance;
        }

        /**
         * Hands the fragment the ControllerModule returned by
         * ControllerModule_GetControllerModuleFactory instead of a ready controller. Any
         * controllers the fragment needs are then its own job to obtain.
         */
        private FilePickerListContainerFragment injectFilePickerListContainerFragment(FilePickerListContainerFragment instance) {
            FilePickerListContainerFragment_MembersInjector.injectViewFactory(instance, getViewFactory());
            FilePickerListContainerFragment_MembersInjector.injectControllerModule(instance, ControllerModule_GetControllerModuleFactory.getControllerModule(controllerModule));
            return instance;
        }

        /**
         * Follows the same pattern as the container fragment: a ViewFactory plus the
         * ControllerModule itself.
         */
        private FilePickerListFragment injectFilePickerListFragment(FilePickerListFragment instance) {
            FilePickerListFragment_MembersInjector.injectViewFactory(instance, getViewFactory());
            FilePickerListFragment_MembersInjector.injectControllerModule(instance, ControllerModule_GetControllerModuleFactory.getControllerModule(controllerModule));
            return instance;
        }

        /**
         * GoldPacksFragment's controller has no activity dependency, so this injection costs only
         * the two ViewFactory lookups.
         */
        private GoldPacksFragment injectGoldPacksFragment(GoldPacksFragment instance) {
            GoldPacksFragment_MembersInjector.injectController(instance, ControllerModule_GetGoldPacksControllerFactory.getGoldPacksController(controllerModule));
            GoldPacksFragment_MembersInjector.injectViewFactory(instance, getViewFactory());
            return instance;
        }

        /**
         * Mirrors the gold-pack wiring but uses the platinum factory. Note the singular fragment
         * name paired with the plural factory name.
         */
        private PlatinumPackFragment injectPlatinumPackFragment(PlatinumPackFragment instance) {
            PlatinumPackFragment_MembersInjector.injectController(instance, ControllerModule_GetPlatinumPacksControllerFactory.getPlatinumPacksController(controllerModule));
            PlatinumPackFragment_MembersInjector.injectViewFactory(instance, getViewFactory());
            return instance;
        }

        /**
         * Silver-pack wiring follows the same two-step pattern as the other pack screens.
         */
        private SilverPacksFragment injectSilverPacksFragment(SilverPacksFragment instance) {
            SilverPacksFragment_MembersInjector.injectController(instance, ControllerModule_GetSilverPacksControllerFactory.getSilverPacksController(controllerModule));
            SilverPacksFragment_MembersInjector.injectViewFactory(instance, getViewFactory());
            return instance;
        }

        /**
         * The dialog's controller comes from controllerModule alone; its ViewFactory still needs
         * the activity lookups.
         */
        private IAPDialog injectIAPDialog(IAPDialog instance) {
            IAPDialog_MembersInjector.injectController(instance, ControllerModule_GetIAPDialogControllerFactory.getIAPDialogController(controllerModule));
            IAPDialog_MembersInjector.injectViewFactory(instance, getViewFactory());
            return instance;
        }

        /**
         * The drawer controller is independent of the activity; only the ViewFactory touches
         * presentationModule.
         */
        private BaseNavigationDrawerActivity injectBaseNavigationDrawerActivity(BaseNavigationDrawerActivity instance) {
            BaseNavigationDrawerActivity_MembersInjector.injectController(instance, ControllerModule_GetNavigationDrawerControllerFactory.getNavigationDrawerController(controllerModule));
            BaseNavigationDrawerActivity_MembersInjector.injectViewFactory(instance, getViewFactory());
            return instance;
        }

        /**
         * The batch scan screen gets a controller from controllerModule and a freshly built
         * ViewFactory.
         */
        private BatchImageScanActivity injectBatchImageScanActivity(BatchImageScanActivity instance) {
            BatchImageScanActivity_MembersInjector.injectController(instance, ControllerModule_GetBatchImageScanActivityControllerFactory.getBatchImageScanActivityController(controllerModule));
            BatchImageScanActivity_MembersInjector.injectViewFactory(instance, getViewFactory());
            return instance;
        }

        /**
         * BatchScanOutputActivity is wired to the factory named for batch image scan output. The
         * activity and factory names differ, so keep this pairing in mind when renaming.
         */
        private BatchScanOutputActivity injectBatchScanOutputActivity(BatchScanOutputActivity instance) {
            BatchScanOutputActivity_MembersInjector.injectController(instance, ControllerModule_GetBatchImageScanOutputActivityControllerFactory.getBatchImageScanOutputActivityController(controllerModule));
            BatchScanOutputActivity_MembersInjector.injectViewFactory(instance, getViewFactory());
            return instance;
        }

        /**
         * The detected-output activity's controller is built from controllerModule alone.
         */
        private DetectedOutputActivity injectDetectedOutputActivity(DetectedOutputActivity instance) {
            DetectedOutputActivity_MembersInjector.injectController(instance, ControllerModule_GetDetectedOutputActivityControllerFactory.getDetectedOutputActivityController(controllerModule));
            DetectedOutputActivity_MembersInjector.injectViewFactory(instance, getViewFactory());
            return instance;
        }

        /**
         * EditTextActivity receives the edit-detected-text controller, another case where screen
         * and factory names differ.
         */
        private EditTextActivity injectEditTextActivity(EditTextActivity instance) {
            EditTextActivity_MembersInjector.injectController(instance, ControllerModule_GetEditDetectedTextControllerFactory.getEditDetectedTextController(controllerModule));
            EditTextActivity_MembersInjector.injectViewFactory(instance, getViewFactory());
            return instance;
        }

        /**
         * The feedback activity follows the standard controller-then-ViewFactory pattern.
         */
        private FeedbackActivity injectFeedbackActivity(FeedbackActivity instance) {
            FeedbackActivity_MembersInjector.injectController(instance, ControllerModule_GetFeedbackActivityControllerFactory.getFeedbackActivityController(controllerModule));
            FeedbackActivity_MembersInjector.injectViewFactory(instance, getViewFactory());
            return instance;
        }

        /**
         * Uses a dedicated injector method name, injectFilePickerActivityController, rather than
         * injectController.
         */
        private FilePickerActivity injectFilePickerActivity(FilePickerActivity instance) {
            FilePickerActivity_MembersInjector.injectFilePickerActivityController(instance, ControllerModule_GetFilePickerActivityControllerFactory.getFilePickerActivityController(controllerModule));
            FilePickerActivity_MembersInjector.injectViewFactory(instance, getViewFactory());
            return instance;
        }

        /**
         * The PDF scan activity's controller comes from controllerModule without the activity.
         */
        private PDFScanActivity injectPDFScanActivity(PDFScanActivity instance) {
            PDFScanActivity_MembersInjector.injectController(instance, ControllerModule_GetPDFScanActivityControllerFactory.getPDFScanActivityController(controllerModule));
            PDFScanActivity_MembersInjector.injectViewFactory(instance, getViewFactory());
            return instance;
        }

        /**
         * The scan-balance activity is wired in the same two steps as the other plain activities.
         */
        private ProScanBalanceActivity injectProScanBalanceActivity(ProScanBalanceActivity instance) {
            ProScanBalanceActivity_MembersInjector.injectController(instance, ControllerModule_GetProScanBalanceActivityControllerFactory.getProScanBalanceActivityController(controllerModule));
            ProScanBalanceActivity_MembersInjector.injectViewFactory(instance, getViewFactory());
            return instance;
        }

        /**
         * Like the file picker, this uses a screen-specific injector method name for its
         * controller field.
         */
        private WelcomeActivity injectWelcomeActivity(WelcomeActivity instance) {
            WelcomeActivity_MembersInjector.injectWelcomeActivityController(instance, ControllerModule_GetWelcomeActivityControllerFactory.getWelcomeActivityController(controllerModule));
            WelcomeActivity_MembersInjector.injectViewFactory(instance, getViewFactory());
            return instance;
        }

        /**
         * The ViewFactory is set before the controller here, the reverse of most routines. That
         * changes only the order of module calls, since both still run on each injection.
         */
        private CapturedImagePreviewActivity injectCapturedImagePreviewActivity(CapturedImagePreviewActivity instance) {
            CapturedImagePreviewActivity_MembersInjector.injectViewFactory(instance, getViewFactory());
            CapturedImagePreviewActivity_MembersInjector.injectController(instance, getCapturedImagePreviewController());
            return instance;
        }

        /**
         * Three activity lookups per call: two inside getViewFactory and one for the camera
         * controller.
         */
        private CameraActivity injectCameraActivity(CameraActivity instance) {
            CameraActivity_MembersInjector.injectViewFactory(instance, getViewFactory());
            CameraActivity_MembersInjector.injectController(instance, getCameraActivityController());
            return instance;
        }

        /**
         * Same ordering and lookup count as the camera routine, with the image filter controller.
         */
        private ImageFilteringActivity injectImageFilteringActivity(ImageFilteringActivity instance) {
            ImageFilteringActivity_MembersInjector.injectViewFactory(instance, getViewFactory());
            ImageFilteringActivity_MembersInjector.injectController(instance, getImageFilterController());
            return instance;
        }

        /**
         * Gets two controllers from separate factories: the scan controller and the ad controller.
         * Neither needs the activity, so only the ViewFactory resolves it.
         */
        private SingleImageScanActivity injectSingleImageScanActivity(SingleImageScanActivity instance) {
            SingleImageScanActivity_MembersInjector.injectController(instance, ControllerModule_GetSingleImageScanActivityControllerFactory.getSingleImageScanActivityController(controllerModule));
            SingleImageScanActivity_MembersInjector.injectAdController(instance, ControllerModule_GetSingleImageScanAdControllerFactory.getSingleImageScanAdController(controllerModule));
            SingleImageScanActivity_MembersInjector.injectViewFactory(instance, getViewFactory());
            return instance;
        }

        /**
         * Uses the activity-bound ScannedPDFScreenController, so this fragment's injection makes
         * three activity lookups.
         */
        private ScannedPDFFragment injectScannedPDFFragment(ScannedPDFFragment instance) {
            ScannedPDFFragment_MembersInjector.injectController(instance, getScannedPDFScreenController());
            ScannedPDFFragment_MembersInjector.injectViewFactory(instance, getViewFactory());
            return instance;
        }

        /**
         * Gets the same controller type as SavedFileActivity through the shared getter.
         */
        private OutputFragment injectOutputFragment(OutputFragment instance) {
            OutputFragment_MembersInjector.injectController(instance, getOutputScreenController());
            OutputFragment_MembersInjector.injectViewFactory(instance, getViewFactory());
            return instance;
        }

        /**
         * The MoreScreenController is bound to the activity that presentationModule reports at
         * injection time.
         */
        private MoreFragment injectMoreFragment(MoreFragment instance) {
            MoreFragment_MembersInjector.injectController(instance, getMoreScreenController());
            MoreFragment_MembersInjector.injectViewFactory(instance, getViewFactory());
            return instance;
        }

        /**
         * ScanPDFOutputFragment gets the scanned-PDF output controller, which also needs the
         * activity.
         */
        private ScanPDFOutputFragment injectScanPDFOutputFragment(ScanPDFOutputFragment instance) {
            ScanPDFOutputFragment_MembersInjector.injectController(instance, getScannedPDFOutputScreenController());
            ScanPDFOutputFragment_MembersInjector.injectViewFactory(instance, getViewFactory());
            return instance;
        }

        /**
         * Despite its output-screen name, this fragment gets the SavedFileController from
         * controllerModule. It does not get OutputScreenController, which goes to
         * SavedFileActivity instead.
         */
        private OCROutputFragment injectOCROutputFragment(OCROutputFragment instance) {
            OCROutputFragment_MembersInjector.injectController(instance, ControllerModule_GetSavedFileControllerFactory.getSavedFileController(controllerModule));
            OCROutputFragment_MembersInjector.injectViewFactory(instance, getViewFactory());
            return instance;
        }
    }
}
