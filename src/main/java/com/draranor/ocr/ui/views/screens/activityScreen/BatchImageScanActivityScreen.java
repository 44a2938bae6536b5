/*
 * Declares the contract for the batch image scan screen. The getters expose the chosen-image list
 * and its adapter, the merged image preview, the toolbar, the ad holder and the scan and PDF
 * buttons, so a controller can fill and update them. Taps are reported back through its Listener.
 */
package com.draranor.ocr.ui.views.screens.activityScreen;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.draranor.ocr.ui.adapter.ChosenImageListAdapter;
import com.draranor.ocr.ui.views.screens.baseScreen.BaseObservableScreen;

public interface BatchImageScanActivityScreen extends BaseObservableScreen<BatchImageScanActivityScreen.Listener> {

    ChosenImageListAdapter getChosenImageListAdapter();

    ImageView getMergedImageView();

    /**
     * Kept separate from the constructor setup, so the back button is wired only when a caller
     * invokes it.
     */
    void initBackButtonInteraction();

    ConstraintLayout getProScanButton();

    TextView getMakePDFButton();

    TextView getFreeScanButton();

    RecyclerView getChosenImageList();

    LinearLayout getAdHolder();

    Toolbar getToolbar();

    ImageView getProScanIcon();

    TextView getProScanLeftLabel();

    /**
     * Callbacks for the back, make-PDF, free-scan and pro-scan actions that implementations
     * deliver to registered observers.
     */
    interface Listener {
        void onBackButtonClicked();

        void onMakePDFButtonClicked();

        void onFreeScanButtonClicked();

        void onProScanButtonClicked();

    }
}
