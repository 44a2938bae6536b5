/*
 * Tests the output screen for text read from a picture, and the tasks behind it. output() writes a
 * picture of three lines holding a number, an e-mail and a link, starts the output screen on it,
 * and waits until the link is shown and the font fitting has had time to run. The tests then zoom,
 * copy, share and save as txt and pdf, edit through a second activity whose result is fed back by
 * hand, and list each kind of element with its options. Two more tests run the font-size and
 * element-detection tasks directly on a bare activity, waiting for listener callbacks.
 */
package com.draranor.ocr.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.ContactsContract;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.draranor.image_to_text_OCR_scanner.R;
import com.draranor.ocr.host.Host;
import com.draranor.ocr.host.HostApplication;
import com.draranor.ocr.task.textProcessingTasks.OptimumFontSizeCalculationTask;
import com.draranor.ocr.task.textProcessingTasks.TextElementDetectionTask;
import com.draranor.ocr.ui.activities.DetectedOutputActivity;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** J14 detected text, J15 edit, J16 numbers / e-mails / links, on the text read from a picture. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DetectedTextTest {

    /**
     * These values are drawn into the picture and later compared with the screen, the clipboard,
     * intents and the saved files.
     */
    private static final String NUMBER = "212-555-0147";
    private static final String EMAIL = "info@example.com";
    private static final String LINK = "www.example.com";

    @Before
    public void setUp() {
        // output() writes its picture to external storage, and the save test writes files there
        // too.
        Host.grantStorage();
    }

    /** The output screen as a free scan of a picture of a number, an e-mail and a link opens it. */
    private static Activity output() throws Exception {
        // Rotation 0 keeps the lines upright, and each string becomes one drawn line.
        File photo = Inputs.image("contact.jpg", 0, "Call " + NUMBER, "Mail " + EMAIL, "Visit " + LINK);
        // The picture's path goes in both the _image_path_ and s_s_f_n extras.
        Activity output = Host.start(new Intent(RuntimeEnvironment.getApplication(), DetectedOutputActivity.class)
                .putExtra("_image_path_", photo.getPath()).putExtra("s_s_f_n", photo.getPath()));
        // The link is on the last line, so seeing it is taken to mean the whole text has arrived.
        assertTrue(Host.idleUntil(() -> shown(output).contains(LINK), 60000));
        Host.idle(1500); // the screen fits its font size to the text
        return output;
    }

    private static String shown(Activity output) {
        TextView text = output.findViewById(R.id.detected_text);
        // Returns empty when the view is missing or hidden, so a poll keeps waiting instead of
        // matching hidden text.
        return text == null || !text.isShown() ? "" : text.getText().toString();
    }

    private static RecyclerView listed(Activity output) {
        RecyclerView list = output.findViewById(R.id.detected_element_list);
        // null means not ready: the list must exist, be shown and have at least one child view.
        return list != null && list.isShown() && list.getChildCount() > 0 ? list : null;
    }

    private static String clipboard() {
        ClipboardManager clipboard = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager.class);
        // Reads the first item of the primary clip; this throws if nothing has been copied.
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void zoomCopyShareAndSaveAsTxtAndPdf() throws Exception {
        Activity output = output();
        String words = shown(output);
        TextView text = output.findViewById(R.id.detected_text);
        float size = text.getTextSize();
        // The zoom controls live in a popup, taken as the latest popup window the application
        // shadow recorded.
        output.findViewById(R.id.zoom_button).performClick();
        PopupWindow zoom = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        zoom.getContentView().findViewById(R.id.labelFontIn).performClick();
        assertTrue(text.getTextSize() > size);
        // After one increase and two decreases the size must end below where it started.
        zoom.getContentView().findViewById(R.id.labelFontDe).performClick();
        zoom.getContentView().findViewById(R.id.labelFontDe).performClick();
        assertTrue(text.getTextSize() < size);

        output.findViewById(R.id.copy_button).performClick();
        assertEquals(words, clipboard());
        output.findViewById(R.id.share_button).performClick();
        Intent chooser = Host.nextStarted(output);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent, whose text must be the shown words unchanged.
        assertEquals(words, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        File folder = new File(Environment.getExternalStorageDirectory(), output.getString(R.string.app_dir_name));
        // The save dialog is run twice with the same base name, once per file-type option.
        for (int type : new int[]{R.id.text_file_option, R.id.pdf_file_option}) {
            output.findViewById(R.id.save_button).performClick();
            Dialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            ((EditText) dialog.findViewById(R.id.file_name_field)).setText("contact words");
            dialog.findViewById(type).performClick();
            // This save_button is looked up in the dialog, so it is the dialog's own button and
            // not the screen's.
            dialog.findViewById(R.id.save_button).performClick();
        }
        File txt = new File(folder, "contact words.txt");
        File pdf = new File(folder, "contact words.pdf");
        // Polls because either file may only be written after idling.
        assertTrue(Host.idleUntil(() -> pdf.length() > 0 && txt.length() > 0, 10000));
        // The txt file must hold exactly the shown words when read as UTF-8.
        assertEquals(words, new String(Files.readAllBytes(txt.toPath()), StandardCharsets.UTF_8));
        // The PDF is checked only for content: each of the three values must come out as
        // extractable text.
        try (PDDocument document = PDDocument.load(pdf)) {
            String pdfText = new PDFTextStripper().getText(document);
            for (String word : Arrays.asList(NUMBER, EMAIL, LINK)) assertTrue(pdfText, pdfText.contains(word));
        }
    }

    @Test
    public void editSavedWithTheMenuShowsInTheText() throws Exception {
        Activity output = output();
        String words = shown(output);
        output.findViewById(R.id.edit_button).performClick();
        // The edit intent is captured instead of run; it is started by hand here, and its result
        // is delivered back to the output screen below.
        Intent request = Host.nextStarted(output);
        Activity edit = Host.start(request);
        EditText field = edit.findViewById(R.id.edit_text);
        assertEquals(words, field.getText().toString());
        field.setText("Call 212-555-0199 tomorrow");
        shadowOf(edit).clickMenuItem(R.id.save_change_menu);
        assertTrue(edit.isFinishing());
        // Passes the edit screen's result code and data to the output screen as the answer to the
        // captured request.
        shadowOf(output).receiveResult(request, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        assertEquals("Call 212-555-0199 tomorrow", shown(output));
    }

    @Test
    public void numbersEmailsAndLinksAreListedAndEachOptionSendsIt() throws Exception {
        Activity output = output();
        // Each row holds a bottom-nav id, the one value that list must show, the option button ids
        // and, for each option, the expected intent action; null marks the copy option, which is
        // checked on the clipboard instead.
        Object[][] lists = {
                {R.id.bot_nav_number, NUMBER, new int[]{R.id.call_button, R.id.sms_button, R.id.save_button, R.id.share_button, R.id.copy_button},
                        new String[]{Intent.ACTION_DIAL, Intent.ACTION_SENDTO, ContactsContract.Intents.Insert.ACTION, Intent.ACTION_CHOOSER, null}},
                {R.id.bot_nav_email, EMAIL, new int[]{R.id.email_button, R.id.share_button, R.id.copy_button},
                        new String[]{Intent.ACTION_SENDTO, Intent.ACTION_CHOOSER, null}},
                {R.id.bot_nav_link, LINK, new int[]{R.id.browse_button, R.id.share_button, R.id.copy_button},
                        new String[]{Intent.ACTION_VIEW, Intent.ACTION_CHOOSER, null}},
        };
        for (Object[] list : lists) {
            output.findViewById((int) list[0]).performClick();
            assertTrue(Host.idleUntil(() -> listed(output) != null, 10000));
            RecyclerView found = listed(output);
            assertEquals(1, found.getChildCount());
            assertEquals(list[1], ((TextView) found.getChildAt(0).findViewById(R.id.detected_element_text)).getText().toString());
            int[] options = (int[]) list[2];
            for (int i = 0; i < options.length; i++) {
                // The element is tapped again for every option, so each option is chosen from a
                // fresh sheet found by the tag t_e_o.
                found.getChildAt(0).findViewById(R.id.text_element).performClick();
                Host.idle(100);
                DialogFragment sheet = (DialogFragment) ((FragmentActivity) output).getSupportFragmentManager().findFragmentByTag("t_e_o");
                sheet.getDialog().findViewById(options[i]).performClick();
                String action = ((String[]) list[3])[i];
                if (action == null) {
                    assertEquals(list[1], clipboard());
                    continue;
                }
                Intent sent = Host.nextStarted(output);
                assertEquals(action, sent.getAction());
                // A chooser carries its target in EXTRA_INTENT, so the value is looked for in the
                // wrapped intent.
                Intent inner = action.equals(Intent.ACTION_CHOOSER) ? sent.getParcelableExtra(Intent.EXTRA_INTENT) : sent;
                // Joins the data URI, the text extra and the phone extra, so one contains check
                // works for dial, send-to, view, share and contact insert alike.
                String carried = inner.getData() + " " + inner.getStringExtra(Intent.EXTRA_TEXT) + " "
                        + inner.getStringExtra(ContactsContract.Intents.Insert.PHONE);
                // Decoded because the value may arrive percent-encoded inside a URI, for example
                // the @ of an e-mail in a send-to address.
                assertTrue(carried, Uri.decode(carried).contains((String) list[1]));
            }
        }
    }

    /** The font fitting ends for a text view that was laid out before it started. */
    @Test
    public void fontFittingEndsForATextViewAlreadyLaidOut() {
        Activity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TextView view = new TextView(activity);
        activity.setContentView(view);
        Host.idle(100);
        // The width is a static field shared across task instances; it is reset before this task
        // starts.
        OptimumFontSizeCalculationTask.textViewWidth = 0; // as a closed output screen leaves it
        // A one-element array lets the lambda write the result; 0 means nothing has been fitted
        // yet.
        int[] size = new int[1];
        OptimumFontSizeCalculationTask task = new OptimumFontSizeCalculationTask(activity, view, "Call " + NUMBER);
        task.setListener(fitted -> size[0] = fitted);
        task.execute();
        assertTrue(Host.idleUntil(() -> size[0] > 0, 5000));
    }

    /** The finders: library and pattern numbers without repeats, e-mails, links without the e-mails' domains. */
    @Test
    public void textElementFinders() {
        Activity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // One text holds a phone number, a bare number, an e-mail and a URL, so each finder's
        // result also shows what it leaves out.
        String text = "Call 212-555-0147 or room 42. Mail info@example.com, see https://example.org/docs";
        // Type 1 finds numbers: the phone number, then 42, in the order they appear in the text.
        assertEquals(Arrays.asList(NUMBER, "42"), find(activity, 1, text));
        assertEquals(Arrays.asList(EMAIL), find(activity, 0, text));
        // Type 2 finds links: the URL only, not the domain inside the e-mail.
        assertEquals(Arrays.asList("https://example.org/docs"), find(activity, 2, text));
        // With no match, each type ends through its no-found callback, which leaves the list
        // empty.
        for (int type = 0; type < 3; type++) assertEquals(Arrays.asList(), find(activity, type, "nothing here"));
    }

    private static List<String> find(Activity activity, int type, String text) {
        List<String> found = new ArrayList<>();
        // Every callback sets done, whether something was found or not, so the wait ends in both
        // cases.
        boolean[] done = new boolean[1];
        TextElementDetectionTask task = new TextElementDetectionTask(activity, type);
        task.setListener(new TextElementDetectionTask.Listener() {
            public void onEmailListDetected(List<String> list) { found.addAll(list); done[0] = true; }
            public void onLinkListDetected(List<String> list) { found.addAll(list); done[0] = true; }
            public void onNumberListDetected(List<String> list) { found.addAll(list); done[0] = true; }
            public void onNoEmailFound() { done[0] = true; }
            public void onNoLinkFound() { done[0] = true; }
            public void onNoNumberFound() { done[0] = true; }
        });
        // The text is given at execute time, while the type was fixed in the constructor.
        task.execute(text);
        assertTrue(Host.idleUntil(() -> done[0], 10000));
        return found;
    }
}
