/*
 * Builds the PDF scan screen. It shows the chosen PDF's source and page count, a two-thumb page
 * range bar with its labels, free and pro scan buttons, a balance warning and an ad holder. Button
 * taps, back navigation and range changes are reported to registered listeners. The constructor
 * binds the views and already hooks up the range bar, so range changes are reported at once, while
 * the scan buttons and the back arrow report only after initUserInteractions runs. Controllers
 * fill in and toggle the labels through the getters.
 */
package com.draranor.ocr.ui.views.screenViews.activityScreenView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.draranor.image_to_text_OCR_scanner.R;
import com.draranor.ocr.constants.enums.EventType;
import com.draranor.ocr.ui.views.screenViews.baseScreenView.BaseObservableScreenView;
import com.draranor.ocr.ui.views.screens.activityScreen.PDFScanActivityScreen;
import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;

public class PDFScanActivityScreenView extends BaseObservableScreenView<PDFScanActivityScreen.Listener> implements PDFScanActivityScreen {
    private Toolbar toolbar;
    private ImageButton freeScanButton;
    private ImageButton proScanButton;
    private RangeSeekBar pageRangeSeekBar;
    private TextView pageRangeMaxField;
    private TextView pageRangeMinField;
    private TextView insufficientBalanceWarning;
    private TextView chosenPDFPath;
    private TextView chosenPDFPageCount;
    private LinearLayout adHolder;
    private TextView proScanLeftLabel;
    private TextView fromPageText;
    private TextView toPageText;
    private TextView setPageRangeText;

    public PDFScanActivityScreenView(LayoutInflater inflater, ViewGroup parent) {
        setRootView(inflater.inflate(R.layout.pdf_scan_layout, parent, false));
        inflateUIElements();
    }

    @Override
    public void initUserInteractions() {
        initBackButtonInteraction();
        // Both buttons share one helper; the event type decides which listener method each tap
        // calls.
        setClickListener(freeScanButton, EventType.PDF_FREE_SCAN_BUTTON_CLICKED);
        setClickListener(proScanButton, EventType.PDF_PRO_SCAN_BUTTON_CLICKED);
    }


    @Override
    public void inflateUIElements() {
        freeScanButton = findViewById(R.id.free_scan_button);
        proScanButton = findViewById(R.id.pro_scan_button);
        proScanLeftLabel = findViewById(R.id.pro_scan_left_label);
        chosenPDFPageCount = findViewById(R.id.chosen_pdf_page_count);
        chosenPDFPath = findViewById(R.id.chosen_pdf_source);
        pageRangeSeekBar = findViewById(R.id.page_range_seek_bar);
        pageRangeMinField = findViewById(R.id.page_range_min);
        pageRangeMaxField = findViewById(R.id.page_range_max);
        insufficientBalanceWarning = findViewById(R.id.insufficient_scan_warning);
        fromPageText = findViewById(R.id.from_page_text);
        toPageText = findViewById(R.id.to_page_text);
        setPageRangeText = findViewById(R.id.set_page_range_text);
        adHolder = findViewById(R.id.ad_holder);
        toolbar = findViewById(R.id.app_toolbar);
        toolbar.setTitle(getContext().getResources().getString(R.string.scan_pdf));
        toolbar.setNavigationIcon(getContext().getResources().getDrawable(R.drawable.back_white));

        // The bar is configured before its listener is attached, so the starting progress set
        // there is not reported to listeners.
        initPageRangeSeekBar();
        initPageRangeSeekBarInteraction();
    }

    private void setClickListener(View view, final EventType eventType) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (Listener listener : getListeners()) {
                    // Event types other than the two scan events fall through without calling any
                    // listener method.
                    switch (eventType) {
                        case PDF_FREE_SCAN_BUTTON_CLICKED:
                            listener.onFreeScanButtonClicked();
                            break;
                        case PDF_PRO_SCAN_BUTTON_CLICKED:
                            listener.onProScanButtonClicked();
                            break;
                    }
                }
            }
        });
    }

    private void initBackButtonInteraction() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (Listener listener : getListeners()) {
                    listener.onBackButtonClicked();
                }
            }
        });
    }

    private void initPageRangeSeekBarInteraction() {
        pageRangeSeekBar.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                for (Listener listener : getListeners()) {
                    // Thumb values arrive as floats and are rounded to whole page numbers, so 3.5
                    // becomes 4 and 12.4 becomes 12. Listeners are notified whatever the value of
                    // isFromUser.
                    listener.onRangeSeekBarValueChanged(Math.round(leftValue), Math.round(rightValue));
                }
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }
        });
    }

    private void initPageRangeSeekBar() {
        // The format "0" makes the thumb indicators show whole numbers without decimals.
        pageRangeSeekBar.setIndicatorTextDecimalFormat("0");
        // Puts the left thumb at 0 and the right thumb at 100 as the starting selection.
        pageRangeSeekBar.setProgress(0, 100);
    }

    public RangeSeekBar getPageRangeSeekBar() {
        return pageRangeSeekBar;
    }

    public TextView getProScanLeftLabel() {
        return proScanLeftLabel;
    }

    public ImageButton getFreeScanButton() {
        return freeScanButton;
    }

    public LinearLayout getAdHolder() {
        return adHolder;
    }

    public TextView getChosenPDFPageCount() {
        return chosenPDFPageCount;
    }

    public TextView getChosenPDFPath() {
        return chosenPDFPath;
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public ImageButton getProScanButton() {
        return proScanButton;
    }

    public TextView getPageRangeMaxField() {
        return pageRangeMaxField;
    }

    public TextView getPageRangeMinField() {
        return pageRangeMinField;
    }

    public TextView getInsufficientBalanceWarning() {
        return insufficientBalanceWarning;
    }

    public TextView getFromPageText() {
        return fromPageText;
    }

    public TextView getToPageText() {
        return toPageText;
    }

    public TextView getSetPageRangeText() {
        return setPageRangeText;
    }

}
