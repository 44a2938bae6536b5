/*
 * Builds an options sheet for one detected text element (an email, a phone number or a link),
 * choosing the layout and the buttons by elementType. The constructor inflates the layout and
 * looks up only that type's buttons; click handlers are attached later by initUserInteraction.
 * Each kind has its own listener interface with a single listener slot. A handler reads that slot
 * at click time, so the matching setter must be called before the first tap.
 */
package com.draranor.ocr.ui.views.screenViews.bottomSheetScreenView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.draranor.image_to_text_OCR_scanner.R;
import com.draranor.ocr.constants.enums.EventType;
import com.draranor.ocr.ui.views.screenViews.baseScreenView.BaseScreenView;

public class TextElementOptionBottomSheetScreenView extends BaseScreenView{
    private TextView browseLink;
    private TextView copyLink;
    private TextView shareLink;

    private TextView callNumber;
    private TextView smsNumber;
    private TextView saveNumber;
    private TextView shareNumber;
    private TextView copyNumber;

    private TextView sendEmail;
    private TextView copyEmail;
    private TextView shareEmail;

    private boolean firstTime = true;
    private int eventCount = 0;
    /**
     * Starts at -1, which matches no case, but the constructor always overwrites it.
     */
    private int elementType = -1;
    /**
     * Holds one listener per kind rather than a set. A setter replaces any earlier one, and each
     * field stays null until set.
     */
    private NumberOptionsListener numberOptionsListener;
    private EmailOptionsListener emailOptionsListener;
    private LinkOptionsListener linkOptionsListener;

    public TextElementOptionBottomSheetScreenView(LayoutInflater inflater, ViewGroup container,
                                                  int elementType) {
        // Set before the switch and before inflateUIElements, since both branch on it. A value
        // other than 0, 1 or 2 sets no root view and looks up no buttons.
        this.elementType = elementType;
        // 0: email, 1: number, 2: link
        switch (elementType){
            case 0:
                setRootView(inflater.inflate(R.layout.detected_email_option_layout, container, false));
                break;
            case 1:
                setRootView(inflater.inflate(R.layout.detected_number_option_layout, container, false));
                break;
            case 2:
                setRootView(inflater.inflate(R.layout.detected_link_option_layout, container, false));
                break;

        }

        // Handlers are not attached here; callers must call initUserInteraction afterwards.
        inflateUIElements();
    }

    /**
     * Attaches handlers for the buttons of the current elementType. That type must still match the
     * one used at construction, since only that type's button fields were looked up and the others
     * are null.
     */
    public void initUserInteraction(){

        switch (elementType){
            case 0:
                initEmailClickListener();
                break;
            case 1:
                initNumberClickListener();
                break;
            case 2:
                initLinkClickListener();
                break;

        }
    }

    private void initNumberClickListener() {
        setNumberClickListener(callNumber, EventType.CALL_NUMBER_CLICKED);
        setNumberClickListener(smsNumber, EventType.SMS_NUMBER_CLICKED);
        setNumberClickListener(saveNumber, EventType.SAVE_NUMBER_CLICKED);
        setNumberClickListener(shareNumber, EventType.SHARE_NUMBER_CLICKED);
        setNumberClickListener(copyNumber, EventType.COPY_NUMBER_CLICKED);
    }

    private void initEmailClickListener(){
        setEmailClickListener(sendEmail, EventType.SEND_EMAIL_CLICKED);
        setEmailClickListener(copyEmail, EventType.COPY_EMAIL_CLICKED);
        setEmailClickListener(shareEmail, EventType.SHARE_EMAIL_CLICKED);
    }

    private void initLinkClickListener() {
        setlinkClickListener(browseLink, EventType.BROWSE_LINK_CLICKED);
        setlinkClickListener(copyLink, EventType.COPY_LINK_CLICKED);
        setlinkClickListener(shareLink, EventType.SHARE_LINK_CLICKED);
    }

    @Override
    public void inflateUIElements() {

        // For example, elementType 1 looks up the five number buttons, while the email and link
        // fields stay null.
        switch (elementType){
            case 0:
                inflateEmailLayout();
                break;
            case 1:
                inflateNumberLayout();
                break;
            case 2:
                inflateBrowseLayout();
                break;

        }

    }

    private void inflateBrowseLayout() {
        browseLink = (TextView) findViewById(R.id.browse_button);
        // The copy_button and share_button ids are shared by all three layouts. Each lookup finds
        // the one in whichever layout the constructor inflated.
        copyLink = (TextView) findViewById(R.id.copy_button);
        shareLink = (TextView) findViewById(R.id.share_button);
    }

    private void inflateEmailLayout() {
        sendEmail = (TextView) findViewById(R.id.email_button);
        copyEmail = (TextView) findViewById(R.id.copy_button);
        shareEmail = (TextView) findViewById(R.id.share_button);
    }

    private void inflateNumberLayout(){
        callNumber = (TextView) findViewById(R.id.call_button);
        smsNumber= (TextView) findViewById(R.id.sms_button);
        saveNumber = (TextView) findViewById(R.id.save_button);
        shareNumber = (TextView) findViewById(R.id.share_button);
        copyNumber = (TextView) findViewById(R.id.copy_button);
    }

    private void setNumberClickListener(View view, EventType eventType) {
        // numberOptionsListener is read when the tap happens, not when the handler is attached, so
        // it can be set or replaced at any time before the first tap.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                switch (eventType){
                    case CALL_NUMBER_CLICKED:
                        numberOptionsListener.onCallNumberClicked();
                        break;
                    case COPY_NUMBER_CLICKED:
                        numberOptionsListener.onCopyNumberClicked();
                        break;
                    case SAVE_NUMBER_CLICKED:
                        numberOptionsListener.onSaveNumberClicked();
                        break;
                    case SMS_NUMBER_CLICKED:
                        numberOptionsListener.onSMSNumberClicked();
                        break;
                    case SHARE_NUMBER_CLICKED:
                        numberOptionsListener.onShareNumberClicked();
                        break;
                }

            }
        });
    }

    private void setEmailClickListener(View view, EventType eventType) {
        // Follows the same pattern as the number handlers, reading emailOptionsListener at tap
        // time.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                switch (eventType){
                    case SEND_EMAIL_CLICKED:
                        emailOptionsListener.onSendEmailClicked();
                        break;
                    case COPY_EMAIL_CLICKED:
                        emailOptionsListener.onCopyEmailClicked();
                        break;
                    case SHARE_EMAIL_CLICKED:
                        emailOptionsListener.onShareEmailClicked();
                        break;
                }

            }
        });
    }

    private void setlinkClickListener(View view, EventType eventType) {
        // Follows the same pattern again, reading linkOptionsListener at tap time.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                switch (eventType){
                    case BROWSE_LINK_CLICKED:
                        linkOptionsListener.onBrowseLinkClicked();
                        break;
                    case COPY_LINK_CLICKED:
                        linkOptionsListener.onCopyLinkClicked();
                        break;
                    case SHARE_LINK_CLICKED:
                        linkOptionsListener.onShareLinkClicked();
                        break;
                }

            }
        });
    }

    /**
     * Replaces any earlier number listener; passing null clears it.
     */
    public void setNumberOptionsListener(NumberOptionsListener numberOptionsListener) {
        this.numberOptionsListener = numberOptionsListener;
    }

    public void setLinkOptionsListener(LinkOptionsListener linkOptionsListener) {
        this.linkOptionsListener = linkOptionsListener;
    }

    public void setEmailOptionsListener(EmailOptionsListener emailOptionsListener) {
        this.emailOptionsListener = emailOptionsListener;
    }

    /**
     * Changes only the field; the inflated layout and the looked-up views keep the type given to
     * the constructor.
     */
    public void setElementType(int elementType) {
        this.elementType = elementType;
    }


    /**
     * Callbacks for the number layout, one for each button wired in initNumberClickListener.
     */
    public interface NumberOptionsListener{
        void onCallNumberClicked();
        void onSMSNumberClicked();
        void onSaveNumberClicked();
        void onCopyNumberClicked();
        void onShareNumberClicked();

    }

    /**
     * Callbacks for the email layout. They take no arguments, so the element's text is not passed
     * through them.
     */
    public interface EmailOptionsListener{
        void onSendEmailClicked();
        void onCopyEmailClicked();
        void onShareEmailClicked();
    }

    /**
     * Callbacks for the link layout, wired in initLinkClickListener.
     */
    public interface LinkOptionsListener{
        void onBrowseLinkClicked();
        void onCopyLinkClicked();
        void onShareLinkClicked();
    }
}
