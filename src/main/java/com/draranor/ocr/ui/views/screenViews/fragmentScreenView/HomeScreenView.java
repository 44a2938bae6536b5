/*
 * Drives the home screen: a grid of recent images, a vertical list of recent PDFs, a permission
 * prompt and several action buttons. The constructor stores the adapter factory, binds the views
 * and builds both lists from factory adapters. It then routes each button through one click helper
 * that maps an event type to the matching listener callback. Visibility of the loading, empty and
 * permission views is never changed here; callers use the getters.
 */
package com.draranor.ocr.ui.views.screenViews.fragmentScreenView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.draranor.image_to_text_OCR_scanner.R;
import com.draranor.ocr.constants.enums.EventType;
import com.draranor.ocr.constants.enums.FilePickerType;
import com.draranor.ocr.factory.AdapterFactory;
import com.draranor.ocr.ui.adapter.FilePickerListAdapter;
import com.draranor.ocr.ui.adapter.GridItemAdapter;
import com.draranor.ocr.ui.adapter.RecyclerGridItemDecorator;
import com.draranor.ocr.ui.views.screenViews.baseScreenView.BaseObservableScreenView;
import com.draranor.ocr.ui.views.screens.fragmentScreen.HomeFragmentScreen;

public class HomeScreenView extends BaseObservableScreenView<HomeFragmentScreen.Listener> implements HomeFragmentScreen {

    private RecyclerView recentImageContainer;
    private RecyclerView recentPDFContainer;
    private CardView recentImageView;
    private CardView recentPDFView;
    private ConstraintLayout permissionRequiredView;
    private LinearLayout recentImageLoading;
    private LinearLayout recentPDFLoading;
    private LinearLayout noRecentImage;
    private LinearLayout noRecentPDF;
    private GridItemAdapter recentImageGridAdapter;
    private FilePickerListAdapter recentPDFListAdapter;
    private ConstraintLayout showAllPDFButton;
    private TextView proceedWithImageButton;
    private TextView manualPermissionText;
    private TextView allowPermissionForReadStorageButton;
    private FloatingActionButton doneFab;
    private AdapterFactory adapterFactory;

    /**
     * The factory must be stored before inflateUIElements, because the two list initialisers ask
     * it for adapters; storing it later would dereference a null factory.
     */
    public HomeScreenView(LayoutInflater inflater, ViewGroup parent, AdapterFactory adapterFactory) {
        setRootView(inflater.inflate(R.layout.home_screen_fragment_layout, parent, false));
        this.adapterFactory = adapterFactory;
        inflateUIElements();
        initUserInteractions();

    }

    @Override
    public void initUserInteractions() {
        setClickListener(showAllPDFButton, EventType.SHOW_ALL_PDF_BUTTON_CLICKED);
        setClickListener(proceedWithImageButton, EventType.PROCEED_WITH_IMAGE_BUTTON_CLICKED);
        setClickListener(allowPermissionForReadStorageButton, EventType.ALLOW_PERMISSION_FOR_READ_STORAGE_BUTTON_CLICKED);
        // The floating done button reuses the proceed event, so listeners cannot tell it apart
        // from the proceed button.
        setClickListener(doneFab, EventType.PROCEED_WITH_IMAGE_BUTTON_CLICKED);
    }

    @Override
    public void inflateUIElements() {
        recentImageContainer = findViewById(R.id.image_container);
        recentPDFContainer = findViewById(R.id.pdf_container);
        this.noRecentImage = findViewById(R.id.no_recent_images_view);
        this.manualPermissionText = findViewById(R.id.manual_permission_message);
        this.proceedWithImageButton = findViewById(R.id.proceed_with_image_button);
        this.showAllPDFButton = findViewById(R.id.show_all_pdf_button);
        this.permissionRequiredView = findViewById(R.id.permission_required_view);
        this.allowPermissionForReadStorageButton = findViewById(R.id.allow_permission_for_read_storage_button);
        this.recentImageView = findViewById(R.id.recent_image_view);
        this.recentPDFView = findViewById(R.id.recent_pdf_view);
        this.recentPDFLoading = findViewById(R.id.loading_recent_pdf_view);
        this.recentImageLoading = findViewById(R.id.loading_recent_images_view);
        this.doneFab = findViewById(R.id.done_fab);
        // The lists are set up only after the views above are bound, because they use
        // recentImageContainer and recentPDFContainer.
        initRecentImageView();
        initRecentPDFView();
    }


    private void initRecentImageView() {
        recentImageGridAdapter = adapterFactory.getRecyclerGridAdapter(FilePickerType.RECENT_IMAGE_LIST);
        // The span count of five sets how many image items share a row.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getContext(), 5);
        recentImageContainer.setLayoutManager(layoutManager);
        recentImageContainer.addItemDecoration(new RecyclerGridItemDecorator(4, 5));
        recentImageContainer.setAdapter(recentImageGridAdapter);
    }

    private void initRecentPDFView() {
        // The PDF list uses the file picker list adapter in its PDF file list mode, laid out
        // vertically.
        recentPDFListAdapter = adapterFactory.getFilePickerListAdapter(FilePickerType.FILE_LIST_FOR_PDF);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        recentPDFContainer.setLayoutManager(layoutManager);
        recentPDFContainer.setAdapter(recentPDFListAdapter);
    }

    /**
     * The event type is fixed when the listener is attached and switched on at click time, once
     * per listener. An event type without a case is ignored. Example: a tap on the proceed button
     * calls onProceedWithImageButtonClicked on each listener.
     */
    private void setClickListener(View view, EventType eventType) {
        view.setOnClickListener(v -> {
            for (HomeFragmentScreen.Listener listener : getListeners()) {
                switch (eventType) {
                    case SHOW_ALL_PDF_BUTTON_CLICKED:
                        listener.onShowAllPDFButtonClicked();
                        break;
                    case PROCEED_WITH_IMAGE_BUTTON_CLICKED:
                        listener.onProceedWithImageButtonClicked();
                        break;
                    case ALLOW_PERMISSION_FOR_READ_STORAGE_BUTTON_CLICKED:
                        listener.onAllowPermissionForReadStorageButtonClicked();
                        break;
                    default:
                        break;
                }
            }
        });
    }


    public CardView getRecentImageView() {
        return recentImageView;
    }

    public CardView getRecentPDFView() {
        return recentPDFView;
    }

    public ConstraintLayout getPermissionRequiredView() {
        return permissionRequiredView;
    }

    public LinearLayout getRecentImageLoading() {
        return recentImageLoading;
    }

    public LinearLayout getRecentPDFLoading() {
        return recentPDFLoading;
    }

    public LinearLayout getNoRecentImage() {
        return noRecentImage;
    }

    public LinearLayout getNoRecentPDF() {
        return noRecentPDF;
    }

    public GridItemAdapter getRecentImageGridAdapter() {
        return recentImageGridAdapter;
    }

    public FilePickerListAdapter getRecentPDFListAdapter() {
        return recentPDFListAdapter;
    }

    public ConstraintLayout getShowAllPDFButton() {
        return showAllPDFButton;
    }

    public TextView getProceedWithImageButton() {
        return proceedWithImageButton;
    }

    public TextView getManualPermissionText() {
        return manualPermissionText;
    }

    public FloatingActionButton getDoneFab() {
        return doneFab;
    }
}
