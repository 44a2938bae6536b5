/*
 * Creates the screen controllers for one Activity: each provides method builds a fresh controller
 * and has no scope, so every injection point gets its own instance. Most methods wrap the Activity
 * stored in the module, while those from getCameraActivityController down take an Activity
 * parameter that the graph resolves from its own Activity binding. The two file picker factory
 * methods take a FilePickerType and lack @Provides, so code that holds the module calls them
 * directly, and getControllerModule makes the module itself injectable for that purpose.
 */
package com.draranor.ocr.commons.dependencyinjection.dagger.presentation.modules;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.draranor.ocr.constants.enums.FilePickerType;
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
import com.draranor.ocr.factory.DependencyProviderFactory;

import dagger.Module;
import dagger.Provides;

@Module
public class ControllerModule {
    /**
     * Every field-based controller is constructed around this Activity, so all controllers built
     * by one module instance wrap the same screen.
     */
    private Activity activity;
    private DependencyProviderFactory dependencyProviderFactory;

    /**
     * Neither argument is checked here; whatever Activity is given, null included, is passed
     * straight into each controller built from the field.
     */
    public ControllerModule(Activity activity, DependencyProviderFactory dependencyProviderFactory) {
        this.activity = activity;
        this.dependencyProviderFactory = dependencyProviderFactory;
    }

    @Provides
    public SingleImageScanActivityController getSingleImageScanActivityController() {
        return new SingleImageScanActivityController(this.activity);
    }

    @Provides
    public BatchImageScanActivityController getBatchImageScanActivityController() {
        return new BatchImageScanActivityController(this.activity);
    }

    @Provides
    public FilePickerActivityController getFilePickerActivityController() {
        return new FilePickerActivityController(activity);
    }

    @Provides
    public FilePickerGridController getFilePickerGridController() {
        return new FilePickerGridController(activity);
    }

    public FilePickerListController getFilePickerListController(FilePickerType filePickerType) {
        return new FilePickerListController(activity, filePickerType);
    }

    /**
     * Same pattern as the list controller: the FilePickerType is a runtime value, so it cannot be
     * supplied by the graph and is passed by the caller.
     */
    public FilePickerListContainerController getFilePickerListContainerController(FilePickerType filePickerType) {
        return new FilePickerListContainerController(activity, filePickerType);
    }

    /**
     * Bottom sheet and dialog controllers are built like screen controllers, around the module's
     * Activity rather than any window of their own.
     */
    @Provides
    public SortingOptionDialogController getSortingOptionDialogController() {
        return new SortingOptionDialogController(activity);
    }

    @Provides
    public WelcomeActivityController getWelcomeActivityController() {
        return new WelcomeActivityController(activity);
    }

    @Provides
    public NavigationDrawerController getNavigationDrawerController() {
        return new NavigationDrawerController(activity);
    }

    @Provides
    public HomeScreenController getHomeScreenFragmentController() {
        return new HomeScreenController(activity);
    }

    @Provides
    public SavedFileController getSavedFileController() {
        return new SavedFileController(activity);
    }

    @Provides
    public SavedFileMoreOptionBottomSheetController getSavedFileMoreOptionBottomSheetController() {
        return new SavedFileMoreOptionBottomSheetController(activity);
    }

    /**
     * Ad controllers also get the module's Activity, so an ad controller and a screen controller
     * injected into one screen share it.
     */
    @Provides
    public SingleImageScanAdController getSingleImageScanAdController() {
        return new SingleImageScanAdController(activity);
    }

    @Provides
    public DetectedOutputActivityController getDetectedOutputActivityController() {
        return new DetectedOutputActivityController(activity);
    }

    @Provides
    public DetectedTextController getDetectedTextFragmentController() {
        return new DetectedTextController(activity);
    }

    @Provides
    public DetectedTextElementController getDetectedTextElementController() {
        return new DetectedTextElementController(activity);
    }

    @Provides
    public EditDetectedTextController getEditDetectedTextController() {
        return new EditDetectedTextController(activity);
    }

    @Provides
    public TextElementOptionController getTextElementOptionController() {
        return new TextElementOptionController(activity);
    }

    /**
     * The method name and the returned type differ; the graph binds by return type, so it is the
     * BatchScanOutputActivityController type that injection sites see.
     */
    @Provides
    public BatchScanOutputActivityController getBatchImageScanOutputActivityController() {
        return new BatchScanOutputActivityController(activity);
    }

    @Provides
    public PDFScanActivityController getPDFScanActivityController() {
        return new PDFScanActivityController(activity);
    }

    /**
     * Each purchase-related controller returned below is a separate object even when several are
     * injected into one screen, because none of these methods is scoped.
     */
    @Provides
    public IAPDialogController getIAPDialogController() {
        return new IAPDialogController(activity);
    }

    @Provides
    public ProScanBalanceActivityController getProScanBalanceActivityController() {
        return new ProScanBalanceActivityController(activity);
    }

    @Provides
    public FeedbackActivityController getFeedbackActivityController() {
        return new FeedbackActivityController(activity);
    }

    @Provides
    public GoldPacksController getGoldPacksController() {
        return new GoldPacksController(activity);
    }

    @Provides
    public PlatinumPacksController getPlatinumPacksController() {
        return new PlatinumPacksController(activity);
    }

    @Provides
    public SilverPacksController getSilverPacksController() {
        return new SilverPacksController(activity);
    }

    /**
     * From here on the Activity arrives as a parameter resolved by the graph and shadows the
     * field, so the controller wraps the injected Activity, not the one given to the constructor;
     * the two coincide only if that binding supplies the same Activity.
     */
    @Provides
    @NonNull
    CameraActivityController getCameraActivityController(@NonNull Activity activity) {
        return new CameraActivityController(activity);
    }

    @Provides
    @NonNull CapturedImagePreviewController getCapturedImagePreviewController(@NonNull Activity activity) {
        return new CapturedImagePreviewController(activity);
    }

    @Provides
    @NonNull ImageFilterController getImageFilterController(@NonNull Activity activity) {
        return new ImageFilterController(activity);
    }

    @Provides
    @NonNull ScannedPDFScreenController getScannedPDFScreenController(@NonNull Activity activity) {
        return new ScannedPDFScreenController(activity);
    }

    /**
     * Output screen controllers follow the parameter style, so they too depend on the graph
     * providing an Activity binding.
     */
    @Provides
    @NonNull OutputScreenController getOutputScreenController(@NonNull Activity activity){
        return new OutputScreenController(activity);
    }
    @Provides
    @NonNull ScannedPDFOutputScreenController getScannedPDFOutputScreenController(@NonNull Activity activity){
        return new ScannedPDFOutputScreenController(activity);
    }
    @Provides
    @NonNull OCROutputScreenController getOCROutputScreenController(@NonNull Activity activity){
        return new OCROutputScreenController(activity);
    }

    /**
     * Same parameter style, so this controller also depends on the graph's Activity binding rather
     * than the stored field.
     */
    @Provides
    @NonNull MoreScreenController getMoreScreenController(@NonNull Activity activity){
        return new MoreScreenController(activity);
    }
    @Provides
    @NonNull
    public ControllerModule getControllerModule(){
        return this;
    }
}
