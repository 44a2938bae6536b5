/*
 * Puts a check drawable on the sort-option label that matches the sorting type stored in a bundle,
 * so a sorting bottom sheet opens with the current choice marked. The activity supplies the
 * drawable, and bindView has to run before setSpinnerValueFromBundle because that method reads the
 * bound screen view.
 */
package com.draranor.ocr.task.uiUpdateTasks.dialogUiUpdateTasks;

import android.app.Activity;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.draranor.image_to_text_OCR_scanner.R;
import com.draranor.ocr.constants.enums.SortingType;
import com.draranor.ocr.ui.views.screenViews.bottomSheetScreenView.SortingOptionBottomSheetScreenView;

public class SortingDialogUpdateTask {
    private Activity activity;
    private SortingOptionBottomSheetScreenView screenView;

    public SortingDialogUpdateTask(Activity activity) {
        this.activity = activity;
    }

    public void bindView(SortingOptionBottomSheetScreenView screenView) {
        this.screenView = screenView;
    }

    /**
     * Only the matching label receives the drawable, and the other labels are left as they are.
     * The drawable goes in the third (end, right-hand) slot of
     * setCompoundDrawablesWithIntrinsicBounds, after the label text.
     */
    public void setSpinnerValueFromBundle(Bundle arguments) {
        // If the key is absent, the cast value is null and no label is marked.
        SortingType sortingType = (SortingType) arguments.getSerializable("selected_sorting_type");
        if (sortingType != null) {
            switch (sortingType) {
                case FILE_SIZE:
                    screenView.getSize().setCompoundDrawablesWithIntrinsicBounds(null, null,
                            ContextCompat.getDrawable(activity, R.drawable.done_primary_color),
                            null);
                    break;
                case FILE_LAST_MODIFIED_TIME:
                    screenView.getTime().setCompoundDrawablesWithIntrinsicBounds(null, null,
                            ContextCompat.getDrawable(activity, R.drawable.done_primary_color),
                            null);
                    break;
                case FILE_TITLE:
                    screenView.getTitle().setCompoundDrawablesWithIntrinsicBounds(null, null,
                            ContextCompat.getDrawable(activity, R.drawable.done_primary_color),
                            null);
                    break;
            }
        }
    }

}
