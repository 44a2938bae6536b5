/*
 * An observable dialog screen whose listener hears back-button clicks and tab selections, each
 * selection passed as a tab position.
 */
package com.draranor.ocr.ui.views.screens.dialogScreen;

import com.draranor.ocr.ui.views.screens.baseScreen.BaseObservableScreen;

public interface IAPDialogScreen extends BaseObservableScreen<IAPDialogScreen.Listener> {
    interface Listener{
        public void onBackButtonClicked();
        public void onTabSelected(int tabPosition);
    }
}
