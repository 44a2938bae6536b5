/*
 * Lets the user edit previously detected text and returns the result to the launching activity.
 * onCreate restores the font size from saved state or the launching intent. It then loads the text
 * from a shared-preference key and binds both values to the screen view. Each edit replaces the
 * held text and marks it as changed. Saving writes the text back under the same key and finishes
 * with RESULT_OK; leaving without changes finishes with RESULT_CANCELED. bindView must run before
 * onCreate, because onCreate uses the screen view.
 */
package com.draranor.ocr.controller.activityController;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.draranor.image_to_text_OCR_scanner.R;
import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.TaskModule;
import com.draranor.ocr.controller.common.BaseController;
import com.draranor.ocr.ui.views.screenViews.activityScreenView.EditDetectedTextScreenView;
import com.draranor.ocr.ui.views.screens.activityScreen.EditDetectedTextScreen;
import com.draranor.ocr.util.AppSharedPref;

import javax.inject.Inject;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

public class EditDetectedTextController extends BaseController
        implements EditDetectedTextScreen.Listener {
    @Inject
    Activity activity;
    @Inject
    TaskModule taskModule;
    private EditDetectedTextScreenView screenView;
    /**
     * This is the default when neither saved state nor the intent supplies a size, and it is the
     * only value this class puts into saved state.
     */
    private int fontSize = 20;
    private String detectedTextToEdit;
    /**
     * The first edit sets this and nothing resets it, so from then on every back press goes
     * through the exit confirmation dialog.
     */
    private boolean isChangeMade = false;

    public EditDetectedTextController(Activity activity) {
        getTaskComponent(activity).inject(this);
    }
    public void bindView(EditDetectedTextScreenView screenView) {
        this.screenView = screenView;
    }

    public void onCreate(Bundle savedInstanceState) {
        // Saved state is checked first, so after recreation the restored size is not overwritten
        // by the original intent extra.
        if(null != savedInstanceState) {
            getValueFromBundle(savedInstanceState);
        } else {
            Intent intent = activity.getIntent();
            if(null != intent) {
                getValueFromIntent(intent);
            }
        }
        detectedTextToEdit = AppSharedPref.getData(activity, String.class, "_temp_data_");
        screenView.bindTextToEdit(detectedTextToEdit, fontSize);
        initKeyboardStateListener();
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putInt("_ie_font_size_", fontSize);
    }

    public void onPostCreate() {
        screenView.initUserInteractions();
    }

    public void onStart() {
        screenView.registerListener(this);
    }

    public void onStop() {
        screenView.unregisterListener(this);
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        activity.getMenuInflater().inflate(R.menu.edit_text_toolbar_menu, menu);
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        int itemID = item.getItemId();
        // Any other item is ignored, but the method still returns true.
        switch (itemID) {
            case R.id.save_change_menu:
                saveChangeAndExit();
                break;
        }
        return true;
    }

    public void onBackPressed() {
        handleBackButtonEvent();
    }

    private void handleBackButtonEvent() {
        if(isChangeMade) {
            screenView.showExitConfirmationDialog();
        } else {
            discardChangeAndExit();
        }
    }

    private void saveChangeAndExit() {
        // The edited text goes back under the key it was loaded from, so anything reading that key
        // afterwards sees the edit.
        AppSharedPref.putData(activity, String.class, "_temp_data_", detectedTextToEdit);
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    private void discardChangeAndExit() {
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }

    private void getValueFromIntent(Intent intent) {
        fontSize = intent.getIntExtra("_ie_font_size_", fontSize);
    }

    private void getValueFromBundle(Bundle bundle) {
        // No default is passed; onSaveInstanceState always writes this key, so a bundle it
        // produced carries the size.
        fontSize = bundle.getInt("_ie_font_size_");
    }

    private void initKeyboardStateListener() {
        // Runs on every keyboard show or hide: interactions are initialised again, and the banner
        // holder is GONE while the keyboard is open (isOpen true) and VISIBLE otherwise.
        KeyboardVisibilityEvent.setEventListener(activity, isOpen -> {
            screenView.initUserInteractions();
            screenView.getBannerAdHolder().setVisibility(isOpen? View.GONE: View.VISIBLE);
        });
    }

    @Override
    public void onBackButtonClicked() {
        handleBackButtonEvent();
    }

    @Override
    public void onDoneButtonClicked() {
        saveChangeAndExit();
    }

    @Override
    public void onTextToEditChanged(String newText) {
        detectedTextToEdit = newText;
        isChangeMade = true;
    }

    @Override
    public void onSaveYesButtonClicked() {
        saveChangeAndExit();
    }

    @Override
    public void onSaveNoButtonClicked() {
        discardChangeAndExit();
    }
}
