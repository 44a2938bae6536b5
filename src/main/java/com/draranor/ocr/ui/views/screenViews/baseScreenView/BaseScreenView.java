package com.draranor.ocr.ui.views.screenViews.baseScreenView;

import android.content.Context;
import android.view.View;

import com.draranor.ocr.ui.views.screens.baseScreen.BaseScreen;

/**
 * Base of every screen view: holds the inflated root view and finds children inside it. Subclasses
 * must call setRootView before findViewById or getContext.
 */
public abstract class BaseScreenView implements BaseScreen {
    private View mRootView;

    @Override
    public View getRootView() {
        return mRootView;
    }

    protected void setRootView(View rootView) {
        mRootView = rootView;
    }

    /**
     * Searches the root view, so the result can be assigned to any View type without a cast.
     */
    protected <T extends View> T findViewById(int id) {
        return getRootView().findViewById(id);
    }

    protected Context getContext() {
        return getRootView().getContext();
    }
}
