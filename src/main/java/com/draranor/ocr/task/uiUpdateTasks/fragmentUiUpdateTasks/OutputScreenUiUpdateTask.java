/*
 * Sends search text to whichever output tab is current, and can move the pager to a fixed page.
 * bindView must be called before either method.
 */
package com.draranor.ocr.task.uiUpdateTasks.fragmentUiUpdateTasks;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.draranor.ocr.ui.fragments.homeScreenFragments.OCROutputFragment;
import com.draranor.ocr.ui.fragments.homeScreenFragments.ScanPDFOutputFragment;
import com.draranor.ocr.ui.views.screenViews.fragmentScreenView.OutputScreenView;

public class OutputScreenUiUpdateTask {

    private Activity activity;
    private OutputScreenView screenView;

    public OutputScreenUiUpdateTask(Activity activity) {
        this.activity = activity;
    }

    public void bindView(OutputScreenView screenView) {
        this.screenView = screenView;
    }

    public void performFilter(String contraint) {
        int currentTabPosition = screenView.getViewPager().getCurrentItem();
        // The fragment for the current page comes from the adapter; fragments other than the two
        // output types ignore the constraint.
        Fragment currentFragment = screenView.getViewPagerAdapter().getItem(currentTabPosition);
        if(currentFragment instanceof OCROutputFragment) {
            ((OCROutputFragment) currentFragment).getController().performFilter(contraint);
        } else if(currentFragment instanceof ScanPDFOutputFragment){
            ((ScanPDFOutputFragment) currentFragment).getController().performFilter(contraint);
        }
    }

    public void switchToImageToPDFOutput() {
        // Moves to page index 1, so the result depends on the page order set by the pager adapter.
        screenView.getViewPager().setCurrentItem(1);
    }
}
