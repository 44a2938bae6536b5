/*
 * Connects the option buttons of a bottom sheet for one detected text element (an email address, a
 * phone number or a link) to the matching sharing action. onCreateView restores the element type
 * and text from saved state, onStart registers this class for that type's listener group only, and
 * onStop clears all three groups. Each handler passes textElement to TextElementSharingTasks and
 * then tells the optional host Listener that an option was used.
 */
package com.draranor.ocr.controller.bottomSheetController;

import android.app.Activity;
import android.os.Bundle;

import com.draranor.ocr.controller.common.BaseController;
import com.draranor.ocr.task.utilityTasks.TextElementSharingTasks;
import com.draranor.ocr.ui.views.screenViews.bottomSheetScreenView.TextElementOptionBottomSheetScreenView;

import javax.inject.Inject;

public class TextElementOptionController extends BaseController implements TextElementOptionBottomSheetScreenView.LinkOptionsListener,
        TextElementOptionBottomSheetScreenView.NumberOptionsListener,
        TextElementOptionBottomSheetScreenView.EmailOptionsListener {

    private TextElementOptionBottomSheetScreenView screenView;
    private Listener listener;

    // 0 = email, 1 = number, 2 = link, -1 = none
    private int elementType = -1;
    /**
     * Raw text of the element, set only from the saved-state bundle in onCreateView and passed
     * unchanged to every sharing action.
     */
    private String textElement;

    @Inject
    TextElementSharingTasks textElementSharingTasks;

    /**
     * Injection fills textElementSharingTasks; the activity argument is used only to reach the
     * task component.
     */
    public TextElementOptionController(Activity activity) {
        getTaskComponent(activity).inject(this);
    }


    public void bindView(TextElementOptionBottomSheetScreenView screenView) {
        this.screenView = screenView;
    }

    /**
     * With no saved state, elementType stays -1 and textElement stays null, so onStart registers
     * no listener group.
     */
    public void onCreateView(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            elementType = savedInstanceState.getInt("d_e_t");
            textElement = savedInstanceState.getString("d_t_e");
        }
    }

    public void onStart() {
        registerListeners();
        screenView.initUserInteraction();
    }

    /**
     * Only one group is registered, so the buttons of the other two types have no listener. Any
     * value outside 0 to 2, including the default -1, matches no case and registers nothing.
     */
    private void registerListeners() {
        switch (elementType) {
            case 0:
                screenView.setEmailOptionsListener(this);
                break;
            case 1:
                screenView.setNumberOptionsListener(this);
                break;
            case 2:
                screenView.setLinkOptionsListener(this);
                break;
        }
    }

    public void onStop() {
        unregisterListeners();
    }

    /**
     * Clears all three groups whatever elementType is, so no group stays registered after stop.
     */
    private void unregisterListeners() {
        screenView.setLinkOptionsListener(null);
        screenView.setNumberOptionsListener(null);
        screenView.setEmailOptionsListener(null);
    }

    /**
     * Number actions (call, SMS, copy, save and share) each hand textElement to one sharing method
     * and then notify the host.
     */
    @Override
    public void onCallNumberClicked() {
        textElementSharingTasks.openDailler(textElement);
        notifyOptionClickListener();
    }

    @Override
    public void onSMSNumberClicked() {
        textElementSharingTasks.openMessageApp(textElement);
        notifyOptionClickListener();
    }

    @Override
    public void onCopyNumberClicked() {
        textElementSharingTasks.copyToClipboard(textElement);
        notifyOptionClickListener();
    }

    @Override
    public void onSaveNumberClicked() {
        textElementSharingTasks.saveContact(textElement);
        notifyOptionClickListener();
    }

    @Override
    public void onShareNumberClicked() {
        textElementSharingTasks.shareText(textElement);
        notifyOptionClickListener();
    }

    /**
     * Email and link actions reuse the same copy and share methods as numbers; only sending and
     * browsing are specific to their type.
     */
    @Override
    public void onSendEmailClicked() {
        textElementSharingTasks.openEmailApp(textElement);
        notifyOptionClickListener();
    }

    @Override
    public void onCopyEmailClicked() {
        textElementSharingTasks.copyToClipboard(textElement);
        notifyOptionClickListener();
    }

    @Override
    public void onShareEmailClicked() {
        textElementSharingTasks.shareText(textElement);
        notifyOptionClickListener();
    }

    @Override
    public void onBrowseLinkClicked() {
        textElementSharingTasks.openURL(textElement);
        notifyOptionClickListener();
    }

    @Override
    public void onCopyLinkClicked() {
        textElementSharingTasks.copyToClipboard(textElement);
        notifyOptionClickListener();
    }

    @Override
    public void onShareLinkClicked() {
        textElementSharingTasks.shareText(textElement);
        notifyOptionClickListener();
    }

    /**
     * The listener is optional here: with none set, the chosen action still runs and only the
     * notification is skipped.
     */
    private void notifyOptionClickListener() {
        if (listener!=null){
            listener.onTextElementOptionClicked();
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    /**
     * Fired once after each option's action has been started.
     */
    public interface Listener {
        void onTextElementOptionClicked();
    }
}
