/*
 * Screen for editing detected text in a single EditText under a toolbar. The owner fills the field
 * with bindTextToEdit. After initUserInteractions, every edit and the back arrow are forwarded to
 * the registered listeners. showExitConfirmationDialog asks whether to save and reports the answer
 * through separate yes and no callbacks.
 */
package com.draranor.ocr.ui.views.screenViews.activityScreenView;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.draranor.image_to_text_OCR_scanner.R;
import com.draranor.ocr.ui.views.screenViews.baseScreenView.BaseObservableScreenView;
import com.draranor.ocr.ui.views.screens.activityScreen.EditDetectedTextScreen;

public class EditDetectedTextScreenView extends
        BaseObservableScreenView<EditDetectedTextScreen.Listener>
        implements EditDetectedTextScreen{

    private EditText editField;
    private Toolbar toolbar;
    private LinearLayout bannerAdHolder;

    /**
     * Only inflates the layout and looks up the views. The back-arrow and text-field listeners are
     * attached when the owner calls initUserInteractions.
     */
    public EditDetectedTextScreenView(
            LayoutInflater inflater,
            ViewGroup container){
        setRootView(inflater.inflate(R.layout.edit_detected_text_layout,
                container, false));
        inflateUIElements();
    }

    @Override
    public void initUserInteractions() {
        initToolbarInteraction();
        adTextChangeInteraction();
    }

    private void initToolbarInteraction(){
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for(Listener listener:getListeners()){
                    listener.onBackButtonClicked();
                }
            }
        });
    }

    /**
     * onTextChanged passes the whole current text, not just the changed span, to every listener on
     * each edit, including text set by code.
     */
    private void adTextChangeInteraction(){
        editField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                for(Listener listener:getListeners()){
                    listener.onTextToEditChanged(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void inflateUIElements() {
        editField = (EditText) findViewById(R.id.edit_text);
        bannerAdHolder = (LinearLayout) findViewById(R.id.ad_holder);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The navigation icon and title are set here, so the toolbar is ready before
        // initToolbarInteraction adds its click handler.
        toolbar.setNavigationIcon(R.drawable.back_white);
        toolbar.setTitle(getContext().getResources().getString(R.string.edit));
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public EditText getEditField() {
        return editField;
    }

    @Override
    public void bindTextToEdit(String textToEdit, int minTextSize) {
        editField.setText(textToEdit);
        editField.setTextSize(minTextSize);
    }

    public LinearLayout getBannerAdHolder() {
        return bannerAdHolder;
    }

    /**
     * Builds a new dialog on each call. Both buttons dismiss it and then notify every listener:
     * yes calls onSaveYesButtonClicked and no calls onSaveNoButtonClicked. Cancelling by back or
     * an outside tap calls neither.
     */
    @Override
    public void showExitConfirmationDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(getContext().getResources().getString(R.string.unsaved_change_warning));
        builder.setPositiveButton(
                getContext().getResources().getString(com.cyvirex.promolab.R.string.yes),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        for(Listener listener:getListeners()){
                            listener.onSaveYesButtonClicked();
                        }
                    }
                });
        builder.setNegativeButton(
                getContext().getResources().getString(com.cyvirex.promolab.R.string.no),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                for(Listener listener:getListeners()){
                                    listener.onSaveNoButtonClicked();
                                }
                            }
                        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }


}
