/*
 * Switches a detected-text-element screen among three states: loading, nothing found, and a list
 * of elements. Each state method hides the views of the other states before showing its own. The
 * single show and hide helpers set the visibility of one view each, and two of them also write an
 * info text. bindView must be called first, because every helper reads the bound screen view.
 */
package com.draranor.ocr.task.uiUpdateTasks.fragmentUiUpdateTasks;

import android.app.Activity;
import android.view.View;

import com.draranor.ocr.ui.views.screenViews.fragmentScreenView.DetectedTextElementScreenView;

import java.util.List;

public class DetectedTextElementUiUpdateTask {
    private Activity activity;
    private DetectedTextElementScreenView screenView;

    public DetectedTextElementUiUpdateTask(Activity activity) {
        this.activity = activity;
    }

    public void bindView(DetectedTextElementScreenView screenView) {
        this.screenView = screenView;
    }

    /**
     * The message in infoText is written into the empty-state text view, so a caller can say why
     * nothing was found.
     */
    public void onNoElementFound(String infoText) {
        hideDetectedListView();
        hideElementLoadingView();
        hideSelectAllView();
        showNoElementFoundView(infoText);
    }

    /**
     * The list and the selected index go to the adapter together, so the adapter can mark the
     * chosen element when it draws the items.
     */
    public void onElementListFound(List<String> detectedElements, int selectedPosition) {
        hideNoElementFoundView();
        hideElementLoadingView();
        showSelectAllView();
        showDetectedListView();
        screenView.getTextElementListAdapter().bindDetectedElements(detectedElements, selectedPosition);
    }

    /**
     * The list and the empty view are hidden while recognition runs, and infoText becomes the
     * loading caption.
     */
    public void onStartLoadingElement(String infoText) {
        hideDetectedListView();
        hideNoElementFoundView();
        hideSelectAllView();
        showElementLoadingView(infoText);
    }

    public void showNoElementFoundView(String infoText) {
        screenView.getNoElementFoundView().setVisibility(View.VISIBLE);
        screenView.getNoElementFoundText().setText(infoText);
    }

    public void hideNoElementFoundView() {
        screenView.getNoElementFoundView().setVisibility(View.GONE);
    }

    public void showElementLoadingView(String infoText) {
        screenView.getLoadingView().setVisibility(View.VISIBLE);
        screenView.getElementLoadingText().setText(infoText);
    }

    public void hideElementLoadingView() {
        screenView.getLoadingView().setVisibility(View.GONE);
    }

    public void showDetectedListView() {
        screenView.getDetectedElementList().setVisibility(View.VISIBLE);
    }

    public void hideDetectedListView() {
        screenView.getDetectedElementList().setVisibility(View.GONE);
    }

    public void showSelectAllView() {
        screenView.getSelectAllButton().setVisibility(View.GONE);
    }

    public void hideSelectAllView() {
        screenView.getSelectAllButton().setVisibility(View.GONE);
    }
}
