/*
 * Defines the per-screen child graph that fills the @Inject fields of activities, fragments and a
 * dialog from PresentationModule, ControllerModule and the parent graph's bindings. Injected
 * fields stay null until the matching inject call runs, so a screen must call it before reading
 * any of them. getCurrentFragment exposes a Fragment binding that must come from
 * PresentationModule, since ControllerModule provides none.
 */
package com.draranor.ocr.commons.dependencyinjection.dagger.presentation;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.draranor.ocr.commons.dependencyinjection.dagger.presentation.modules.ControllerModule;
import com.draranor.ocr.commons.dependencyinjection.dagger.presentation.modules.PresentationModule;
import com.draranor.ocr.ui.activities.BatchImageScanActivity;
import com.draranor.ocr.ui.activities.BatchScanOutputActivity;
import com.draranor.ocr.ui.activities.DetectedOutputActivity;
import com.draranor.ocr.ui.activities.EditTextActivity;
import com.draranor.ocr.ui.activities.FeedbackActivity;
import com.draranor.ocr.ui.activities.FilePickerActivity;
import com.draranor.ocr.ui.activities.PDFScanActivity;
import com.draranor.ocr.ui.activities.ProScanBalanceActivity;
import com.draranor.ocr.ui.activities.SavedFileActivity;
import com.draranor.ocr.ui.activities.SingleImageScanActivity;
import com.draranor.ocr.ui.activities.WelcomeActivity;
import com.draranor.ocr.ui.activities.camera.CameraActivity;
import com.draranor.ocr.ui.activities.camera.CapturedImagePreviewActivity;
import com.draranor.ocr.ui.activities.camera.ImageFilteringActivity;
import com.draranor.ocr.ui.activities.common.BaseNavigationDrawerActivity;
import com.draranor.ocr.ui.dialogs.IAPDialog;
import com.draranor.ocr.ui.fragments.filePickerForBatchImage.FilePickerGridFragment;
import com.draranor.ocr.ui.fragments.filePickerForBatchImage.FilePickerListContainerFragment;
import com.draranor.ocr.ui.fragments.filePickerForBatchImage.FilePickerListFragment;
import com.draranor.ocr.ui.fragments.homeScreenFragments.HomeScreenFragment;
import com.draranor.ocr.ui.fragments.homeScreenFragments.MoreFragment;
import com.draranor.ocr.ui.fragments.homeScreenFragments.OCROutputFragment;
import com.draranor.ocr.ui.fragments.homeScreenFragments.OutputFragment;
import com.draranor.ocr.ui.fragments.homeScreenFragments.ScanPDFOutputFragment;
import com.draranor.ocr.ui.fragments.homeScreenFragments.ScannedPDFFragment;
import com.draranor.ocr.ui.fragments.iapScreenFragments.GoldPacksFragment;
import com.draranor.ocr.ui.fragments.iapScreenFragments.PlatinumPackFragment;
import com.draranor.ocr.ui.fragments.iapScreenFragments.SilverPacksFragment;

import dagger.Subcomponent;

/**
 * Listing both modules means every instance of this graph needs a PresentationModule and a
 * ControllerModule, which is why the parent's factory method takes them as arguments.
 */
@Subcomponent(modules = {PresentationModule.class, ControllerModule.class})
public interface PresentationComponent {

    void inject(@NonNull SingleImageScanActivity singleImageScanActivity);

    void inject(@NonNull BatchImageScanActivity batchImageScanActivity);

    void inject(@NonNull FilePickerActivity filePickerActivity);

    // A fragment uses the ControllerModule of whichever graph injects it, so its controllers wrap
    // that module's Activity.
    void inject(@NonNull FilePickerGridFragment filePickerGridFragment);

    void inject(@NonNull FilePickerListContainerFragment filePickerListContainerFragment);

    void inject(@NonNull FilePickerListFragment filePickerListFragment);

    void inject(@NonNull WelcomeActivity welcomeActivity);

    // Dagger chooses the overload by static type, so a subclass passed through a
    // BaseNavigationDrawerActivity reference gets only the fields declared in the base class and
    // its superclasses.
    void inject(@NonNull BaseNavigationDrawerActivity baseNavigationDrawerActivity);

    void inject(@NonNull HomeScreenFragment homeScreenFragment);

    void inject(@NonNull DetectedOutputActivity detectedOutputActivity);

    void inject(@NonNull BatchScanOutputActivity batchScanOutputActivity);

    void inject(@NonNull PDFScanActivity pdfScanActivity);

    void inject(@NonNull ScannedPDFFragment scannedPDFFragment);

    void inject(@NonNull FeedbackActivity feedbackActivity);

    void inject(@NonNull ProScanBalanceActivity proScanBalanceActivity);

    // Dialogs are injected the same way as screens, drawing on the same module instances as the
    // graph that injects them.
    void inject(@NonNull IAPDialog iapDialog);

    void inject(@NonNull SilverPacksFragment silverPacksFragment);

    void inject(@NonNull PlatinumPackFragment platinumPackFragment);

    void inject(@NonNull GoldPacksFragment goldPacksFragment);

    void inject(@NonNull MoreFragment moreFragment);

    void inject(@NonNull SavedFileActivity savedFileActivity);

    void inject(@NonNull EditTextActivity editTextActivity);

    void inject(@NonNull CameraActivity cameraActivity);

    // Provision method rather than injection: it returns whatever Fragment the graph binds;
    // without that binding in PresentationModule the graph would not build.
    Fragment getCurrentFragment();

    // These last overloads carry no @NonNull on their parameter, unlike the ones above, so
    // null-analysis tools will not flag a null argument here.
    void inject(CapturedImagePreviewActivity activity);

    void inject(ImageFilteringActivity activity);

    void inject(OutputFragment activity);

    void inject(ScanPDFOutputFragment activity);

    void inject(OCROutputFragment activity);
}
