/*
 * Creates a controller for each activity, fragment, dialog, bottom sheet, ad slot and navigation
 * drawer. Every getter builds a new controller from the Activity given at construction; the two
 * file-picker list controllers also take a FilePickerType. Nothing is cached, so two calls give
 * two controllers with separate state, and a screen that needs one controller across its lifetime
 * must keep the reference itself. The task factory and dependency-provider factory passed to the
 * constructor are stored with the Activity, but no getter here passes them to a controller.
 */
package com.draranor.ocr.factory;

import android.app.Activity;

import com.draranor.ocr.constants.enums.FilePickerType;
import com.draranor.ocr.controller.activityController.BatchImageScanActivityController;
import com.draranor.ocr.controller.activityController.BatchScanOutputActivityController;
import com.draranor.ocr.controller.activityController.DetectedOutputActivityController;
import com.draranor.ocr.controller.activityController.EditDetectedTextController;
import com.draranor.ocr.controller.activityController.FeedbackActivityController;
import com.draranor.ocr.controller.activityController.FilePickerActivityController;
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
import com.draranor.ocr.controller.fragmentController.PlatinumPacksController;
import com.draranor.ocr.controller.fragmentController.SavedFileController;
import com.draranor.ocr.controller.fragmentController.SilverPacksController;

public class ControllerFactory {
    private Activity activity;
    private TaskFactory taskFactory;
    private DependencyProviderFactory dependencyProviderFactory;

    /**
     * All three references are stored as given; none is checked for null.
     */
    public ControllerFactory(Activity activity, TaskFactory taskFactory, DependencyProviderFactory dependencyProviderFactory) {
        this.activity = activity;
        this.taskFactory = taskFactory;
        this.dependencyProviderFactory = dependencyProviderFactory;
    }

    /**
     * Like every getter below, this creates a new controller on each call.
     */
    public SingleImageScanActivityController getSingleImageScanActivityController() {
        return new SingleImageScanActivityController(activity);
    }

    public BatchImageScanActivityController getBatchImageScanActivityController() {
        return new BatchImageScanActivityController(activity);
    }

    public FilePickerActivityController getFilePickerActivityController() {
        return new FilePickerActivityController(activity);
    }

    public FilePickerGridController getFilePickerGridController() {
        return new FilePickerGridController(activity);
    }

    /**
     * The picker type is fixed when the controller is created. Switching type means asking for a
     * new controller.
     */
    public FilePickerListController getFilePickerListController(FilePickerType type) {
        return new FilePickerListController(activity, type);
    }

    /**
     * Takes the same FilePickerType as the list controller so the container and its list can be
     * created for matching types.
     */
    public FilePickerListContainerController getFilePickerListContainerController(FilePickerType type) {
        return new FilePickerListContainerController(activity, type);
    }

    public SortingOptionDialogController getSortingOptionDialogController() {
        return new SortingOptionDialogController(activity);
    }

    public WelcomeActivityController getWelcomeActivityController() {
        return new WelcomeActivityController(activity);
    }

    public NavigationDrawerController getNavigationDrawerController() {
        return new NavigationDrawerController(activity);
    }

    /**
     * Named for a fragment, but returns HomeScreenController.
     */
    public HomeScreenController getHomeScreenFragmentController() {
        return new HomeScreenController(activity);
    }

    public SavedFileController getSavedFileController() {
        return new SavedFileController(activity);
    }

    public SavedFileMoreOptionBottomSheetController getSavedFileMoreOptionBottomSheetController() {
        return new SavedFileMoreOptionBottomSheetController(activity);
    }

    /**
     * The only ad controller built here.
     */
    public SingleImageScanAdController getSingleImageScanAdController() {
        return new SingleImageScanAdController(activity);
    }

    public DetectedOutputActivityController getDetectedOutputActivityController() {
        return new DetectedOutputActivityController(activity);
    }

    /**
     * Named for a fragment, but returns DetectedTextController.
     */
    public DetectedTextController getDetectedTextFragmentController() {
        return new DetectedTextController(activity);
    }

    public DetectedTextElementController getDetectedTextElementController() {
        return new DetectedTextElementController(activity);
    }

    public EditDetectedTextController getEditDetectedTextController() {
        return new EditDetectedTextController(activity);
    }

    public TextElementOptionController getTextElementOptionController() {
        return new TextElementOptionController(activity);
    }

    /**
     * The name says image scan output; the returned type is BatchScanOutputActivityController.
     */
    public BatchScanOutputActivityController getBatchImageScanOutputActivityController() {
        return new BatchScanOutputActivityController(activity);
    }

    public PDFScanActivityController getPDFScanActivityController() {
        return new PDFScanActivityController(activity);
    }

    /**
     * Controller for IAPDialog, the screen that IntentProvider.getBuyProScanIntent opens.
     */
    public IAPDialogController getIAPDialogController() {
        return new IAPDialogController(activity);
    }

    public ProScanBalanceActivityController getProScanBalanceActivityController() {
        return new ProScanBalanceActivityController(activity);
    }

    public FeedbackActivityController getFeedbackActivityController() {
        return new FeedbackActivityController(activity);
    }

    /**
     * The Gold, Platinum and Silver pack controllers are built the same way, each from the
     * Activity alone.
     */
    public GoldPacksController getGoldPacksController() {
        return new GoldPacksController(activity);
    }

    public PlatinumPacksController getPlatinumPacksController() {
        return new PlatinumPacksController(activity);
    }

    public SilverPacksController getSilverPacksController() {
        return new SilverPacksController(activity);
    }
}
