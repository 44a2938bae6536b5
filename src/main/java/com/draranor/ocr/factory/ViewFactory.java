/*
 * Builds the app's screen, fragment, bottom-sheet and dialog view objects, each from a shared
 * LayoutInflater plus whatever per-call arguments the caller supplies. The inflater and an
 * AdapterFactory are fixed at construction. Methods whose views need list or pager adapters ask
 * the AdapterFactory for them when the method runs, then hand them to the view's constructor. Each
 * getter builds and returns a new view object on every call, and no view is cached here. The home
 * screen view is the only one that receives the AdapterFactory itself rather than a single
 * adapter.
 */
package com.draranor.ocr.factory;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.draranor.ocr.constants.enums.FilePickerType;
import com.draranor.ocr.ui.views.screenViews.activityScreenView.BatchImageScanActivityScreenView;
import com.draranor.ocr.ui.views.screenViews.activityScreenView.BatchImageScanOutputScreenView;
import com.draranor.ocr.ui.views.screenViews.activityScreenView.DetectedOutputActivityScreenView;
import com.draranor.ocr.ui.views.screenViews.activityScreenView.EditDetectedTextScreenView;
import com.draranor.ocr.ui.views.screenViews.activityScreenView.FeedbackActivityScreenView;
import com.draranor.ocr.ui.views.screenViews.activityScreenView.FilePickerActivityScreenView;
import com.draranor.ocr.ui.views.screenViews.activityScreenView.PDFScanActivityScreenView;
import com.draranor.ocr.ui.views.screenViews.activityScreenView.ProScanBalanceScreenView;
import com.draranor.ocr.ui.views.screenViews.activityScreenView.SingleImageScanActivityScreenView;
import com.draranor.ocr.ui.views.screenViews.activityScreenView.WelcomeScreenView;
import com.draranor.ocr.ui.views.screenViews.activityScreenView.camera.CameraScreenView;
import com.draranor.ocr.ui.views.screenViews.activityScreenView.camera.CapturedImagePreviewScreenView;
import com.draranor.ocr.ui.views.screenViews.activityScreenView.camera.ImageFilterScreenView;
import com.draranor.ocr.ui.views.screenViews.bottomSheetScreenView.SavedFileMoreOptionBottomSheetScreenView;
import com.draranor.ocr.ui.views.screenViews.bottomSheetScreenView.SortingOptionBottomSheetScreenView;
import com.draranor.ocr.ui.views.screenViews.bottomSheetScreenView.TextElementOptionBottomSheetScreenView;
import com.draranor.ocr.ui.views.screenViews.commons.NavigationDrawerView;
import com.draranor.ocr.ui.views.screenViews.dialogScreenView.IAPDialogScreenView;
import com.draranor.ocr.ui.views.screenViews.fragmentScreenView.DetectedTextElementScreenView;
import com.draranor.ocr.ui.views.screenViews.fragmentScreenView.DetectedTextScreenView;
import com.draranor.ocr.ui.views.screenViews.fragmentScreenView.FilePickerGridScreenView;
import com.draranor.ocr.ui.views.screenViews.fragmentScreenView.FilePickerListContainerScreenView;
import com.draranor.ocr.ui.views.screenViews.fragmentScreenView.FilePickerListScreenView;
import com.draranor.ocr.ui.views.screenViews.fragmentScreenView.GoldPacksScreenView;
import com.draranor.ocr.ui.views.screenViews.fragmentScreenView.HomeScreenView;
import com.draranor.ocr.ui.views.screenViews.fragmentScreenView.MoreScreenView;
import com.draranor.ocr.ui.views.screenViews.fragmentScreenView.OCROutputScreenView;
import com.draranor.ocr.ui.views.screenViews.fragmentScreenView.OutputScreenView;
import com.draranor.ocr.ui.views.screenViews.fragmentScreenView.PlatinumPacksScreenView;
import com.draranor.ocr.ui.views.screenViews.fragmentScreenView.SavedFileScreenView;
import com.draranor.ocr.ui.views.screenViews.fragmentScreenView.ScannedPDFOutputScreenView;
import com.draranor.ocr.ui.views.screenViews.fragmentScreenView.ScannedPDFScreenView;
import com.draranor.ocr.ui.views.screenViews.fragmentScreenView.SilverPacksScreenView;

public class ViewFactory {

    /**
     * Passed unchanged as the first argument to every view constructor below; callers choose it,
     * and no null check is made here.
     */
    private LayoutInflater layoutInflater;
    /**
     * Source of the adapters wired into list, grid and pager views; it is consulted inside each
     * getter, not at construction.
     */
    private AdapterFactory adapterFactory;

    /**
     * Only stores both references and creates nothing, so the factory can exist before any
     * container ViewGroup is available.
     */
    public ViewFactory(LayoutInflater layoutInflater, AdapterFactory adapterFactory) {
        this.layoutInflater = layoutInflater;
        this.adapterFactory = adapterFactory;
    }

    /**
     * The container is handed on to the view as its parent; views built without an adapter need
     * only the inflater and the container.
     */
    public SingleImageScanActivityScreenView getSingleImageScanActivityScreenView(ViewGroup container) {
        return new SingleImageScanActivityScreenView(layoutInflater, container);
    }

    public BatchImageScanActivityScreenView getBatchImageScanActivityScreenView(ViewGroup container){
        // The chosen-image list adapter is fetched from the adapter factory during this call and
        // passed alongside the container.
        return new BatchImageScanActivityScreenView(layoutInflater,container, adapterFactory.getChosenImageListAdapter());
    }

    /**
     * Here filePickerType is forwarded to the view itself, while the pager adapter is obtained
     * without it.
     */
    public FilePickerActivityScreenView getFilePickerActivityScreenView(ViewGroup container, FilePickerType filePickerType){
        return new FilePickerActivityScreenView(layoutInflater, container, filePickerType, adapterFactory.getFilePickerViewPagerAdapter());
    }

    public FilePickerGridScreenView getFilePickerGridScreenView(ViewGroup container){
        return new FilePickerGridScreenView(layoutInflater, container, adapterFactory.getFilePickerGridAdapter());
    }
    /**
     * Unlike the activity view above, the picker type goes to the adapter factory to select the
     * list adapter, and the view never receives it directly.
     */
    public FilePickerListScreenView getFilePickerListFragmentScreenView(ViewGroup container, FilePickerType filePickerType){

        return new FilePickerListScreenView(layoutInflater, container, adapterFactory.getFilePickerListAdapter(filePickerType));
    }

    public FilePickerListContainerScreenView getFilePickerListContainerScreenView(ViewGroup container){
        return new FilePickerListContainerScreenView(layoutInflater, container);
    }

    public SortingOptionBottomSheetScreenView getSortingOptionDialogScreenView(ViewGroup container){
        return new SortingOptionBottomSheetScreenView(layoutInflater, container);
    }

    public WelcomeScreenView getWelcomeScreenView(ViewGroup container){
        return new WelcomeScreenView(layoutInflater, container);
    }

    public NavigationDrawerView getNavigationDrawerView(ViewGroup container){
        return new NavigationDrawerView(layoutInflater, container);
    }

    /**
     * Receives the whole AdapterFactory instead of one adapter, so the home view can obtain
     * whatever adapters it needs on its own.
     */
    public HomeScreenView getHomeFragmentScreenView(ViewGroup container){
        return new HomeScreenView(layoutInflater, container, adapterFactory);
    }

    /**
     * Calls getSavedFileListAdapter with 2, whereas getScannedPDFOutputScreenView calls it with 4;
     * showSearchResult is forwarded to the view untouched.
     */
    public SavedFileScreenView getSavedFileScreenView(ViewGroup container, boolean showSearchResult){
        return new SavedFileScreenView(layoutInflater, container, adapterFactory.getSavedFileListAdapter(2), showSearchResult);
    }

    /**
     * The position is forwarded to the bottom sheet without a range check, so it must be valid for
     * whatever list the caller indexes.
     */
    public SavedFileMoreOptionBottomSheetScreenView getSavedFileMoreOptionBottomSheetScreenView(ViewGroup container, int position){
        return new SavedFileMoreOptionBottomSheetScreenView(layoutInflater, container, position);
    }
    public DetectedOutputActivityScreenView getDetectedOutputActivityScreenView(ViewGroup container){
        return new DetectedOutputActivityScreenView(layoutInflater, container);
    }

    public DetectedTextScreenView getDetectedTextFragmentScreenView(ViewGroup container){
        return new DetectedTextScreenView(layoutInflater, container);
    }
    public DetectedTextElementScreenView getDetectedTextElementScreenView(ViewGroup container){
        return new DetectedTextElementScreenView(layoutInflater, container, adapterFactory.getTextElementListAdapter());
    }

    public EditDetectedTextScreenView getEditDetectedTextScreenView(ViewGroup container){
        return new EditDetectedTextScreenView(layoutInflater, container);
    }
    /**
     * Same pattern as the saved-file options sheet: the position passes through unchecked along
     * with the given ViewGroup.
     */
    public TextElementOptionBottomSheetScreenView getTextElementOptionsBottomSheetView(ViewGroup viewGroup, int position){
        return new TextElementOptionBottomSheetScreenView(layoutInflater, viewGroup, position);
    }
    /**
     * The batch scan output adapter is requested from the adapter factory on each call and given
     * to the view.
     */
    public BatchImageScanOutputScreenView getBatchImageScanOutputScreenView(ViewGroup container){
        return new BatchImageScanOutputScreenView(layoutInflater, container, adapterFactory.getBatchScanOutputAdapter());
    }

    public PDFScanActivityScreenView getPDFScanActivityScreenView(ViewGroup container){
        return new PDFScanActivityScreenView(layoutInflater, container);
    }

    /**
     * Needs the caller's FragmentManager because the pager adapter is built from it; two adapters
     * are fetched, the option adapter first and then the pager adapter.
     */
    public IAPDialogScreenView getIAPActivityScreenView(ViewGroup container, FragmentManager fragmentManager){
        return new IAPDialogScreenView(layoutInflater, container,
                adapterFactory.getIAPOptionAdapter(), adapterFactory.getIAPViewPagerAdapter(fragmentManager));
    }
    public ProScanBalanceScreenView getProScanBalanceScreenView(ViewGroup container){
        return new ProScanBalanceScreenView(layoutInflater, container);
    }

    public FeedbackActivityScreenView getFeedbackActivityScreenView(ViewGroup container){
        return new FeedbackActivityScreenView(layoutInflater, container);
    }

    /**
     * The gold, platinum and silver pack views are built the same way, from the inflater and
     * container alone.
     */
    public GoldPacksScreenView getGoldPacksScreenView(ViewGroup container){
        return new GoldPacksScreenView(layoutInflater, container);
    }
    public PlatinumPacksScreenView getPlatinumPacksScreenView(ViewGroup container){
        return new PlatinumPacksScreenView(layoutInflater, container);
    }

    public SilverPacksScreenView getSilverPacksScreenView(ViewGroup container){
        return new SilverPacksScreenView(layoutInflater, container);
    }

    /**
     * isBatch goes straight to the camera view; this factory does nothing else with it.
     */
    public CameraScreenView getCameraActivityScreenView(ViewGroup container, boolean isBatch) {
        return new CameraScreenView(layoutInflater, container, isBatch);
    }

    /**
     * One preview view type serves both single and multiple gallery selection; the flag is
     * forwarded as is.
     */
    public CapturedImagePreviewScreenView getBatchCapturedImagePreviewScreenView(ViewGroup container, boolean isMultipleGalleryImageSelection){
        return new CapturedImagePreviewScreenView(layoutInflater, container,isMultipleGalleryImageSelection);
    }

    public ImageFilterScreenView getImageFilterScreenView(ViewGroup container, boolean showFilterSelectionLayout) {
        return new ImageFilterScreenView(layoutInflater, container, showFilterSelectionLayout);
    }

    public ScannedPDFScreenView getScannedPDFScreenView(ViewGroup container){
        return new ScannedPDFScreenView(layoutInflater, container);
    }
    /**
     * Uses the same pager adapter getter as the in-app purchase dialog, so it also needs a
     * FragmentManager; govPassportResult is forwarded untouched.
     */
    public OutputScreenView getOutputScreenView(ViewGroup container, FragmentManager fragmentManager, boolean govPassportResult){
        return new OutputScreenView(layoutInflater, container, adapterFactory.getIAPViewPagerAdapter(fragmentManager), govPassportResult);
    }

    public OCROutputScreenView getOCROutputScreenView(ViewGroup container){
        return new OCROutputScreenView(layoutInflater, container);
    }


    public ScannedPDFOutputScreenView getScannedPDFOutputScreenView(ViewGroup container) {
        // Passes 4 to the same saved-file adapter getter that the saved-file screen calls with 2.
        return new ScannedPDFOutputScreenView(layoutInflater, container, adapterFactory.getSavedFileListAdapter(4));
    }

    public MoreScreenView getMoreScreenView(ViewGroup container){
        return new MoreScreenView(layoutInflater, container);
    }

}
