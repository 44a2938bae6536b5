/*
 * Declares the dependency graph that fills the injected fields of the app's controllers from seven
 * task modules. Each inject overload performs members injection on one controller type. A
 * controller passes itself to the matching overload on a built component, and afterwards its
 * injected fields hold the objects the modules supply. APITaskModule, AsyncTaskModule and
 * DialogShowingTaskModule take an Activity in their constructors and have no no-argument
 * constructor, so Dagger cannot create them. Callers supply those module instances, built around
 * an activity, to the component's builder. Every controller injected from one component instance
 * then gets tasks tied to that same activity.
 */
package com.draranor.ocr.commons.dependencyinjection.dagger.task;

import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.APITaskModule;
import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.AsyncTaskModule;
import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.DialogShowingTaskModule;
import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.MemberProviderModule;
import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.TaskExecutorModule;
import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.TaskModule;
import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.UIUpdateTaskModule;
import com.draranor.ocr.controller.activityController.BatchImageScanActivityController;
import com.draranor.ocr.controller.activityController.BatchScanOutputActivityController;
import com.draranor.ocr.controller.activityController.CameraActivityController;
import com.draranor.ocr.controller.activityController.CapturedImagePreviewController;
import com.draranor.ocr.controller.activityController.DetectedOutputActivityController;
import com.draranor.ocr.controller.activityController.EditDetectedTextController;
import com.draranor.ocr.controller.activityController.FeedbackActivityController;
import com.draranor.ocr.controller.activityController.FilePickerActivityController;
import com.draranor.ocr.controller.activityController.ImageFilterController;
import com.draranor.ocr.controller.activityController.PDFScanActivityController;
import com.draranor.ocr.controller.activityController.ProScanBalanceActivityController;
import com.draranor.ocr.controller.activityController.SingleImageScanActivityController;
import com.draranor.ocr.controller.activityController.WelcomeActivityController;
import com.draranor.ocr.controller.adController.SingleImageScanAdController;
import com.draranor.ocr.controller.bottomSheetController.SavedFileMoreOptionBottomSheetController;
import com.draranor.ocr.controller.bottomSheetController.SortingOptionDialogController;
import com.draranor.ocr.controller.bottomSheetController.TextElementOptionController;
import com.draranor.ocr.controller.common.NavigationDrawerController;
import com.draranor.ocr.controller.dialogController.IAPDialogController;
import com.draranor.ocr.controller.fragmentController.DetectedTextController;
import com.draranor.ocr.controller.fragmentController.DetectedTextElementController;
import com.draranor.ocr.controller.fragmentController.FilePickerGridController;
import com.draranor.ocr.controller.fragmentController.FilePickerListContainerController;
import com.draranor.ocr.controller.fragmentController.FilePickerListController;
import com.draranor.ocr.controller.fragmentController.GoldPacksController;
import com.draranor.ocr.controller.fragmentController.HomeScreenController;
import com.draranor.ocr.controller.fragmentController.MoreScreenController;
import com.draranor.ocr.controller.fragmentController.OCROutputScreenController;
import com.draranor.ocr.controller.fragmentController.OutputScreenController;
import com.draranor.ocr.controller.fragmentController.PlatinumPacksController;
import com.draranor.ocr.controller.fragmentController.SavedFileController;
import com.draranor.ocr.controller.fragmentController.ScannedPDFOutputScreenController;
import com.draranor.ocr.controller.fragmentController.ScannedPDFScreenController;
import com.draranor.ocr.controller.fragmentController.SilverPacksController;

import dagger.Component;

@Component(modules = {TaskModule.class, AsyncTaskModule.class, APITaskModule.class, TaskExecutorModule.class,
        DialogShowingTaskModule.class, UIUpdateTaskModule.class, MemberProviderModule.class})
public interface TaskComponent {
    // Dagger picks the overload by the argument's static type. Members injection fills fields
    // declared in that type and in its superclasses. A subclass that is not listed here, passed
    // through a listed supertype, therefore gets only the supertype's fields injected.
    void inject(BatchImageScanActivityController controller);
    void inject(BatchScanOutputActivityController controller);
    void inject(CameraActivityController controller);
    void inject(CapturedImagePreviewController controller);
    void inject(DetectedOutputActivityController controller);
    void inject(EditDetectedTextController controller);
    void inject(FeedbackActivityController controller);
    void inject(FilePickerActivityController controller);
    void inject(ImageFilterController controller);
    void inject(PDFScanActivityController controller);
    void inject(ProScanBalanceActivityController controller);
    void inject(SingleImageScanActivityController controller);
    void inject(WelcomeActivityController controller);
    // Ad, bottom-sheet, drawer and dialog controllers share this graph with the activity
    // controllers, so they receive the same kinds of task objects built from the same module
    // instances.
    void inject(SingleImageScanAdController controller);
    void inject(SavedFileMoreOptionBottomSheetController controller);
    void inject(SortingOptionDialogController controller);
    void inject(TextElementOptionController controller);
    void inject(NavigationDrawerController controller);
    void inject(IAPDialogController controller);
    // Fragment controllers are injected from the same graph. Because the modules hold an Activity
    // rather than a fragment, the tasks they receive are bound to that Activity, not to the
    // fragment.
    void inject(DetectedTextController controller);
    void inject(DetectedTextElementController controller);
    void inject(FilePickerGridController controller);
    void inject(FilePickerListContainerController controller);
    void inject(FilePickerListController controller);
    void inject(GoldPacksController controller);
    void inject(HomeScreenController controller);
    void inject(MoreScreenController controller);
    void inject(OCROutputScreenController controller);
    void inject(OutputScreenController controller);
    void inject(PlatinumPacksController controller);
    void inject(SavedFileController controller);
    void inject(ScannedPDFOutputScreenController controller);
    void inject(ScannedPDFScreenController controller);
    void inject(SilverPacksController controller);
}
