/*
 * Moves between screens inside one fragment frame by handing fragments and tag strings to
 * FragmentFrameHelper. The tags given here are what getCurrentFragmentTag later returns, so
 * callers can tell which screen is showing. Some methods take a ready-made fragment instance,
 * while others create a new one from a bundle. toHomeScreen clears the back stack, and the other
 * moves only replace the fragment.
 */
package com.draranor.ocr.task.uiUpdateTasks.navigationTasks;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.draranor.ocr.commons.FragmentFrameHelper;
import com.draranor.ocr.ui.fragments.detectedOutputFragments.DetectedTextElementFragment;
import com.draranor.ocr.ui.fragments.detectedOutputFragments.DetectedTextFragment;
import com.draranor.ocr.ui.fragments.filePickerForBatchImage.FilePickerListFragment;
import com.draranor.ocr.ui.fragments.homeScreenFragments.HomeScreenFragment;
import com.draranor.ocr.ui.fragments.homeScreenFragments.MoreFragment;
import com.draranor.ocr.ui.fragments.homeScreenFragments.OutputFragment;
import com.draranor.ocr.ui.fragments.homeScreenFragments.SavedFileFragment;
import com.draranor.ocr.ui.fragments.homeScreenFragments.ScannedPDFFragment;

public class FragmentNavigationTasks {

    private FragmentFrameHelper fragmentFrameHelper;

    public FragmentNavigationTasks(FragmentFrameHelper fragmentFrameHelper) {
        this.fragmentFrameHelper = fragmentFrameHelper;
    }

    /**
     * Clearing the back stack makes home the root, so Back from home does not bring back earlier
     * screens.
     */
    public void toHomeScreen(HomeScreenFragment homeScreenFragment) {
        fragmentFrameHelper.replaceFragmentAndClearBackstack(
                homeScreenFragment, "PIOCR");
    }

    public void toSavedFileScreen() {
        fragmentFrameHelper.replaceFragment(
                SavedFileFragment.newInstance(), "Saved Files");
    }

    public void toScannedPDFScreen(ScannedPDFFragment scannedPDFFragment) {
        fragmentFrameHelper.replaceFragment(
                scannedPDFFragment, "Scanned PDF");
    }

    public void toOutputScreen(OutputFragment outputFragment) {
        fragmentFrameHelper.replaceFragment(
                outputFragment, "Output");
    }

    public void toMoreScreen(MoreFragment moreFragment) {
        fragmentFrameHelper.replaceFragment(
                moreFragment, "More");
    }

    /**
     * getCurrentFragment must not be null here, since getTag() is called on its result.
     */
    public String getCurrentFragmentTag() {
        return fragmentFrameHelper.getCurrentFragment().getTag();
    }

    public void toDetectedTextFragment(Bundle bundle) {
        fragmentFrameHelper.replaceFragment(
                DetectedTextFragment.getInstance(bundle), "d_t"
        );
    }

    /**
     * The caller chooses the tag, so several element screens can be told apart.
     */
    public void toDetectedTextElementFragment(Bundle bundle, String fragmentTag) {
        fragmentFrameHelper.replaceFragment(
                DetectedTextElementFragment.getInstance(bundle), fragmentTag
        );
    }

    /**
     * Uses the same fragment class as toPDFFolderListFragment. Only the bundle contents and the
     * tag differ, and the tag marks which list is shown.
     */
    public void toAllPDFListFragment(Bundle bundle) {
        fragmentFrameHelper.replaceFragment(
                FilePickerListFragment.newInstance(bundle),
                "All PDF List"
        );
    }

    public void toPDFFolderListFragment(Bundle bundle) {
        fragmentFrameHelper.replaceFragment(
                FilePickerListFragment.newInstance(bundle),
                "PDF Folder List"
        );
    }

    public Fragment getCurrentFragment() {
        return fragmentFrameHelper.getCurrentFragment();
    }

    /**
     * Hands Back navigation to FragmentFrameHelper.navigateUp.
     */
    public void closeCurrentFragment() {
        fragmentFrameHelper.navigateUp();
    }
}
