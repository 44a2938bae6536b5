/*
 * Declares the contract for the batch scan results screen. It exposes the toolbar, the results
 * adapter, the save-all label and the loading view. It also offers show and hide pairs for the
 * loading and no-text states.
 */
package com.draranor.ocr.ui.views.screens.activityScreen;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.draranor.ocr.ui.adapter.BatchScanOutputAdapter;
import com.draranor.ocr.ui.views.screens.baseScreen.BaseObservableScreen;

public interface BatchImageScanOutputScreen extends BaseObservableScreen<BatchImageScanOutputScreen.Listener> {

    void initBackButtonInteraction();

    Toolbar getToolbar();

    BatchScanOutputAdapter getOutputListAdapter();

    TextView getSaveAllButtonText();

    RelativeLayout getLoadingView();

    /**
     * Show and hide come as separate calls, so callers must pair them themselves; none of these
     * methods reports the current state.
     */
    void showNoTextFoundView();

    void hideNoTextFoundView();

    void showLoadingView();

    void hideLoadingView();

    interface Listener {
        void onBackButtonClicked();
        void onSaveAllButtonClicked();
    }
}
