/*
 * Shows three sort choices (title, size and last-modified time) and forwards a tap on one of them
 * to every registered listener. Each view is bound to a SortingType when it is looked up, and a
 * shared dispatcher maps that type to the matching Listener callback.
 */
package com.draranor.ocr.ui.views.screenViews.bottomSheetScreenView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.draranor.image_to_text_OCR_scanner.R;
import com.draranor.ocr.constants.enums.SortingType;
import com.draranor.ocr.ui.views.screenViews.baseScreenView.BaseObservableScreenView;
import com.draranor.ocr.ui.views.screens.bottomSheetScreen.SortingOptionBottomSheetScreen;

public class SortingOptionBottomSheetScreenView
        extends BaseObservableScreenView<SortingOptionBottomSheetScreen.Listener>
        implements SortingOptionBottomSheetScreen {

    private TextView title;
    private TextView size;
    private TextView time;
    private boolean firstTime = true;
    private int eventCount = 0;
    private TextView sizeDesc;
    private TextView timeDesc;
    private TextView titleDesc;

    public SortingOptionBottomSheetScreenView(LayoutInflater inflater, ViewGroup container) {
        setRootView(inflater.inflate(R.layout.sorting_option_dialog_layout, container, false));
        inflateUIElements();
        initUserInteractions();
    }

    @Override
    public void inflateUIElements() {
        title = (TextView) findViewById(R.id.title_text);
        size = (TextView) findViewById(R.id.size_text);
        time = (TextView) findViewById(R.id.time_text);

        // Click handlers are attached here, right after lookup, which is why initUserInteractions
        // is left empty.
        setClickListener(title, SortingType.FILE_TITLE);
        setClickListener(size, SortingType.FILE_SIZE);
        setClickListener(time, SortingType.FILE_LAST_MODIFIED_TIME);
    }

    /**
     * A tap with no registered listeners does nothing. Otherwise each registered listener gets
     * exactly one callback per tap.
     */
    private void setClickListener(View view, SortingType sortingType) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (SortingOptionBottomSheetScreen.Listener listener : getListeners()) {
                    switch (sortingType) {
                        case FILE_SIZE:
                            listener.onFileSizeOptionSelected();
                            break;
                        case FILE_TITLE:
                            listener.onFileTitleOptionSelected();
                            break;
                        case FILE_LAST_MODIFIED_TIME:
                            listener.onFileLastModifiedOptionSelected();
                            break;
                    }
                }
            }
        });
    }

    /**
     * Nothing to do here, because all wiring happens in inflateUIElements, which the constructor
     * calls first.
     */
    @Override
    public void initUserInteractions() {
    }

    /**
     * These getters hand out the views themselves, so any change a caller makes to their text or
     * style shows in the sheet.
     */
    public TextView getTitle() {
        return title;
    }

    public TextView getSize() {
        return size;
    }

    public TextView getTime() {
        return time;
    }
}
