package com.draranor.ocr.commons;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * Swaps fragments inside the host's fragment frame (the FrameLayout FragmentFrameWrapper gives).
 * Each fragment is added under the tag passed with it, which getCurrentFragment().getTag() reads
 * back. replaceFragment keeps the previous screen on the back stack; replaceFragmentAndClearBackstack
 * empties the back stack first, so back from that screen leaves the host.
 */
public class FragmentFrameHelper {
    private final Activity activity;
    private final FragmentFrameWrapper fragmentFrameWrapper;
    private final FragmentManager fragmentManager;

    public FragmentFrameHelper(Activity activity, FragmentFrameWrapper fragmentFrameWrapper, FragmentManager fragmentManager) {
        this.activity = activity;
        this.fragmentFrameWrapper = fragmentFrameWrapper;
        this.fragmentManager = fragmentManager;
    }

    public void replaceFragment(Fragment newFragment, String tag) {
        // The very first fragment has nothing to go back to, so it is not put on the back stack.
        boolean addToBackStack = getCurrentFragment() != null;
        replaceFragment(newFragment, tag, addToBackStack);
    }

    public void replaceFragmentAndClearBackstack(Fragment newFragment, String tag) {
        clearBackStack();
        replaceFragment(newFragment, tag, false);
    }

    /**
     * Goes back one screen; with nothing left on the back stack, the host activity finishes.
     */
    public void navigateUp() {
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStackImmediate();
        } else {
            activity.finish();
        }
    }

    public Fragment getCurrentFragment() {
        return fragmentManager.findFragmentById(getFragmentFrameId());
    }

    private void clearBackStack() {
        if (fragmentManager.getBackStackEntryCount() > 0) {
            FragmentManager.BackStackEntry first = fragmentManager.getBackStackEntryAt(0);
            fragmentManager.popBackStackImmediate(first.getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    private void replaceFragment(Fragment newFragment, String tag, boolean addToBackStack) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (addToBackStack) {
            transaction.addToBackStack(tag);
        }
        transaction.replace(getFragmentFrameId(), newFragment, tag);
        // Commits even after onSaveInstanceState, like the other screen swaps in the app.
        transaction.commitAllowingStateLoss();
    }

    private int getFragmentFrameId() {
        return fragmentFrameWrapper.getFragmentFrame().getId();
    }
}
