/*
 * Exercises the Home tab with real files on emulated external storage. Three JPEGs are written to
 * DCIM/Camera and a one-page PDF to Download, then the test waits for the recent-image and
 * recent-PDF lists to fill. It picks two images and proceeds, and checks the new project's folder,
 * name prefix and contents. A second test answers the storage prompt first with a refusal, then
 * with an allow, and checks that the permission panel shows and then goes. The private helpers
 * wait for a list cell to bind before clicking it, and draw one word on a white JPEG.
 */
package com.draranor.ocr.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.draranor.image_to_text_OCR_scanner.R;
import com.draranor.ocr.host.Host;
import com.draranor.ocr.host.HostApplication;
import com.draranor.ocr.host.PermissionPrompt;
import com.draranor.ocr.host.ServiceHost;
import com.draranor.ocr.ui.activities.BatchImageScanActivity;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** J3: the Home tab's recent images and PDFs, picking images into a new project, the permission panel. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class, shadows = ServiceHost.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeTabTest {

    @Test
    public void pickingTwoRecentImagesOpensBatchScreenWithNewProject() throws Exception {
        // Granted before any file is written and before the Home screen is created below.
        Host.grantStorage();
        File camera = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        for (String word : new String[]{"alpha", "beta", "gamma"}) image(new File(camera, word + ".jpg"), word);
        File docs = new File(Environment.getExternalStorageDirectory(), "Download");
        // Download may not exist on fresh emulated storage; the PDF save below needs the folder.
        docs.mkdirs();
        try (PDDocument pdf = new PDDocument()) {
            pdf.addPage(new PDPage());
            pdf.save(new File(docs, "letter.pdf"));
        }

        Activity home = Host.home();
        RecyclerView images = home.findViewById(R.id.image_container);
        RecyclerView pdfs = home.findViewById(R.id.pdf_container);
        // The camera and browse tiles, then the three images; the PDF in its own list.
        assertTrue(Host.idleUntil(() -> images.getAdapter().getItemCount() == 5
                && pdfs.getAdapter().getItemCount() == 1, 5000));
        assertEquals(View.VISIBLE, home.findViewById(R.id.recent_image_view).getVisibility());

        // Positions 2 and 3 are the first two images, because the two tiles take positions 0 and
        // 1.
        tap(images, 2);
        tap(images, 3);
        home.findViewById(R.id.proceed_with_image_button).performClick();
        Activity batch = Host.follow(home, 10000);

        assertEquals(BatchImageScanActivity.class, batch.getClass());
        // The project folder comes in the document_path extra, and its parent must be the hidden
        // .documents folder.
        File project = new File(batch.getIntent().getStringExtra("document_path"));
        assertEquals(".documents", project.getParentFile().getName());
        // named by the day it was made, as the PDF Docs tab shows it beside its date
        assertTrue(project.getName().startsWith(new SimpleDateFormat("dd-MM-yyyy-", Locale.US).format(new Date())));
        List<String> files = Arrays.asList(project.list());
        assertTrue(files.toString(), files.contains(".document_descriptor.json"));
        // Exactly two .jpg files, one per picked image, sit beside the descriptor.
        assertEquals(2, files.stream().filter(name -> name.endsWith(".jpg")).count());
    }

    @Test
    public void permissionPanelShowsWhenStorageIsRefusedAndGoesWhenAllowed() {
        Activity home = Host.home();
        View panel = home.findViewById(R.id.permission_required_view);

        // Refusing storage must bring up the permission panel in place of the recent lists.
        assertEquals(6, PermissionPrompt.answer(home, false));
        assertEquals(View.VISIBLE, panel.getVisibility());

        // The allow button raises the prompt again, so a second answer follows it.
        home.findViewById(R.id.allow_permission_for_read_storage_button).performClick();
        assertEquals(6, PermissionPrompt.answer(home, true));
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.recent_image_view).getVisibility());
    }

    private static void tap(RecyclerView list, int position) {
        // Waits for the position to be laid out and bound; the holder is then looked up again
        // because the wait's result is not kept.
        Host.idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null, 2000);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.item_cell).performClick();
    }

    private static void image(File file, String word) throws Exception {
        // 600 by 300, with size-64 text drawn at x 40 and baseline 170, so the word sits inside
        // the picture.
        Bitmap bitmap = Bitmap.createBitmap(600, 300, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint();
        paint.setTextSize(64);
        canvas.drawText(word, 40, 170, paint);
        // Creates DCIM/Camera on first use so the stream below can open the file.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }
}
