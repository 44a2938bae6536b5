/*
 * Updates the home screen: a storage-permission prompt, the recent image grid and recent PDF list
 * with their loading indicators, multi-selection of images with a done button, and the camera
 * launch. bindView must come first, since every method goes through screenView. Selection state
 * lives in the grid adapter; setSelection and selectNone change it and then refresh the done
 * button. getSelectionBundle copies that state out with positions shifted. unregisterListeners
 * sets both adapter listeners back to null.
 */
package com.draranor.ocr.task.uiUpdateTasks.fragmentUiUpdateTasks;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.draranor.ocr.constants.values.AppConstants;
import com.draranor.ocr.constants.values.RequestCode;
import com.draranor.ocr.ui.adapter.FilePickerListAdapter;
import com.draranor.ocr.ui.adapter.GridItemAdapter;
import com.draranor.ocr.ui.views.screenViews.fragmentScreenView.HomeScreenView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class HomeScreenUiUpdateTask  {

    private Activity activity;
    private HomeScreenView screenView;
    /**
     * Only read in showRecentContentLoading; while false, that method shows the recent image
     * section.
     */
    private boolean isRecentImageBound =false;
    private boolean isRecentPDFBound = false;

    public HomeScreenUiUpdateTask(Activity activity) {
        this.activity = activity;
    }

    public void bindView(HomeScreenView screenView) {
        this.screenView = screenView;
    }

    public void showPermissionRequiredView() {
        // Hides the recent sections first so the permission prompt is the only content left
        // showing.
        hideRecentContentLoading();
        screenView.getPermissionRequiredView().setVisibility(View.VISIBLE);
        // shouldShowRequestPermissionRationale returns false when the user has never been asked or
        // has chosen not to be asked again, so in those cases the manual-permission text is shown
        // as well.
        if(!ActivityCompat.shouldShowRequestPermissionRationale(activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            screenView.getManualPermissionText().setVisibility(View.VISIBLE);
        }
    }

    public void hidePermissionRequiredView() {
        screenView.getPermissionRequiredView().setVisibility(View.GONE);
    }

    public void showRecentContentLoading() {
        // Hides the permission prompt before showing the sections whose content is about to load.
        hidePermissionRequiredView();
        if(!isRecentImageBound) {
            screenView.getRecentImageView().setVisibility(View.VISIBLE);
        }
        if(!isRecentPDFBound) {
            screenView.getRecentPDFView().setVisibility(View.VISIBLE);
        }
    }

    public void hideRecentContentLoading() {
        screenView.getRecentImageView().setVisibility(View.GONE);
        screenView.getRecentPDFView().setVisibility(View.GONE);
    }

    public void hideRecentImageLoading() {
        screenView.getRecentImageLoading().setVisibility(View.GONE);
    }

    public void hideRecentPDFLoading() {
        screenView.getRecentPDFLoading().setVisibility(View.GONE);
    }

    public void bindRecentImages(List<String> selectedFilePaths) {
        hideRecentImageLoading();
        // A list of two or fewer paths shows the empty message; the list is still bound to the
        // grid in both cases.
        if(selectedFilePaths.size() <= 2) {
            screenView.getNoRecentImage().setVisibility(View.VISIBLE);
        } else {
            screenView.getNoRecentImage().setVisibility(View.GONE);
        }
        // The cast requires an ArrayList; any other List implementation throws ClassCastException
        // here.
        screenView.getRecentImageGridAdapter().bindImagePaths((ArrayList<String>) selectedFilePaths);
    }

    public void registerRecentImageClickListener(GridItemAdapter.Listener listener) {
        screenView.getRecentImageGridAdapter().setListener(listener);
    }

    public void bindRecentPDF(List<String> selectedFilePaths) {
        hideRecentPDFLoading();
        // The show-all button becomes visible whenever the PDF list is bound, even if that list is
        // empty.
        screenView.getShowAllPDFButton().setVisibility(View.VISIBLE);
        screenView.getRecentPDFListAdapter().bindPDFFiles(selectedFilePaths);
    }

    public void registerRecentPDFClickListener(FilePickerListAdapter.Listener listener) {
        screenView.getRecentPDFListAdapter().setListener(listener);
    }

    public void unregisterListeners() {
        screenView.getRecentImageGridAdapter().setListener(null);
        screenView.getRecentPDFListAdapter().setListener(null);
    }

    /**
     * Shows the done button while at least one grid image is selected and hides it at zero;
     * FloatingActionButton animates both changes.
     */
    private void updateDoneButtonVisibility() {
        int totalSelectedImages = screenView.getRecentImageGridAdapter().getTotalSelectedImages();
        final FloatingActionButton doneFAB = screenView.getDoneFab();
        if(totalSelectedImages > 0) {
            doneFAB.show();
        } else {
            doneFAB.hide();
        }
    }

    public void setSelection(int position) {
        screenView.getRecentImageGridAdapter().selectItemAtPosition(position);
        updateDoneButtonVisibility();
    }

    public void selectNone() {
        screenView.getRecentImageGridAdapter().selectNone();
        updateDoneButtonVisibility();
        // The flag is static in AppConstants, so resetting it here is seen by every other reader
        // of that flag.
        AppConstants.CLEAR_HOME_SCREEN_IMAGE_SELECTION = false;
    }

    public List<String> getSelectedImages() {
        return screenView.getRecentImageGridAdapter().getSelectedImages();
    }

    public Bundle getSelectionBundle() {
        Bundle bundle = new Bundle();
        GridItemAdapter gridItemAdapter = screenView.getRecentImageGridAdapter();
        // The three keys must stay in step with whatever reads this bundle back; the two maps pass
        // through the shift helpers, while the selected image list is stored as the adapter
        // returns it.
        bundle.putSerializable("s_i_p", shiftSelectedPositionMapKey(gridItemAdapter.getSelectedPositions()));
        bundle.putSerializable("s_i_i", shiftSelectedIDMapKey(gridItemAdapter.getSelectionIds()));
        bundle.putSerializable("s_i", gridItemAdapter.getSelectedImages());
        return bundle;
    }

    // Drops positions below 2 and shifts the remaining keys down by two.
    private HashMap<Integer,Boolean> shiftSelectedPositionMapKey(HashMap<Integer,Boolean> selectedPositions) {
        int size = selectedPositions.size();
        HashMap<Integer,Boolean> shiftedPositionMap = new HashMap<>();
        for (Iterator<Map.Entry<Integer,Boolean>> itr = selectedPositions.entrySet().iterator(); itr.hasNext(); ) {
            Map.Entry<Integer,Boolean> entry = itr.next();
            int position = entry.getKey();
            Boolean value = entry.getValue();
            // Example: {0=true, 3=true, 5=false} becomes {1=true, 3=false}; the entries at 0 and 1
            // are lost, and the shifted keys stay distinct, so nothing is overwritten.
            if(position >= 2) {
                shiftedPositionMap.put(position - 2, value);
            }
        }
        return shiftedPositionMap;
    }

    // Drops positions below 2 and shifts the remaining keys down by two.
    private HashMap<Integer,Integer> shiftSelectedIDMapKey(HashMap<Integer,Integer> selectionIds) {
        int size = selectionIds.size();
        HashMap<Integer,Integer> shiftedPositionMap = new HashMap<>();
        for (Iterator<Map.Entry<Integer,Integer>> itr = selectionIds.entrySet().iterator(); itr.hasNext(); ) {
            Map.Entry<Integer,Integer> entry = itr.next();
            int position = entry.getKey();
            Integer value = entry.getValue();
            // Same rule as for the position map, applied to the ids: {1=7, 2=9} becomes {0=9}.
            if(position >= 2) {
                shiftedPositionMap.put(position - 2, value);
            }
        }
        return shiftedPositionMap;
    }

    public void openCameraToCaptureImage(File imageFile) {
        // The authority string must match a FileProvider declared in the app manifest, and the
        // file must lie under one of that provider's configured paths, or getUriForFile throws
        // IllegalArgumentException.
        Uri imageUri = FileProvider.getUriForFile(activity,
                "com.draranor.image_to_text_OCR_scanner.provider", imageFile.getAbsoluteFile());

        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera app receives a content URI instead of a file path, and this flag grants it
        // access to that URI.
        cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // With EXTRA_OUTPUT set, the camera writes the full-size image to imageFile instead of
        // returning a thumbnail in the result data.
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);

        // The result goes to the activity's onActivityResult under this request code, not to this
        // class.
        activity.startActivityForResult(cameraIntent, RequestCode.OPEN_CAMERA_TO_CAPTURE_IMAGE);
    }
}
