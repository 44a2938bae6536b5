/*
 * An observable screen whose listener is told which of three sort options was chosen: last
 * modified, size or title.
 */
package com.draranor.ocr.ui.views.screens.bottomSheetScreen;

import com.draranor.ocr.ui.views.screens.baseScreen.BaseObservableScreen;

public interface SortingOptionBottomSheetScreen extends BaseObservableScreen<SortingOptionBottomSheetScreen.Listener>{
    public interface Listener{
        public void onFileLastModifiedOptionSelected();
        public void onFileSizeOptionSelected();
        public void onFileTitleOptionSelected();
    }
}
