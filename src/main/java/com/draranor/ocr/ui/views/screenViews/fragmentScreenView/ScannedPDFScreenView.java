/*
 * Builds the screen that lists scanned PDF documents. It also builds two more views, one for when
 * no saved file is found and one for when read-storage permission is needed. The constructor
 * inflates the layout, looks up and wires the views, then attaches the click handler. Taps on the
 * permission button are passed as callbacks to every registered ScannedPDFScreen.Listener. The
 * getters hand the looked-up views and the list adapter to callers, which decide what the screen
 * shows.
 */
package com.draranor.ocr.ui.views.screenViews.fragmentScreenView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draranor.image_to_text_OCR_scanner.R;
import com.draranor.ocr.constants.enums.EventType;
import com.draranor.ocr.ui.adapter.PDFDocListAdapter;
import com.draranor.ocr.ui.views.screenViews.baseScreenView.BaseObservableScreenView;
import com.draranor.ocr.ui.views.screens.fragmentScreen.ScannedPDFScreen;

public class ScannedPDFScreenView extends BaseObservableScreenView<ScannedPDFScreen.Listener>
        implements ScannedPDFScreen {

    private RecyclerView pdfDocList;
    private PDFDocListAdapter pdfDocListAdapter;
    private LinearLayout noSavedFileFoundView;
    private TextView noSavedFileFoundText, allowPermissionForReadStorageButton,
            manualPermissionText;
    private ConstraintLayout permissionRequiredView;

    public ScannedPDFScreenView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // The false flag lets the parent supply layout parameters without attaching the view to
        // it; the root view must be stored before inflateUIElements looks up its children.
        setRootView(layoutInflater.inflate(R.layout.scanned_pdf_list_layout, viewGroup, false));
        inflateUIElements();
        // Must run after inflateUIElements, because setClickListener dereferences
        // allowPermissionForReadStorageButton, which is null until the lookup runs.
        initUserInteractions();
    }

    @Override
    public void initUserInteractions() {
        setClickListener(allowPermissionForReadStorageButton, EventType.ALLOW_PERMISSION_FOR_READ_STORAGE_BUTTON_CLICKED);
    }

    @Override
    public void inflateUIElements() {
        pdfDocList = findViewById(R.id.pdfDocList);
        // The adapter is created here and given to the RecyclerView, so getPdfDocListAdapter
        // returns the same instance the list renders from.
        pdfDocListAdapter = new PDFDocListAdapter(getContext());
        pdfDocList.setLayoutManager(new LinearLayoutManager(getContext()));
        pdfDocList.setAdapter(pdfDocListAdapter);

        noSavedFileFoundView = findViewById(R.id.no_saved_file_found_view);
        noSavedFileFoundText = findViewById(R.id.no_saved_file_found_text);
        permissionRequiredView = findViewById(R.id.permission_required_view);
        manualPermissionText = findViewById(R.id.manual_permission_message);
        allowPermissionForReadStorageButton = findViewById(R.id.allow_permission_for_read_storage_button);
    }

    /**
     * Takes an EventType so one helper can serve several buttons; eventType is final because the
     * lambda captures it.
     */
    private void setClickListener(View button, final EventType eventType) {
        button.setOnClickListener(view -> {
            // Each registered listener receives the callback, in the order getListeners returns
            // them; with no listeners the click does nothing.
            for (Listener listener : getListeners()) {
                // Only ALLOW_PERMISSION_FOR_READ_STORAGE_BUTTON_CLICKED is handled, so passing any
                // other EventType gives a button whose clicks reach no listener.
                switch (eventType) {
                    case ALLOW_PERMISSION_FOR_READ_STORAGE_BUTTON_CLICKED:
                        listener.onAllowPermissionForReadStorageButtonClicked();
                        break;
                }
            }
        });
    }

    public RecyclerView getPdfDocList() {
        return pdfDocList;
    }

    public PDFDocListAdapter getPdfDocListAdapter() {
        return pdfDocListAdapter;
    }

    public LinearLayout getNoSavedFileFoundView() {
        return noSavedFileFoundView;
    }

    public TextView getNoSavedFileFoundText() {
        return noSavedFileFoundText;
    }

    public ConstraintLayout getPermissionRequiredView() {
        return permissionRequiredView;
    }

    public TextView getManualPermissionText() {
        return manualPermissionText;
    }

}
